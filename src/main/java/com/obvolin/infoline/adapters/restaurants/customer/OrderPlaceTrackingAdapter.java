/*
 * Shows a list of restaurant orders as RecyclerView rows and lets the user phone a number from
 * each row. Each row fills its views from one order bean; when a shared tracking object is
 * present, its status, images and rider details are shown, otherwise the bean's status text is
 * matched against known status strings. Tapping the help row or the call-rider text opens a list
 * dialog holding one number, and tapping that number hands off to CallPermissionListener, which
 * uses this adapter's activity and context to ask for the call permission and dial. The tracking
 * object and the orders list are fixed at construction and apply to every row.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.obvolin.infoline.R;
import com.obvolin.infoline.models.restaurant.customer.OrderTrackingVO;
import com.obvolin.infoline.models.restaurant.resto_block.OrderDetailBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class OrderPlaceTrackingAdapter extends RecyclerView.Adapter<OrderPlaceTrackingAdapter.ViewHolder> {

    public List<OrderDetailBean> orders;
    public LayoutInflater inflater;
    public Context context;
    public Activity activity;
    /**
     * Shared by all rows; when it is null, each row falls back to its own bean's status and hides
     * the driver section.
     */
    public OrderTrackingVO tracking;

    public OrderPlaceTrackingAdapter(Activity activity, Context ctx, List<OrderDetailBean> orders, OrderTrackingVO tracking) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.orders = orders;
        this.tracking = tracking;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final OrderDetailBean orderBean = orders.get(position);
        holder.restaurantName.setText(orderBean.getDeliveryAddress());
        // This value goes through formatDateTime, so it must be empty or in yyyy-MM-dd HH:mm:ss
        // form, or binding throws.
        String orderDate = orderBean.getPaymentMethod();
        holder.txtViewOrderDateTime.setText(formatDateTime(orderDate));
        // An empty value shows as 0 in the delivery-minutes template; otherwise the value is
        // inserted as is.
        if (orderBean.getOrderStatus().isEmpty()) {
            holder.txtViewDeliveryTime.setText(String.format(context.getString(R.string.delivery_mins), "0"));

        } else {
            holder.txtViewDeliveryTime.setText(String.format(context.getString(R.string.delivery_mins), orderBean.getOrderStatus()));
        }
        holder.txtViewOrderNumber.setText(orderBean.getRestaurantName());
        // The total is formatted to three decimals before it goes into the price template.
        holder.txtViewOrderPrice.setText(String.format(context.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) orderBean.getTotalAmount())));
        if (tracking != null) {
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, holder.statusImage, tracking.getOrderImage());
            DaleelApplication.getInstance().loadImage(R.drawable.resturant_rectamge, holder.driverImage, tracking.getRiderImage());
            holder.txtViewOrderStatus.setText(tracking.getOrderStatus());
            holder.txtViewOrderStatus.setBackgroundResource(R.drawable.waiting_btn);
            holder.txtViewOrderStatus.setTextColor(Color.parseColor("#969696"));
            // The driver section is made visible first and then hidden unless the rider flag
            // equals 1, so a recycled row never keeps the visibility of an earlier order; an empty
            // or null flag also hides it.
            holder.driverLayout.setVisibility(View.VISIBLE);
            holder.driverName.setText(tracking.getAgentName());
            holder.driverStatus.setText(tracking.getTookanStatus());
            holder.txtViewCallDriver.setText(context.getString(R.string.call));

            if (TextUtils.isEmpty(tracking.getShowRiderStatus()))
                holder.driverLayout.setVisibility(View.GONE);
            else if (!tracking.getShowRiderStatus().equalsIgnoreCase("1"))
                holder.driverLayout.setVisibility(View.GONE);

        } else {
            // Each status text is compared, ignoring case, with the localized strings, and the
            // match is shown in green; the cancelled-by-customer case also accepts the fixed
            // English phrase, so both forms map to the same string.
            if (orderBean.getCouponCode().equalsIgnoreCase(context.getString(R.string.Waiting_for_restaurant_confirmation))) {
                bindStatus(holder, R.string.Waiting_for_restaurant_confirmation);
            } else if (orderBean.getCouponCode().equalsIgnoreCase(context.getString(R.string.Order_confirmed))) {
                bindStatus(holder, R.string.Order_confirmed);
            } else if (orderBean.getCouponCode().equalsIgnoreCase(context.getString(R.string.Out_for_Delivery))) {
                bindStatus(holder, R.string.Out_for_Delivery);
            } else if (orderBean.getCouponCode().equalsIgnoreCase(context.getString(R.string.delivered))) {
                bindStatus(holder, R.string.delivered);
            } else if ((orderBean.getCouponCode().equalsIgnoreCase("Order cancelled by Customer")) || (orderBean.getCouponCode().equalsIgnoreCase(context.getString(R.string.order_cancelled_by_me)))) {
                bindStatus(holder, R.string.order_cancelled_by_me);
            } else if (orderBean.getCouponCode().equalsIgnoreCase(context.getString(R.string.order_cancelled_by_merchant))) {
                bindStatus(holder, R.string.order_cancelled_by_merchant);
            }
            // Without tracking data there is no rider to show, so the driver section is always
            // hidden in this branch.
            holder.driverLayout.setVisibility(View.GONE);
        }


        holder.phoneImage.setBackgroundResource(R.drawable.call1010);
        holder.call1010Text.setText(context.getString(R.string.if_issue_call_1010));
        holder.call1010Layout.setOnClickListener(view -> {
            // The help row always offers the fixed number 1010, whatever the order.
            showCallDialog("1010");
        });

        // The rider's phone is read from tracking when the text is tapped, not when the row is
        // bound.
        holder.txtViewCallDriver.setOnClickListener(view -> showCallDialog(tracking.getAgentPhone()));


    }

    /**
     * Shows the given status text in green with a green stroke on the status background.
     */
    private void bindStatus(ViewHolder holder, int statusRes) {
        holder.statusImage.setBackgroundResource(R.drawable.order_placed);
        holder.txtViewOrderStatus.setText(context.getString(statusRes));
        // The cast assumes the layout gives this view a shape drawable background, or a
        // ClassCastException is thrown.
        GradientDrawable background = (GradientDrawable) holder.txtViewOrderStatus.getBackground().mutate();
        // One sdp dimension converted to pixels gives the stroke width; the mutate call above
        // makes the stroke apply only to this row's background and not to other views that share
        // the same drawable.
        int strokeWidth = (int) context.getResources().getDimension(R.dimen._1sdp);
        background.setStroke(strokeWidth, Color.parseColor("#0cac28"));
        holder.txtViewOrderStatus.setTextColor(Color.parseColor("#0cac28"));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached, because RecyclerView attaches it itself; the
        // parent is still passed so the row's layout params come from it.
        View view = inflater.inflate(R.layout.order_place_tracking_adapter, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.statusImage)
        public RoundedImageView statusImage;

        @BindView(R.id.restaurantName)
        public TextView restaurantName;

        @BindView(R.id.txtViewOrderStatus)
        public TextView txtViewOrderStatus;

        @BindView(R.id.txtViewOrderDateTime)
        public TextView txtViewOrderDateTime;

        @BindView(R.id.txtViewDeliveyTime)
        public TextView txtViewDeliveryTime;

        @BindView(R.id.txtViewOrderNumber)
        public TextView txtViewOrderNumber;

        @BindView(R.id.txtViewOrderPrice)
        public TextView txtViewOrderPrice;

        @BindView(R.id.driverImage)
        public RoundedImageView driverImage;

        @BindView(R.id.driverName)
        public TextView driverName;

        @BindView(R.id.driverStatus)
        public TextView driverStatus;

        @BindView(R.id.txtViewCallDriver)
        public TextView txtViewCallDriver;

        @BindView(R.id.phoneImage)
        public ImageView phoneImage;

        @BindView(R.id.call1010Text)
        public TextView call1010Text;

        @BindView(R.id.driverLayout)
        public LinearLayout driverLayout;


        @BindView(R.id.call1010Layout)
        public LinearLayout call1010Layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills the annotated fields through the generated binding class, so they are
            // usable once the constructor returns.
            ButterKnife.bind(this, itemView);

        }
    }

    public final void showCallDialog(String phoneNumber) {
        final Dialog dialogList;
        dialogList = new Dialog(activity);
        // The title feature has to be dropped before setContentView, because Android rejects
        // window feature requests once content is set.
        dialogList.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialogList.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialogList.setCancelable(true);
        dialogList.setContentView(R.layout.dialog_list_keys_cat);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog is sized to 90% of the screen width and 70% of its height; on a 1080 by 1920
        // pixel display that is 972 by 1344.
        double width = (double) metrics.widthPixels * 0.9;
        double heigth = (double) metrics.heightPixels * 0.7;
        dialogList.getWindow().setLayout((int) width, (int) heigth);
        dialogList.show();

        TextView txtViewTitle = dialogList.findViewById(R.id.txtViewTitle);

        ListView listView = dialogList.findViewById(R.id.listKeys);
        FrameLayout imgViewCross = dialogList.findViewById(R.id.imgViewCross);

        txtViewTitle.setText(context.getResources().getString(R.string.select_any_number));

        // The list holds exactly one number, so the position in the click handler is always 0.
        String mobileArray[] = new String[1];

        mobileArray[0] = phoneNumber;

        ArrayAdapter<String> adapter = new ArrayAdapter<String>( activity,
                android.R.layout.simple_list_item_1, mobileArray);

        listView.setAdapter(adapter);

        // Tapping a number asks for the call permission before dialing it
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // The dialog and the list are passed on so that a granted permission can dismiss
                // the dialog and read the tapped number back from the list.
                Dexter.withActivity(activity)
                        .withPermission(Manifest.permission.CALL_PHONE)
                        .withListener(new CallPermissionListener(OrderPlaceTrackingAdapter.this, dialogList, listView, position))
                        .check();


            }
        });

        imgViewCross.setOnClickListener(view -> {
            if (dialogList != null && dialogList.isShowing()) {
                dialogList.dismiss();
            }
        });


    }


    public final String formatDateTime(String dateTime) {
        // Empty input is returned unchanged, and null becomes the text null through string
        // concatenation.
        if (TextUtils.isEmpty(dateTime))
            return dateTime + "";

        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // parseDateTime throws IllegalArgumentException when the text does not match the pattern,
        // and that exception propagates out of onBindViewHolder.
        DateTime parsedDateTime = formatter.parseDateTime(dateTime);
        DateTimeFormatter displayFormatter = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a");
        // The output puts the day before the month and uses a 12-hour clock with a half-day
        // marker, so 14:07 prints as 02:07 followed by a marker such as PM.
        return displayFormatter.print(parsedDateTime);
    }

}
