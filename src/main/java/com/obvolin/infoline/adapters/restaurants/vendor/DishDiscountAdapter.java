/*
 * Shows the Datum rows of an EditDishCustomizeItem in a RecyclerView for DishDiscountFragment,
 * filling each row's name, veg icon, customise yes/no, category names, image and price texts.
 * getItemCount and onBindViewHolder both read the same list held by customizeItem, so the adapter
 * keeps no copy of it. The edit icon opens EditDishActivity with the tapped Datum. The delete icon
 * asks for confirmation in a SingleActionDialog and then passes the position and item id to
 * fragment.deleteDish.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.vendor.EditDishActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.restaurant.vendor.DishDiscountFragment;
import com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeItem.Datum;
import com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeItem.EditDishCustomizeItem;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.io.Serializable;

public class DishDiscountAdapter extends RecyclerView.Adapter<com.obvolin.infoline.adapters.restaurants.vendor.DishDiscountAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public FragmentActivity activity;
    public EditDishCustomizeItem customizeItem;
    public DishDiscountFragment fragment;
    public ImageValidator imageValidator;

    /**
     * The list is held by reference, so any change to it must be followed by a RecyclerView notify
     * call to keep the count and the bound rows in step.
     */
    public DishDiscountAdapter(DishDiscountFragment pragment, EditDishCustomizeItem pcustomizeItem, FragmentActivity pactivity) {
        fragment = pragment;
        activity = pactivity;
        customizeItem = pcustomizeItem;
        // The inflater is built once from the activity, so every row is inflated with that
        // activity's context.
        inflater = LayoutInflater.from(pactivity);
        // A single ImageValidator serves all rows and decides whether a row's image is loaded or
        // its image view is hidden.
        imageValidator = new ImageValidator();
    }

    public static DishDiscountFragment getFragment(DishDiscountAdapter adapter) {
        return adapter.fragment;
    }

    public static EditDishCustomizeItem getCustomizeItem(DishDiscountAdapter adapter) {
        return adapter.customizeItem;
    }

    @NonNull
    @Override
    public com.obvolin.infoline.adapters.restaurants.vendor.DishDiscountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout parameters be resolved against it.
        View view = inflater.inflate(R.layout.layout_row_discounts_item_list, viewGroup, false);
        return new com.obvolin.infoline.adapters.restaurants.vendor.DishDiscountAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull com.obvolin.infoline.adapters.restaurants.vendor.DishDiscountAdapter.ViewHolder viewHolder, int position) {

        // position ranges from 0 to getItemCount()-1, and getItemCount reads this same list.
        Datum dat = customizeItem.getData().get(position);

        // An empty name sets an explicit empty string so that a recycled row does not keep the
        // previous dish's title.
        if (!Utils.isEmptyOrNull(activity, dat.getName())) {
            viewHolder.textViewTitle.setText(dat.getName());
        } else {
            viewHolder.textViewTitle.setText("");
        }
        // Only a vegStatus of exactly 1 shows the veg icon; 0 or any other value shows nonveg.
        if (dat.getVegStatus() == 1) {
            viewHolder.imageViewCustomizeStatus.setImageResource(R.drawable.veg);
        } else {
            viewHolder.imageViewCustomizeStatus.setImageResource(R.drawable.nonveg);
        }
        if (dat.getCustomiseStatus() == 1) {
            viewHolder.textViewCustomizeYesNo.setText(fragment.getResources().getString(R.string.yes));
        } else {
            viewHolder.textViewCustomizeYesNo.setText(fragment.getResources().getString(R.string.no));
        }
        // A valid image is loaded with resturant_rectamge passed as the drawable argument;
        // otherwise the view is GONE and gives its space to the rest of the row.
        if (imageValidator.isValid(dat.getImage())) {
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, viewHolder.imageViewDishImage, dat.getImage());
            viewHolder.imageViewDishImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageViewDishImage.setVisibility(View.GONE);
        }


        if (!Utils.isEmptyOrNull(activity, dat.getCatName())) {
            viewHolder.catName.setText(dat.getCatName());
        } else {
            viewHolder.catName.setText("");
        }
        if (!Utils.isEmptyOrNull(activity, dat.getSubCatName())) {
            viewHolder.catNameTitle.setText(dat.getSubCatName());
        } else {
            viewHolder.catNameTitle.setText("");
        }

        // The separator line is shown only when both names are present
        if (!(Utils.isEmptyOrNull(activity, dat.getSubCatName())) && !(Utils.isEmptyOrNull(activity, dat.getCatName()))) {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewLine.setVisibility(View.GONE);
        }


        // The discounted price becomes the main price and the base price the struck-through one.
        double actualPrice = dat.getDiscountedPrice();
        double strickedPrice = dat.getBasePrice();


        // customiseStatus 0: base 5 and discounted 4 put a struck-through 5 in textViewOffer and 4
        // in textViewPrice, both formatted through omr_price.
        if (dat.getCustomiseStatus() == 0) {
            // Base price is shown struck through next to the discounted price
            viewHolder.textViewOffer.setPaintFlags(viewHolder.textViewOffer.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.textViewOffer.setText(String.format(fragment.getString(R.string.omr_price), Utils.formatThreeDecimals(strickedPrice)));
            viewHolder.textViewPrice.setText(String.format(fragment.getString(R.string.omr_price), Utils.formatThreeDecimals(actualPrice)));
            viewHolder.textViewOffer.setVisibility(View.VISIBLE);
        } else if (dat.getCustomiseStatus() == 1) {
            if (strickedPrice == 0) {
                viewHolder.textViewPrice.setText(Utils.formatThreeDecimals(dat.getDiscountPercent()) + "%");
                viewHolder.textViewOffer.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.textViewPrice.setText(String.format(fragment.getString(R.string.omr_price),
                        Utils.formatThreeDecimals(strickedPrice)) + " " + Utils.formatThreeDecimals(dat.getDiscountPercent()) + "%");
                viewHolder.textViewOffer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the same list that onBindViewHolder indexes.
        return customizeItem.getData().size();
    }

    /**
     * As an inner, non-static class, the holder's click handlers can reach the adapter's activity,
     * fragment and customizeItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewDishImage)
        public ImageView imageViewDishImage;
        @BindView(R.id.textViewTitle)
        public TextView textViewTitle;
        @BindView(R.id.textViewCustomizeYesNo)
        public TextView textViewCustomizeYesNo;
        @BindView(R.id.textViewOffer)
        public TextView textViewOffer;
        @BindView(R.id.textViewPrice)
        public TextView textViewPrice;
        @BindView(R.id.catName)
        public TextView catName;
        @BindView(R.id.catNameTitle)
        public TextView catNameTitle;
        @BindView(R.id.imageEdit)
        public ImageView imageEdit;
        @BindView(R.id.imageDelete)
        public ImageView imageDelete;
        @BindView(R.id.viewLine)
        public View viewLine;
        @BindView(R.id.imageViewCustomizeStatus)
        public ImageView imageViewCustomizeStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This must run before the listeners are attached, because it is what fills imageEdit
            // and imageDelete.
            ButterKnife.bind(this, itemView);

            imageEdit.setOnClickListener(view -> {
                // getAdapterPosition() can be NO_POSITION (-1) if the row is mid-removal; such taps
                // are ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(activity, EditDishActivity.class);
                // The Datum is looked up at tap time by the current adapter position, not captured
                // at bind time. The cast throws ClassCastException unless Datum implements
                // Serializable.
                intent.putExtra("array", (Serializable) customizeItem.getData().get(getAdapterPosition()));
                fragment.startActivity(intent);
            });


            imageDelete.setOnClickListener(view -> {
                // The dialog gets an empty title and the do_you_wantt message; nothing is deleted
                // until onPositive runs.
                new SingleActionDialog(activity, "", fragment.getResources().getString(R.string.do_you_wantt), false).setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onPositive() {
                        // The position is read again on confirmation because rows may have moved
                        // while the dialog was open. The same position is given to deleteDish and
                        // used to look up the item id.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        fragment.deleteDish(getAdapterPosition(), customizeItem.getData().get(getAdapterPosition()).getItemId());
                    }

                    // Cancelling leaves the list and the rows unchanged.
                    @Override
                    public void onNegative() {

                    }
                });
            });
        }
    }

}
