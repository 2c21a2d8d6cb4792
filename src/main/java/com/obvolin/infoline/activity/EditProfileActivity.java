/*
 * Lets a signed-in user view and edit their profile. onCreate asks the userinfo web service for
 * the stored profile, and onJsonResponse fills the form from the reply. Tapping the birthday opens
 * a date picker. Tapping the avatar opens an image picker, whose result arrives in
 * onActivityResult and is kept in profileBitmap. The submit button checks the fields in a fixed
 * order and, when online, posts buildEditParams to the edituser service. An edituser reply with an
 * otp key opens OTPActivity under request code 3256, and the screen closes when that returns OK or
 * when no OTP is needed.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.imagepicker.ImageBean;
import com.obvolin.infoline.imagepicker.image.ImagePicker;
import com.obvolin.infoline.models.MyProfileVO;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.AppUtils;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends BaseActivity  implements View.OnClickListener {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;

    @BindView(R.id.textFirstName)
    public EditText textFirstName;

    @BindView(R.id.textLastName)
    public EditText textLastName;

    @BindView(R.id.textMobileNumber)
    public EditText textMobileNumber;

    @BindView(R.id.textEmailId)
    public EditText textEmailId;

    @BindView(R.id.textCity)
    public EditText textCity;

    @BindView(R.id.textPostCode)
    public EditText textPostCode;

    @BindView(R.id.textAddress1)
    public EditText textAddress1;

    @BindView(R.id.textAddress2)
    public EditText textAddress2;

    @BindView(R.id.textBirthday)
    public TextView textBirthday;

    @BindView(R.id.imageUserProfile)
    public CircleImageView imageUserProfile;



    @BindView(R.id.btnSignIn)
    public Button btnSignIn;

    /**
     * Set only from an OK image-picker result; while it is null, buildEditParams sends an empty
     * string as profileimg_url.
     */
    public Bitmap profileBitmap;

    /**
     * Date-picker state: reset to today's date on every birthday tap, with the 0-based month that
     * Calendar gives, then overwritten by onDateSet with a 1-based month.
     */
    public int birthYear, birthMonth, birthDay;


    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_edit_profile);
        ButterKnife.bind(this);

        // The form stays empty until onJsonResponse receives the reply to this userinfo request.
        loadUserInfo();

        imgViewBack.setOnClickListener((view)-> { finish(); });

        btnSignIn.setOnClickListener(this);

        textBirthday.setOnClickListener(this);

        imageUserProfile.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.textBirthday:

                // The picker opens on today's date each time, not on the date already shown in
                // textBirthday, because these fields are reset here before the dialog is built.
                final Calendar calendar = Calendar.getInstance();
                birthYear = calendar.get(Calendar.YEAR);
                birthMonth = calendar.get(Calendar.MONTH);
                birthDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // DatePicker reports months from 0, so 1 is added before formatting; for
                        // example, year 1990, month 4, day 7 becomes 1990-05-07 after the
                        // zero-padding below.
                        monthOfYear = monthOfYear + 1;

                        String monthString = String.valueOf(monthOfYear);
                        String dayString = String.valueOf(dayOfMonth);

                        if (monthString.length() == 1)
                            monthString = "0" + monthOfYear;

                        if (dayString.length() == 1)
                            dayString = "0" + dayOfMonth;

                        textBirthday.setText(year + "-" + (monthString) + "-" + (dayString));
                        birthYear = year;
                        birthMonth = monthOfYear;
                        birthDay = dayOfMonth;
                    }
                }, birthYear, birthMonth, birthDay);
                // no birthday later than today
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();

                break;

            case R.id.imageUserProfile:

                // Asks for a single image from camera or gallery, scaled to 600 by 600 and saved
                // as PNG; the chosen file path comes back in onActivityResult under
                // IMAGE_PICKER_REQUEST_CODE.
                ImagePicker.Builder mImagePickerBuilder = new ImagePicker.Builder(this);
                mImagePickerBuilder.mode(ImagePicker.Mode.CAMERA_AND_GALLERY);
                mImagePickerBuilder.compressLevel(ImagePicker.ComperesLevel.MEDIUM);
                mImagePickerBuilder.directory(ImagePicker.Directory.DEFAULT);
                mImagePickerBuilder.extension(ImagePicker.Extension.PNG);
                mImagePickerBuilder.scale(600, 600);
                mImagePickerBuilder.allowMultipleImages(false);
                mImagePickerBuilder.enableDebuggingMode(true);
                mImagePickerBuilder.build();

                break;

            case R.id.btnSignIn:

                // Checks run in a fixed order, and only the first failing field gets an error, so
                // each tap reports one problem; post code and both address lines are not checked
                // and may be blank.
                try {
                    if (textFirstName.getText().toString().trim().equalsIgnoreCase("")) {

                        textFirstName.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (textLastName.getText().toString().trim().equalsIgnoreCase("")) {
                        textLastName.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (textMobileNumber.getText().toString().trim().equalsIgnoreCase("")) {
                        textMobileNumber.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (TextUtils.isEmpty(textMobileNumber.getText()
                            .toString())) {

                        textMobileNumber
                                .setError(getResources()
                                        .getString(
                                                R.string.valid_mobile_num_empty_msg));
                    } else if (textMobileNumber.getText().toString()
                            .length() < 8) {

                        // The length is counted on the untrimmed text, so spaces count; for
                        // example, 1234567 (7 characters) stops here, while 12345678 goes on to
                        // the AppUtils check.
                        textMobileNumber
                                .setError(getResources()
                                        .getString(
                                                R.string.valid_mobile_num_length_msg));
                    } else if (!new AppUtils()
                            .isValidMobileNumber(textMobileNumber.getText()
                                    .toString())) {

                        textMobileNumber
                                .setError(getResources()
                                        .getString(
                                                R.string.valid_mobile_num_msg));
                    } else if (textCity.getText().toString().trim().equalsIgnoreCase("")) {
                        textCity.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (textEmailId.getText().toString().trim().equalsIgnoreCase("")) {
                        textEmailId.setError(getResources().getString(R.string.cannotbe_blank));
                    } else if (!isValidEmail(textEmailId.getText().toString().trim())) {
                        textEmailId.setError(getResources().getString(R.string.valid_email));
                    } else if (textBirthday.getText().toString().trim().equalsIgnoreCase("")) {
                        // A missing birthday is reported with a toast rather than a field error.
                        Toast.makeText(this, getResources().getString(R.string.cannotbe_blank), Toast.LENGTH_SHORT).show();
                    } else {
                        // With no connection nothing is sent from this method; the reply to a sent
                        // request arrives in onJsonResponse tagged edituser.
                        if (hasInternet()) {
                            sendRequestWithProgress("https://www.directory.example/webservice/edituser", buildEditParams(), "edituser");
                        }
                    }

                } catch (Exception e) {
                    // Any exception raised while validating or building the request is only
                    // printed, and the form stays as it was.
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Requests the profile for the user id held in ApiLocalStore, in the inherited language; the
     * reply is routed to onJsonResponse by its userinfo tag.
     */
    public final void loadUserInfo(){

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", ApiLocalStore.getInstance(this).getUserId());
        requestParams.put("language", language);
        sendRequestWithProgress("https://www.directory.example/webservice/userinfo", requestParams, "userinfo");
    }

    /**
     * Collects the form into the edituser request body and trims every text field; the image goes
     * in as a Base64 JPEG string when one was picked, and as an empty string otherwise.
     */
    public final HashMap<String, String> buildEditParams() {

        String address_image = "";

        if (profileBitmap!= null)
            address_image = encodeBitmap(profileBitmap);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("lang", language);
        requestParams.put("user_id", ApiLocalStore.getInstance(this).getUserId());
        requestParams.put("profileimg_url", address_image);
        requestParams.put("first_name", textFirstName.getText().toString().trim());
        requestParams.put("last_name", textLastName.getText().toString().trim());
        requestParams.put("phone_number", textMobileNumber.getText().toString().trim());
        requestParams.put("postel_code", textPostCode.getText().toString().trim());
        requestParams.put("email", textEmailId.getText().toString().trim());
        requestParams.put("city", textCity.getText().toString().trim());
        requestParams.put("date_of_birth", textBirthday.getText().toString().trim());
        requestParams.put("address1", textAddress1.getText().toString().trim());
        requestParams.put("address2", textAddress2.getText().toString().trim());
        return requestParams;
    }

    public static boolean isValidEmail(CharSequence target) {

        return !TextUtils.isEmpty(target)
                && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onJsonResponse(JSONObject reponse, String message, String requestFor) {

        // requestFor tells the two replies apart: edituser comes after submit, userinfo after the
        // load started in onCreate.
        if (requestFor.equalsIgnoreCase("edituser")) {

            // a changed phone number has to be confirmed by OTP first
            if (reponse.has("otp")){

                // The OTP screen receives the resend settings, the code and the phone number from
                // the reply, plus flags for opening it from profile editing; its result returns
                // under request code 3256 in onActivityResult.
                Intent intent = new Intent(activity, OTPActivity.class);
                intent.putExtra("resend_time", reponse.optString("resend_time"));
                intent.putExtra("resend_count", reponse.optString("resend_count"));
                intent.putExtra("resend_key_delay", reponse.optString("resend_key_delay"));
                intent.putExtra("otp_code", reponse.optString("otp_code"));
                intent.putExtra("user_id",userId);
                intent.putExtra("phone_number", reponse.optString("phone_number"));
                intent.putExtra("isFromEditProfile",true);
                intent.putExtra("isShowSkipBtn",true);
                intent.putExtra("isShowBackBtn",true);
                startActivityForResult(intent,3256);

            }else {

                // Without an otp key the edit is finished: the server message is shown and the
                // screen closes.
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                finish();
            }

        } else if (requestFor.equalsIgnoreCase("userinfo")) {

            MyProfileVO myProfileVO;
            try {

                // A reply without a data object throws here; the exception is printed below and
                // the form stays unfilled.
                JSONObject dataObj = reponse.getJSONObject("data");

                // MyProfileVO is used only as a carrier, and its setters do not match the JSON
                // keys: first_name goes through setName, last_name through setEmail, email_id
                // through setGender, and so on. The form below reads each value back through the
                // getter paired with the same setter, so both blocks must change together.
                myProfileVO = new MyProfileVO();
                myProfileVO.setName(dataObj.optString("first_name"));
                myProfileVO.setEmail(dataObj.optString("last_name"));
                myProfileVO.setMobile(dataObj.optString("phone_number"));
                myProfileVO.setGender(dataObj.optString("email_id"));
                myProfileVO.setAddress(dataObj.optString("city"));
                myProfileVO.setNationality(dataObj.optString("postal_code"));
                myProfileVO.setFirstName(dataObj.optString("address1"));
                myProfileVO.setLastName(dataObj.optString("address2"));
                myProfileVO.setDateOfBirth(dataObj.optString("dob"));
                myProfileVO.setImage(dataObj.optString("profileimg_url"));

                // Email, phone, first name and image URL from the reply are written to the local
                // store as soon as the profile loads, before any edit is saved.
                ApiLocalStore.getInstance(activity).setEmail(dataObj.optString("email_id"));
                ApiLocalStore.getInstance(activity).setMobileNumber(dataObj.optString("phone_number"));
                ApiLocalStore.getInstance(activity).setFirstName(dataObj.optString("first_name"));
                ApiLocalStore.getInstance(activity).setUserImage(dataObj.optString("profileimg_url"));

                String profileImage = dataObj.optString("profileimg_url");
                // Only a non-empty URL is loaded, so a profile without an image leaves the current
                // avatar in place.
                if (null != profileImage && !profileImage.isEmpty()) {
                    ImageLoader.getInstance().displayImage(profileImage, imageUserProfile);
                }

                textFirstName.setText(myProfileVO.getName());
                textLastName.setText(myProfileVO.getEmail());
                textMobileNumber.setText(myProfileVO.getMobile());
                textEmailId.setText(myProfileVO.getGender());
                textCity.setText(myProfileVO.getAddress());
                textPostCode.setText(myProfileVO.getNationality());
                textAddress1.setText(myProfileVO.getFirstName());
                textAddress2.setText(myProfileVO.getLastName());

                try {

                    // A date with exactly three dash-separated parts is written back with its
                    // parts in the same order, so 1990-05-07 stays 1990-05-07. An empty dob splits
                    // into one part, and like any exception it clears the field and shows the hint
                    // "-".
                    String[] date = myProfileVO.getDateOfBirth().split("-");
                    if (date.length == 3) {

                        String dateStr = date[0];
                        String monStr = date[1];
                        String yearStr = date[2];

                        textBirthday.setText(dateStr + "-" + monStr + "-" + yearStr);
                    } else {

                        textBirthday.setText(null);
                        textBirthday.setHint("-");
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    textBirthday.setText(null);
                    textBirthday.setHint("-");
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this,
                "Edit Profile Page");
    }

    @Override
    public void onResponse2(String message, String requestFor) {

        // An empty message shows no dialog.
        if (!TextUtils.isEmpty(message)) {

            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onError2(Throwable error, String requestFor) {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so backing out of the OTP screen leaves this activity
        // open.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                // result of the image picker
                case ImagePicker.IMAGE_PICKER_REQUEST_CODE:

                    // Only the first picked image is used; it is decoded into profileBitmap, which
                    // buildEditParams encodes on the next submit.
                    List<ImageBean> imageList = (List<ImageBean>) data.getSerializableExtra("EXTRA_IMAGE_PATH");
                    profileBitmap = BitmapFactory.decodeFile(imageList.get(0).getImagePath());
                    imageUserProfile.setImageBitmap(profileBitmap);

                    break;

                // result of the OTP screen
                case 3256:

                    // The OTP screen's status message is shown if present, and the activity closes
                    // in either case.
                    String result = data.getStringExtra("status_message");
                    if (!TextUtils.isEmpty(result)) {

                        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                    }
                    finish();
                    break;

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Compresses to JPEG at quality 70, whatever extension the picker used, and Base64-encodes
     * with NO_WRAP so the string has no line breaks.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
    }
}
