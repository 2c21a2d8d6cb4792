/*
 * Lets a customer rate and review a vendor for one booking. onCreate reads the order and vendor
 * details from the launching intent, shows the vendor's picture and name, and wires the back,
 * submit and rating controls. Submit posts the rating and text through submitReview. Either
 * response callback shows the server message in a dialog, and the dialog's positive button returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONObject;

public class WriteYourReviewActivity extends BaseActivity {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @BindView(R.id.imgViewVendor)
    public CircleImageView imgViewVendor;

    @BindView(R.id.vendorName)
    public TextView vendorName;

    @BindView(R.id.ratingBarReview)
    public RatingBar ratingBarReview;

    @BindView(R.id.txtViewRating)
    public TextView txtViewRating;

    @BindView(R.id.edit_user_reviews)
    public EditText editUserReviews;

    @BindView(R.id.btnSubmit)
    public Button btnSubmit;

    /**
     * These four are filled from the intent extras order_id, vendor_id, vendor_name and
     * vendor_image; getStringExtra leaves a field null when its extra is absent.
     */
    public String orderId;
    public String vendorId;
    public String vendorTitle;
    public String vendorImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaleelApplication.getInstance().setCurrentModule(2);
        setContentView(R.layout.write_your_review_activity);
        // Binding has to follow setContentView, since ButterKnife looks up the @BindView ids in
        // the layout just set.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
            vendorId = getIntent().getStringExtra("vendor_id");
            vendorTitle = getIntent().getStringExtra("vendor_name");
            vendorImage = getIntent().getStringExtra("vendor_image");
        }

        ImageLoader.getInstance().displayImage(vendorImage, imgViewVendor);
        vendorName.setText(vendorTitle);

        imgViewBack.setOnClickListener(v -> finish());

        btnSubmit.setOnClickListener(v -> {
            // RatingBar.getRating returns 0 when no star is chosen, so this blocks an unrated
            // submission and shows a prompt dialog instead.
            if (ratingBarReview.getRating() <= 0) {
                new SingleActionDialog(activity, getString(R.string.please_enter_rating), true);
            } else
                submitReview();
        });

        // Shows each new rating, whether set by touch or in code, in txtViewRating through
        // Utils.formatOneDecimal.
        ratingBarReview.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> txtViewRating.setText(Utils.formatOneDecimal(rating)));
    }

    public void submitReview() {
        // Without a connection nothing is sent, and the screen stays open with no message from
        // this method.
        if (hasInternet()) {
            HashMap<String, String> toUpload = new HashMap<>();
            toUpload.put("language", language);
            toUpload.put("user_id", userId);
            toUpload.put("vendor_id", vendorId);
            toUpload.put("booking_id", orderId);
            // The rating is sent as its float text, e.g. four stars becomes "4.0"; booking_id
            // carries the order_id extra.
            toUpload.put("rating", String.valueOf(ratingBarReview.getRating()));
            toUpload.put("review", editUserReviews.getText().toString());
            // The tag "review" goes with the request, but neither response handler below checks
            // it.
            sendRequestWithProgress("https://www.service.example/webservice/concierge_rate_review", toUpload, "review");
        }
    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String message, String tag) {
        // The dialog's positive button sets RESULT_OK with an empty intent and finishes.
        // onNegative does nothing, so the screen stays open.
        new SingleActionDialog(activity, message, true).setListener(new SingleActionDialog.onClickListener() {
            @Override
            public void onPositive() {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onNegative() {

            }
        });
    }

    @Override
    public void onError2(Throwable error, String tag) {

    }

    @Override
    public void onResponse2(String message, String tag) {
        // A message-only reply is handled the same way as onJsonResponse: a dialog whose positive
        // button returns RESULT_OK and finishes.
        new SingleActionDialog(activity, message, true).setListener(new SingleActionDialog.onClickListener() {
            @Override
            public void onPositive() {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onNegative() {

            }
        });
    }
}
