/*
 * Hosts MyOrderFragment in the my_container area, under a title bar with a back button. onCreate
 * sets the layout, binds the views and installs a new fragment instance. onRestart asks that
 * fragment to reload, and onResume sets the title text. Of the network callbacks, only onResponse2
 * does anything: it shows a non-empty text reply in a dialog.
 */
package com.obvolin.infoline.activity.restaurant.customer;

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
import com.obvolin.infoline.fragments.restaurant.customer.MyOrderFragment;
import com.obvolin.infoline.utils.DaleelApplication;

import org.json.JSONObject;

public class MyOrdersActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txtCategoryTitle)
    public TextView txtView;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    public FragmentManager fragmentManager;
    /**
     * Kept so onRestart can reach the same fragment instance that onCreate installed.
     */
    public MyOrderFragment orderFragment;

    @Override
    public void onResponse2(String response, String url) {
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(activity, response, true);
        }
    }

    @Override
    public void onError2(Throwable error, String url) {
    }

    @Override
    public void onJsonResponse(JSONObject response, String url, String param) {
    }

    /**
     * The activity is the click listener for the back button, and this method dispatches on the
     * view id; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgViewBack)
        {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.layout_my_orders);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();

        imgViewBack.setOnClickListener(this);
        orderFragment = MyOrderFragment.newInstance(this);
        // replace runs on every creation, including recreation, so a fragment restored by the
        // FragmentManager is swapped for a new one. commitAllowingStateLoss does not throw when
        // state has already been saved, but then the change can be lost.
        fragmentManager.beginTransaction().replace(R.id.my_container, orderFragment).commitAllowingStateLoss();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (orderFragment != null) {
            // Reloading on return lets the list show changes to orders made in other screens.
            orderFragment.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (txtView != null) {
            txtView.setText(getResources().getString(R.string.my_orders));
        }
    }
}
