/*
 * Shows a vendor's dish categories as a RecyclerView list, one row per entry in the model's
 * categories list, with English and Arabic names and a green or red status image. Rows flagged as
 * bestseller show only the status image, while other rows also offer edit, delete and a link to
 * the category's sub-categories. Edit and sub-category clicks start activities and pass the row's
 * fields as string extras. A positive answer in the delete dialog calls the owning fragment's
 * deleteCategory with the category id and row position. The model is held by reference and read on
 * every bind and count, so the adapter must be notified whenever its list changes.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.content.Intent;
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
import com.obvolin.infoline.activity.restaurant.vendor.AddEditVenderDishCategoriesActivity;
import com.obvolin.infoline.activity.restaurant.vendor.VenderDishCategoriesSubCategoryActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.fragments.restaurant.vendor.VenderDishCategoriesFragment;
import com.obvolin.infoline.models.restaurant.vendor.dish_categories.DishCategoriesItem;
import com.obvolin.infoline.utils.ApiLocalStore;

public class DishCategoriesListAdapter extends RecyclerView.Adapter<DishCategoriesListAdapter.ViewHolder> {
    /**
     * Built once from the activity and reused for every row inflated.
     */
    public LayoutInflater inflater;
    /**
     * Shared model whose categories list is read directly by getItemCount and every bind.
     */
    public DishCategoriesItem categoriesItem;
    public FragmentActivity activity;
    /**
     * Receives delete requests, because the adapter never removes rows itself.
     */
    public VenderDishCategoriesFragment fragment;

    public DishCategoriesListAdapter(FragmentActivity activity, DishCategoriesItem categoriesItem, VenderDishCategoriesFragment fragment) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.categoriesItem = categoriesItem;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.dish_categories_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every list access reads by the bound position; the list is never
        // copied, so it must stay in step with what the adapter was last notified about.
        holder.tv_bestselle.setText(categoriesItem.getCategories().get(position).getNameEn());
        holder.tv_bestselle_arbic.setText(categoriesItem.getCategories().get(position).getNameAr());
        // A bestseller row shows only the status image, with its drawable set from the active flag.
        // A null flag throws here.
        if (categoriesItem.getCategories().get(position).getIsBesteller().equalsIgnoreCase("1")) {
            // This branch compares the text form of the active value through String.valueOf, so an
            // active value of 1 gives checkgreen and 0 gives checkred.
            holder.imageViewActive.setImageResource(String.valueOf(categoriesItem.getCategories().get(position).getActive()).equalsIgnoreCase("1")
                    ? R.drawable.checkgreen : R.drawable.checkred);
            holder.imageViewActive.setVisibility(View.VISIBLE);
            // Hiding edit, delete and the sub-category link is required, because holders are
            // recycled. Views made visible by a regular row would otherwise stay visible on a
            // bestseller row.
            holder.iv_edit.setVisibility(View.GONE);
            holder.iv_cancel.setVisibility(View.GONE);
            holder.textViewViewDishSubCat.setVisibility(View.GONE);
        }
        else {
            // Unlike the bestseller branch, this one reads the active value with toString, so a
            // null active value throws.
            if (categoriesItem.getCategories().get(position).getActive().toString().equalsIgnoreCase("1")) {
                holder.imageViewActive.setImageResource(R.drawable.checkgreen);
            }
            else {
                holder.imageViewActive.setImageResource(R.drawable.checkred);
            }
            // All four views get a visibility on every bind, for the same recycling reason as
            // above.
            holder.imageViewActive.setVisibility(View.VISIBLE);
            holder.iv_edit.setVisibility(View.VISIBLE);
            holder.iv_cancel.setVisibility(View.VISIBLE);
            holder.textViewViewDishSubCat.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on each bind. Each lambda captures the bound position and reads
        // whatever item is at that index when it is clicked.
        holder.iv_edit.setOnClickListener(view -> {
            // The edit screen receives every field as a string: name, Arabic name, active flag
            // text and id text.
            Intent intent = new Intent(activity, AddEditVenderDishCategoriesActivity.class);
            intent.putExtra("name", categoriesItem.getCategories().get(position).getNameEn());
            intent.putExtra("name_ar", categoriesItem.getCategories().get(position).getNameAr());
            intent.putExtra("active", categoriesItem.getCategories().get(position).getActive().toString());
            intent.putExtra("id", categoriesItem.getCategories().get(position).getId().toString());

            activity.startActivity(intent);
        });
        holder.iv_cancel.setOnClickListener(view -> {
            // Confirmation dialog with an empty title and a localized question as its message.
            SingleActionDialog singleDialog=new SingleActionDialog(activity, "",
                    activity.getResources().getString(R.string.do_you_wantt), false);

            singleDialog.setListener(new SingleActionDialog.onClickListener() {
                @Override
                public void onPositive() {
                   // The adapter changes nothing itself; the fragment receives the id and the
                   // bound position.
                   fragment.deleteCategory(categoriesItem.getCategories().get(position).getId().toString(),position);
                }

                // Declining leaves the list untouched.
                @Override
                public void onNegative() {

                }
            });
        });
        holder.textViewViewDishSubCat.setOnClickListener(view -> {
            Intent intent = new Intent(activity, VenderDishCategoriesSubCategoryActivity.class);
            // The title passed on follows the stored app language. "en" in any case sends the
            // English name, and any other value sends the Arabic one.
            if (ApiLocalStore.getInstance(activity).getLanguage().equalsIgnoreCase("en"))
                intent.putExtra("cat_name", categoriesItem.getCategories().get(position).getNameEn());
            else
                intent.putExtra("cat_name", categoriesItem.getCategories().get(position).getNameAr());

            // The sub-category screen receives the category's id as text under cat_id.
            intent.putExtra("cat_id", categoriesItem.getCategories().get(position).getId().toString());

            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // The count is the live list size, so a null categories list throws here.
        return categoriesItem.getCategories().size();
    }

    /**
     * Inner (non-static) class, so each holder also holds a reference to its adapter.
     */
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
            // Fills the annotated fields; every id must exist in dish_categories_adapter or
            // binding throws.
            ButterKnife.bind(this, view);
        }
    }
}
