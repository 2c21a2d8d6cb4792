/*
 * Receives an incoming link intent, resolves it through Firebase Dynamic Links, and routes on the
 * result. When the resolved link carries non-empty type and value query parameters, those two plus
 * an id (empty when absent) go as extras to NotificationService and the activity finishes. Any
 * other resolved result opens SplashActivity through openSplash. If resolution fails, the activity
 * just finishes. The three BaseActivity network callbacks are empty because this screen sends no
 * requests.
 */
package com.obvolin.infoline.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.obvolin.infoline.fcm.NotificationService;

import org.json.JSONObject;

public class DeepLinkActivity extends BaseActivity {

    @Override
    public void onResponse2(String response, String requesrType) {

    }

    @Override
    public void onError2(Throwable throwable, String requesrType) {

    }

    @Override
    public void onJsonResponse(JSONObject mainJSON, String responseString, String requestType) {

    }

    /**
     * Static wrapper so the anonymous success listener can call openSplash on the enclosing
     * instance.
     */
    public static void redirectToSplash(DeepLinkActivity deepLinkActivity) {
        deepLinkActivity.openSplash();
    }

    /**
     * finish() after startActivity removes this screen from the back stack, so Back from the
     * splash screen does not return to this blank deep-link screen.
     */
    public final void openSplash() {
        Intent intent = new Intent(activity, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The raw data and action are only logged. Routing uses the link resolved from the same
        // intent below.
        final Intent intent = getIntent();
        final Uri data = intent.getData();
        final String action = intent.getAction();
        Log.i("Action",action+" uri:"+data);
        // Both listeners are registered with this activity, so they are dropped if the activity
        // stops before the task completes.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this , new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // A null data object leaves deepLink null, which routes to the splash
                        // screen. Otherwise the Uri returned by getLink() is used as given.
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        Log.i("Action",action+" uri:"+deepLink);
                        if (deepLink == null || TextUtils.isEmpty(deepLink.toString())) {

                            redirectToSplash(DeepLinkActivity.this);

                        } else {

                            String value = null, type = null, id = null;
                            // Each parameter is read in its own try, so a failure on one leaves
                            // only that one null and the others are still read.
                            try {
                                type = deepLink.getQueryParameter("type");
                                Log.i("Action","type: "+type);
                            } catch ( Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                value = deepLink.getQueryParameter("value");
                                Log.i("Action", "value: "+value);
                            } catch ( Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                id = deepLink.getQueryParameter("id");
                            } catch ( Exception e) {
                                e.printStackTrace();
                            }
                            // id is optional: null or empty becomes "", so the service always
                            // receives a non-null string extra.
                            if (TextUtils.isEmpty(id)) {
                                id = "";
                            }
                            Log.i("Action", "id: "+id);

                            // Example: "?type=shop&value=12" starts the service with id "", while
                            // "?type=shop" alone goes to the splash screen.
                            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(type)) {
                                Intent notificationService = new Intent(DeepLinkActivity.this, NotificationService.class);
                                notificationService.putExtra("link_value", value);
                                notificationService.putExtra("notification_type", type);
                                notificationService.putExtra("notification_id", id);
                                notificationService.putExtra("is_from_deeplink_key", true);
                                startService(notificationService);

                                // The activity opens no screen itself on this path. What follows
                                // is left to the service started above.
                                finish();
                            } else {
                                redirectToSplash(DeepLinkActivity.this);
                            }
                        }
                    }
                }).addOnFailureListener(this , new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("DeepLinkActivity", "getDynamicLink:onFailure", e);
                        finish();
                    }
                });
    }
}
