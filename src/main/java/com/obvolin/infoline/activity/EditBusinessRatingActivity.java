/*
 * Lets a user edit an existing business rating. onCreate fills the title, comment and stars from
 * intent extras. On submit, the comment is trimmed, a non-zero rating and a non-empty comment are
 * required, and then both are posted with the rating and user ids to the editrating service when
 * online. A parsed JSON reply returns RESULT_OK to the caller and closes the screen. A plain-text
 * reply is shown in a dialog.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class EditBusinessRatingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgViewBack) public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle) public TextView txtCategoryTitle;
    @BindView(R.id.edit_businessratingbar_id) public RatingBar edit_businessratingbar_id;
    @BindView(R.id.edit_myBusinessRatingTitle) public TextView edit_myBusinessRatingTitle;
    @BindView(R.id.edit_user_comments) public EditText edit_user_comments;
    @BindView(R.id.edit_bussiness_rating_submit) public Button edit_bussiness_rating_submit;
    /**
     * Both come from intent extras in onCreate and are sent unchanged with the edit. ratingUserId is
     * distinct from the inherited language, which this class compares with "en" and sends as
     * language.
     */
    public String ratingId, ratingUserId;

    @Override
    public void onResponse2(String response, String requesrType) {

        // Null or empty responses are ignored. Anything else is shown in a SingleActionDialog.
        if (!TextUtils.isEmpty(response)) {

            new SingleActionDialog(activity, response, true);


        }

    }

    @Override
    public void onError2(Throwable throwable, String requesrType) {

    }

    @Override
    public void onClick(View view) {

        if (view == imgViewBack) {

            finish();

        } else if (view == edit_bussiness_rating_submit) {

            // The trimmed text is written back, so whitespace-only input counts as empty in the
            // checks below.
            edit_user_comments.setText(edit_user_comments.getText().toString().trim());
            // Checks run in order, zero stars first and then an empty comment, so only the first
            // failure is reported.
            if (edit_businessratingbar_id.getRating() == 0) {

                Toast.makeText(getApplication(), R.string.enter_comments, Toast.LENGTH_LONG).show();

            } else if (edit_user_comments.getText().toString().length() <= 0) {

                Toast.makeText(getApplication(), R.string.empty_rating, Toast.LENGTH_LONG).show();

            } else {

                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("user_id", ratingUserId);
                // getRating returns a float, so four stars is sent as "4.0".
                parameters.put("star_type", String.valueOf(edit_businessratingbar_id.getRating()));
                parameters.put("rating_id", ratingId);
                parameters.put("comments", String.valueOf(edit_user_comments.getText().toString().trim()));
                parameters.put("language", language);
                if (hasInternet())
                    sendRequestWithProgress("https://www.directory.example/webservice/editrating", parameters, "editrating");
            }

        }

    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_business_rating);
        ButterKnife.bind(this);
        String business_name = getIntent().getStringExtra("business_name");
        String business_name_ar = getIntent().getStringExtra("business_name_ar");
        String comments = getIntent().getStringExtra("comment");
        ratingId = getIntent().getStringExtra("rating_id");
        String ratingValue = getIntent().getStringExtra("rating_value");
        ratingUserId = getIntent().getStringExtra("user_id");

        // "en" shows business_name parsed as HTML. Any other value shows business_name_ar as plain
        // text.
        if (language.equals("en"))
            edit_myBusinessRatingTitle.setText(Html.fromHtml(business_name));
        else
            edit_myBusinessRatingTitle.setText(business_name_ar);
        edit_user_comments.setText(comments);
        // rating_value must be a numeric string. A missing or non-numeric extra throws here, and
        // the screen fails to open.
        edit_businessratingbar_id.setRating(Float.valueOf(ratingValue));
        edit_bussiness_rating_submit.setOnClickListener(this);
        imgViewBack.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen(((DaleelApplication) getApplication()),EditBusinessRatingActivity.this,"Edit Business Rating Page");
    }

    @Override
    public void onJsonResponse(JSONObject mainJSON, String responseString, String requestType) {

        // The caller receives RESULT_OK with an empty intent and no data. The toast shows the raw
        // response string.
        setResult(RESULT_OK, new Intent());
        finish();
        Toast.makeText(this, responseString, Toast.LENGTH_SHORT).show();
    }

}
