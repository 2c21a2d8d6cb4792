/*
 * Changes the signed-in user's password; MyProfileActivity opens it for users who did not sign in
 * through a social account. The old password and the new one, typed twice, are posted to the
 * changepassword service; a reply with data closes the screen with the server's message, a reply
 * with a message only (a wrong old password, say) shows it and keeps the screen open.
 */
package com.obvolin.infoline.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.obvolin.infoline.R;
import com.obvolin.infoline.dialogs.SingleActionDialog;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.edtTxtOldPassword)
    public TextInputEditText edtTxtOldPassword;
    @BindView(R.id.edtTxtNewPassword)
    public TextInputEditText edtTxtNewPassword;
    @BindView(R.id.edtTxtConfirmPassword)
    public TextInputEditText edtTxtConfirmPassword;
    @BindView(R.id.btnChangePassword)
    public Button btnChangePassword;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base class receives the context returned by Utils.applyLanguage, not newBase itself;
        // this has to happen here because attachBaseContext runs before onCreate.
        super.attachBaseContext(Utils.applyLanguage(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView, since the ids are looked up in the layout just set; until
        // this call the six view fields are null.
        ButterKnife.bind(this);
        txtCategoryTitle.setText(getString(R.string.change_password));
        imgViewBack.setOnClickListener(v -> finish());
        btnChangePassword.setOnClickListener(v -> changePassword());
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Change Password Page");
    }

    /**
     * Gives "" when getText returns null, so the checks in changePassword can call isEmpty and
     * equals without null tests.
     */
    public static String textOf(TextInputEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public final void changePassword() {
        String oldPassword = textOf(edtTxtOldPassword);
        String newPassword = textOf(edtTxtNewPassword);
        String confirmPassword = textOf(edtTxtConfirmPassword);
        // Only the first failing check marks its field, and nothing is sent; e.g. new "abc1" with
        // confirm "abc" passes both blank checks and sets password_mismatch on the confirm field.
        // An empty confirm beside a filled new password also ends as a mismatch.
        if (oldPassword.isEmpty()) {
            edtTxtOldPassword.setError(getString(R.string.cannotbe_blank));
        } else if (newPassword.isEmpty()) {
            edtTxtNewPassword.setError(getString(R.string.cannotbe_blank));
        } else if (!newPassword.equals(confirmPassword)) {
            edtTxtConfirmPassword.setError(getString(R.string.password_mismatch));
        } else {
            // userId and language are inherited from BaseActivity; the new password is sent once,
            // and the confirmation stays on the device.
            hideKeyboard();
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("old_password", oldPassword);
            params.put("new_password", newPassword);
            params.put("language", language);
            // The tag comes back in each handler below, but none of them reads it, as this screen
            // sends only this one request.
            sendRequestWithProgress("https://www.service.example/webservice/changepassword", params, "changepassword");
        }
    }

    @Override
    public void onJsonResponse(JSONObject response, String message, String tag) {
        // A reply with data finishes the screen even when its message is empty; only the toast is
        // skipped then.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void onResponse2(String message, String tag) {
        if (!TextUtils.isEmpty(message)) {
            new SingleActionDialog(activity, message, true);
        }
    }

    @Override
    public void onError2(Throwable error, String tag) {
        // An error without a message shows nothing and leaves the form as it was.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            new SingleActionDialog(activity, error.getMessage(), true);
        }
    }
}
