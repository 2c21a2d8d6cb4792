/*
 * Tests my profile: opening it from the drawer's picture, editing the name, city and photo, and
 * changing the mobile number, which takes effect only after the one-time code is entered. The
 * photo comes from a gallery faked in pickPhoto: a generated PNG is returned to the app's picker
 * as the system chooser's result, and the picker then hands back to the same edit screen. Results
 * are checked both on a newly opened profile screen and in the server's account record for user
 * 101.
 */
package com.obvolin.infoline.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.obvolin.infoline.AppRun;
import com.obvolin.infoline.R;
import com.obvolin.infoline.ServerRun;
import com.obvolin.infoline.activity.EditProfileActivity;
import com.obvolin.infoline.activity.HomeActivity;
import com.obvolin.infoline.activity.MyProfileActivity;
import com.obvolin.infoline.activity.OTPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * My profile, and editing it with a photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ProfileTest extends ServerRun {

    @Test
    public void anEditedProfileWithANewPhotoIsShownOnMyProfile() throws Exception {
        HomeActivity home = (HomeActivity) AppRun.signIn("sara@example.com", "sara1234");
        MyProfileActivity profile = openProfile(home);
        // The profile is filled from the signed-in account before any edit.
        assertEquals("Sara", profile.textFirstName.getText().toString());
        assertEquals("91234567", profile.textMobileNumber.getText().toString());

        AppRun.click(profile.findViewById(R.id.imgViewEdit));
        EditProfileActivity edit = (EditProfileActivity) AppRun.follow(profile);
        // The edit screen starts pre-filled with the current values, here the last name.
        assertEquals("Al Balushi", edit.textLastName.getText().toString());
        edit.textFirstName.setText("Sarah");
        edit.textCity.setText("Sohar");
        pickPhoto(edit);
        // btnSignIn is the edit screen's submit button, and saving finishes that screen.
        AppRun.click(edit.btnSignIn);
        assertTrue(edit.isFinishing());

        // Opened again from the same home, the profile shows the saved values, so they were stored
        // and not merely left on the edit screen.
        profile = openProfile(home);
        assertEquals("Sarah", profile.textFirstName.getText().toString());
        assertEquals("Sohar", profile.textCity.getText().toString());
        String photo = server.find("accounts", "user_id", "101").get("profileimg_url").getAsString();
        // The server keeps a .jpg for the photo even though the gallery answered with a PNG.
        assertTrue(photo, photo.endsWith(".jpg"));
    }

    @Test
    public void aNewMobileNumberIsOnlyTakenWithItsCode() throws Exception {
        MyProfileActivity profile = openProfile((HomeActivity) AppRun.signIn("sara@example.com", "sara1234"));
        AppRun.click(profile.findViewById(R.id.imgViewEdit));
        EditProfileActivity edit = (EditProfileActivity) AppRun.follow(profile);
        edit.textMobileNumber.setText("98765432");
        AppRun.click(edit.btnSignIn);

        // The code is read from the intent the edit screen started for a result, before follow
        // moves on to the OTP screen.
        Intent sent = shadowOf(edit).peekNextStartedActivityForResult().intent;
        OTPActivity otp = (OTPActivity) AppRun.follow(edit);
        // Until the code is verified, the server keeps the old number.
        assertEquals("91234567", server.find("accounts", "user_id", "101").get("phone_number").getAsString());

        // wrong() gives a code that differs from the one sent, so this attempt has to be refused.
        otp.edtTxtOTP.setText(wrong(sent.getStringExtra("otp_code")));
        AppRun.click(otp.btnVerifyOTP);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains("The code is not valid."));

        otp.edtTxtOTP.setText(sent.getStringExtra("otp_code"));
        AppRun.click(otp.btnVerifyOTP);
        assertTrue(otp.isFinishing());
        assertEquals("98765432", server.find("accounts", "user_id", "101").get("phone_number").getAsString());
    }

    /**
     * The drawer's profile picture opens my profile.
     */
    static MyProfileActivity openProfile(HomeActivity home) throws Exception {
        AppRun.click(home.findViewById(R.id.profileImageLayout));
        return (MyProfileActivity) AppRun.follow(home);
    }

    static String wrong(String code) {
        // The result never equals the input: for "1234" it gives "0000", and for "0000" it gives
        // "1111".
        return code.equals("0000") ? "1111" : "0000";
    }

    /**
     * Taps the photo: the app's picker opens the system's chooser, which answers with a picture
     * from the gallery; the picker hands it back to the profile screen.
     */
    private static void pickPhoto(EditProfileActivity edit) throws Exception {
        // Camera permission is granted before the tap, so tapping the photo leads straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.click(edit.imageUserProfile);
        Activity picker = AppRun.follow(edit);
        // The chooser the picker sent outside the app is the last intent recorded in
        // AppRun.outside.
        Intent chooser = AppRun.outside.get(AppRun.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // A 40 by 40 PNG written to a temp file plays the picture chosen from the gallery.
        File png = File.createTempFile("gallery", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker receives the picture as the chooser's OK result, with the file's URI as its
        // data.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Following the picker leads back to this very edit screen instance, not to a new one.
        assertSame(edit, AppRun.follow(picker));
    }
}
