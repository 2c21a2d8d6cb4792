/*
 * Static contact page in a WebView, like AboutUsActivity and PrivacyPolicyActivity beside it: the
 * Arabic page for the stored language "ar", the default page otherwise. SettingActivity opens it.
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

/**
 * Extends AppCompatActivity rather than BaseActivity, so it reads the language from ApiLocalStore
 * itself and sends no service requests.
 */
public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.applyLanguage(newBase));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the about-us layout, so that layout must hold webView, txtCategoryTitle and
        // imgViewBack.
        setContentView(R.layout.layout_about_us);
        ButterKnife.bind(this);

        String language = ApiLocalStore.getInstance(this).getLanguage();
        // JavaScript is on for the loaded page; only the horizontal scroll bar is turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        String url = "https://www.directory.example/html-page/contact-us-mobile.html";
        // The match ignores case, so "AR" also picks the Arabic page; any other value keeps the
        // default page.
        if (language.equalsIgnoreCase("ar")) {
            url = "https://www.directory.example/html-page/contact-us-mobile-ar.html";
        }
        webView.loadUrl(url);
        imgViewBack.setOnClickListener(this);
        txtCategoryTitle.setText(getResources().getString(R.string.contact_us));
    }

    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, so any other id is ignored.
        if (view.getId() == R.id.imgViewBack) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, not only on creation, so coming back to the screen counts
        // again.
        Utils.trackScreen((DaleelApplication) getApplication(), this, "Contact Us Page");
    }
}
