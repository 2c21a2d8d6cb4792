/*
 * Shows the details of one past vendor order. onCreate reads the order id and an optional cancel
 * reason from the launching intent, then fetchOrderDetails posts a request tagged "order_deail".
 * onJsonResponse parses the reply with Gson, and bindOrderDetails fills the views, the status
 * badge, the dish list and the map and call actions. Tapping the call icon opens a number picker
 * whose rows ask for CALL_PHONE through Dexter and pass the result to CallPermissionListener. The
 * button row is hidden on this screen, and cancelReason is held from onCreate until the response
 * arrives.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.adapters.restaurants.vendor.OrderDishDetailListAdapter;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.Customer;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.DeliveryAddres;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.Dish;
import com.obvolin.infoline.models.restaurant.vendor.orderDetail.OrderDetailBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

public class PastOrderDetailsActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Sent as order_id; it stays null if the intent lacks the extra.
	 */
	public String orderId;
	/**
	 * Taken from the intent rather than the response, and shown only when bindOrderDetails runs.
	 */
	public String cancelReason;

	@BindView(R.id.imageViewBack)
	public ImageView imageViewBack;
	@BindView(R.id.orderIdTextViewTop)
	public TextView orderIdTextViewTop;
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
	@BindView(R.id.addressTextView)
	public TextView addressTextView;
	@BindView(R.id.orderLocationImageView)
	public ImageView orderLocationImageView;
	@BindView(R.id.specialInstructLayout)
	public LinearLayout specialInstructLayout;
	@BindView(R.id.specialInstructionTextView)
	public TextView specialInstructionTextView;
	@BindView(R.id.cancelReasonLayout)
	public LinearLayout cancelReasonLayout;
	@BindView(R.id.cancelReasonTextView)
	public TextView cancelReasonTextView;
	@BindView(R.id.customerNameTextView)
	public TextView customerNameTextView;
	@BindView(R.id.customerPhoneTextView)
	public TextView customerPhoneTextView;
	@BindView(R.id.callImageView)
	public ImageView callImageView;
	@BindView(R.id.recyclerViewOrderMenu)
	public RecyclerView recyclerViewOrderMenu;
	@BindView(R.id.linearBtnLayout)
	public LinearLayout linearBtnLayout;
	@BindView(R.id.viewBtn)
	public View viewBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks up every bound view in it.
		setContentView(R.layout.layout_activity_vendor_order_details);
		ButterKnife.bind(this);
		// Extras are read before fetchOrderDetails so that orderId is set when the request
		// parameters are built.
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("order_id")) {
				orderId = intent.getStringExtra("order_id");
			}
			if (intent.hasExtra("cancelReason")) {
				cancelReason = intent.getStringExtra("cancelReason");
			}
		}
		//hide the button layout
		linearBtnLayout.setVisibility(View.GONE);
		setBackClickListener();
		fetchOrderDetails();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the map or a call logs the screen again.
		Utils.trackScreen((DaleelApplication) getApplication(), this, "Vendor - Past Order Detail Page");
	}
	public final void fetchOrderDetails() {
		// Without a connection nothing is sent, and the views keep their layout defaults.
		if (hasInternet()) {
			HashMap<String, String> params = new HashMap<>();
			// The "language" parameter is filled from language exactly as written.
			params.put("language", language);
			params.put("vendor_id", ApiLocalStore.getInstance(activity).getVenderId());
			params.put("user_id", ApiLocalStore.getInstance(activity).getUserId());
			params.put("type", "rest");
			params.put("order_id", orderId);
			// The tag must match the one onJsonResponse compares against, or the reply is never
			// bound.
			sendRequestWithProgress("https://api.vendor-portal.example/vendorapp/order_detail", params, "order_deail");
		}
	}

	@Override
	public void onResponse2(String response,String tag) {
		// An empty or null response shows nothing.
		if (!TextUtils.isEmpty(response)) {
			new SingleActionDialog(activity, response, true);
		}
	}

	public final void bindOrderDetails(OrderDetailBean orderDetailBean) {
		// The id appears twice: with the order_id label and # in the header, and with only # in
		// the body.
		String orderIdString = String.valueOf(orderDetailBean.getOrderId());
		orderIdTextViewTop.setText(getString(R.string.order_id) + " #" + orderIdString);
		orderIdTextView.setText("#" + orderIdString);
		//total amount
		double netAmount = orderDetailBean.getNetAmount();
		String amount = String.format(getResources().getString(R.string.omr_price), Utils.formatThreeDecimals(Double.valueOf(netAmount)));
		textViewAmount.setText(amount);

		String strOrderDate = orderDetailBean.getCreatedAt();
		orderDateTimeTextView.setText(formatDateTime(strOrderDate));
		numOfItemTextView.setText(String.valueOf(orderDetailBean.getNumberOfItems()));

		//order status
		String strOrderStatus = orderDetailBean.getStatus();
		// The badge background is cast to GradientDrawable so that its stroke can be recolored to
		// match the text.
		GradientDrawable orderStatusDrawable = (GradientDrawable) textViewStatus.getBackground();
		// Statuses are compared case-insensitively; a null or unlisted status leaves the badge
		// text and colors as the layout defines them.
		if (strOrderStatus != null) {
			if (strOrderStatus.equalsIgnoreCase("Waiting for restaurant confirmation")) {
				textViewStatus.setText(getString(R.string.Waiting_for_restaurant_confirmation));
				textViewStatus.setTextColor(Color.parseColor("#585858"));
				orderStatusDrawable.setStroke(1, Color.parseColor("#585858"));
			} else if (strOrderStatus.equalsIgnoreCase("Order confirmed")) {
				textViewStatus.setText(getString(R.string.Order_confirmed));
				textViewStatus.setTextColor(Color.parseColor("#16ae33"));
				orderStatusDrawable.setStroke(1, Color.parseColor("#16ae33"));
			} else if (strOrderStatus.equalsIgnoreCase("Out for delivery")) {
				textViewStatus.setText(getString(R.string.Out_for_Delivery));
				textViewStatus.setTextColor(Color.parseColor("#1d5cbc"));
				orderStatusDrawable.setStroke(1, Color.parseColor("#1d5cbc"));
			} else if (strOrderStatus.equalsIgnoreCase("Delivered")) {
				textViewStatus.setText(getString(R.string.delivered));
				textViewStatus.setTextColor(Color.parseColor("#d39046"));
				orderStatusDrawable.setStroke(1, Color.parseColor("#d39046"));
			} else if (strOrderStatus.equalsIgnoreCase("Order cancelled by me") ||strOrderStatus.equalsIgnoreCase("Order cancelled by Customer") ) {
				textViewStatus.setText(getString(R.string.order_cancelled_by_me));
				textViewStatus.setTextColor(Color.parseColor("#fb0403"));
				orderStatusDrawable.setStroke(1, Color.parseColor("#fb0403"));
			} else if (strOrderStatus.equalsIgnoreCase("Order cancelled by merchant")) {
				textViewStatus.setText(getString(R.string.order_cancelled_by_merchant));
				textViewStatus.setTextColor(Color.parseColor("#fb0403"));
				orderStatusDrawable.setStroke(1, Color.parseColor("#fb0403"));
			}
		}

		List<Dish> dishList = orderDetailBean.getDish();
		DeliveryAddres deliveryAddres = orderDetailBean.getDeliveryAddress();
		final String latitude = deliveryAddres.getLatitude();
		final String longitude = deliveryAddres.getLongitude();
		addressTextView.setText(orderDetailBean.getDeliveryAddressFull());

		//special instructions
		String specialInstruction = orderDetailBean.getSpecialInstructions();
		// The literal text null is treated like an empty value, and so is an empty string.
		if (!TextUtils.isEmpty(specialInstruction) && !specialInstruction.equalsIgnoreCase("null")) {
			specialInstructionTextView.setText(specialInstruction);
		} else {
			// The layout is only hidden here; nothing in this class shows it again.
			specialInstructLayout.setVisibility(View.GONE);
		}

		//cancel reason
		if (!TextUtils.isEmpty(cancelReason) && !cancelReason.equalsIgnoreCase("null")) {
			cancelReasonLayout.setVisibility(View.VISIBLE);
			cancelReasonTextView.setText(cancelReason);
		} else {
			cancelReasonLayout.setVisibility(View.GONE);
		}
		Customer customer = orderDetailBean.getCustomer();
		customerNameTextView.setText(customer.getName());
		// Kept final so that the call click listener below can capture it.
		final String phoneNumber = customer.getPhoneNumber();
		customerPhoneTextView.setText(phoneNumber);

		//dish list
		OrderDishDetailListAdapter adapter = new OrderDishDetailListAdapter(activity, dishList);
		recyclerViewOrderMenu.setLayoutManager(new LinearLayoutManager(activity));
		recyclerViewOrderMenu.setAdapter(adapter);

		//map action
		orderLocationImageView.setOnClickListener(view -> {
			// Builds a geo URI that centers on and marks the delivery point, for example
			// geo:1.5,2.5?q=1.5,2.5.
			Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude);
			Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
			// Starts the map only when some installed app can handle the URI; otherwise the tap
			// does nothing.
			if (mapIntent.resolveActivity(activity.getPackageManager()) !=null) {
				startActivity(mapIntent);
			}
		});
		//call action
		callImageView.setOnClickListener(view -> {
			// The picker takes a list, so the single customer number is wrapped in one.
			ArrayList<String> phoneList = new ArrayList<>();
			phoneList.add(phoneNumber);
			showCallDialog(phoneList);
		});
	}

	/**
	 * Reparses the server timestamp into day-month-year with a 12-hour clock and an AM/PM marker,
	 * so an hour of 14 prints as 02 PM. Joda's parseDateTime throws IllegalArgumentException when
	 * the text does not match the input pattern.
	 */
	public final String formatDateTime(String strOrderDate) {
		DateTimeFormatter oldFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
		final DateTime dateTime = oldFormatter.parseDateTime(strOrderDate);
		DateTimeFormatter newFormatter = DateTimeFormat.forPattern("dd-MM-yyyy hh:mm a");
		return newFormatter.print(dateTime);
	}

	public final void showCallDialog(ArrayList<String> phoneList) {
		final Dialog dialog = new Dialog(activity);
		// The title feature has to be removed before setContentView is called.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog_list_keys_cat);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The dialog is sized from the screen, 90% wide and 70% tall, and truncated to whole
		// pixels; a 1080 by 1920 screen gives 972 by 1344.
		int dialogWidth = (int) (displayMetrics.widthPixels * 0.9);
		int dialogHeight = (int) (displayMetrics.heightPixels * 0.70);
		dialog.getWindow().setLayout(dialogWidth, dialogHeight);
		dialog.show();
		// Views are looked up after show, from the dialog's own content, not from the activity.
		TextView txtViewTitle = dialog.findViewById(R.id.txtViewTitle);
		final ListView listKeys = dialog.findViewById(R.id.listKeys);
		FrameLayout imgViewCross = dialog.findViewById(R.id.imgViewCross);
		txtViewTitle.setText(activity.getResources().getString(R.string.select_any_number));
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, phoneList);
		listKeys.setAdapter(arrayAdapter);
		// Each tap runs a fresh Dexter check with a new CallPermissionListener holding this
		// dialog, the list and the tapped position; the listener reads the number itself once
		// permission is granted.
		listKeys.setOnItemClickListener((parent, view, position, id) -> Dexter.withActivity(activity).withPermission(Manifest.permission.CALL_PHONE).withListener(new CallPermissionListener(this, dialog, listKeys, position)).check());
		imgViewCross.setOnClickListener(v -> {
			// Hides the keyboard before closing; the dialog is dismissed only while it is showing.
			hideKeyboard();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onJsonResponse(JSONObject jsonObject, String message,String tag) {
		Gson gson = new Gson();
		// The parsed object is turned back into text so that Gson can map it onto OrderDetailBean;
		// replies with other tags are ignored.
		String response = jsonObject.toString();
		if (tag.equalsIgnoreCase("order_deail")) {
			OrderDetailBean orderDetailBean = gson.fromJson(response, OrderDetailBean.class);
			bindOrderDetails(orderDetailBean);
		}
	}

	@Override
	public void onError2(Throwable error,String tag) {

	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	public void onClick(View view) {
		// Only the back image is registered with this listener, through setBackClickListener.
		if (view.getId() == R.id.imageViewBack) {
			finish();
		}
	}

	public final void setBackClickListener() {
		imageViewBack.setOnClickListener(this);
	}
}
