/*
 * Forwards a shortcut's module_type extra to HomeActivity as its "type" extra, then closes without
 * showing a screen of its own.
 */
package com.obvolin.infoline.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ShortcutActivity extends BaseActivity {
    public final void openHomeWithType(String moduleType) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("type", moduleType);
        // NEW_TASK with CLEAR_TASK clears the existing task, so HomeActivity starts as its only
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("module_type")) {
            String moduleType = intent.getStringExtra("module_type");
            openHomeWithType(moduleType);
        }
        // Runs whether or not the extra was present, so an intent without module_type just closes
        // this activity.
        finish();
    }

    @Override
    public void onResponse2(String response, String TAG) {

    }

    @Override
    public void onError2(Throwable anError, String TAG) {

    }

    @Override
    public void onJsonResponse(JSONObject jsonObject, String response, String TAG) {

    }
}
