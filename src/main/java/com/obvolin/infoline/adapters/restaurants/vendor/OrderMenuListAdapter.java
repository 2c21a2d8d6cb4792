/*
 * Shows the dishes of one order as rows of name and quantity, and turns a tap on any row into
 * opening that order's details. Every row shares the order id, cancel reason and order type given
 * to the constructor, so each row leads to the same order. Only the type decides which screen
 * opens and how it is started. PastOrdersListAdapter builds one of these for each order row and
 * passes type 10.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.vendor.PastOrderDetailsActivity;
import com.obvolin.infoline.activity.restaurant.vendor.VendorOrderDetailsActivity;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.Dish;

import java.util.List;

public class OrderMenuListAdapter extends RecyclerView.Adapter<OrderMenuListAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    private List<Dish> dishes;
    /**
     * Screen type from the constructor: 10 opens PastOrderDetailsActivity on click, and any other
     * value opens VendorOrderDetailsActivity.
     */
    private int orderType;
    private String orderId;
    private String cancelReason;
    /**
     * Used only by the non-10 branch, which starts the details screen for a result through this
     * activity.
     */
    private Activity activity;



    public OrderMenuListAdapter(Context context, List<Dish> dishes, int screenType, String orderId, String cancelMsg, Activity activity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dishes = dishes;
        this.orderType = screenType;
        this.activity = activity;
        this.orderId = orderId;
        this.cancelReason = cancelMsg;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_row_order_menu, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is stored by reference rather than copied, so a caller that changes it must
        // notify the adapter before rows reflect the change.
        holder.textViewTitle.setText(dishes.get(position).getName());
        holder.textViewCount.setText(String.valueOf(dishes.get(position).getQty()));

    }

    @Override
    public int getItemCount() {
        return dishes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewCount)
        TextView textViewCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The listener reads the adapter's fields at click time, not the bound dish, so it
            // behaves the same whichever row is tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (orderType == 10) {
                        Intent intent = new Intent(context, PastOrderDetailsActivity.class);
                        intent.putExtra("order_id", orderId);
                        intent.putExtra("cancelReason", cancelReason);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, VendorOrderDetailsActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing VendorOrderDetailsActivity in
                        // the task and closes the screens above it, instead of stacking a second
                        // copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(VendorOrderDetailsActivity.SCREEN_TYPE_KEY, orderType);
                        intent.putExtra(VendorOrderDetailsActivity.ORDER_ID_KEY, orderId);
                        intent.putExtra("cancelReason", cancelReason);
                        // Request code 58 comes back to the hosting activity's onActivityResult.
                        // activity must be non-null on this path, while the type 10 path needs
                        // only context.
                        activity.startActivityForResult(intent, 58);
                    }
                }
            });
        }
    }
}
