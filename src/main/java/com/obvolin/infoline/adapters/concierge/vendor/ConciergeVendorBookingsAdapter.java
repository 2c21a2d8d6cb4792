/*
 * Shows a vendor's concierge bookings in a RecyclerView, one row per booking, and passes row
 * actions back to the hosting activity. onBindViewHolder fills each row from the booking at its
 * position and uses the booking status string to choose the status label, its outline colour and
 * which action controls are visible. ViewHolder handles the clicks: a row click opens
 * ConciergeVendorDetailActivity for a result, the start button reports the booking to
 * OnButtonClickListener, and the call icon opens a phone-number dialog. Picking a number requests
 * CALL_PHONE through Dexter, and CallPermissionListener then either places the call or offers to
 * open the app settings.
 */
package com.obvolin.infoline.adapters.concierge.vendor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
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
import com.obvolin.infoline.activity.concierge.vendor.ConciergeVendorDetailActivity;
import com.obvolin.infoline.models.concierge.vendor.ConciergeCurrentBookingBean;
import com.obvolin.infoline.roundviewimage.RoundedImageView;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ConciergeVendorBookingsAdapter extends RecyclerView.Adapter<ConciergeVendorBookingsAdapter.ViewHolder> {

    /**
     * This list is kept by reference, not copied, and every click handler reads it by adapter
     * position. Its order must therefore match what the RecyclerView last displayed.
     */
    public List<ConciergeCurrentBookingBean.Booking> bookings;
    public final Activity activity;
    public LayoutInflater inflater;
    /**
     * The listener may be null. In that case the start button only restyles itself and reports
     * nothing.
     */
    public OnButtonClickListener listener;


    /**
     * This is the callback for the start button. It receives the clicked row's customer id,
     * booking id, adapter position and status string.
     */
    public interface OnButtonClickListener {
        void onBookingAction(String customerID, String orderId, int selectedPosition, String orderStatus);
    }

    /**
     * A null rows list is replaced by an empty list, so getItemCount returns 0 instead of
     * throwing.
     */
    public ConciergeVendorBookingsAdapter(Activity activity, List<ConciergeCurrentBookingBean.Booking> rows, OnButtonClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bookings = rows;
        if (bookings == null)
            bookings = new ArrayList<>();
    }

    /**
     * CallPermissionListener uses this static accessor to reach the activity when it builds
     * dialogs and starts the call.
     */
    public static Activity getActivity(ConciergeVendorBookingsAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the row's layout params are resolved against it.
        View v = inflater.inflate(R.layout.concierge_row_booking_list, viewGroup, false);
        return new ViewHolder(v);
    }


    /**
     * This is an inner class, so its click handlers use the adapter's bookings, activity and
     * listener directly. Each handler looks up the booking at getAdapterPosition() at the moment
     * of the click, not at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orderIdTextView)
        public TextView orderIdTextView;

        @BindView(R.id.textViewAmount)
        public TextView textViewAmount;

        @BindView(R.id.orderDateTimeTextView)
        public TextView orderDateTimeTextView;

        @BindView(R.id.textViewStatus)
        public TextView textViewStatus;

        @BindView(R.id.imgViewService)
        public RoundedImageView imgViewService;

        @BindView(R.id.txtCategoryType)
        public TextView txtCategoryType;

        @BindView(R.id.txtServiceName)
        public TextView txtServiceName;

        @BindView(R.id.addressTextView)
        public TextView addressTextView;

        @BindView(R.id.orderLocationImageView)
        public ImageView orderLocationImageView;

        @BindView(R.id.customerNameTextView)
        public TextView customerNameTextView;

        @BindView(R.id.callImageView)
        public ImageView callImageView;

        @BindView(R.id.linearBtnLayout)
        public LinearLayout linearBtnLayout;

        @BindView(R.id.BtnStartedService)
        public Button BtnStartedService;

        @BindView(R.id.BtnUpdateStatus)
        public Button BtnUpdateStatus;

        @BindView(R.id.viewBtn)
        public View viewBtn;

        @BindView(R.id.txtQty)
        public TextView txtQty;

        public ViewHolder(View v) {
            super(v);
            // The bind call fills the annotated fields from v. It must run before the listeners
            // below, which use callImageView, BtnStartedService and BtnUpdateStatus.
            ButterKnife.bind(this, v);
            v.setOnClickListener(view -> {
                // The hosting activity receives the detail screen's result under request code
                // 1018. The status is passed as "booking_status" and the booking id under the
                // detail activity's key.
                Intent intent = new Intent(activity, ConciergeVendorDetailActivity.class);
                intent.putExtra("booking_status", bookings.get(getAdapterPosition()).getBookingStatus());
                intent.putExtra(ConciergeVendorDetailActivity.orderIdExtraKey, bookings.get(getAdapterPosition()).getBookingId());
                activity.startActivityForResult(intent, 1018);
            });
            callImageView.setOnClickListener(view -> {
                // Only the customer's phone number is added, so the dialog shows a one-item list.
                List<String> phoneNumberList = new ArrayList<>();
                phoneNumberList.add(bookings.get(getAdapterPosition()).getCustomerPhone());
                showPhoneNumbers(phoneNumberList);
            });

            BtnStartedService.setOnClickListener(view -> {
                // Marks this button as selected, with white text and the rounded selected
                // background, and marks the update button as unselected. The update button's
                // handler does the reverse.
                BtnStartedService.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                BtnUpdateStatus.setTextColor(ContextCompat.getColor(activity, R.color.txtColorBlue));
                // View.setBackground exists only from API 16, so older devices set the drawable by
                // resource id.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    BtnStartedService.setBackgroundResource(R.drawable.round_corner_btn_selected);
                    BtnUpdateStatus.setBackgroundResource(R.drawable.rectangle_corner_btn_unselected);
                } else {
                    BtnStartedService.setBackground(ContextCompat.getDrawable(activity, R.drawable.round_corner_btn_selected));
                    BtnUpdateStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectangle_corner_btn_unselected));
                }

                // Reports the clicked row's customer id, booking id, adapter position and current
                // status. With status "3" this button shows the service_complete label, and with
                // "2" it shows service_start, as set in onBindViewHolder.
                if (listener != null && bookings != null) {
                    if (bookings.get(getAdapterPosition()).getBookingStatus().equalsIgnoreCase("3")) {
                        listener.onBookingAction(bookings.get(getAdapterPosition()).getCustomerId(),
                                bookings.get(getAdapterPosition()).getBookingId(),
                                getAdapterPosition(), bookings.get(getAdapterPosition()).getBookingStatus());
                    } else {
                        listener.onBookingAction(bookings.get(getAdapterPosition()).getCustomerId(),
                                bookings.get(getAdapterPosition()).getBookingId(),
                                getAdapterPosition(), bookings.get(getAdapterPosition()).getBookingStatus());
                    }
                }
            });

            // This handler only moves the highlight to this button. It makes no callback.
            BtnUpdateStatus.setOnClickListener(view -> {
                BtnUpdateStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                BtnStartedService.setTextColor(ContextCompat.getColor(activity, R.color.txtColorBlue));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    BtnUpdateStatus.setBackgroundResource(R.drawable.round_corner_btn_selected);
                    BtnStartedService.setBackgroundResource(R.drawable.rectangle_corner_btn_unselected);
                } else {
                    BtnUpdateStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.round_corner_btn_selected));
                    BtnStartedService.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectangle_corner_btn_unselected));
                }

            });
        }


    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // mutate() gives this row its own copy of the background state. Without it, the stroke
        // colour set below would also change the outline of other rows that share the drawable.
        GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.textViewStatus.getBackground().mutate();

        viewHolder.orderIdTextView.setText(String.valueOf(bookings.get(position).getOrderId()));

        // The net amount arrives as text. For example, "12.5" parses to 12.5, goes through
        // Utils.formatThreeDecimals and is placed into the omr_price format string. A non-numeric
        // value throws NumberFormatException here.
        double netAmount = Double.parseDouble(bookings.get(position).getNetAmount());
        viewHolder.textViewAmount.setText(String.format(activity.getString(R.string.omr_price), Utils.formatThreeDecimals(netAmount)));
        viewHolder.orderDateTimeTextView.setText(bookings.get(position).getScheduleDateTime());
        viewHolder.addressTextView.setText(bookings.get(position).getCustomerAddress());
        viewHolder.customerNameTextView.setText(bookings.get(position).getCustomerName());
        viewHolder.txtServiceName.setText(bookings.get(position).getServiceName());
        // The text is built as "<qty label> : <quantity>" even when the quantity is empty.
        viewHolder.txtQty.setText(String.format("%s : %s", activity.getString(R.string.qty), bookings.get(position).getOrderQuantity()));
        viewHolder.txtCategoryType.setText(bookings.get(position).getCategoryName());

        // Visibility changes only when a quantity is present: "3" shows the line and "0" hides it.
        // An empty value leaves the visibility the row already had.
        if (!TextUtils.isEmpty(bookings.get(position).getOrderQuantity())) {
            viewHolder.txtQty.setVisibility(Integer.parseInt(bookings.get(position).getOrderQuantity()) > 0 ? View.VISIBLE : View.GONE);
        }


        // The shared ImageLoader instance loads the service image URL into the rounded image view.
        ImageLoader.getInstance().displayImage(bookings.get(position).getServiceImage(), viewHolder.imgViewService);

        // This button is hidden on every bind, before the status switch, and no case below makes
        // it visible again.
        viewHolder.BtnUpdateStatus.setVisibility(View.GONE);
        // The status code drives the row. "2" and "3" show the button row, divider and call icon
        // with the start or complete label. "4" and "5" hide them and show the completed or
        // cancelled label. "8" hides them without setting a label, and any other code leaves these
        // views as last bound.
        switch (bookings.get(position).getBookingStatus()) {

            case "2":
                viewHolder.textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorConfirmed));
                gradientDrawable.setStroke(1, ContextCompat.getColor(activity, R.color.colorConfirmed));
                viewHolder.textViewStatus.setText(activity.getString(R.string.booking_confirmed));
                viewHolder.linearBtnLayout.setVisibility(View.VISIBLE);
                viewHolder.viewBtn.setVisibility(View.VISIBLE);
                viewHolder.BtnStartedService.setText(activity.getString(R.string.service_start));
                viewHolder.BtnUpdateStatus.setText(activity.getString(R.string.concierge_update_status));

                viewHolder.callImageView.setVisibility(View.VISIBLE);
                break;

            case "3":
                viewHolder.textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorDelivered));
                gradientDrawable.setStroke(1, ContextCompat.getColor(activity, R.color.colorDelivered));
                viewHolder.textViewStatus.setText(activity.getString(R.string.started_service));
                viewHolder.linearBtnLayout.setVisibility(View.VISIBLE);
                viewHolder.viewBtn.setVisibility(View.VISIBLE);
                viewHolder.BtnStartedService.setText(activity.getString(R.string.service_complete));
                viewHolder.BtnUpdateStatus.setText(activity.getString(R.string.concierge_update_status));
                viewHolder.callImageView.setVisibility(View.VISIBLE);
                break;

            case "5":
                viewHolder.textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorCancelledByMerchant));
                gradientDrawable.setStroke(1, ContextCompat.getColor(activity, R.color.colorCancelledByMerchant));
                viewHolder.textViewStatus.setText(activity.getString(R.string.tab_Cancelled_by_service_provider_text));
                viewHolder.linearBtnLayout.setVisibility(View.GONE);
                viewHolder.viewBtn.setVisibility(View.GONE);
                viewHolder.callImageView.setVisibility(View.GONE);
                break;


            case "4":
                viewHolder.textViewStatus.setText(activity.getString(R.string.completed_service));
                viewHolder.textViewStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorDelivered));
                gradientDrawable.setStroke(1,ContextCompat.getColor(activity, R.color.colorDelivered));
                viewHolder.linearBtnLayout.setVisibility(View.GONE);
                viewHolder.viewBtn.setVisibility(View.GONE);
                viewHolder.callImageView.setVisibility(View.GONE);
                break;

            case "8":
                viewHolder.linearBtnLayout.setVisibility(View.GONE);
                viewHolder.viewBtn.setVisibility(View.GONE);
                viewHolder.callImageView.setVisibility(View.GONE);
                break;

        }

        // The listener is replaced on each bind. The lambda captures the position passed to this
        // bind, not getAdapterPosition().
        viewHolder.orderLocationImageView.setOnClickListener(view -> {
            try {
                // Builds a Google Maps URL at the customer's location. For example, lat 23.6 and
                // long 58.5 give "...?q=23.6,58.5&ll=23.6,58.5&z=17", where z sets the zoom level.
                String geoUri = "http://maps.google.com/maps?q=" + bookings.get(position).getCustomerLat() + "," + bookings.get(position).getCustomerLong() + "&ll=" + bookings.get(position).getCustomerLat() + "," + bookings.get(position).getCustomerLong() + "&z=17";
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                // Because the intent is limited to the Maps app package, resolveActivity returns
                // null when that app is missing, and then nothing is started.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(mapIntent);
                }
            } catch (Exception e) {
                // Any exception while building or starting the intent shows a short map error
                // toast instead of propagating.
                Toast.makeText(activity, R.string.googleMapError, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Shows a cancellable dialog with no title that lists the given numbers. Tapping a number
     * starts the CALL_PHONE check, and tapping the close frame dismisses the dialog.
     */
    public final void showPhoneNumbers(List<String> phoneNumberList) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_list_keys_cat);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Sizes the dialog to 90% of the screen width and 70% of its height. For example, 1080 x
        // 1920 pixels gives 972 x 1344.
        dialog.getWindow().setLayout((int) (0.9 * width), (int) (height * 0.7));

        dialog.show();
        final TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
        final ListView listView = dialog.findViewById(R.id.listKeys);
        final FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);
        txtViewTitle.setText(activity.getResources().getString(R.string.select_any_number));

        listView.setAdapter(new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, phoneNumberList));
        // Each tap runs a new Dexter check with a listener that carries the tapped position. The
        // number is read from the list only when the permission result arrives.
        listView.setOnItemClickListener((adapterView, view, position, id) -> Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new CallPermissionListener(this, dialog, listView, position)).check());
        imgViewCross.setOnClickListener(view -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });
    }

    /**
     * Holds what is needed to finish the call once the permission result arrives.
     */
    public static class CallPermissionListener implements PermissionListener {
        public final ConciergeVendorBookingsAdapter adapter;
        public final Dialog dialog;
        public final ListView listView;
        public final int position;

        public CallPermissionListener(ConciergeVendorBookingsAdapter adapter, Dialog dialog, ListView listView, int position) {
            this.adapter = adapter;
            this.dialog = dialog;
            this.listView = listView;
            this.position = position;
        }

        /**
         * Lint's missing-permission warning is suppressed because this callback runs only after
         * CALL_PHONE has been granted.
         */
        @SuppressLint("MissingPermission")
        @Override
        public void onPermissionGranted(PermissionGrantedResponse response) {
            if (dialog.isShowing())
                dialog.dismiss();
            // Reads the number from the list at the tapped position, for example position 0 of the
            // one-number list built from the call icon.
            String phoneNumber = (String) listView.getItemAtPosition(position);
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PHONE is needed.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            ConciergeVendorBookingsAdapter.getActivity(adapter).startActivity(intent);

        }

        @Override
        public void onPermissionDenied(PermissionDeniedResponse response) {
            // Only a permanent denial shows the settings prompt. An ordinary denial does nothing,
            // so the next tap asks again.
            if (response.isPermanentlyDenied()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ConciergeVendorBookingsAdapter.getActivity(adapter));
                builder.setTitle(ConciergeVendorBookingsAdapter.getActivity(adapter).getResources().getString(R.string.need_permission));
                builder.setMessage(ConciergeVendorBookingsAdapter.getActivity(adapter).getResources().getString(R.string.call_permission));
                // OK closes the prompt and opens the app's settings through Utils.openAppSettings,
                // where the permission can still be granted.
                builder.setPositiveButton(ConciergeVendorBookingsAdapter.getActivity(adapter).getString(R.string.ok_btn), (dialog, which) -> {
                    dialog.cancel();
                    Utils.openAppSettings(ConciergeVendorBookingsAdapter.getActivity(adapter));
                });
                builder.setNegativeButton(ConciergeVendorBookingsAdapter.getActivity(adapter).getString(R.string.cancel), (dialog, which) -> dialog.cancel());
                builder.show();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            // Continues the request without showing any explanation, so the system permission
            // prompt appears directly.
            token.continuePermissionRequest();
        }
    }
}
