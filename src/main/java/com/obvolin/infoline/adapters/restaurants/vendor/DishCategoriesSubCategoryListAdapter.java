/*
 * Lists the sub-categories of one dish category using the category row layout. Each row shows
 * English and Arabic names and a green or red status image from the item's active flag. Every row
 * shows edit and delete and hides the sub-category link. Edit starts the sub-category edit screen
 * with the row's fields as string extras. A positive answer in the delete dialog calls the hosting
 * activity's deleteSubCategory with the id and bound position. The model is read live on each bind
 * and count, so the adapter must be notified after the list changes.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.content.Intent;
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
import com.obvolin.infoline.activity.restaurant.vendor.AddEditVenderDishCategoriesSubCategoryActivity;
import com.obvolin.infoline.activity.restaurant.vendor.VenderDishCategoriesSubCategoryActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.vendor.dish_categories_subcat.DishCategoriesSubCategoryItem;

public class DishCategoriesSubCategoryListAdapter extends RecyclerView.Adapter<DishCategoriesSubCategoryListAdapter.ViewHolder> {
    public LayoutInflater inflater;
    public DishCategoriesSubCategoryItem subCategoryItem;
    /**
     * Typed as the concrete activity, not a plain context, because the delete callback calls its
     * deleteSubCategory.
     */
    public VenderDishCategoriesSubCategoryActivity activity;

    /**
     * The activity serves both as the inflater's context and as the starter of the edit screen.
     */
    public DishCategoriesSubCategoryListAdapter(VenderDishCategoriesSubCategoryActivity activity, DishCategoriesSubCategoryItem subCategoryItem) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.subCategoryItem = subCategoryItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the category row layout, so the holder binds the same six ids as the category
        // adapter.
        View view = inflater.inflate(R.layout.dish_categories_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_bestselle.setText(subCategoryItem.getSubCategories().get(position).getNameEn());
        holder.tv_bestselle_arbic.setText(subCategoryItem.getSubCategories().get(position).getNameAr());
        // An active value whose text is "1" in any case gives checkgreen, and anything else, such
        // as "0", gives checkred. A null value throws on toString.
        if (subCategoryItem.getSubCategories().get(position).getActive().toString().equalsIgnoreCase("1")) {
            holder.imageViewActive.setImageResource(R.drawable.checkgreen);
        }
        else {
            holder.imageViewActive.setImageResource(R.drawable.checkred);
        }
        // Visibilities are set on every bind, so a recycled holder never keeps state from an
        // earlier row.
        holder.imageViewActive.setVisibility(View.VISIBLE);
        holder.iv_edit.setVisibility(View.VISIBLE);
        holder.iv_cancel.setVisibility(View.VISIBLE);
        holder.textViewViewDishSubCat.setVisibility(View.GONE);
        // Listeners are replaced per bind and read the item at the captured position when clicked.
        holder.iv_edit.setOnClickListener(view -> {
            Intent intent = new Intent(activity, AddEditVenderDishCategoriesSubCategoryActivity.class);
            // Name, name_ar and active go under the same keys the category edit screen receives,
            // all as strings.
            intent.putExtra("name", subCategoryItem.getSubCategories().get(position).getNameEn());
            intent.putExtra("name_ar", subCategoryItem.getSubCategories().get(position).getNameAr());
            intent.putExtra("active", subCategoryItem.getSubCategories().get(position).getActive().toString());
            intent.putExtra("sub_cat_id", subCategoryItem.getSubCategories().get(position).getId().toString());
            intent.putExtra("cat_id", subCategoryItem.getSubCategories().get(position).getId().toString());

            activity.startActivity(intent);
        });
        holder.iv_cancel.setOnClickListener(view -> {
            // Empty title, with the localized sub-category delete question as the message.
            SingleActionDialog singleDialog=new SingleActionDialog(activity, "",
                    activity.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_sub_category), false);

            singleDialog.setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                    // Only the activity acts on the delete; the adapter neither removes the item
                    // nor notifies itself.
                    activity.deleteSubCategory(subCategoryItem.getSubCategories().get(position).getId().toString(),position);
                }

                @Override
                public void onNegative() {

                }
            });
        });
    }

    @Override
    public int getItemCount() {
        // The live size of the sub-category list, so a null list throws here.
        return subCategoryItem.getSubCategories().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_bestselle)
        public TextView tv_bestselle;
        @BindView(R.id.tv_bestselle_arbic)
        public TextView tv_bestselle_arbic;

        @BindView(R.id.imageViewActive)
        public ImageView imageViewActive;

        @BindView(R.id.textViewViewDishSubCat)
        public TextView textViewViewDishSubCat;


        @BindView(R.id.iv_edit)
        public ImageView iv_edit;
        @BindView(R.id.iv_cancel)
        public ImageView iv_cancel;

        public ViewHolder(View view) {
            super(view);
            // Binding throws if any annotated id is missing from dish_categories_adapter.
            ButterKnife.bind(this, view);
        }
    }
}
