/*
 * Lets a restaurant vendor edit their profile and send the changes to the server. onCreate binds
 * the views, reads the profile Data from the intent and fills the fields from it. Tapping the logo
 * or the background opens an image picker, and imageTarget routes its result to the matching
 * bitmap and image view. The update button checks the fields in order, then posts
 * buildUpdateParams with base64 images and texts through the inherited sendRequestWithProgress. A
 * JSON reply closes the screen with KEY_SHOULD_UPDATE true, while the back icon and back button
 * close it with false.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.imagepicker.ImageBean;
import com.obvolin.infoline.imagepicker.image.ImagePicker;
import com.obvolin.infoline.models.restaurant.vendor.profile.Data;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.FlexibleRatingBar;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * A single onClick serves all six clickable views and tells them apart by view id.
 */
public class EditRestaurantProfileActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    @BindView(R.id.btnUpdate)
    public Button btnUpdate;
    @BindView(R.id.imageViewEditBg)
    public ImageView imageViewEditBg;
    @BindView(R.id.viewBgShadow)
    public View viewBgShadow;
    @BindView(R.id.viewLogoShadow)
    public View viewLogoShadow;
    @BindView(R.id.imageViewBg)
    public ImageView imageViewBg;
    @BindView(R.id.textViewTitleEn)
    public TextView textViewTitleEn;
    @BindView(R.id.textViewTitleAr)
    public TextView textViewTitleAr;
    @BindView(R.id.editTextTaglineEn)
    public EditText editTextTaglineEn;
    @BindView(R.id.editTextTaglineAr)
    public EditText editTextTaglineAr;
    @BindView(R.id.editTextSubtitleAr)
    public EditText editTextSubtitleAr;
    @BindView(R.id.editTextSubtitleEn)
    public EditText editTextSubtitleEn;
    @BindView(R.id.editTextAverageCost)
    public EditText editTextAverageCost;
    @BindView(R.id.textViewRating)
    public TextView textViewRating;
    @BindView(R.id.textViewAddress)
    public TextView textViewAddress;
    @BindView(R.id.imageViewLogo)
    public ImageView imageViewLogo;
    @BindView(R.id.flexibleRatingBar)
    public FlexibleRatingBar flexibleRatingBar;
    @BindView(R.id.imageViewEditLogo)
    public ImageView imageViewEditLogo;
    // Which image the picker result is for: "1" = logo, "2" = background
    public String imageTarget = "";
    /**
     * Stays null until a background is picked, and then buildUpdateParams sends an empty
     * back_image_mobile.
     */
    public Bitmap backImage;
    /**
     * Set to this in readIntentData and used as the context for the result dialog and the toast.
     */
    public Activity hostActivity;
    /**
     * Stays null until a logo is picked, and then buildUpdateParams sends an empty logo_mobile.
     */
    public Bitmap logoImage;
    /**
     * May stay null when the intent carries no profile.
     */
    public Data profile;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_activity_vendor_edit_restaurant_profile);
        // Binding must come before setClickListeners and populateViews, since both use the bound
        // view fields. readIntentData must also run before populateViews so that profile is set.
        ButterKnife.bind(this);
        readIntentData();
        setClickListeners();
        populateViews();
    }

    /**
     * Keeps this activity in hostActivity for dialogs and toasts, and reads the profile passed in
     * under "KEY_PROFILE_DATA". Without that extra, profile stays null and populateViews leaves
     * every field empty.
     */
    public final void readIntentData() {
        hostActivity = this;
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("KEY_PROFILE_DATA")) {
            this.profile = (Data) intent.getSerializableExtra("KEY_PROFILE_DATA");
        }
    }

    /**
     * The edit icon and the image itself start the same picker. imageViewEditBg and imageViewBg
     * select target "2", and imageViewEditLogo and imageViewLogo select target "1".
     */
    public final void setClickListeners() {
        imageViewBack.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        imageViewEditBg.setOnClickListener(this);
        imageViewEditLogo.setOnClickListener(this);
        imageViewBg.setOnClickListener(this);
        imageViewLogo.setOnClickListener(this);
    }

    /**
     * An image that was not picked goes out as an empty string, not as its current URL. If
     * encoding throws, this happens before any put, so the map comes back empty.
     */
    public final HashMap<String, String> buildUpdateParams() {
        HashMap<String, String> params = new HashMap<>();
        String backImageB64 = "";
        String logoImageB64 = "";
        try {

            if (backImage != null) {
                backImageB64 = AppUtils.getInstance().encodeBitmapToBase64(backImage);
            }
            if (logoImage != null) {
                logoImageB64 = AppUtils.getInstance().encodeBitmapToBase64(logoImage);
            }

            // userId and language are not declared here, so they come from BaseActivity.
            params.put("user_id", userId);
            // The restaurant id comes from the vendor id in ApiLocalStore, not from profile.
            params.put("restaurant_id", ApiLocalStore.getInstance(EditRestaurantProfileActivity.this).getVenderId());
            params.put("language", language);
            params.put("logo_mobile", logoImageB64);
            params.put("back_image_mobile", backImageB64);
            params.put("tag_line_en", editTextTaglineEn.getText().toString());
            params.put("tag_line_ar", editTextTaglineAr.getText().toString());
            params.put("sub_title_en", editTextSubtitleEn.getText().toString());
            params.put("sub_title_ar", editTextSubtitleAr.getText().toString());
            // This is the raw text of the cost field, which onClick only checks for being blank.
            params.put("approx", editTextAverageCost.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onResponse2(String response, String tag) {
        if (!TextUtils.isEmpty(response)) {
            new SingleActionDialog(hostActivity, response, true);
        }
    }

    @Override
    public void onError2(Throwable ex, String tag) {

    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("KEY_SHOULD_UPDATE", true);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Does nothing when profile is null. ImageLoader loads the two images from their URL strings
     * into the views.
     */
    public final void populateViews() {
        if (this.profile != null) {
            ImageLoader.getInstance().displayImage(profile.getLogoMobile(), imageViewLogo);
            ImageLoader.getInstance().displayImage(profile.getBackImageMobile(), imageViewBg);
            textViewTitleEn.setText(profile.getNameEn());
            textViewTitleAr.setText(profile.getNameAr());
            editTextTaglineEn.setText(profile.getTagLineEn());
            editTextTaglineAr.setText(profile.getTagLineAr());
            editTextSubtitleEn.setText(profile.getSubTitleEn());
            editTextSubtitleAr.setText(profile.getSubTitleAr());
            // The Arabic address is shown only when language is exactly "ar". Any other value shows
            // the default address.
            if (language.equals("ar")) {
                textViewAddress.setText(profile.getAddressArFull());
            } else {
                textViewAddress.setText(profile.getAddressFull());
            }
            // The cost field starts with the bare number, and that text is what "approx" sends
            // back unless the user edits it.
            editTextAverageCost.setText(profile.getApprox() + "");
            // The rating is shown both on the bar and as text formatted by Utils.formatOneDecimal.
            flexibleRatingBar.setRating(profile.getRatings());
            textViewRating.setText(Utils.formatOneDecimal(profile.getRatings()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imageTarget.equalsIgnoreCase("2")) {
            if (resultCode == Activity.RESULT_OK) {
                List<ImageBean> resultList = (List<ImageBean>) data.getSerializableExtra("EXTRA_IMAGE_PATH");

                // Only the first entry is used, because the picker was built with
                // allowMultipleImages(false).
                backImage = BitmapFactory.decodeFile(resultList.get(0).getImagePath());

                imageViewBg.setImageBitmap(BitmapFactory.decodeFile(resultList.get(0).getImagePath()));
                // The shadow overlay is hidden once a new background is shown, and this code never
                // shows it again.
                viewBgShadow.setVisibility(View.GONE);

            }
        } else if (imageTarget.equalsIgnoreCase("1")) {
            if (resultCode == Activity.RESULT_OK) {
                List<ImageBean> resultList = (List<ImageBean>) data.getSerializableExtra("EXTRA_IMAGE_PATH");

                logoImage = BitmapFactory.decodeFile(resultList.get(0).getImagePath());

                // The view gets its own decode of the file, separate from logoImage, which is the
                // bitmap that gets uploaded.
                imageViewLogo.setImageBitmap(BitmapFactory.decodeFile(resultList.get(0).getImagePath()));
                viewLogoShadow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("KEY_SHOULD_UPDATE", false);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen name for tracking on every resume, not only on the first one.
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Vendor - Edit Restaurant Profile Page");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Does the same as onBackPressed: it returns false and closes without animation.
            case R.id.imageViewBack: {
                Intent intent = new Intent();
                intent.putExtra("KEY_SHOULD_UPDATE", false);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, 0);
            }
            break;
            case R.id.imageViewEditBg:
            case R.id.imageViewBg: {
                // imageTarget must be set before build(), because onActivityResult reads it to
                // decide whether the picked image becomes the background or the logo.
                imageTarget = "2";
                ImagePicker.Builder builder = new ImagePicker.Builder(this);
                builder.mode(ImagePicker.Mode.CAMERA_AND_GALLERY);
                builder.compressLevel(ImagePicker.ComperesLevel.MEDIUM);
                builder.directory(ImagePicker.Directory.DEFAULT);
                builder.extension(ImagePicker.Extension.PNG);
                // Both pickers use the same settings: camera or gallery, PNG, scaled to 600 by
                // 600, and a single image.
                builder.scale(600, 600);
                builder.allowMultipleImages(false);
                builder.enableDebuggingMode(true);
                builder.build();
            }
            break;
            case R.id.imageViewEditLogo:
            case R.id.imageViewLogo: {
                imageTarget = "1";
                ImagePicker.Builder builder = new ImagePicker.Builder(this);
                builder.mode(ImagePicker.Mode.CAMERA_AND_GALLERY);
                builder.compressLevel(ImagePicker.ComperesLevel.MEDIUM);
                builder.directory(ImagePicker.Directory.DEFAULT);
                builder.extension(ImagePicker.Extension.PNG);
                builder.scale(600, 600);
                builder.allowMultipleImages(false);
                builder.enableDebuggingMode(true);
                builder.build();
            }
            break;
            case R.id.btnUpdate: {
                // Only the first failing field in this order gets an error, so one tap shows at
                // most one message. The four text fields use isEmpty, so "  " passes. The cost is
                // trimmed first, so "  " is rejected.
                if (TextUtils.isEmpty(editTextTaglineEn.getText().toString())) {
                    editTextTaglineEn.setError(getResources().getString(R.string.Please_enter_restaurant_tagline_en));
                } else if (TextUtils.isEmpty(editTextTaglineAr.getText().toString())) {
                    editTextTaglineAr.setError(getResources().getString(R.string.Please_enter_restaurant_tagline_ar));
                } else if (TextUtils.isEmpty(editTextSubtitleEn.getText().toString())) {
                    editTextSubtitleEn.setError(getResources().getString(R.string.Please_enter_restaurant_subtitle_en));
                } else if (TextUtils.isEmpty(editTextSubtitleAr.getText().toString())) {
                    editTextSubtitleAr.setError(getResources().getString(R.string.Please_enter_restaurant_subtitle_ar));
                } else if (editTextAverageCost.getText().toString().trim().equalsIgnoreCase("")) {
                    editTextAverageCost.setError(getResources().getString(R.string.Please_enter_average_cost));
                } else {
                    // Nothing is sent when hasInternet returns false. The reply comes back through
                    // onResponse2 or onJsonResponse.
                    if (hasInternet())
                        sendRequestWithProgress("https://www.directory.example/webservice/update_restaurant", buildUpdateParams(), "TAG_SAVE_PROFILE");
                }
            }
            break;

        }
    }

}
