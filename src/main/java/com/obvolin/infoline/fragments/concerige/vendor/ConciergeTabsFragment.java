/*
 * Hosts the vendor's booking tabs: it fetches the current booking list and builds a ViewPager with
 * a TabLayout from the reply. onCreateView binds the pager and tabs, styles the bars and starts
 * loadCurrentBookings. The "my_order" reply passes through onJsonResponse to setupTabs, which
 * creates a ConciergeVendorTabsPagerAdapter that holds a reference back to this fragment. Child
 * fragments then call loadCurrentBookings, and onActivityResult does the same for request 1018,
 * which repeats the whole fetch-and-rebuild cycle.
 */
package com.obvolin.infoline.fragments.concerige.vendor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.concierge.vendor.ConciergeVendorTabsPagerAdapter;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.models.concierge.vendor.ConciergeCurrentBookingBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.ConnectionDetector;

import java.util.HashMap;

import org.json.JSONObject;

public class ConciergeTabsFragment extends BaseFragment {
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    public Unbinder unbinder;
    public Activity activity;
    /**
     * Set in onCreateView and passed to the pager adapter, which can then call loadCurrentBookings
     * on this fragment.
     */
    public ConciergeTabsFragment selfFragment;

    /**
     * Only the activity is stored; it is used for toasts, casts and ApiLocalStore.
     */
    public static ConciergeTabsFragment newInstance(Activity activity) {
        ConciergeTabsFragment fragment = new ConciergeTabsFragment();
        fragment.activity = activity;
        return fragment;
    }

    /**
     * Walks the view tree depth first. Each TextView child gets mixed case, width WRAP_CONTENT and
     * horizontal margins of 10, while every other child is searched in turn. A non-ViewGroup root
     * returns at once.
     */
    public static void disableAllCaps(View view) {
        try {
            if (!(view instanceof ViewGroup))
                return;

            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child instanceof TextView) {
                    TextView tv = (TextView) child;
                    tv.setAllCaps(false);

                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    child.setLayoutParams(params);

                    // If a TextView's layout params are not MarginLayoutParams the cast throws.
                    // The catch below then stops the loop, so the remaining siblings are left
                    // unchanged.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    // Margins are raw pixels, 10 left and 10 right, and are not scaled by screen
                    // density.
                    layoutParams.setMargins(10, 0, 10, 0);
                    child.requestLayout();
                } else
                    disableAllCaps(child);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void loadCurrentBookings() {
        // Without a connection it shows a toast and makes no request, so the existing tabs stay as
        // they are.
        if (!checkInternet3()) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("user_id", userId);
        String url = "https://www.directory.example/webservice/concierge_vendor/current_booking_list";
        // The "my_order" tag is what onJsonResponse matches to rebuild the tabs.
        sendRequest(url, params, "my_order");
    }

    public final boolean checkInternet3() {
        ConnectionDetector detector = new ConnectionDetector(getActivity());
        if (!detector.isConnected()) {
            Toast.makeText(activity, R.string.no_internet,
                    Toast.LENGTH_SHORT).show();
            return false;
        } else return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1018 matches the one ConciergeAllOrderFragment uses to open the invoice
        // screen. Only RESULT_OK triggers a reload.
        if (requestCode == 1018) {
            if (resultCode == Activity.RESULT_OK) {
                loadCurrentBookings();
            }
        }
    }

    /**
     * Skips the work when the fragment is detached or the activity is finishing, because
     * getResources would not be usable then.
     */
    public final void setupTabDividers() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        } else {
            View childAt = tabLayout.getChildAt(0);
            // Dividers are set only when the TabLayout's first child is a LinearLayout; otherwise
            // the tabs get no separators.
            if (childAt instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) childAt;
                linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getResources().getColor(R.color.sepratorColor));
                // The divider is 2 px wide and 1 px tall, drawn only between tabs with 10 px
                // padding.
                drawable.setSize(2, 1);
                linearLayout.setDividerPadding(10);
                linearLayout.setDividerDrawable(drawable);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment creation and resets the local send-to-server flag before the
        // device token is sent.
        ApiLocalStore.getInstance(getActivity()).setSendToServer(false);
        new AppUtils().sendDeviceToken(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_concierge_current_order, container, false);
        unbinder = ButterKnife.bind(this, v);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Keeps a reference to this fragment for setupTabs, which can run later from a network
        // callback.
        selfFragment = this;

        // The light status bar flag makes status bar icons dark and is honoured only from API 23.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (activity != null) {
                if (activity.getWindow() != null) {
                    View decor = activity.getWindow().getDecorView();
                    if (decor != null) {
                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }

        }

        // With no activity or a host that is not an AppCompatActivity, the bar colours are left
        // unchanged.
        if (activity == null || !(activity instanceof AppCompatActivity)) {

        } else {
            ActionBar mActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (mActionBar != null) {
                ColorDrawable colorDrawable
                        = new ColorDrawable(Color.parseColor("#08388B"));
                mActionBar.setBackgroundDrawable(colorDrawable);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
                }
            }
        }

        // Started only after binding, so pager and tabLayout exist when the reply reaches
        // setupTabs.
        loadCurrentBookings();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The colours are applied 300 ms after resume, and the activity is checked again then
        // because it may have finished in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                } else {
                    ActionBar mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                    if (mActionBar != null) {
                        ColorDrawable colorDrawable
                                = new ColorDrawable(Color.parseColor("#08388B"));
                        mActionBar.setBackgroundDrawable(colorDrawable);


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
                        }
                    }
                }
            }
        }, 300);
    }

    @Override
    public void onJsonResponse(JSONObject jsonobject, String message, String Tag) {
        Gson mGson = new Gson();
        String mJson = jsonobject.toString();
        if (Tag.equalsIgnoreCase("my_order")) {
            //show orders
            ConciergeCurrentBookingBean myServicesBeanList = mGson.fromJson(mJson, ConciergeCurrentBookingBean.class);
            setupTabs(myServicesBeanList);
            // Stores whether the concierge vendor switch should be shown, taken from the same
            // reply.
            ApiLocalStore.getInstance(activity).setShowConciergeSwitch(myServicesBeanList.getAllowConciergeVendorSwitch());
            //update notifications' count
            if (!TextUtils.isEmpty(myServicesBeanList.getUnreadCount())) {
                ApiLocalStore.getInstance(activity).setNotificationsCount(myServicesBeanList.getUnreadCount());
                ((HomeActivity) activity).drawerAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void setupTabs(ConciergeCurrentBookingBean myServicesBeanList) {
        // Each call builds a new adapter, so every reload replaces all tab pages with ones built
        // from the latest bean.
        ConciergeVendorTabsPagerAdapter tabsPagerAdapter = new ConciergeVendorTabsPagerAdapter(activity, getFragmentManager(), myServicesBeanList, selfFragment);
        pager.setAdapter(tabsPagerAdapter);
        // Keeps up to two pages on each side of the current one, so swiping between nearby tabs
        // does not recreate them.
        pager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(pager);

        setupTabDividers();

        try {
            disableAllCaps(tabLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResponse2(String res, String name) {
        // On a non-JSON reply the tabs are still built, from an empty bean, so the pager is never
        // left without an adapter before the message is shown.
        ConciergeCurrentBookingBean bean = new ConciergeCurrentBookingBean();
        setupTabs(bean);
        Toast.makeText(activity, res, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError2(Throwable error, String name) {

    }
}
