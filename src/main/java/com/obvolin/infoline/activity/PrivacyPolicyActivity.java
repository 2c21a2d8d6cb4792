/*
 * Shows the privacy policy in a WebView, picking the Arabic page when the stored language is "ar"
 * and the English page otherwise. Before creation, the activity's context is wrapped by
 * Utils.applyLanguage. The back icon finishes the activity through onClick, and each resume
 * records a screen view named "Privacy Policy Page".
 */
package com.obvolin.infoline.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvolin.infoline.R;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.DaleelApplication;
import com.obvolin.infoline.utils.Utils;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(Utils.applyLanguage(context));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgViewBack) {
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the about-us layout; only the title text set below makes it read as the privacy
        // policy.
        setContentView(R.layout.layout_about_us);
        ButterKnife.bind(this);

        // The stored language must not be null, since equalsIgnoreCase is called on it. Any value
        // other than "ar", in any case, keeps the English URL.
        String language = ApiLocalStore.getInstance(this).getLanguage();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        String url = "https://www.citydirectory.example/html-page/privacy-policy-mobile.html";
        if (language.equalsIgnoreCase("ar")) {
            url = "https://www.citydirectory.example/html-page/privacy-policy-mobile-ar.html";
        }

        webView.loadUrl(url);
        // The activity is the listener, and onClick reacts only to imgViewBack.
        imgViewBack.setOnClickListener(this);
        txtCategoryTitle.setText(getResources().getString(R.string.privacy_policy));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen records another view.
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Privacy Policy Page");
    }
}
