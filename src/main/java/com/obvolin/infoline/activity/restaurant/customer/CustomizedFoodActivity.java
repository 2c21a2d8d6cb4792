/*
 * Shows one dish's customisation groups, preselects the default options, and returns the dish with
 * the chosen options to the caller. onCreate reads the dish and its list positions from the
 * intent, resets every option, builds the adapter and computes the starting price. The adapter's
 * listener drives auto-selection through autoSelectFollowing. The add button copies the
 * adapter's groups, with the chosen options marked selected, back into the dish and finishes with RESULT_OK, echoing either
 * searchPosition or the three menu positions so the caller can locate the dish.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.customer.custom.RestaurantCustomDishAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;
import com.obvolin.infoline.views.LinearLayoutManagerWithSmoothScroller;

import java.util.List;

import org.json.JSONObject;

public class CustomizedFoodActivity extends BaseActivity {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @BindView(R.id.imgViewProduct)
    public RoundedImageView imgViewProduct;

    @BindView(R.id.customizationValue)
    public RecyclerView customizationValue;

    @BindView(R.id.txtProductName)
    public TextView txtProductName;

    @BindView(R.id.txtViewAdd)
    public TextView txtViewAdd;

    @BindView(R.id.txtViewBasePrice)
    public TextView txtViewBasePrice;

    @BindView(R.id.txtViewOfferPrice)
    public TextView txtViewOfferPrice;

    @BindView(R.id.layoutAdd)
    public LinearLayout layoutAdd;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.rest_main_linear)
    public LinearLayout rest_main_linear;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.nestedLinearLayout)
    public LinearLayout nestedLinearLayout;

    /**
     * Read from the "customizationList" extra; without it, the first access in onCreate throws
     * NullPointerException.
     */
    public RestaurantDetailBean.Dish dish;
    public RestaurantCustomDishAdapter adapter;
    public List<RestaurantDetailBean.CustomisationDetail> customisations;
    public List<RestaurantDetailBean.CustomisationDetail> selectedCustomisations;
    /**
     * The dish price without options; updatePrice adds the option total to it.
     */
    public double basePrice;
    /**
     * Read from the intent with a default of 0 and only echoed back in the result.
     */
    public int menuPosition, parentPosition, childPosition, searchPosition;
    public boolean isSearchScreen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(1);
        setContentView(R.layout.layout_customiztion_item);
        ButterKnife.bind(this);
        this.dish = (RestaurantDetailBean.Dish) getIntent().getSerializableExtra("customizationList");
        parentPosition = getIntent().getIntExtra("parentPosition", 0);
        menuPosition = getIntent().getIntExtra("menuPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        isSearchScreen = getIntent().getBooleanExtra("screenTypeSearch", false);
        searchPosition = getIntent().getIntExtra("searchPosition", 0);
        customisations = dish.getCustomisationDetails();

        // Preselect the first value of every customisation of selection type 0
        for (int i = 0; i < customisations.size(); i++) {
            // Quantities are reset to "0" and selectedValue to null, so no earlier choice carried
            // in the dish survives. A group with no values keeps its previous selectedValue,
            // because the inner loop never runs for it.
            List<RestaurantDetailBean.Value> values = customisations.get(i).getValues();
            for (int j = 0; j < values.size(); j++) {
                if (customisations.get(i).getMultiselect() == 0 && j == 0) {
                    values.get(j).setSelected(true);
                } else {
                    values.get(j).setSelected(false);
                }
                values.get(j).setCount("0");
                customisations.get(i).setValues(values);
                customisations.get(i).setDefaultValue(null);
            }
        }

        ImageValidator imageValidator = new ImageValidator();
        // When ImageValidator rejects the dish image, the image view is hidden instead of loaded.
        if (imageValidator.isValid(this.dish.getImage())) {
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, imgViewProduct, this.dish.getImage());
            imgViewProduct.setVisibility(View.VISIBLE);
        } else {
            imgViewProduct.setVisibility(View.GONE);
        }

        txtProductName.setText(dish.getName());
        customizationValue.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        // With a single group, a check change does nothing further. Otherwise checking an option
        // moves selection on to the next group, and unchecking first redraws the current group and
        // then moves on as well.
        adapter = new RestaurantCustomDishAdapter(this, customisations, new RestaurantCustomDishAdapter.DishAdapterListener() {
            @Override
            public void onValueToggled(boolean isChecked, int parentPosition) {
                if (customisations != null) {
                    if (customisations.size() == 1)
                        return;
                }
                if (isChecked) {
                    autoSelectFollowing(parentPosition + 1);
                } else {
                    refreshAdapterItem(parentPosition);
                    autoSelectFollowing(parentPosition + 1);
                }
            }

            @Override
            public void onCustomisationChanged(int position) {
                customizationValue.smoothScrollToPosition(position);
            }
        });
        customizationValue.setAdapter(adapter);

        // The first group is selected 600 ms after creation rather than at once; nothing is
        // scheduled when the dish has no groups.
        if (customisations.size() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.expandParent(0);
                    }
                }
            }, 600);
        }

        // The starting price counts the first value of every selection type 0 group, matching the
        // preselection above. selectedPrices is indexed by group, so it needs one slot per group.
        // Example: price 2.000 with type 0 groups whose first values cost 0.500 and 0.250 gives
        // 0.750 extra and a shown total of 2.750.
        basePrice = dish.getBasePrice();
        double dishTotalPrice = 0.0;
        for (int i = 0; i < dish.getCustomisationDetails().size(); i++) {
            RestaurantDetailBean.CustomisationDetail customisation = dish.getCustomisationDetails().get(i);
            List<RestaurantDetailBean.Value> values = customisation.getValues();
            RestaurantDetailBean.Value value;

            for (int j = 0; j < values.size(); j++) {
                value = values.get(j);
                if (customisation.getMultiselect() == 0 && j == 0) {
                    adapter.prices[i] = value.getAddOnPrice();
                    dishTotalPrice += value.getAddOnPrice();
                }
            }
        }

        updatePrice(dishTotalPrice);

        imgViewBack.setOnClickListener(view -> finish());

        layoutAdd.setOnClickListener(view -> {
            // Nothing is returned while the adapter reports the selection as not valid.
            if (!adapter.validateSelections())
                return;

            selectedCustomisations = adapter.details;
            // The dish's customisation list is replaced by the adapter's groups, whose chosen
            // values are marked selected, and its quantity goes up by one for this add.
            dish.setCustomisationDetails(selectedCustomisations);
            dish.setSortIndex(dish.getSortIndex() + 1);

            Intent intent = new Intent();
            intent.putExtra("updatedDishList", dish);
            // The search screen gets back one index; the menu screen gets back three.
            if (isSearchScreen)
                intent.putExtra("searchPosition", searchPosition);
            else {
                intent.putExtra("parentPosition", parentPosition);
                intent.putExtra("menuPosition", menuPosition);
                intent.putExtra("childPosition", childPosition);
            }

            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(),this,"Customize Food Page");
    }

    /**
     * Redraws one group after one of its options was unchecked.
     */
    public final void refreshAdapterItem(int position) {
        adapter.notifyParentChanged(position);
    }

    // Selects the item at position and keeps going while the following items are of selection type 1
    public final void autoSelectFollowing(int position) {

        // Stops the chain past the last group. Example: groups 0 to 4 with types 0,1,1,1,0;
        // calling with 1 selects 1, 2 and 3 and stops before 4. A type 0 group, or a type 1 group
        // followed by a type 0 group, selects only itself.
        if (customisations == null || position >= customisations.size())
            return;

        adapter.expandParent(position);

        if (customisations.get(position).getMultiselect() == 1) {
            if ((position + 1) < customisations.size()) {
                if (customisations.get(position + 1).getMultiselect() == 1) {
                    autoSelectFollowing(position + 1);
                }
            }
        }
    }

    /**
     * The shown price is the base price plus the option total. With an offer, the discounted price
     * is shown and the full price is struck through. Example: a total of 2.750 with offer
     * percentage "10" gives 0.275 off, shown as 2.475. Double.parseDouble throws
     * NumberFormatException if the percentage is not numeric.
     */
    public void updatePrice(double dishTotalPrice) {
        double dynamicDishPrice = 0.0;
        double newTotalPrice = basePrice + dishTotalPrice;

        if (dish.getDiscountStatus() == 1) {
            txtViewOfferPrice.setVisibility(View.VISIBLE);
            txtViewBasePrice.setPaintFlags(txtViewBasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            dynamicDishPrice = Double.parseDouble(dish.getDiscountPercent()) * newTotalPrice / 100.0;
            double newOfferPrice = newTotalPrice - dynamicDishPrice;
            txtViewOfferPrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(newOfferPrice)));
        } else {
            txtViewOfferPrice.setVisibility(View.GONE);
            // Clearing the strike-through flag, while keeping the other paint flags, makes a dish
            // without an offer show a plain price.
            txtViewBasePrice.setPaintFlags(txtViewBasePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        txtViewBasePrice.setText(String.format(getString(R.string.omr_price), Utils.formatThreeDecimals(newTotalPrice)));
    }

    /**
     * This screen sends no request, so text replies only appear as a dialog, and the error and
     * JSON callbacks do nothing.
     */
    @Override
    public void onResponse2(String response, String requestName) {
        if (!TextUtils.isEmpty(response))
            new SingleActionDialog(activity, response, true);
    }

    @Override
    public void onError2(Throwable e, String requestName) {

    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String response, String requestName) {

    }
}
