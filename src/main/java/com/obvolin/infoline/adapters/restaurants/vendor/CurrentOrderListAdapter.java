/*
 * Shows a vendor's orders that all share one status code, binding each Datum into a row with its
 * id, amount, date, item count, a coloured status label and a nested list of dishes. orderStatus
 * is fixed per adapter instance. It picks the label, the colours, the button captions and the
 * action string kept in currentAction. The status button sends currentAction through
 * OnButtonClickListener at once. The cancel button first opens showCancelReasonDialog and sends a
 * "Cancel" action only after a non-blank reason is entered. Tapping the row itself opens
 * VendorOrderDetailsActivity for that order.
 */
package com.obvolin.infoline.adapters.restaurants.vendor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.restaurant.vendor.VendorOrderDetailsActivity;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.Datum;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.DeliveryAddres;
import com.obvolin.infoline.models.restaurant.vendor.currentOrder.Dish;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CurrentOrderListAdapter extends RecyclerView.Adapter<CurrentOrderListAdapter.ViewHolder> {

    public Context context;
    public OnButtonClickListener listener;
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Action string sent when the status button is tapped. Each bind writes it for statuses 0 to 2
     * ("Accept", "Out for Delivery", "Delivered") and leaves it unchanged for 3 to 5. orderStatus
     * is the same for every row, so each bind writes the same value.
     */
    public String currentAction = "";
    public int orderStatus; //0-new, 1-Confirmed, 2-Out For Delivery, 3-Delivered, 4-Cancelled By Customer, 5-Cancelled By Merchant
    /**
     * Backing list, read by position during binding and in every click handler. The adapter holds
     * the caller's list reference, so changes the caller makes show only after a notify call on
     * this adapter.
     */
    public ArrayList<Datum> orders;

    /**
     * context is needed from the first bind for strings and colours. activity is handed to the
     * nested dish adapter and is dereferenced when the map icon, the row or the cancel dialog is
     * used.
     */
    public CurrentOrderListAdapter(Context context, int orderStatus, ArrayList<Datum> orders, OnButtonClickListener listener, Activity activity) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.orderStatus = orderStatus;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.layout_row_orders_list
                , viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, final int position) {
        // The status label's background must be a GradientDrawable, or this cast throws. The
        // drawable is mutated first, so the setStroke calls below change only this label.
        GradientDrawable drawable = (GradientDrawable) holder.textViewStatus.getBackground().mutate();

        // The cancel reason is typed as Object. It is converted to text further down with
        // toString(), or to an empty string when null, before it goes to the dish adapter.
        Object cancelReason = orders.get(position).getCancelReason();
        holder.orderIdTextView.setText("#" + orders.get(position).getOrderId());

        double netAmount = orders.get(position).getNetAmount();
        // The net amount is formatted to three decimals by Utils.formatThreeDecimals and then
        // inserted into the R.string.omr_price pattern.
        holder.textViewAmount.setText(String.format(context.getResources().getString(R.string.omr_price), Utils.formatThreeDecimals(netAmount)));
        // A null createdAt reaches the catch below, and so does a string that does not match the
        // input pattern of formatOrderDate. In that case the date view is hidden.
        try {
            // A createdAt of zero or one character hides the date instead of trying to parse it.
            if (orders.get(position).getCreatedAt().length() > 1) {
                holder.orderDateTimeTextView.setVisibility(View.VISIBLE);
                holder.orderDateTimeTextView.setText(formatOrderDate(orders.get(position).getCreatedAt()));
            } else {
                holder.orderDateTimeTextView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.orderDateTimeTextView.setVisibility(View.INVISIBLE);
        }
        holder.numOfItemTextView.setText(String.valueOf(orders.get(position).getNumberOfItems()));
        // Each case gives the label's text and the one-pixel stroke of its background the same
        // colour resource. A status outside 0 to 5 matches no case and leaves the label as
        // inflated.
        switch (orderStatus) {
            case 0:
                holder.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.colorNew));
                drawable.setStroke(1, ContextCompat.getColor(context, R.color.colorNew));
                holder.textViewStatus.setText(context.getString(R.string.Waiting_for_restaurant_confirmation));
                // For new orders the cancel button reads Decline and the status button reads
                // Accept. Unlike cases 1 and 2, this case leaves the visibility of the button row
                // as the layout inflated it.
                currentAction = "Accept";
                holder.BtnUpdateCancel.setText(context.getString(R.string.Decline));
                holder.BtnUpdateStatus.setText(context.getString(R.string.accept));
                break;
            case 1: 
                holder.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.colorConfirmed));
                drawable.setStroke(1, ContextCompat.getColor(context, R.color.colorConfirmed));
                holder.textViewStatus.setText(context.getString(R.string.Order_confirmed));
                // Statuses 1 and 2 show the button row and viewBtn explicitly. Statuses 3 to 5 set
                // both to GONE, so rows for delivered or cancelled orders offer no buttons.
                holder.linearBtnLayout.setVisibility(View.VISIBLE);
                holder.viewBtn.setVisibility(View.VISIBLE);
                holder.BtnUpdateCancel.setText(context.getString(R.string.cancel_btn));
                holder.BtnUpdateStatus.setText(context.getString(R.string.tab_Out_for_Delivery));
                currentAction = "Out for Delivery";
                break;            
            case 2: 
                holder.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.colorOutForDelivery));
                drawable.setStroke(1, ContextCompat.getColor(context, R.color.colorOutForDelivery));
                holder.textViewStatus.setText(context.getString(R.string.Out_for_Delivery));
                holder.linearBtnLayout.setVisibility(View.VISIBLE);
                holder.viewBtn.setVisibility(View.VISIBLE);
                holder.BtnUpdateCancel.setText(context.getString(R.string.cancel_btn));
                holder.BtnUpdateStatus.setText(context.getString(R.string.tab_Delivered));
                currentAction = "Delivered";
                break;
            case 3: 
                holder.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.colorDelivered));
                drawable.setStroke(1, ContextCompat.getColor(context, R.color.colorDelivered));
                holder.textViewStatus.setText(context.getString(R.string.tab_Delivered));
                holder.linearBtnLayout.setVisibility(View.GONE);
                holder.viewBtn.setVisibility(View.GONE);
                break;
            case 4: 
                holder.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.colorCancelledByCustomer));
                drawable.setStroke(1, ContextCompat.getColor(context, R.color.colorCancelledByCustomer));
                holder.textViewStatus.setText(context.getString(R.string.tab_Cancelled_by_Customer));
                holder.linearBtnLayout.setVisibility(View.GONE);
                holder.viewBtn.setVisibility(View.GONE);
                break;
            case 5: 
                holder.textViewStatus.setTextColor(ContextCompat.getColor(context, R.color.colorCancelledByMerchant));
                drawable.setStroke(1, ContextCompat.getColor(context, R.color.colorCancelledByMerchant));
                holder.textViewStatus.setText(context.getString(R.string.tab_Cancelled_by_Merchant));
                holder.linearBtnLayout.setVisibility(View.GONE);
                holder.viewBtn.setVisibility(View.GONE);
                break;
        }


        // getDeliveryAddress() must return a non-null value here, because its latitude and
        // longitude are read straight away. They are captured as finals for the map click lambda.
        List<Dish> dishes = orders.get(position).getDishes();
        DeliveryAddres deliveryAddres = orders.get(position).getDeliveryAddress();
        final String lat = deliveryAddres.getAddressLat();
        final String lng = deliveryAddres.getAddressLong();

        // The address view shows the order's remarks, not fields of deliveryAddres.
        holder.addressTextView.setText(orders.get(position).getRemarks());
        // This listener is replaced on every bind, so a recycled row opens the coordinates of the
        // order it currently shows.
        holder.orderLocationImageView.setOnClickListener(v -> {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng));
            // resolveActivity returns null when no installed app handles the geo URI. Skipping
            // startActivity in that case avoids an ActivityNotFoundException.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        });
        String canReason = "";
        if (cancelReason != null)
            canReason = cancelReason.toString();

        // A new layout manager and OrderMenuListAdapter are built on every bind, replacing
        // whatever the recycled row held. The dish list receives the same status, order id and
        // cancel reason as its row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        OrderMenuListAdapter adapter = new OrderMenuListAdapter(context, dishes, orderStatus, orders.get(position).getOrderId(), canReason, activity);
        holder.recyclerViewOrderMenu.setLayoutManager(layoutManager);
        holder.recyclerViewOrderMenu.setAdapter(adapter);
    }

    /**
     * This is a non-static inner class, so its click handlers read the adapter's context, orders,
     * orderStatus, currentAction and listener directly. Listeners are set once here, not per bind,
     * so each one looks up the current order through getAdapterPosition() at click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orderIdTextView)
        public TextView orderIdTextView;
        @BindView(R.id.textViewAmount)
        public TextView textViewAmount;
        @BindView(R.id.orderDateTimeTextView)
        public TextView orderDateTimeTextView;
        @BindView(R.id.numOfItemTextView)
        public TextView numOfItemTextView;
        @BindView(R.id.textViewStatus)
        public TextView textViewStatus;
        @BindView(R.id.recyclerViewOrderMenu)
        public RecyclerView recyclerViewOrderMenu;
        @BindView(R.id.addressTextView)
        public TextView addressTextView;
        @BindView(R.id.orderLocationImageView)
        public ImageView orderLocationImageView;
        @BindView(R.id.linearBtnLayout)
        public LinearLayout linearBtnLayout;
        @BindView(R.id.BtnUpdateStatus)
        public Button BtnUpdateStatus;
        @BindView(R.id.BtnUpdateCancel)
        public Button BtnUpdateCancel;
        @BindView(R.id.viewBtn)
        public View viewBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the generated ViewBinding class.
            // The listener setup below dereferences those fields, so it must come after this call.
            ButterKnife.bind(this, itemView);

            // Tapping either button marks it selected, with white text and the rounded selected
            // background, and marks the other unselected, with blue text and the rectangle
            // background.
            BtnUpdateCancel.setOnClickListener(v-> {
                BtnUpdateCancel.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                BtnUpdateStatus.setTextColor(ContextCompat.getColor(context, R.color.txtColorBlue));

                // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices take
                // the setBackgroundResource path.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    BtnUpdateCancel.setBackgroundResource(R.drawable.round_corner_btn_selected);
                    BtnUpdateStatus.setBackgroundResource(R.drawable.rectangle_corner_btn_unselected);
                } else {
                    BtnUpdateCancel.setBackground(ContextCompat.getDrawable(context, R.drawable.round_corner_btn_selected));
                    BtnUpdateStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_corner_btn_unselected));
                }

                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the layout is
                // being updated. In that case no dialog is shown.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    showCancelReasonDialog(getAdapterPosition());
            });

            BtnUpdateStatus.setOnClickListener(v-> {
                BtnUpdateStatus.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                BtnUpdateCancel.setTextColor(ContextCompat.getColor(context, R.color.txtColorBlue));

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    BtnUpdateStatus.setBackgroundResource(R.drawable.round_corner_btn_selected);
                    BtnUpdateCancel.setBackgroundResource(R.drawable.rectangle_corner_btn_unselected);
                } else {
                    BtnUpdateStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.round_corner_btn_selected));
                    BtnUpdateCancel.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_corner_btn_unselected));
                }
                
                // Without a listener the tap changes only the button styling. currentAction is
                // passed both as the action type and as the last argument.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    String canReason = "";
                    if (orders.get(getAdapterPosition()).getCancelReason() != null)
                        canReason = orders.get(getAdapterPosition()).getCancelReason().toString();
                    listener.onOrderAction(currentAction, orders.get(getAdapterPosition()).getOrderId(),
                            orderStatus, canReason, getAdapterPosition(), currentAction);
                }
            });
            // The tab's status and the order id go in as extras. The cancelReason extra is absent
            // when the order has none. With FLAG_ACTIVITY_CLEAR_TOP, an existing
            // VendorOrderDetailsActivity in the task is brought to the top instead of a second one
            // being stacked.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context, VendorOrderDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(VendorOrderDetailsActivity.SCREEN_TYPE_KEY, orderStatus);
                intent.putExtra(VendorOrderDetailsActivity.ORDER_ID_KEY, orders.get(getAdapterPosition()).getOrderId());

                if (orders.get(getAdapterPosition()).getCancelReason() != null) {
                    intent.putExtra("cancelReason", orders.get(getAdapterPosition()).getCancelReason().toString());
                }
                // The intent is started through activity rather than context, so the result,
                // carrying request code 58, returns to that activity's onActivityResult.
                activity.startActivityForResult(intent, 58);
            });
        }
    }

    public interface OnButtonClickListener {
        void onOrderAction(String actionType, String orderId, int orderingStatus, String canReason, int adapterPosition, String currentAction);
    }

    /**
     * Parses a 24-hour "yyyy-MM-dd HH:mm:ss" string and prints it again as day/month/year with a
     * 12-hour clock and the locale's AM/PM marker, so a time of 14:30:00 prints as 02:30 plus the
     * PM marker. Any other shape makes parseDateTime throw IllegalArgumentException, which
     * onBindViewHolder catches.
     */
    public final String formatOrderDate(String dateInput) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        org.joda.time.DateTime parseDateTime;
        DateTimeFormatter outputFormatter;
        parseDateTime = fmt.parseDateTime(dateInput);
        outputFormatter = DateTimeFormat.forPattern("dd/MM/yyyy hh:mm a");
        return outputFormatter.print(parseDateTime);
    }

    /**
     * position is the adapter position at the moment of the tap and is used again on submit to
     * read the order id from orders. With setCancelable(false), back presses and outside taps do
     * not close the dialog. Only a valid submit or the cross closes it.
     */
    public final void showCancelReasonDialog(int position) {
        final Dialog dialog = new Dialog(activity);
        // FEATURE_NO_TITLE must be requested before setContentView, or the window rejects the
        // feature request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            // The transparent window background lets the popup layout's own shape show through at
            // its edges.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_report_to_problem_popup);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width;
        int height;
        // The dialog takes 90% of the screen width and 70% of its height, truncated to whole
        // pixels, so a 1080 x 1920 display gives 972 x 1344.
        width = (int) (metrics.widthPixels * .9);
        height = (int) (metrics.heightPixels * .7);

        dialog.getWindow().setLayout(width, height);
        dialog.show();

        // These ids must exist in layout_report_to_problem_popup. A missing one yields null, and
        // the calls that follow then throw.
        TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
        final EditText edtTextMessage = dialog.findViewById(R.id.edtTextMessage);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        final FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);

        txtViewTitle.setText(activity.getString(R.string.cancel_reason));
        edtTextMessage.setHint(activity.getString(R.string.enter_cancel_reason));

        btnSubmit.setOnClickListener(v-> {
            hideKeyboard();
            // Whitespace-only input counts as empty: it shows a toast and keeps the dialog open.
            // Otherwise the trimmed text is sent as the canReason argument with action "Cancel",
            // and the adapter's currentAction is passed last.
            if (edtTextMessage.getText().toString().trim().length() == 0) {
                Toast.makeText(context, R.string.enter_cancel_reason, Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null)
                    listener.onOrderAction("Cancel", orders.get(position).getOrderId(),
                            orderStatus, edtTextMessage.getText().toString().trim(), position, currentAction);

                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
        // The cross closes the dialog without calling the listener.
        imgViewCross.setOnClickListener(v-> {
            hideKeyboard();
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        });
    }

    /**
     * When a view has focus, the keyboard is hidden from that view's window. When nothing has
     * focus, the window's soft input mode is set to keep the keyboard hidden instead.
     */
    public void hideKeyboard() {
        if (activity == null)
            return;

        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            if (activity.getWindow() != null)
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
}
