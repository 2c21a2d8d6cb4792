/*
 * Fills a RecyclerView list of dish rows on a checkout screen from a list of CartDishBean entries.
 * onCreateViewHolder inflates one row layout, and the inner ViewHolder binds that layout's views
 * through ButterKnife. onBindViewHolder then sets every row view from the bean at that position:
 * the image, title, veg icon, unit and offer prices, grouped customization text, line total and
 * divider. For customized dishes, the shared DatabaseHandler's cart customization table adds an
 * extra amount to the price and supplies the customization names. setItems swaps the whole list
 * and redraws all rows.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.database.DatabaseHandler;
import com.obvolin.infoline.models.restaurant.resto_block.CartDishBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

public class CheckoutSubItemListAdapter extends RecyclerView.Adapter<CheckoutSubItemListAdapter.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes to this list need a notify call or setItems.
     * getItemCount and the last-row divider check both read its current size.
     */
    public List<CartDishBean> dishes;
    public Activity activity;
    public DatabaseHandler databaseHandler;
    public int parentPosition;

    /**
     * showVegIcon works as a flag: only the text "1", in any letter case, shows the veg icon,
     * while null or empty hides it.
     */
    public String parentItemId, showVegIcon;

    public CheckoutSubItemListAdapter(Activity context, List<CartDishBean> dishes, int parentPosition, String parentItemId, String showVegIcon) {
        this.activity = context;
        this.dishes = dishes;
        this.parentPosition = parentPosition;
        this.parentItemId = parentItemId;
        this.showVegIcon = showVegIcon;
        // Fetched once here and reused on every bind for the customization price and name queries.
        this.databaseHandler = DatabaseHandler.getInstance(this.activity);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.layout_row_sub_item_checkout_list, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final CartDishBean subItem = dishes.get(position);


        // When the validator rejects the description value, the image view is set to GONE, so the
        // row closes up around it instead of showing a recycled row's picture.
        if (new ImageValidator().isValid(subItem.getDescription())) {
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_square, viewHolder.imgViewProduct, subItem.getDescription());
            viewHolder.imgViewProduct.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgViewProduct.setVisibility(View.GONE);
        }

        viewHolder.txtViewTitle.setText(subItem.getDishId());


        //show-hide veg/non-veg icon
        if (!TextUtils.isEmpty(showVegIcon) && showVegIcon.equalsIgnoreCase("1")) {
            // The drawable follows isSelected: true shows veg and false shows nonveg.
            if (subItem.isSelected()) {
                viewHolder.imgViewVeg.setImageResource(R.drawable.veg);
            } else {
                viewHolder.imgViewVeg.setImageResource(R.drawable.nonveg);
            }
            viewHolder.imgViewVeg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgViewVeg.setVisibility(View.GONE);
        }


        viewHolder.txtViewVeg.setText(subItem.getImageUrl());


        //add the customization price when the item is customized
        if (subItem.isEnabled()) {
            String itemId = subItem.getCustomisationId();
            String remarks = subItem.getName();
            String remarksId = subItem.getRemarks();

            // The customization total is looked up by customisation ID, name and remarks, then
            // added to the parsed variant. For example, a variant of "2.500" plus a total of 0.300
            // gives 2.8 before formatting. A null or non-numeric variant makes parseDouble throw.
            double price = Double.parseDouble(subItem.getVariant()) + databaseHandler.cartCustomizationValueTable.getTotalPrice(itemId, remarks, remarksId);

            viewHolder.textViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(price)));

            //check is there any discount
            if (subItem.isChecked()) {
                // Strike-through is OR-ed onto the existing flags, and the else branch clears only
                // that flag so recycled rows lose it.
                viewHolder.textViewPrice.setPaintFlags(viewHolder.textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.textViewOffer.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) subItem.getPrice())));
                viewHolder.textViewOffer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textViewOffer.setVisibility(View.GONE);
                // Only the strike-through flag is cleared; any other paint flags the layout gave
                // this TextView stay.
                viewHolder.textViewPrice.setPaintFlags(viewHolder.textViewPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            // Without customization, the variant text goes straight to the formatter, with no
            // parsing and nothing added.
            viewHolder.textViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) subItem.getVariant())));

            //check is there any discount
            if (subItem.isChecked()) {
                viewHolder.textViewPrice.setPaintFlags(viewHolder.textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // In this branch the offer text comes from getNote, while the customized branch
                // above takes it from getPrice.
                viewHolder.textViewOffer.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) subItem.getNote())));
                viewHolder.textViewOffer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textViewOffer.setVisibility(View.GONE);
                viewHolder.textViewPrice.setPaintFlags(viewHolder.textViewPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        if (subItem.isEnabled()) {

            String mutationRemarks = subItem.getRemarks();

            if (!TextUtils.isEmpty(mutationRemarks)) {
                viewHolder.txtViewCustomiseName.setVisibility(View.VISIBLE);
                // Splitting on commas gives one remarks ID per customization. Each ID resolves to
                // a parent name and a value name, and any entry where either is null is skipped.
                String[] remarksId = mutationRemarks.split(",");

                StringBuilder remarksBuilder = new StringBuilder();
                String preCustomizeParentName = "";
                for (String rId : remarksId) {
                    String[] values = databaseHandler.cartCustomizationValueTable.getCustomisationInfo(subItem.getCustomisationId(), subItem.getName(), rId);
                    String customizeParentName = values[0], mutationName = values[1];
                    if (customizeParentName != null && mutationName != null) {
                        // Consecutive IDs with the same parent share one line. For example, IDs
                        // resolving to (Size, Large), (Size, Extra) and (Sauce, Hot) build "Size -
                        // Large, Extra\nSauce - Hot". A parent that reappears after a different
                        // one starts a new line again.
                        if (preCustomizeParentName.equals(customizeParentName)) {
                            remarksBuilder.append(", ").append(mutationName);
                        } else {
                            // Because preCustomizeParentName starts empty, the first group gets no
                            // leading newline and every later group does.
                            if (!preCustomizeParentName.isEmpty()) {
                                remarksBuilder.append("\n");
                            }

                            remarksBuilder.append(customizeParentName).append(" - ").append(mutationName);
                        }
                        preCustomizeParentName = customizeParentName;
                    }
                }

                viewHolder.txtViewCustomiseName.setText(remarksBuilder.toString());

            } else {
                viewHolder.txtViewCustomiseName.setVisibility(View.GONE);
            }

            viewHolder.txtViewCustomization.setVisibility(View.VISIBLE);

        } else {

            viewHolder.txtViewCustomiseName.setVisibility(View.GONE);
            viewHolder.txtViewCustomization.setVisibility(View.GONE);
        }

        viewHolder.txtViewCustomization.setVisibility(View.GONE);


        // The line total is the parsed price multiplied by the position field. For example,
        // "1.500" times 3 gives 4.5. A null or non-numeric price throws here.
        viewHolder.txtViewFinalPrice.setText(String.format(activity.getString(R.string.omr_price),
                Utils.formatThreeDecimals(Double.parseDouble(subItem.getPrice()) * subItem.getPosition())));

        // INVISIBLE rather than GONE keeps the divider's space on the last row. Both branches set
        // the visibility, so a recycled row does not carry over its earlier state.
        if (position == dishes.size() - 1) {
            viewHolder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return dishes.size();
    }

    /**
     * The fields are filled by the matching ViewBinding constructor when ButterKnife.bind runs in
     * this class's constructor, so every view is set before onBindViewHolder first reads it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgViewProduct)
        public RoundedImageView imgViewProduct;
        @BindView(R.id.txtViewTitle)
        public TextView txtViewTitle;
        @BindView(R.id.txtViewChange)
        public TextView txtViewChange;
        @BindView(R.id.imgViewVeg)
        public ImageView imgViewVeg;
        @BindView(R.id.txtViewVeg)
        public TextView txtViewVeg;
        @BindView(R.id.textViewPrice)
        public TextView textViewPrice;
        @BindView(R.id.textViewOffer)
        public TextView textViewOffer;
        @BindView(R.id.txtViewFinalPrice)
        public TextView txtViewFinalPrice;
        @BindView(R.id.viewLine)
        public View viewLine;
        @BindView(R.id.txtViewCustomiseName)
        public TextView txtViewCustomiseName;
        @BindView(R.id.txtViewCustomization)
        public TextView txtViewCustomization;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * with no per-item change events.
     */
    public void setItems(List<CartDishBean> dishes) {
        this.dishes = dishes;
        notifyDataSetChanged();
    }
}
