/*
 * Shows the user's orders and bookings as two swipeable pages with a tab strip, and keeps the host
 * HomeActivity's title and filter icon in step with the visible page. newInstance stores the
 * activity. onCreateView then binds the views, reads the isConciergeOrdersClick argument and calls
 * setupPager, which builds the adapter, picks the start page, sets the title, links the tabs and
 * restyles them. onResume and onActivityResult treat page 0 as a MyOrderFragment and page 1 as a
 * ConciergeMyOrderFragment, forwarding filter clicks and reloads to whichever is current. The
 * shared activity field is cast to HomeActivity throughout, so the fragment must be hosted by one.
 */
package com.obvolin.infoline.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.adapters.MyOrdersTabAdapter;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeMyOrderFragment;
import com.obvolin.infoline.fragments.restaurant.customer.MyOrderFragment;
import com.obvolin.infoline.utils.ApiLocalStore;

public class MyOrdersTabFragment extends Fragment {

    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    /**
     * Created only when setupPager finds the pager without an adapter; the refresh branch there
     * relies on it already being set.
     */
    public MyOrdersTabAdapter adapter;
    /**
     * Cast to HomeActivity in setupPager, the page listener and onResume.
     */
    public Activity activity;
    /**
     * Set in onCreateView and released in onDestroyView, once per view.
     */
    public Unbinder unbinder;

    public MyOrdersTabFragment() {
    }

    /**
     * The activity is held only in a field, not in arguments; a fragment recreated by the
     * system takes it from getActivity() in onCreateView.
     */
    public static MyOrdersTabFragment newInstance(Activity act) {
        MyOrdersTabFragment fragment = new MyOrdersTabFragment();
        fragment.activity = act;
        return fragment;
    }

    /**
     * Walks the view tree depth-first. For each TextView it turns off all caps, makes the width
     * wrap its content and sets 10-pixel left and right margins. Other children are searched
     * recursively, and those that are not ViewGroups do nothing. An exception anywhere ends the
     * whole walk, leaving tabs already visited styled and the rest unchanged.
     */
    public static void applyTabStyle(View v){
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {

                    View child = vg.getChildAt(i);
                    if (child instanceof TextView) {
                        ((TextView) child).setAllCaps(false);
                        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        child.setLayoutParams(layoutParams);//causes layout update
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                        marginLayoutParams.setMargins(10, 0, 10, 0);
                        // The margins were changed in place on the params object after
                        // setLayoutParams, so this request is what makes them take effect.
                        child.requestLayout();
                    }
                    else {
                        applyTabStyle(child);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call for each view builds the adapter and wires the tabs; later calls only
     * refresh the existing pages.
     */
    public final void setupPager() {
        // Each new view has a fresh pager with no adapter, so a recreated view gets a new adapter
        // and new wiring rather than the refresh branch.
        if (pager.getAdapter() == null) {
            adapter = new MyOrdersTabAdapter(activity, getChildFragmentManager());
            pager.setAdapter(adapter);
            // A limit of 1 keeps the neighbouring page alive; with two pages, both stay loaded.
            pager.setOffscreenPageLimit(1);
            // Switching before the check below makes the title match the start page, for example
            // "My Bookings" when opened from a concierge click.
            if (conciergeOrdersClick){
                pager.setCurrentItem(1);
            }
            if (pager.getCurrentItem() == 0){
                ((HomeActivity)activity).txtView.setText(ApiLocalStore.getInstance(activity).getLanguage().equals("ar") ? "طلباتي" : "My Orders");
            }else {
                ((HomeActivity)activity).txtView.setText(ApiLocalStore.getInstance(activity).getLanguage().equals("ar") ? "حجوزاتي" : "My Bookings");
            }
            // Linked after the adapter is set so the tabs are built from the adapter's pages.
            tabLayout.setupWithViewPager(pager);
            // Keeps the activity title in sync when the page changes by swipe or by tab tap, using
            // the same Arabic-or-English choice as the start title.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0){
                        ((HomeActivity)activity).txtView.setText(ApiLocalStore.getInstance(activity).getLanguage().equals("ar") ? "طلباتي" : "My Orders");
                    }else {
                        ((HomeActivity)activity).txtView.setText(ApiLocalStore.getInstance(activity).getLanguage().equals("ar") ? "حجوزاتي" : "My Bookings");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Dividers and styling come after setupWithViewPager because that call creates the tab
            // views they change.
            setupTabDividers();
            try {
                applyTabStyle(tabLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only reached if the pager already has an adapter, so the existing pages are
            // refreshed rather than rebuilt.
            adapter.notifyDataSetChanged();
        }
    }

    public final void setupTabDividers() {
        // The first child of the TabLayout is treated as the strip holding the tabs; the
        // instanceof check skips divider setup if it is not a LinearLayout.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof LinearLayout) {
            ((LinearLayout) tabStrip).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.sepratorColor));
            // A 2-by-1 pixel drawable gives dividers 2 pixels wide between tabs, inset by 10
            // pixels at top and bottom.
            drawable.setSize(2, 1);
            ((LinearLayout) tabStrip).setDividerPadding(10);
            ((LinearLayout) tabStrip).setDividerDrawable(drawable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1018 are handled; the current page's fragment is fetched
        // from the adapter and told to reload its list.
        if (requestCode ==1018){
            if (pager.getCurrentItem() == 0) {
                ((MyOrderFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).reload();
            }else if (pager.getCurrentItem() == 1) {
                ((ConciergeMyOrderFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).loadOrders();
            }
        }
    }

    /**
     * Read from arguments in onCreateView and used only when setupPager builds the adapter.
     */
    public boolean conciergeOrdersClick = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Covers a fragment rebuilt without newInstance, where the field was never set.
        if (activity == null) {
            activity = getActivity();
        }
        View root = inflater.inflate(R.layout.layout_fragment_current_order, container, false);
        // Must come before any use of tabLayout or pager, which are null until bound.
        unbinder = ButterKnife.bind(this, root);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The light status bar flag exists from API 23. Setting it replaces every other system UI
        // visibility flag on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity != null && activity.getWindow() != null) {
                if (activity.getWindow().getDecorView() != null) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }

        if (getArguments() != null) {
            conciergeOrdersClick = getArguments().getBoolean("isConciergeOrdersClick");
        }
        // Called after the argument is read because setupPager uses conciergeOrdersClick to choose
        // the start page.
        setupPager();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pager and tabLayout; setupPager runs again for the next view, since that view's
        // new pager has no adapter.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Runs on every resume so the shared toolbar is set up again for this screen. The filter
        // click is re-registered to reach this fragment's current page, calling showFilterDialog
        // on page 0 or page 1.
        super.onResume();
        ((HomeActivity)activity).layLeft.setVisibility(View.GONE);
        ((HomeActivity)activity).txtView.setVisibility(View.VISIBLE);
        ((HomeActivity)activity).showFilterIcon();
        ((HomeActivity) activity).imageViewRightFilter.setOnClickListener( v -> {
            if (pager.getCurrentItem() == 0) {
                ((MyOrderFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).showFilterDialog();
            }else if (pager.getCurrentItem() == 1) {
                ((ConciergeMyOrderFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).showFilterDialog();
            }
        });
    }
}
