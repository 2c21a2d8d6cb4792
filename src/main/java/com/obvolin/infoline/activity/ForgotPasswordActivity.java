/*
 * Lets a user request a password reset. The submit button checks that the single text field is not
 * blank and posts its trimmed value to the forgotpassword web service. The back arrow and submit
 * share one click handler that switches on the view id. Any JSON reply is shown as a toast and
 * closes the screen, while a message passed to onResponse2 appears in a dialog.
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @BindView(R.id.edtTxtPhoneNumberEmail)
    public TextInputEditText edtTxtPhoneNumberEmail;

    @BindView(R.id.forgotPasswordSubmit)
    public Button forgotPasswordSubmit;

    @Override
    @SuppressLint("HardwareIds")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_forgot_password);
        ButterKnife.bind(this);

        imgViewBack.setOnClickListener(this);
        forgotPasswordSubmit.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.forgotPasswordSubmit:

                // Only blankness is checked; no phone or email format is enforced before sending.
                if (edtTxtPhoneNumberEmail.getText().toString().trim().equalsIgnoreCase("")) {

                    edtTxtPhoneNumberEmail.setError(getResources().getString(R.string.cannotbe_blank));
                } else {
                    HashMap<String, String> requestParams = new HashMap<>();
                    // Whatever was typed is sent under the key email.
                    requestParams.put("email", edtTxtPhoneNumberEmail.getText().toString().trim());

                    // The reply is routed back by the forgotpassword tag, although onJsonResponse
                    // here does not inspect it.
                    sendRequestWithProgress("https://www.directory.example/webservice/forgotpassword", requestParams, "forgotpassword");

                }
                break;

            case R.id.imgViewBack:

                finish();
                break;
        }
    }

    @Override
    public void onJsonResponse(JSONObject reponse, String message, String requestFor) {

        // This screen sends only one request type, so every reply is treated as its result: the
        // server message is shown and the screen closes.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        finish();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onResume() {

        super.onResume();
        Utils.trackScreen((DaleelApplication) getApplication(), this,
                "ForgotPassword Page");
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
}
