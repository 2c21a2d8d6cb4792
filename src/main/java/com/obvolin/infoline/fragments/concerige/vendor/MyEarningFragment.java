/*
 * Shows the vendor's earnings list and total, and keeps the action bar and status bar colours.
 * onCreateView binds the views, gives the RecyclerView a vertical layout manager, starts
 * loadEarnings and styles the bars. The JSON reply is parsed with Gson into ConciergeEarningBean
 * in onJsonResponse. That handler fills the list and, when the total is present, writes it into
 * myTotalEarningsTextView. onResume sets the bar colours again each time.
 */
package com.obvolin.infoline.fragments.concerige.vendor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.obvolin.infoline.R;
import com.obvolin.infoline.adapters.concierge.vendor.ConciergeMyEarningAdapter;
import com.obvolin.infoline.fragments.BaseFragment;
import com.obvolin.infoline.models.concierge.vendor.ConciergeEarningBean;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class MyEarningFragment extends BaseFragment {
    @BindView(R.id.recyclerViewMyEarning)
    public RecyclerView recyclerViewMyEarning;
    @BindView(R.id.myTotalEarningsTextView)
    public TextView myTotalEarningsTextView;
    @BindView(R.id.cardLayout)
    public CardView cardLayout;
    public Unbinder unbinder;

    /**
     * Stores the activity in the inherited activity field, which is later used for the layout
     * manager and the adapter.
     */
    public static MyEarningFragment newInstance(Activity activity) {
        MyEarningFragment fragment = new MyEarningFragment();
        fragment.activity = activity;
        return fragment;
    }

    public void loadEarnings() {
        // Without a connection nothing is requested and the list stays empty.
        if (!checkInternet()) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("language", language);
        params.put("user_id", userId);
        String url = "https://www.directory.example/webservice/concierge_vendor/concierge_earning";
        // An empty tag is sent, and onJsonResponse handles every reply the same way without
        // checking the tag.
        sendRequest(url, params, "");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.concierge_my_earning_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The layout manager is set before the request starts, so the adapter set later on reply
        // can lay out at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerViewMyEarning.setLayoutManager(linearLayoutManager);
        loadEarnings();
        // Assumes the host is an AppCompatActivity; any other host makes this cast throw.
        ActionBar mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (mActionBar != null) {
            ColorDrawable colorDrawable
                    = new ColorDrawable(Color.parseColor("#08388B"));
            mActionBar.setBackgroundDrawable(colorDrawable);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
            }
        }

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
        // Sets the same colours as onCreateView again whenever the fragment resumes.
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

    @Override
    public void onJsonResponse(JSONObject jsonobject, String message, String Tag) {
        Gson mGson = new Gson();
        ConciergeEarningBean earningBean = mGson.fromJson(jsonobject.toString(), ConciergeEarningBean.class);
        ConciergeMyEarningAdapter myEarningAdapter = new ConciergeMyEarningAdapter(activity, earningBean.getMyEarnings());
        recyclerViewMyEarning.setAdapter(myEarningAdapter);
        // Skips both an empty total and the literal text "null", so the text view keeps its layout
        // value in those cases.
        if (!TextUtils.isEmpty(earningBean.getTotalEarnings()) && !earningBean.getTotalEarnings().equalsIgnoreCase("null")) {
            // The total is formatted by Utils.formatThreeDecimals and then placed into the
            // R.string.omr_price pattern.
            myTotalEarningsTextView.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals((Object) earningBean.getTotalEarnings())));
        }
    }

    /**
     * Plain-text replies are ignored, so the screen stays as it was.
     */
    @Override
    public void onResponse2(String res, String name) {

    }

    /**
     * Errors are ignored too, with no message to the user.
     */
    @Override
    public void onError2(Throwable error, String name) {

    }
}
