/*
 * Drives an expandable list of dish customisation groups, where each group is a parent row and its
 * option values are the child rows. Binding a child wires up its checkbox, radio button or
 * plus/add/minus counter. Every tap changes the shared model objects in details and then calls
 * recalculateTotal. That method prices the tapped group, stores the result in prices by group
 * index, sums all groups and pushes the total to the hosting CustomizedFoodActivity or, failing
 * that, to the CustomizeFoodListener. validateSelections is the check to run before accepting the
 * choices, since it compares each limited group's count sum with its limit.
 */
package com.obvolin.infoline.adapters.restaurants.customer.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.customer.CustomizedFoodActivity;
import com.obvolin.infoline.interfaces.CustomizeFoodListener;
import com.obvolin.infoline.models.restaurant.customer.RestaurantDetailBean;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

/**
 * Parents are CustomisationDetail groups and children are their Value entries; a group's index
 * into details is also its slot in prices.
 */
public class RestaurantCustomDishAdapter extends
        ExpandableRecyclerAdapter<RestaurantDetailBean.CustomisationDetail,
                RestaurantDetailBean.Value, CustomizeViewHolder, CustomizationItemValueAdapter2> {


    public LayoutInflater inflater;
    /**
     * The model objects here are changed in place by every tap: selection flags, counts, key text
     * and the default value.
     */
    public List<RestaurantDetailBean.CustomisationDetail> details;
    public DishAdapterListener listener;
    /**
     * One price per group, at the same index as details; the reported total is always the sum of
     * the whole array.
     */
    public double[] prices;
    public Activity activity;
    /**
     * Used for the total only when the activity is not a CustomizedFoodActivity; the
     * three-argument constructor leaves it null.
     */
    public CustomizeFoodListener customizeListener;

    /**
     * Walks the groups in order and stops at the first one whose limit is nonzero and differs from
     * getSelectedCount, showing a toast with the limit and group name and returning false; a null
     * or empty list passes. For example, a limit of 3 with counts 1 and 1 sums to 2, so that group
     * fails, while groups with limit 0 are never checked.
     */
    public boolean validateSelections() {
        if (details == null || details.size() == 0) return true;

        for (RestaurantDetailBean.CustomisationDetail detail : details) {
            int limit = detail.getLimit();
            if (limit != 0 && limit != getSelectedCount(detail)) {
                Toast.makeText(activity,
                        String.format(activity.getString(R.string.please_select_limit_in_item), limit + "", detail.getCustomisationName() + ""),
                        Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The activity is used at once to get the inflater, and prices gets one slot per group, sized
     * from the group count at construction time.
     */
    public RestaurantCustomDishAdapter(CustomizeFoodListener customizeListener, Activity activity,
                                       @NonNull List<RestaurantDetailBean.CustomisationDetail> details,
                                       DishAdapterListener listener) {
        // Hands the group list to the library, which builds the parent and child rows from it.
        super(details);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.details = details;
        this.listener = listener;
        prices = new double[details.size()];
        this.customizeListener = customizeListener;
    }

    @NonNull
    @Override
    @UiThread
    public CustomizeViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View expansionView = inflater.inflate(R.layout.layout_row_header_customize_item, parentViewGroup, false);
        return new CustomizeViewHolder(expansionView, listener);
    }

    public RestaurantCustomDishAdapter(Activity activity,
                                       @NonNull List<RestaurantDetailBean.CustomisationDetail> details,
                                       DishAdapterListener listener) {
        // Without a CustomizeFoodListener, totals reach only a CustomizedFoodActivity host; for
        // any other activity recalculateTotal reports nothing.
        this(null, activity, details, listener);
    }


    @NonNull
    @Override
    @UiThread
    public CustomizationItemValueAdapter2 onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View layout = inflater.inflate(R.layout.layout_cutomiztion_item_value_items, childViewGroup, false);
        return new CustomizationItemValueAdapter2(layout);
    }

    @Override
    @UiThread
    public void onBindParentViewHolder(@NonNull CustomizeViewHolder customizeViewHolder, int position, @NonNull RestaurantDetailBean.CustomisationDetail detail) {
        customizeViewHolder.bindDetail(detail);
    }

    @Override
    @UiThread
    public void onBindChildViewHolder(@NonNull CustomizationItemValueAdapter2 customizationItemAdapter, int flatParentPosition, int childPosition, @NonNull RestaurantDetailBean.Value value) {
        // A multiselect flag of exactly 1 selects checkbox mode and any other value selects radio
        // mode; a positive limit then overrides both with the counter layout.
        bindValue(customizationItemAdapter, value, childPosition,
                details.get(flatParentPosition).getMultiselect() == 1, flatParentPosition,
                details.get(flatParentPosition).getLimit()
        );
    }

    /**
     * Resets a recycled child row and rebinds it to one Value: it picks one of three
     * presentations, fills the price text, attaches fresh listeners that capture this value and
     * group index, and finally shows the counter state.
     */
    public void bindValue(CustomizationItemValueAdapter2 customizationItemAdapter,
                          RestaurantDetailBean.Value value, int childPosition, boolean isMulti,
                          final int flatParentPosition, int limit) {

        // Listeners are detached before setChecked below, because setChecked fires any attached
        // OnCheckedChangeListener, which would be the one left from the row's previous value and
        // would change that other value's selection.
        customizationItemAdapter.radioButton.setOnCheckedChangeListener(null);
        customizationItemAdapter.checkBox.setOnCheckedChangeListener(null);
        // Both layouts start hidden so a recycled row never keeps the layout of its previous mode;
        // exactly one is made visible below.
        customizationItemAdapter.normal_linear.setVisibility(View.GONE);
        customizationItemAdapter.limit_linear.setVisibility(View.GONE);

        if (limit > 0) {
            customizationItemAdapter.limit_linear.setVisibility(View.VISIBLE);
            customizationItemAdapter.limit_customize_item_tv.setText(value.getValueName());
            // Rewrites the group's key with live progress, e.g. limit 3 with counts 2 and 0 gives
            // "Please select 3 items, you selected :2"; each bound child of the group writes this
            // same text.
            details.get(flatParentPosition).setKey("Please select " + limit + " items, you selected :" + getSelectedCount(details.get(flatParentPosition)));

        } else {
            customizationItemAdapter.normal_linear.setVisibility(View.VISIBLE);
            if (isMulti) {
                customizationItemAdapter.checkBox.setText(value.getValueName());
                customizationItemAdapter.radioButton.setVisibility(View.GONE);
                customizationItemAdapter.checkBox.setTag(childPosition);
                customizationItemAdapter.checkBox.setVisibility(View.VISIBLE);
                if (value.getSelected()) {
                    customizationItemAdapter.checkBox.setChecked(true);
                    customizationItemAdapter.checkBox.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
                    customizationItemAdapter.textViewNamePrice.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
                } else {
                    customizationItemAdapter.checkBox.setChecked(false);
                    customizationItemAdapter.checkBox.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                    customizationItemAdapter.textViewNamePrice.setTextColor(activity.getResources().getColor(R.color.colorBlack));

                }
            } else {
                customizationItemAdapter.radioButton.setText(value.getValueName());
                customizationItemAdapter.radioButton.setTag(childPosition);
                customizationItemAdapter.radioButton.setVisibility(View.VISIBLE);
                customizationItemAdapter.checkBox.setVisibility(View.GONE);
                if (value.getSelected()) {
                    customizationItemAdapter.radioButton.setChecked(true);
                    customizationItemAdapter.radioButton.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
                    customizationItemAdapter.textViewNamePrice.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
                } else {
                    customizationItemAdapter.radioButton.setChecked(false);
                    customizationItemAdapter.radioButton.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                    customizationItemAdapter.textViewNamePrice.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                }
            }
        }

        // Both price labels are filled whatever the mode, so whichever layout is visible shows the
        // add-on price through the omr_price format.
        customizationItemAdapter.textViewNamePrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(value.getAddOnPrice())));
        customizationItemAdapter.limit_price_tv.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(value.getAddOnPrice())));

        customizationItemAdapter.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The listener hears of the toggle before the model changes; both branches then
            // recompute the group price with neither the radio flag nor the limit flag set.
            if (listener != null)
                listener.onValueToggled(true, flatParentPosition);
            if (isChecked) {
                value.setSelected(true);
                customizationItemAdapter.checkBox.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
                customizationItemAdapter.textViewNamePrice.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
                recalculateTotal(flatParentPosition, details.get(flatParentPosition).getValues(), value, false, false);
            } else {
                value.setSelected(false);
                customizationItemAdapter.checkBox.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                customizationItemAdapter.textViewNamePrice.setTextColor(activity.getResources().getColor(R.color.colorBlack));
                recalculateTotal(flatParentPosition, details.get(flatParentPosition).getValues(), value, false, false);
            }

        });


        customizationItemAdapter.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null)
                    listener.onValueToggled(false, flatParentPosition);
                // Radio mode keeps at most one selected value: every value in the group is
                // cleared, then only the tapped one takes isChecked. If this row was unchecked,
                // the group ends with nothing selected, and an index of -1 also leaves all
                // cleared.
                int currentPosition = details.get(flatParentPosition).getValues().indexOf(value);
                for (int i = 0; i < details.get(flatParentPosition).getValues().size(); i++) {
                    details.get(flatParentPosition).getValues().get(i).setSelected(false);
                }

                if (currentPosition != -1) {
                    details.get(flatParentPosition).getValues().get(currentPosition).setSelected(isChecked);
                }
                recalculateTotal(flatParentPosition, details.get(flatParentPosition).getValues(), value, true, false);
            }
        });

        customizationItemAdapter.textViewPlus.setOnClickListener(v -> {
            // Blocked once the count sum has reached the limit; e.g. limit 2 with counts 1 and 1
            // shows the toast and leaves the counts unchanged.
            if (isLimitReached(details.get(flatParentPosition))) {
                Toast.makeText(customizationItemAdapter.itemView.getContext(),
                        String.format(activity.getString(R.string.please_select_only_limit), limit + ""), Toast.LENGTH_LONG).show();
            } else {
                value.setSelected(true);
                customizationItemAdapter.limit_customize_item_tv.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
                // The count is stored as a string: the new number is computed first and then
                // turned into text, so a count of 2 becomes "3".
                value.setCount((value.getCount() + 1) + "");
                // Replaces the progress text set during binding with the plain limit message.
                details.get(flatParentPosition).setKey(String.format(activity.getString(R.string.please_select_limit), limit + ""));

                recalculateTotal(flatParentPosition, details.get(flatParentPosition).getValues(), value, false, true);
            }
        });

        customizationItemAdapter.txtViewAdd.setOnClickListener(v -> {
            // Same as the plus button, except the toast uses please_select_limit rather than
            // please_select_only_limit.
            if (isLimitReached(details.get(flatParentPosition))) {
                Toast.makeText(customizationItemAdapter.itemView.getContext(), String.format(activity.getString(R.string.please_select_limit), limit + ""), Toast.LENGTH_LONG).show();
            } else {
                value.setSelected(true);
                customizationItemAdapter.limit_customize_item_tv.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
                // Even without parentheses this adds before concatenating, because + evaluates
                // left to right: 2 + 1 + "" gives "3".
                value.setCount(value.getCount() + 1 + "");
                details.get(flatParentPosition).setKey(String.format(activity.getString(R.string.please_select_limit), limit + ""));
                recalculateTotal(flatParentPosition, details.get(flatParentPosition).getValues(), value, false, true);
            }
        });

        // Minus has no limit check and stops at zero: a count of 1 drops to 0 and the value is
        // deselected, while a count of 0 stays 0 and is deselected again, undoing the selection
        // set just above.
        customizationItemAdapter.textViewMinus.setOnClickListener(v -> {
            value.setSelected(true);
            customizationItemAdapter.limit_customize_item_tv.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
            if (value.getCount() > 0) {
                value.setCount((value.getCount() - 1) + "");
            }
            if (value.getCount() <= 0) {
                value.setSelected(false);
            }
            details.get(flatParentPosition).setKey(String.format(activity.getString(R.string.please_select_limit), limit + ""));
            recalculateTotal(flatParentPosition, details.get(flatParentPosition).getValues(), value, false, true);
        });
        // The counter display is set from the count on every bind, whichever layout is visible:
        // with a positive count the minus button appears and the add button shows the number, e.g.
        // "2"; otherwise it shows the add label.
        if (value.getCount() > 0) {
            customizationItemAdapter.textViewMinus.setVisibility(View.VISIBLE);
            customizationItemAdapter.txtViewAdd.setText(value.getCount() + "");
            customizationItemAdapter.limit_customize_item_tv.setTextColor(activity.getResources().getColor(R.color.restuarent_bg));
        } else {
            customizationItemAdapter.textViewMinus.setVisibility(View.GONE);
            customizationItemAdapter.txtViewAdd.setText(activity.getString(R.string.add));
            customizationItemAdapter.limit_customize_item_tv.setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    /**
     * Sums counts rather than selected flags and skips null entries; checkbox or radio picks with
     * a count of 0 add nothing, so an empty or all-zero group returns 0.
     */
    public final int getSelectedCount(RestaurantDetailBean.CustomisationDetail detail) {
        int current = 0;
        List<RestaurantDetailBean.Value> selectionList = detail.getValues();
        for (RestaurantDetailBean.Value value : selectionList) {
            if (value == null) continue;
            current += (value.getCount());
        }
        return current;
    }


    /**
     * The limit counts as reached when the sum is at or above it, so a limit of 0 counts as
     * reached even with nothing chosen.
     */
    public final boolean isLimitReached(RestaurantDetailBean.CustomisationDetail detail) {
        int limit = detail.getLimit();
        int current = getSelectedCount(detail);
        return limit <= current;
    }

    /**
     * Prices only the group at flatParentPosition, using valueArrayList; value is used only to
     * record the radio default. A selected value with a positive count adds price times count, and
     * a selected value with count 0 adds its price once: e.g. 0.5 × 3 plus 0.2 gives 1.7.
     */
    public void recalculateTotal(int flatParentPosition,
                                 List<RestaurantDetailBean.Value> valueArrayList,
                                 RestaurantDetailBean.Value value,
                                 boolean isRadio,
                                 boolean isLimit) {
        double price = 0;
        for (int i = 0; i < valueArrayList.size(); i++) {
            if (valueArrayList.get(i).getSelected()) {
                if (valueArrayList.get(i).getCount() > 0) {
                    price += (valueArrayList.get(i).getAddOnPrice() * valueArrayList.get(i).getCount());
                } else {
                    price += valueArrayList.get(i).getAddOnPrice();
                }
            }
        }
        // store this group's price, then sum all groups into the total

        prices[flatParentPosition] = price;
        double totalPrice = 0.0;
        for (double d : prices) totalPrice += d;
        // The host activity takes precedence; customizeListener is called only when the activity
        // is not a CustomizedFoodActivity, and if it is also null the total is not reported.
        if (activity != null && activity instanceof CustomizedFoodActivity)
            ((CustomizedFoodActivity) activity).updatePrice(totalPrice);
        else
            if (customizeListener != null) customizeListener.onPriceChanged(totalPrice);

        // Only the radio path passes isRadio as true. That records the tapped value as the group's
        // default.
        if (isRadio)
            details.get(flatParentPosition).setDefaultValue(value);


        // Asks the library to refresh this group so its rows are redrawn from the updated model.
        notifyParentChanged(flatParentPosition);
    }


    /**
     * Callbacks for the hosting screen; onValueToggled fires from the checkbox with fromCheckBox
     * true, or from the radio button with false, before the value's selection changes.
     */
    public interface DishAdapterListener {
        void onValueToggled(boolean fromCheckBox, int flatParentPosition);

        void onCustomisationChanged(int parentPos);
    }
}
