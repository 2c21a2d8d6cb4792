/*
 * Lets the user enter or pick a promo code for one restaurant and hands the choice back to the
 * screen that launched it. loadIntentData reads the restaurant id and a position from the
 * launching intent. It then looks up that restaurant's cached promo codes in the application
 * object and shows them through PromocodeAdapter. A typed code (the apply button) and a listed
 * code (onPromocodeApplied) both end in returnSelectedPromo. That method returns the code, the
 * restaurant id and the position with RESULT_OK and closes the screen. The views must be bound
 * before loadIntentData runs, because it wires and fills them.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.customer.PromocodeAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.interfaces.PromocodeListner;
import com.obvolin.infoline.models.restaurant.customer.DefaultPromoCode;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;

import java.util.List;

import org.json.JSONObject;

public class PromocodeActivity extends BaseActivity implements View.OnClickListener, PromocodeListner {

    /**
     * Set only from the launching intent and sent back unchanged in the result.
     */
    public String restaurantId;
    /**
     * Read from the launching intent with -1 when the extra is absent. No shown code changes it
     * afterwards, so the result always echoes the value that was received.
     */
    public int selectedPromoPosition;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtViewApplyCode)
    public TextView txtViewApplyCode;
    @BindView(R.id.edtTextPromocode)
    public EditText edtTextPromocode;
    @BindView(R.id.promocode_recylerview)
    public RecyclerView promocode_recylerview;
    @BindView(R.id.promocode_title_lbl_tv)
    public TextView promocode_title_lbl_tv;

    @Override
    public void onClick(View view) {
        // Every click first dismisses the soft keyboard, whichever view was tapped.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.imgViewBack:
                finish();
                break;

            case R.id.txtViewApplyCode:
                // A blank or whitespace-only entry only shows a validation dialog and keeps the
                // screen open. Otherwise the trimmed text is returned; for example, " SAVE10 "
                // goes back as "SAVE10".
                if (edtTextPromocode.getText().toString().trim().isEmpty()) {
                    new SingleActionDialog(this, getString(R.string.app_name), getString(R.string.promo_code_validation_msg), true);
                } else {
                    returnSelectedPromo(edtTextPromocode.getText().toString().trim());
                }
                break;
        }
    }

    public final void populatePromoCodes(DefaultPromoCode defaultPromoCode) {
        if (defaultPromoCode == null)
            return;
        // INVISIBLE rather than GONE keeps the title's space in the layout. The adapter is still
        // installed below, so an empty set replaces any earlier list.
        if (defaultPromoCode.getPromoCodes() == null || defaultPromoCode.getPromoCodes().size() == 0) {
            promocode_title_lbl_tv.setVisibility(View.INVISIBLE);
        } else {
            promocode_title_lbl_tv.setVisibility(View.VISIBLE);
        }
        PromocodeAdapter mAdapter = new PromocodeAdapter(this, defaultPromoCode);
        promocode_recylerview.setAdapter(mAdapter);
    }

    /**
     * Shared exit for both a typed code and a code picked from the list. It packs the restaurant
     * id, the code and the received position under fixed keys, then finishes with RESULT_OK.
     */
    public final void returnSelectedPromo(String promoCode) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("restaurant_id_key", restaurantId);
        resultIntent.putExtra("promo_code_key", promoCode);
        resultIntent.putExtra("promoselectedposition_key", selectedPromoPosition);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public final void loadIntentData() {
        // A missing extra and an empty id both end in a dialog whose either button closes the
        // screen.
        if (getIntent() != null && getIntent().hasExtra("restaurant_id_key")) {
            restaurantId = getIntent().getStringExtra("restaurant_id_key");

            if (TextUtils.isEmpty(restaurantId)) {
                new SingleActionDialog(this, "Empty restaurant id, please try again", true).setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onNegative() {
                        finish();
                    }

                    @Override
                    public void onPositive() {
                        finish();
                    }
                });
                return;
            }

            selectedPromoPosition = getIntent().getIntExtra("promoselectedposition_key", -1);

            // Click listeners are attached only after the id passes the check, so on the error
            // paths the back and apply views do nothing.
            txtViewApplyCode.setOnClickListener(this);
            imgViewBack.setOnClickListener(this);

            // Codes come from the application-wide cache, not from a request made here.
            List<DefaultPromoCode> promoCodes = DaleelApplication.getInstance().getDefaultPromoCodes();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // The layout manager is set before the lookup, so the list has one even when no codes
            // match.
            promocode_recylerview.setLayoutManager(mLayoutManager);
            if (promoCodes != null && promoCodes.size() > 0) {
                // indexOf relies on equals, and this probe carries only the restaurant id. It
                // therefore finds a cached entry only as far as DefaultPromoCode.equals compares
                // that id. With no match, nothing is populated and the list stays empty.
                DefaultPromoCode searchObj = new DefaultPromoCode();
                searchObj.setRestaurantId(restaurantId);
                int index = promoCodes.indexOf(searchObj);
                if (index != -1) {
                    DefaultPromoCode selectedDefaultPromoCode = promoCodes.get(index);
                    populatePromoCodes(selectedDefaultPromoCode);
                }
            }
        } else {
            new SingleActionDialog(this, "Something went to wrong, please try again", true).setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onNegative() {
                    finish();
                }

                @Override
                public void onPositive() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promocode);
        // Binding must happen before loadIntentData, which reads and wires the bound views.
        ButterKnife.bind(this);
        loadIntentData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the inherited logged-in flag from local storage each time the screen returns
        // to the foreground.
        loggedIn = ApiLocalStore.getInstance(this).isUserLoggedIn();
        hideKeyboard();
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String type, String message) {

    }

    @Override
    public void onResponse2(String message, String type) {
        // Only a non-empty message is shown, and the dialog is built on the inherited activity
        // reference.
        if (!TextUtils.isEmpty(message))
            new SingleActionDialog(activity, message, true);
    }

    @Override
    public void onError2(Throwable t, String type) {

    }

    @Override
    public void onPromocodeApplied(String promocode) {
        // PromocodeListner callback for a code chosen from the list. An empty code is ignored and
        // the screen stays open.
        if (!TextUtils.isEmpty(promocode)) {
            returnSelectedPromo(promocode);
        }
    }
}
