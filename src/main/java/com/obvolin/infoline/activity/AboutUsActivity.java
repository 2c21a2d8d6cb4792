/*
 * Shows the app's about page in a WebView. It picks the Arabic page when the stored language is
 * "ar" in any case, and the default page otherwise, under a localized title. The back icon closes
 * the activity, and each resume reports the screen to tracking.
 */
package com.obvolin.infoline.activity;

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

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.txtCategoryTitle)
    public TextView txtCategoryTitle;
    @BindView(R.id.imgViewBack)
    public ImageView imgViewBack;

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only on first creation, so coming back from another
        // screen counts as a new view of this page.
        Utils.trackScreen((DaleelApplication) getApplication(),this,"About Us Page");
    }

    /**
     * Wraps the base context before attachment so resources resolve through Utils.applyLanguage,
     * which the title string in onCreate relies on.
     */
    @Override
    public void attachBaseContext(Context newBase) { super.attachBaseContext(Utils.applyLanguage(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about_us);
        // Binding must come before any use of webView, txtCategoryTitle or imgViewBack, since
        // those fields stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        String deviceLanguage = ApiLocalStore.getInstance(this).getLanguage();

        webView.getSettings().setJavaScriptEnabled(true);
        String url = "";
        // Only the stored language decides the page: "AR" also picks the Arabic page, while any
        // other code falls to the default one.
        if(deviceLanguage.equalsIgnoreCase("ar")){
            url = "https://www.directory.example/html-page/about-us-mobile-ar.html";
        } else {
            url = "https://www.directory.example/html-page/about-us-mobile.html";
        }
        webView.loadUrl(url);
        webView.setHorizontalScrollBarEnabled(false);
        imgViewBack.setOnClickListener(this);
        txtCategoryTitle.setText(getResources().getString(R.string.about_us));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.imgViewBack:{
              finish();
               break;
            }

        }
    }
}
