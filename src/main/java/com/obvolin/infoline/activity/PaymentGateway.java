/*
 * Runs a card payment inside a WebView for an order that arrives as JSON in the launching Intent,
 * tagged as coming from restaurant or concierge. onCreate collects the booking ids, plus a price
 * total for restaurant orders, into fields, URL-encodes them into a form body and posts it to the
 * gateway page. MyWebViewClient watches each navigation: a cancel page leads to a failure dialog,
 * while a result page triggers a payment-status request whose reply reaches onJsonResponse. An
 * ACCEPT decision calls navigateToNextScreen, which clears the local restaurant cart where
 * relevant and opens the confirmation screen; other replies show a message whose buttons close
 * this screen.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.concierge.customer.ConciergeOrderPlaceActivity;
import com.obvolin.infoline.activity.restaurant.customer.OrderPlacedTrackingActivity;
import com.obvolin.infoline.customview.SpinView;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.models.restaurant.customer.RestaurantCartBean;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentGateway extends BaseActivity {

    @BindView(R.id.webViewPayment)
    public WebView webViewPayment;
    @BindView(R.id.imgViewCross)
    public ImageView imgViewCross;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.spinView)
    public SpinView spinView;
    /**
     * Form body posted to the gateway; it stays empty when orderSource is neither restaurant nor
     * concierge or when encoding throws.
     */
    public String paymentParams = "";
    /**
     * Sum of order_price over restaurant orders whose payment_type is "2". For example, two such
     * orders priced 1.5 and 2.25 give 3.75, which is sent as price_on. It stays 0 for concierge
     * orders because only the restaurant branch adds to it.
     */
    public double orderPriceSum;
    public String orderDetail = "";
    public String orderSource = "";
    /**
     * Holds each booking_id followed by a comma, e.g. "12,15,". The form body and the status
     * request each strip the trailing comma from their own copy, so the builder itself keeps it.
     */
    public StringBuilder bookingIds = new StringBuilder();
    /**
     * Created on the first showProgress call and reused on later calls.
     */
    public ProgressDialog progressDialog2;

    /**
     * Fed by MyWebChromeClient with the WebView load progress, 0 to 100.
     */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Dismisses only while the dialog is showing and activity is set; an exception during
     * dismissal is printed and not rethrown.
     */
    @Override
    public void dismissProgress() {
        try {
            if (null != progressDialog2 && progressDialog2.isShowing()) {
                if (null != activity) {
                    progressDialog2.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog once and then only re-shows it. A BadTokenException, thrown when the
     * window can no longer host a dialog, is printed and ignored.
     */
    @Override
    public void showProgress() {
        try {
            if (null != activity) {
                if (null == progressDialog2) {
                    progressDialog2 = new ProgressDialog(activity);
                    progressDialog2.setTitle("");
                    progressDialog2.setMessage(getString(R.string.loading));
                    progressDialog2.setIndeterminate(false);
                    progressDialog2.setCancelable(false);
                    progressDialog2.setCanceledOnTouchOutside(false);

                    // On Lollipop and later the indeterminate drawable of a new ProgressBar is
                    // mutated before tinting, so the accent colour filter does not change the
                    // drawable state shared with other progress bars.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ProgressBar progressBar = new ProgressBar(this);
                        Drawable drawable = progressBar.getIndeterminateDrawable().mutate();

                        drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent),
                                PorterDuff.Mode.SRC_IN);

                        progressDialog2.setIndeterminateDrawable(drawable);
                    }
                }

                if (!progressDialog2.isShowing()) {
                    progressDialog2.show();
                }
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back and the cross icon both ask for confirmation. Only the positive answer finishes the
     * screen, and the negative one leaves the payment page loaded.
     */
    @Override
    public void onBackPressed() {
        new SingleActionDialog(activity, getString(R.string.cancel_payment_process), false).setListener(new SingleActionDialog.onClickListener() {
            @Override
            public void onPositive() {
                finish();
            }

            @Override
            public void onNegative() {
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_gateway);
        ButterKnife.bind(this);
        // Both extras must be present: orderDetail is parsed as JSON and methods are called on
        // orderSource throughout the class.
        orderDetail = getIntent().getStringExtra("orderDetail");
        orderSource = getIntent().getStringExtra("from");

        try {
            JSONObject jsonObject = new JSONObject(orderDetail);
            JSONArray jsonArray = null;
            // Restaurant payloads list orders under "order" and concierge payloads under "orders".
            // Any other source leaves jsonArray null, so no ids are collected.
            if(orderSource.equalsIgnoreCase("restaurant")){
                jsonArray = jsonObject.optJSONArray("order");
            } else if(orderSource.equalsIgnoreCase("concierge")){
                jsonArray = jsonObject.optJSONArray("orders");
            }

           if(null != jsonArray){
               for (int i = 0; i < jsonArray.length(); i++) {
                   JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                   if(orderSource.equalsIgnoreCase("restaurant")){
                       bookingIds.append(jsonObject1.optString("booking_id"));
                       bookingIds.append(",");

                       // Only orders with payment_type "2" count toward the price, and order_price
                       // must then be a numeric string for Double.parseDouble.
                       if(jsonObject1.optString("payment_type")!= null && jsonObject1.optString("payment_type").equalsIgnoreCase("2")) {
                           orderPriceSum = orderPriceSum + Double.parseDouble(jsonObject1.optString("order_price"));
                       }
                   } else if(orderSource.equalsIgnoreCase("concierge")){
                       bookingIds.append(jsonObject1.optString("booking_id"));
                       bookingIds.append(",");
                   }
               }
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: "12,15," becomes "12,15" before it is encoded as booking_id.
        String bookingId = bookingIds.toString().trim();
        if (bookingId.endsWith(",")) {
            bookingId = bookingId.substring(0, bookingId.length() - 1);
        }

        try {
            if(orderSource.equalsIgnoreCase("restaurant")){
                // userId is sent as user_id and language as locale. The restaurant form also
                // carries from and price_on, formatted by Utils.formatThreeDecimals.
                paymentParams = "user_id=" + URLEncoder.encode(userId, "UTF-8") +
                        "&booking_id=" + URLEncoder.encode(bookingId, "UTF-8") +
                        "&source=" + URLEncoder.encode("mobile", "UTF-8")+"&from="+URLEncoder.encode("restaurant", "UTF-8")
                        + "&price_on="+ URLEncoder.encode(Utils.formatThreeDecimals(orderPriceSum), "UTF-8")
                        +"&locale=" + URLEncoder.encode(language, "UTF-8");

            } else if(orderSource.equalsIgnoreCase("concierge")){
                paymentParams = "user_id=" + URLEncoder.encode(userId, "UTF-8") +
                        "&booking_id=" + URLEncoder.encode(bookingId, "UTF-8") +
                        "&source=" + URLEncoder.encode("mobile", "UTF-8")
                        +"&locale=" + URLEncoder.encode(language, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Passing true also drops disk-cached files, so the gateway pages are fetched fresh.
        webViewPayment.clearCache(true);
        webViewPayment.getSettings().setJavaScriptEnabled(true);
        webViewPayment.setHorizontalScrollBarEnabled(false);
        // MyWebViewClient reacts to page navigation, and MyWebChromeClient drives the progress bar
        // and spinner.
        webViewPayment.setWebViewClient(new MyWebViewClient());
        webViewPayment.setWebChromeClient(new MyWebChromeClient());
        boolean isDebitCard = ApiLocalStore.getInstance(this).isShowDebitcardPayment();
        // language selects the language path: "en" loads the English page, any other value the
        // Arabic one. The debit card flag picks cards_new_cod over cards.
        if (language.equalsIgnoreCase("en")) {
            if(isDebitCard) {
                // postUrl loads the page with paymentParams as its POST body. After URL encoding
                // the body is plain ASCII, so the default charset used by getBytes does not change
                // it.
                webViewPayment.postUrl("https://www.citydirectory.example/en/cards_new_cod", paymentParams.getBytes());
            } else {
                webViewPayment.postUrl("https://www.citydirectory.example/en/cards", paymentParams.getBytes());
            }
        } else {
            if(isDebitCard) {
                webViewPayment.postUrl("https://www.citydirectory.example/ar/cards_new_cod", paymentParams.getBytes());
            } else {
                webViewPayment.postUrl("https://www.citydirectory.example/ar/cards", paymentParams.getBytes());
            }
         }

        // The cross icon goes through the same confirmation dialog as the back button.
        imgViewCross.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Only the payment-status tag is handled; other tags are ignored. A null body or an empty tag
     * shows the generic error. The data array is read in order: the first entry whose decision is
     * ACCEPT, in any case, navigates on and returns. Otherwise each entry with a message
     * overwrites the text, so the last message wins. Any exception while reading keeps the latest
     * message, and that message is still shown.
     */
    @Override
    public void onJsonResponse(JSONObject jsonObject, String responseMessage, String tag) {
        String message = getResources().getString(R.string.something_went_to_wrong);

        if (jsonObject == null || TextUtils.isEmpty(tag)) {
            showMessage(message, true);
        }else if (tag.equalsIgnoreCase("payment-status")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    if (jsonObject1 == null) {
                        showMessage(message, true);
                        return;
                    }

                    if (jsonObject1.has("decision")) {
                        String decision = jsonObject1.getString("decision");

                        if (!TextUtils.isEmpty(decision) && decision.equalsIgnoreCase("ACCEPT")) {
                            navigateToNextScreen();
                            return;
                        } else if (jsonObject1.has("message")) {
                            message = jsonObject1.getString("message");
                        }
                    }
                    if (jsonObject1.has("message")) {
                        message = jsonObject1.getString("message");
                    }
                }
            } catch (Exception error) {
            }

            showMessage(message, true);
        }
    }

    /**
     * Restaurant orders clear the local cart and open order tracking, and concierge orders open
     * the concierge confirmation. Both screens receive isFrom "payment_gateway" and the original
     * orderDetail. For any other source no intent is built, so nothing happens and this screen
     * stays open.
     */
    public final void navigateToNextScreen() {
        Intent intent=null;
        if(orderSource.equalsIgnoreCase("restaurant")) {
            // Clear the paid restaurant orders from the local cart tables
            List<RestaurantCartBean> beanList = databaseHandler.restaurantCartTable.getAllCarts();
            // Each restaurant's rows are removed from all six cart tables so no orphaned dishes,
            // customisation values, delivery fees, delivery times or minimum amounts remain.
            for(int j=0; j< beanList.size(); j++) {
                databaseHandler.restaurantCartTable.deleteByRestId(beanList.get(j).getItemId());
                databaseHandler.cartDishTable.deleteByRestaurant(beanList.get(j).getItemId());
                databaseHandler.cartCustomizationValueTable.deleteForRestaurant(beanList.get(j).getItemId());
                databaseHandler.restaurantDeliveryFeeTable.deleteByRestId(beanList.get(j).getItemId());
                databaseHandler.restaurantDeliveryTimeTable.deleteByRestId(beanList.get(j).getItemId());
                databaseHandler.restaurantMinOrderAmountTable.deleteByRestId(beanList.get(j).getItemId());
            }
            intent = new Intent(activity, OrderPlacedTrackingActivity.class);
        } else if(orderSource.equalsIgnoreCase("concierge")) {
            intent = new Intent(activity, ConciergeOrderPlaceActivity.class);
        }
        if(null!= intent)
        {
        intent.putExtra("isFrom", "payment_gateway");
        intent.putExtra("orderDetail", orderDetail);
        startActivity(intent);
        // Finishing removes the gateway screen, so going back from the next screen does not reopen
        // the payment page.
        finish();
        }
    }

    /**
     * Both dialog buttons finish the activity. The close flag is passed on to SingleActionDialog
     * unchanged.
     */
    public final void showMessage(String message, final boolean close) {
        new SingleActionDialog(this, getResources().getString(R.string.daleel_1010), message,
                close).setListener(new SingleActionDialog.onClickListener() {
            @Override
            public void onNegative() {
                finish();
            }

            @Override
            public void onPositive() {
                finish();
            }
        });
    }

    /**
     * Non-empty plain-text replies are shown, and the dialog still finishes the screen on either
     * button. Empty replies are ignored.
     */
    @Override
    public void onResponse2(String message, String tag) {
        if (!TextUtils.isEmpty(message)) {
            showMessage(message, false);
        }
    }

    /**
     * Errors without a message are ignored. Otherwise the throwable's message is shown in a dialog
     * that finishes the screen.
     */
    @Override
    public void onError2(Throwable throwable, String tag) {
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            showMessage(throwable.getMessage(), false);
        }
    }

    public class MyWebViewClient extends WebViewClient {

        /**
         * When a finished URL contains one of the result markers, the page itself is not read. The
         * outcome comes from the payment-status request, with order_id set to the booking ids
         * minus the trailing comma, e.g. "12,15". Each matching page that finishes sends its own
         * request.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            spinView.setVisibility(View.GONE);
            if (url.contains("payment-response") || url.contains("omannet-response") || url.contains("omannet-error") || url.contains("pay-by-cod")) {
                String orderId = bookingIds.toString().trim();
                if (orderId.endsWith(",")) {
                    orderId = orderId.substring(0, orderId.length() - 1);
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                params.put("order_id", orderId);
                params.put("language", language);

                sendRequestWithProgress("https://www.citydirectory.example/webservice/payment-status", params, "payment-status");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            System.out.println("PAGE STARTED:" + url);
            spinView.setVisibility(View.VISIBLE);
            // Landing on either site home page ends the gateway screen without a status check.
            if (url.equalsIgnoreCase("https://dev.stagingserver.example/portal/public/en")
                    || url.equalsIgnoreCase("https://www.citydirectory.example/en")) {
                finish();
            }

            // The gateway redirects to a cancel page when the payment is aborted
            if (url.contains("custom_cancel_response_page.php") || url.contains("custom_cancel_response_page") || url.contains("custom_cancel_response_page_new")
                    || url.contains("custom_cancel_response_page_new.php") || url.contains("cancel_response_page")) {
                // Loading is stopped before the failure dialog appears. The positive button opens
                // HomeActivity with type "home" for restaurant orders or "concierge" for concierge
                // orders. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                // HomeActivity in the task.
                webViewPayment.stopLoading();
                new SingleActionDialog(activity, getString(R.string.payment_failed), true).setListener(new SingleActionDialog.onClickListener() {
                    @Override
                    public void onPositive() {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        if (orderSource.equalsIgnoreCase("restaurant")) {
                            intent.putExtra("type", "home");
                        }else if(orderSource.equalsIgnoreCase("concierge")){
                            intent.putExtra("type", "concierge");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNegative() {
                    }
                });
            }
        }

        /**
         * Returning the default keeps each navigation inside this WebView, so the result and
         * cancel URLs reach onPageStarted and onPageFinished.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(view, request);

        }

        /**
         * Any SSL error cancels that load, so a page with a certificate problem is not displayed.
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            updateProgress(newProgress);
            // At 100 both indicators hide, and any lower value shows them again, so they toggle
            // for each page in a redirect chain.
            if (newProgress == 100) {
                spinView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                spinView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            System.out.println("PAGE STARTED:" + url);
        }
    }
}
