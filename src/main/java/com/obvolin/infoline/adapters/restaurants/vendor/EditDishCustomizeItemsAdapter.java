/*
 * Shows a dish's customisation groups as rows, each with two name labels and edit and delete
 * buttons. The hosting EditDishActivity supplies the list and carries out deletions. Edit opens
 * EditDishCustomizeActivity with the row's data, and delete asks for confirmation before calling
 * the activity's deleteCustomization. The adapter keeps the caller's list itself, not a copy, so
 * row count and contents follow whatever that list holds.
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
import com.obvolin.infoline.activity.restaurant.vendor.EditDishActivity;
import com.obvolin.infoline.activity.restaurant.vendor.EditDishCustomizeActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.vendor.editDishCustomizeSingleItem.CustomisationDetail;

import java.io.Serializable;
import java.util.List;

public class EditDishCustomizeItemsAdapter extends RecyclerView.Adapter<EditDishCustomizeItemsAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public EditDishActivity activity;
    public List<CustomisationDetail> customisations;
    public String dishId;

    public EditDishCustomizeItemsAdapter(EditDishActivity activity, List<CustomisationDetail> customisations, int dishId) {
        this.activity = activity;
        this.customisations = customisations;
        inflater = LayoutInflater.from(activity);
        // The numeric id is kept as text, for example 42 becomes "42", because it is handed on as
        // the string extra dish_id.
        this.dishId = "" + dishId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_edit_dish_customize_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.et_dishname.setText(customisations.get(position).getNameEn());
        holder.et_dishSubTitle.setText(customisations.get(position).getNameAr());
        // Both listeners are replaced on every bind and capture the position of that bind, so a
        // recycled row always acts on the position it was last bound to.
        holder.imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving screen gets the whole customisation object, its multiselect flag
                // as a string, its limit and the dish id. The cast means the customisation object
                // must be Serializable for this to work.
                Intent intent = new Intent(activity, EditDishCustomizeActivity.class);
                intent.putExtra("customisation_array", (Serializable) customisations.get(position));
                intent.putExtra("multi_select", "" + customisations.get(position).getMultiselect());
                intent.putExtra("limit", customisations.get(position).getLimit());
                intent.putExtra("dish_id", dishId);
                activity.startActivity(intent);
            }
        });
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted here. Only a positive answer passes the row position and the
                // customisation id back to the activity, and a negative answer does nothing.
                new SingleActionDialog(activity, activity.getResources().getString(R.string.app_name), activity.getResources().getString(R.string.do_you_wantt), false).setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onPositive() {
                        activity.deleteCustomization(position, customisations.get(position).getCustomisationId());

                    }

                    @Override
                    public void onNegative() {
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list on every call, so that list must not be null.
        return customisations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_dishname)
        public TextView et_dishname;
        @BindView(R.id.et_dishSubTitle)
        public TextView et_dishSubTitle;
        @BindView(R.id.imageEdit)
        public ImageView imageEdit;
        @BindView(R.id.imageDelete)
        public ImageView imageDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through the matching ViewBinding class, which fails
            // if the row layout lacks any of those ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
