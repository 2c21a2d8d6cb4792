/*
 * Shows a customer's concierge orders in a RecyclerView, one row per ConciergeMyOrderBean.Data,
 * and reports taps on a row back to the host. onBindViewHolder fills each row from its order and
 * picks labels, colours and buttons from the string status "1" to "5". ViewHolder sets its click
 * listeners once, and at click time they look the order up again by adapter position and forward
 * to the OnItemClickListener given through setItemClickListener. The call icon opens
 * showNumberDialog, whose list taps request the call permission through Dexter.
 * CallPermissionListener then either places the call or offers the app settings. The orders list
 * and the activity are shared by binding, click handling and the dialog.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.models.concierge.customer.ConciergeMyOrderBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.ImageValidator;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ConciergeMyOrderAdapter extends RecyclerView.Adapter<ConciergeMyOrderAdapter.ViewHolder> {

    /**
     * Built once from the activity and reused by every onCreateViewHolder call.
     */
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Kept by reference. getItemCount, onBindViewHolder and all click handlers read it, and the
     * handlers read it at click time, so a list passed to setOrders applies to later clicks too.
     */
    public List<ConciergeMyOrderBean.Data> orders;
    /**
     * May stay null. Every handler that uses it checks for null first, so rows still render and
     * the call icon still works without a listener.
     */
    public OnItemClickListener itemClickListener;

    public ConciergeMyOrderAdapter(Activity activity, List<ConciergeMyOrderBean.Data> orders) {
        this.activity = activity;
        this.orders = orders;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Gives the static CallPermissionListener, which has no outer instance, a way to reach the
     * adapter's activity.
     */
    public static Activity getActivity(ConciergeMyOrderAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Swaps the list reference and redraws every row. Nothing is diffed, so all visible rows
     * rebind.
     */
    public void setOrders(List<ConciergeMyOrderBean.Data> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still gives the inflated root its layout params.
        View v = inflater.inflate(R.layout.concierge_my_order_item_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        ConciergeMyOrderBean.Data data = orders.get(position);

        // Image Validation
        ImageValidator imageValidator = new ImageValidator();

        // Image Loading
        if (data.getServiceImage() != null) {
            // A URL that fails validation hides the image rather than loading it, so a recycled
            // row never keeps showing the previous order's picture.
            if (!imageValidator.isValid(data.getServiceImage())) {
                holder.imgViewRestaurant.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().displayImage(data.getServiceImage(), holder.imgViewRestaurant);
                // Visibility is set back to VISIBLE here because a recycled holder may have been
                // hidden by an earlier row.
                holder.imgViewRestaurant.setVisibility(View.VISIBLE);
            }
        } else {
            holder.imgViewRestaurant.setVisibility(View.GONE);
        }

        // Text Views Value Setting
        holder.txtViewServiceType.setText(data.getCategoryName());
        holder.txtViewServiceName.setText(data.getServiceName());
        // The omr_price format string is filled with the total amount as returned by
        // Utils.formatThreeDecimals.
        holder.txtViewPrice.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals((Object) data.getTotalAmount())));
        holder.txtViewServiceProvider.setText(data.getVendorName());
        holder.txtViewRefNo.setText(data.getRefNo());
        // The schedule string goes through formatScheduledDate, which throws if none of its three
        // patterns match. In that case the raw string is shown as it is.
        try {
            holder.txtViewScheduledOn.setText(formatScheduledDate(data.getScheduleDateTime()));
        } catch (IllegalArgumentException | NullPointerException e) {
            holder.txtViewScheduledOn.setText(data.getScheduleDateTime());
        }

        // Status 1 and 5 hide the service provider and align the reference number to the start.
        if (data.getStatus().equalsIgnoreCase("1") || data.getStatus().equalsIgnoreCase("5")) {
            holder.txtServiceProvider.setVisibility(View.GONE);
            holder.txtViewServiceProvider.setVisibility(View.GONE);
            holder.txtRefNo.setGravity(Gravity.START);
            holder.txtViewRefNo.setGravity(Gravity.START);
        } else {
            holder.txtServiceProvider.setVisibility(View.VISIBLE);
            holder.txtViewServiceProvider.setVisibility(View.VISIBLE);
            holder.txtRefNo.setGravity(Gravity.CENTER);
            holder.txtViewRefNo.setGravity(Gravity.CENTER);
        }

        // Order Status Setting
        if (data.getStatus().equalsIgnoreCase("1")) {
            holder.tvOrderStatus.setText(activity.getString(R.string.Waiting_for_booking_confirmation));
            holder.tvOrderStatus.setTextColor(Color.parseColor("#585858"));

            // Statuses 1, 2 and 5 set this colour explicitly, since a recycled view would otherwise
            // keep the colour from whichever row it last held.
            holder.tvOrderStringStatus.setTextColor(Color.parseColor("#fb0403"));
            holder.tvOrderStringStatus.setVisibility(View.VISIBLE);
            holder.tvOrderStringStatus.setText(activity.getString(R.string.cancel_booking));

            // Only statuses 2 and 3 show the call icon.
            holder.imgViewCall.setVisibility(View.GONE);
            holder.btnWriteReview.setVisibility(View.GONE);

        } else if (data.getStatus().equalsIgnoreCase("2")) {
            holder.tvOrderStatus.setText(activity.getString(R.string.booking_confirmed));
            holder.tvOrderStatus.setTextColor(Color.parseColor("#16ae33"));

            holder.tvOrderStringStatus.setTextColor(Color.parseColor("#fb0403"));
            holder.tvOrderStringStatus.setVisibility(View.VISIBLE);
            holder.tvOrderStringStatus.setText(activity.getString(R.string.cancel_booking));

            holder.imgViewCall.setVisibility(View.VISIBLE);
            holder.btnWriteReview.setVisibility(View.GONE);


        } else if (data.getStatus().equalsIgnoreCase("3")) {
            holder.tvOrderStatus.setText(activity.getString(R.string.started_service));
            holder.tvOrderStatus.setTextColor(Color.parseColor("#1d5cbc"));

            // Statuses 3 and 4 hide the secondary text, so its click routing in ViewHolder never
            // runs for them.
            holder.tvOrderStringStatus.setVisibility(View.GONE);
            holder.imgViewCall.setVisibility(View.VISIBLE);
            holder.btnWriteReview.setVisibility(View.GONE);

        } else if (data.getStatus().equalsIgnoreCase("4")) {
            holder.tvOrderStatus.setText(activity.getString(R.string.service_completed));
            holder.tvOrderStatus.setTextColor(Color.parseColor("#d39046"));

            holder.tvOrderStringStatus.setVisibility(View.GONE);
            holder.imgViewCall.setVisibility(View.GONE);

            // The review button appears only for completed orders whose review status is 0. Any other value
            // hides it.
            if (data.getReviewStatus() == 0) {
                holder.btnWriteReview.setVisibility(View.VISIBLE);
            } else {
                holder.btnWriteReview.setVisibility(View.GONE);
            }

        } else if (data.getStatus().equalsIgnoreCase("5")) {
            holder.tvOrderStatus.setText(activity.getString(R.string.tab_Cancelled_by_service_provider_text));
            holder.tvOrderStatus.setTextColor(Color.parseColor("#fb0403"));

            holder.tvOrderStringStatus.setVisibility(View.VISIBLE);
            holder.tvOrderStringStatus.setText(activity.getString(R.string.know_more));
            holder.tvOrderStringStatus.setTextColor(Color.parseColor("#1d5cbc"));

            holder.imgViewCall.setVisibility(View.GONE);
            holder.btnWriteReview.setVisibility(View.GONE);
        }

    }

    /**
     * A non-static inner class, so its listeners can read the adapter's orders, itemClickListener
     * and showNumberDialog directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgViewRestaurant)
        public RoundedImageView imgViewRestaurant;

        @BindView(R.id.txtViewServiceType)
        public TextView txtViewServiceType;

        @BindView(R.id.txtViewServiceName)
        public TextView txtViewServiceName;

        @BindView(R.id.txtViewPrice)
        public TextView txtViewPrice;

        @BindView(R.id.imgViewCall)
        public ImageView imgViewCall;

        @BindView(R.id.txtViewServiceProvider)
        public TextView txtViewServiceProvider;

        @BindView(R.id.txtServiceProvider)
        public TextView txtServiceProvider;

        @BindView(R.id.txtViewRefNo)
        public TextView txtViewRefNo;

        @BindView(R.id.txtViewScheduledOn)
        public TextView txtViewScheduledOn;

        @BindView(R.id.txtRefNo)
        public TextView txtRefNo;

        @BindView(R.id.tv_order_status)
        public TextView tvOrderStatus;

        @BindView(R.id.tv_order_string_status)
        public TextView tvOrderStringStatus;

        @BindView(R.id.btnWriteReview)
        public TextView btnWriteReview;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields through ConciergeMyOrderAdapter$ViewHolder_ViewBinding.
            // It must run before the listener calls below, which use tvOrderStringStatus,
            // imgViewCall and btnWriteReview.
            ButterKnife.bind(this, itemView);

            // Listeners are registered once per holder, not on each bind. They read
            // getAdapterPosition at click time, so a holder reused for another order needs no new
            // listeners.
            itemView.setOnClickListener(view -> {
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // getAdapterPosition() can return NO_POSITION (-1) while a change is pending.
                    // Such clicks are ignored.
                    itemClickListener.onOrderClick(getAdapterPosition(), orders.get(getAdapterPosition()).getOrderId(), orders.get(getAdapterPosition()).getStatus());
                }
            });

            tvOrderStringStatus.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Statuses 1 and 2 route the secondary text to cancellation, and status 5 routes
                // it to the know-more callback with the cancel reason. Status 3 and 4 hide the view, so clicks
                // do nothing.
                if (orders.get(getAdapterPosition()).getStatus().equalsIgnoreCase("1") || orders.get(getAdapterPosition()).getStatus().equalsIgnoreCase("2")) {
                    if (itemClickListener != null) {
                        itemClickListener.onCancelClick(getAdapterPosition());
                    }
                } else if (orders.get(getAdapterPosition()).getStatus().equalsIgnoreCase("5")) {
                    if (itemClickListener != null) {
                        itemClickListener.onKnowMoreClick(orders.get(getAdapterPosition()).getCancelReason());
                    }
                }


            });

            // The call icon does not go through itemClickListener. The adapter opens the number
            // dialog itself.
            imgViewCall.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                List<String> numbers = new ArrayList<>();
                // Only one number, the vendor's contact number, is offered. The dialog still takes a list so it can show
                // several.
                numbers.add(orders.get(getAdapterPosition()).getVendorContactNumber());
                showNumberDialog(numbers);

            });

            btnWriteReview.setOnClickListener(view -> {

                // Passes only the position and order id. The status needs no check because the
                // button is visible only for status 4 with review status 0.
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onWriteReviewClick(getAdapterPosition(), orders.get(getAdapterPosition()).getOrderId());
                }
            });

        }
    }

    /**
     * Can be called before or after rows are bound, since every handler reads the field when it is
     * clicked.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * orderStatus is the raw status string as bound, for example "4" for a completed order.
         */
        void onOrderClick(int position, String orderId, String orderStatus);

        /**
         * Receives only the position. The receiver has to look up the order in its own list.
         */
        void onCancelClick(int position);

        void onWriteReviewClick(int position, String orderId);

        /**
         * Receives the cancel reason only, with no position or order id.
         */
        void onKnowMoreClick(String cancelReason);
    }

    // Date-Time Formatting
    public final String formatScheduledDate(String scheduledDate) {

        // Three input patterns are tried in turn, and each one runs only if the one before it
        // threw IllegalArgumentException. All three print with the same twelve-hour output
        // pattern.
        String formattedDate;

        try {

            // First pattern: 24-hour time with colons. The output drops the seconds and uses
            // twelve-hour time with the AM/PM text of the current locale. For example, a time of
            // 14:30:00 prints as 02:30 followed by the PM marker.
            DateTimeFormatter inputFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTimeFormatter outputFormatter = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a");

            DateTime dateTime = inputFormatter.parseDateTime(scheduledDate);
            formattedDate = outputFormatter.print(dateTime);

        } catch (IllegalArgumentException e1) {

            try {

                // Day-month-year with dashes and a dotted twelve-hour time.
                DateTimeFormatter inputFormatter = DateTimeFormat.forPattern("dd-MM-yyyy hh.mm a");
                DateTimeFormatter outputFormatter = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a");

                DateTime dateTime = inputFormatter.parseDateTime(scheduledDate);
                formattedDate = outputFormatter.print(dateTime);

            } catch (IllegalArgumentException e2) {

                // Third pattern: 24-hour time with dots. It is not wrapped in a try, so only this
                // attempt's exception reaches the caller. The first two failures are swallowed.
                DateTimeFormatter inputFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH.mm.ss");
                DateTimeFormatter outputFormatter = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a");

                DateTime dateTime = inputFormatter.parseDateTime(scheduledDate);
                formattedDate = outputFormatter.print(dateTime);

            }

        }

        return formattedDate;
    }

    // Dialog listing the numbers to call
    public final void showNumberDialog(List<String> numbers) {

        // A new dialog is built on every tap of the call icon. Nothing is cached between taps.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_keys_cat);

        DisplayMetrics metrics = new DisplayMetrics();
        // The size is taken from the whole default display. For a 1080 by 1920 display, the dialog
        // becomes 972 by 1344 pixels (90% of the width and 70% of the height).
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = (int) (metrics.widthPixels * 0.90);
        int height = (int) (metrics.heightPixels * 0.70);

        // The layout size is applied before show so the dialog opens at that size.
        dialog.getWindow().setLayout(width, height);

        dialog.show();

        TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
        ListView listKeys = dialog.findViewById(R.id.listKeys);
        FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);

        // The dialog_list_keys_cat layout must contain txtViewTitle, listKeys and imgViewCross,
        // since these views are used without null checks.
        txtViewTitle.setText(activity.getResources().getString(R.string.select_any_number));

        listKeys.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, numbers));

        // Each tap starts a new permission check that carries the tapped position. The listener
        // reads the number back from the ListView at that position.
        listKeys.setOnItemClickListener((parent, view, position, id) -> Dexter.withActivity(activity).withPermission(Manifest.permission.CALL_PHONE).withListener(new CallPermissionListener(this, dialog, listKeys, position)).check());

        // The close control dismisses the dialog only while it is showing. setCancelable(true)
        // above also lets back or an outside tap close it.
        imgViewCross.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }


    // Calls the number picked from the dialog once the call permission is granted.
    public static class CallPermissionListener implements PermissionListener {
        /**
         * These fields are captured when the list is tapped. The adapter is kept only to reach its
         * activity through getActivity.
         */
        public final ConciergeMyOrderAdapter adapter;
        public final Dialog dialog;
        public final ListView listKeys;
        public final int position;

        public CallPermissionListener(ConciergeMyOrderAdapter adapter, Dialog dialog, ListView listView, int position) {
            this.adapter = adapter;
            this.dialog = dialog;
            this.listKeys = listView;
            this.position = position;
        }

        @Override
        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
            // The dialog is dismissed only if it is still up, since the user may have closed it
            // while the permission prompt was showing.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // The number comes from the list's own adapter at the tapped position, so the call
            // goes to exactly the string that was displayed.
            String phoneNumber = (String) this.listKeys.getItemAtPosition(this.position);
            // ACTION_CALL dials at once, without the dialer's confirmation, which is why the
            // CALL_PHONE grant is needed first. The lint suppression covers this call, because the
            // grant is checked through this callback rather than inline.
            @SuppressLint({"MissingPermission"}) Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + phoneNumber));
            ConciergeMyOrderAdapter.getActivity(this.adapter).startActivity(intent);
        }

        @Override
        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
            // A temporary denial does nothing, so the next tap asks again. A permanent denial offers a
            // route to settings through Utils.openAppSettings.
            if (permissionDeniedResponse.isPermanentlyDenied()) {
                // Every string and the dialog context come from the adapter's activity, obtained
                // through the static accessor.
                AlertDialog.Builder builder = new AlertDialog.Builder(ConciergeMyOrderAdapter.getActivity(this.adapter));
                builder.setTitle(ConciergeMyOrderAdapter.getActivity(this.adapter).getResources().getString(R.string.need_permission));
                builder.setMessage(ConciergeMyOrderAdapter.getActivity(this.adapter).getResources().getString(R.string.call_permission));
                builder.setPositiveButton(ConciergeMyOrderAdapter.getActivity(this.adapter).getString(R.string.ok_btn), (dialogInterface, which) -> {
                    dialogInterface.cancel();
                    Utils.openAppSettings(ConciergeMyOrderAdapter.getActivity(this.adapter));
                });
                builder.setNegativeButton(ConciergeMyOrderAdapter.getActivity(this.adapter).getString(R.string.cancel), (dialogInterface, which) -> {
                    dialogInterface.cancel();
                });
                builder.show();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
            // Continues the request straight away, so the system prompt appears without any
            // rationale screen from the app.
            permissionToken.continuePermissionRequest();
        }
    }
}
