/*
 * The launcher screen. It shows the splash image for a moment, then opens the intro slides on the
 * first run and HomeActivity after that. Whatever extras it was started with (DeepLinkActivity and
 * fcm/NotificationService start it, the service with a "type" for HomeActivity) are handed on to
 * HomeActivity, together with is_from_splash_key, which LandingPageFragment reads to show its
 * location selector once.
 */
package com.obvolin.infoline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obvolin.infoline.R;
import com.obvolin.infoline.utils.ApiLocalStore;
import com.obvolin.infoline.utils.Utils;

public class SplashActivity extends AppCompatActivity {

    /**
     * Stored as "1" once the intro slides have been shown, so they open on the first run only.
     */
    public static final String KEY_APP_INTRO_SHOWN = "app_intro_shown";
    public static final int REQUEST_APP_INTRO = 501;
    public static final long SPLASH_DELAY_MS = 2000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable openNextScreen = this::openNextScreen;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(Utils.applyLanguage(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(openNextScreen, SPLASH_DELAY_MS);
    }

    @Override
    public void onDestroy() {
        // A splash closed before the delay runs out opens nothing.
        handler.removeCallbacks(openNextScreen);
        super.onDestroy();
    }

    public final void openNextScreen() {
        if (isFinishing()) {
            return;
        }
        ApiLocalStore store = ApiLocalStore.getInstance(this);
        if (!"1".equals(store.getValue(KEY_APP_INTRO_SHOWN))) {
            store.putValue(KEY_APP_INTRO_SHOWN, "1");
            // AppIntroActivity just finishes on skip; its return brings the user on to home.
            startActivityForResult(new Intent(this, AppIntroActivity.class), REQUEST_APP_INTRO);
        } else {
            openHome();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APP_INTRO) {
            openHome();
        }
    }

    public final void openHome() {
        Intent home = new Intent(this, HomeActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            home.putExtras(getIntent().getExtras());
        }
        home.putExtra("is_from_splash_key", true);
        startActivity(home);
        finish();
    }
}
