/*
 * Responds to API callbacks only through onResponse, where a non-empty string reply is shown in a
 * SingleActionDialog. JSON replies and errors cause no action in this class.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.text.TextUtils;

import com.obvolin.infoline.activity.BaseActivity;
import com.obvolin.infoline.dialogs.SingleActionDialog;

import org.json.JSONObject;

public class OrderPlacedTrackingActivityOld extends BaseActivity {

    @Override
    public void onJsonResponse(JSONObject JSONObjectResponse, String apiName, String ssoToken) {

    }

    @Override
    public void onResponse(String objectResponse, String apiName) {
        // Empty or null responses open no dialog.
        if (!TextUtils.isEmpty(objectResponse)) {
            new SingleActionDialog(activity, objectResponse, true);
        }
    }

    @Override
    public void onError(Throwable errorObject, String apiName) {

    }
}
