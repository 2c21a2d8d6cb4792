/*
 * Binds each Datum of an EditDishCustomizeItem into a dish row for DishItemsFragment. It uses the
 * same row layout and views as the discount list but has its own price rules and a delayed image
 * load. Pricing branches first on customiseStatus and then on discountStatus, inside a try that
 * prints and drops any exception. Images load through a Handler after a delay and are checked
 * against a tag on the image view, so a late load is skipped when the row has been rebound. Edit
 * opens EditDishActivity with the tapped Datum; delete asks for confirmation through
 * SingleActionDialog and then calls fragment.deleteDish.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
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
import com.obvolin.infoline.fragments.restaurant.vendor.DishItemsFragment;
import com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeItem.Datum;
import com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeItem.EditDishCustomizeItem;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;

import java.io.Serializable;

public class DishItemsAdapter extends RecyclerView.Adapter<DishItemsAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public FragmentActivity activity;
    public EditDishCustomizeItem customizeItem;
    public DishItemsFragment fragment;
    public ImageValidator imageValidator;

    /**
     * customizeItem is kept by reference and read by both getItemCount and onBindViewHolder, so
     * any change to its list needs a notify call on this adapter.
     */
    public DishItemsAdapter(DishItemsFragment pfragment, EditDishCustomizeItem pcustomizeItem, FragmentActivity pactivity) {
        fragment = pfragment;
        activity = pactivity;
        customizeItem = pcustomizeItem;
        // The inflater comes from the activity once and is reused for every row.
        inflater = LayoutInflater.from(pactivity);
        imageValidator = new ImageValidator();
    }

    public static DishItemsFragment getFragment(DishItemsAdapter adapter) {
        return adapter.fragment;
    }

    public static EditDishCustomizeItem getCustomizeItem(DishItemsAdapter adapter) {
        return adapter.customizeItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // This is the same row layout DishDiscountAdapter inflates, so it carries every id the
        // holder binds.
        View view = inflater.inflate(R.layout.layout_row_discounts_item_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // position is bounded by getItemCount, which reads this same list.
        Datum dat = customizeItem.getData().get(position);
        if (!Utils.isEmptyOrNull(activity, dat.getName())) {
            viewHolder.textViewTitle.setText(dat.getName());
        } else {
            // The explicit empty text stops a recycled row from showing the previous dish's name.
            viewHolder.textViewTitle.setText("");
        }
        // A vegStatus of 1 gives the veg icon; any other value gives nonveg.
        if (dat.getVegStatus() == 1) {
            viewHolder.imageViewCustomizeStatus.setImageResource(R.drawable.veg);
        } else {
            viewHolder.imageViewCustomizeStatus.setImageResource(R.drawable.nonveg);
        }
        // Only a customiseStatus of 1 reads yes; 0 and every other value read no.
        if (dat.getCustomiseStatus() == 1) {
            viewHolder.textViewCustomizeYesNo.setText(fragment.getResources().getString(R.string.yes));
        } else {
            viewHolder.textViewCustomizeYesNo.setText(fragment.getResources().getString(R.string.no));
        }
        if (imageValidator.isValid(dat.getImage())) {
            viewHolder.imageViewDishImage.setVisibility(View.VISIBLE);
            // The placeholder is set at once so a recycled row shows no stale picture while the
            // delayed load waits.
            viewHolder.imageViewDishImage.setImageResource(R.drawable.resturant_rectamge);
            // The tag is keyed by the view's own id and holds this exact Datum, which is what the
            // delayed task compares against.
            viewHolder.imageViewDishImage.setTag(R.id.imageViewDishImage, dat);
            // The image is loaded after a short delay
            final Handler handler = new Handler();
            // The delayed load captures this holder and dat; it is skipped if the row has since
            // been rebound to another dish.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The comparison is by identity: an equal but different Datum, or the null set
                    // for a row without an image, cancels the load.
                    if (viewHolder.imageViewDishImage.getTag(R.id.imageViewDishImage) != dat) {
                        return;
                    }
                    DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, viewHolder.imageViewDishImage, dat.getImage());
                }
            }, 200);
        } else {
            // Clearing the tag makes any still-pending load from an earlier bind of this holder
            // return without loading.
            viewHolder.imageViewDishImage.setTag(R.id.imageViewDishImage, null);
            viewHolder.imageViewDishImage.setVisibility(View.GONE);
        }
        // Unlike the discount list, an empty category name also hides its view, and the same holds
        // for the subcategory.
        if (!Utils.isEmptyOrNull(activity, dat.getCatName())) {
            viewHolder.catName.setText(dat.getCatName());
            viewHolder.catName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.catName.setVisibility(View.GONE);
            viewHolder.catName.setText("");
        }
        if (!Utils.isEmptyOrNull(activity, dat.getSubCatName())) {
            viewHolder.catNameTitle.setText(dat.getSubCatName());
            viewHolder.catNameTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.catNameTitle.setVisibility(View.GONE);
            viewHolder.catNameTitle.setText("");
        }
        // The separator line is shown only when both names are present
        if (!(Utils.isEmptyOrNull(activity, dat.getSubCatName())) && !(Utils.isEmptyOrNull(activity, dat.getCatName()))) {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewLine.setVisibility(View.GONE);
        }


        // Prices are floats here. The == 0 tests below compare them exactly.
        float strickedPrice = dat.getBasePrice();
        float actualPrice = dat.getDiscountedPrice();
        try {
            // Customisable dish: textViewOffer is GONE and textViewPrice gets one text. Base and
            // percent both 0 give empty text. A positive base gives the base price, followed by a
            // space and the percent when discountStatus is 1. A base of 0 with discountStatus 1
            // gives only the percent. For example, base 0, percent 5 and discountStatus 0 fail
            // every test and reach the final empty text, and a negative base does too.
            if (dat.getCustomiseStatus() == 1) {
                viewHolder.textViewOffer.setVisibility(View.GONE);
                if (strickedPrice == 0 && dat.getDiscountPercent() == 0) {
                    viewHolder.textViewPrice.setText("");
                } else if ((strickedPrice > 0) && (dat.getDiscountStatus() == 0)) {
                    viewHolder.textViewPrice.setText(String.format(fragment.getString(R.string.omr_price), Utils.formatThreeDecimals(strickedPrice)));
                } else if ((strickedPrice > 0) && (dat.getDiscountStatus() == 1)) {
                    viewHolder.textViewPrice.setText(String.format(fragment.getString(R.string.omr_price), Utils.formatThreeDecimals(strickedPrice)) + " " + Utils.formatThreeDecimals(dat.getDiscountPercent()) + "%");
                } else if ((strickedPrice == 0) && (dat.getDiscountStatus() == 1)) {
                    viewHolder.textViewPrice.setText(Utils.formatThreeDecimals(dat.getDiscountPercent()) + "%");
                } else {
                    viewHolder.textViewPrice.setText("");
                }
            } else {
                // Non-customisable dish: discountStatus 0 shows only the base price and keeps
                // textViewOffer INVISIBLE. Any discountStatus other than 0 or 1 changes neither
                // price text.
                if (dat.getDiscountStatus() == 0) {
                    {
                        viewHolder.textViewOffer.setVisibility(View.INVISIBLE);
                        viewHolder.textViewPrice.setText(String.format(fragment.getString(R.string.omr_price), Utils.formatThreeDecimals(strickedPrice)));
                    }
                } else if (dat.getDiscountStatus() == 1) {
                    // Base price is shown struck through next to the discounted price
                    viewHolder.textViewOffer.setPaintFlags(viewHolder.textViewOffer.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // The SPANNABLE buffer type allows later styling of the text; the strike
                    // itself comes from the paint flag set just above.
                    viewHolder.textViewOffer.setText(String.format(fragment.getString(R.string.omr_price), Utils.formatThreeDecimals(strickedPrice)), TextView.BufferType.SPANNABLE);
                    viewHolder.textViewPrice.setText(String.format(fragment.getString(R.string.omr_price), Utils.formatThreeDecimals(actualPrice)));
                    viewHolder.textViewOffer.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the same list that onBindViewHolder and the click handlers index.
        return customizeItem.getData().size();
    }

    /**
     * The holder is a non-static inner class so its handlers can use the adapter's activity,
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
            // This fills the annotated fields and must come before the listeners, which use
            // imageEdit and imageDelete.
            ButterKnife.bind(this, itemView);
            imageEdit.setOnClickListener(view -> {
                // getAdapterPosition() may return -1 during removal animations; such taps are
                // ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(activity, EditDishActivity.class);
                // The item is read at tap time, not at bind time. The cast throws
                // ClassCastException unless Datum is Serializable.
                intent.putExtra("array", (Serializable) customizeItem.getData().get(getAdapterPosition()));
                fragment.startActivity(intent);
            });
            imageDelete.setOnClickListener(view -> {
                // The confirmation dialog has an empty title and the do_you_wantt message; the
                // deletion waits for onPositive.
                new SingleActionDialog(activity, "", fragment.getResources().getString(R.string.do_you_wantt), false).setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onPositive() {
                        // The position is fetched again when the user confirms, since the rows may
                        // have shifted while the dialog was showing.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        fragment.deleteDish(getAdapterPosition(), customizeItem.getData().get(getAdapterPosition()).getItemId());
                    }

                    // Declining leaves the list untouched.
                    @Override
                    public void onNegative() {
                    }
                });
            });
        }
    }
}
