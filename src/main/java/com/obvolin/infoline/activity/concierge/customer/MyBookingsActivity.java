/*
 * Hosts the concierge bookings list inside a fragment container. onCreate binds the views and
 * wires the back icon. On every resume the title is set and ConciergeMyOrderFragment is placed
 * into the container.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.concerige.customer.ConciergeMyOrderFragment;
import com.obvolin.infoline.utils.DaleelApplication;

import org.json.JSONObject;

/**
 * Network callbacks from BaseActivity are kept minimal. Only onResponse2 acts, by showing
 * non-empty messages in a dialog.
 */
public class MyBookingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken in onCreate and reused in onResume for the fragment transaction.
     */
    public FragmentManager fragmentManager;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtView;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @Override
    public void onResponse2(String message, String tag) {
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onError2(Throwable throwable, String tag) {

    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String tag) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgViewBack:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.layout_my_bookings);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        imgViewBack.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a layout that lacks the title view, so resume still proceeds to
        // load the fragment.
        if (txtView != null) {
            txtView.setText(getResources().getString(R.string.my_bookings));
        }
        // Each resume replaces the container with a new fragment instance, so returning to this
        // screen reloads the list. commitAllowingStateLoss lets the commit go through even if the
        // state has already been saved.
        fragmentManager
                .beginTransaction()
                .replace(R.id.my_container, ConciergeMyOrderFragment.newInstance(this))
                .commitAllowingStateLoss();
    }
}
