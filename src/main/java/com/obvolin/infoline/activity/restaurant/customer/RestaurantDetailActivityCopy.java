/*
 * A placeholder cart activity: createContentView gives no view (null), and its three response
 * callbacks ignore every JSON reply, text reply and error that reaches them.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.LayoutInflater;
import android.view.View;

import com.obvolin.infoline.activity.CartBaseActivity;

import org.json.JSONObject;

public class RestaurantDetailActivityCopy extends CartBaseActivity {

    @Override
    public View createContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onJsonResponse(JSONObject response, String tag, String data_from) {

    }

    @Override
    public void onResponse2(String response, String tag) {

    }

    @Override
    public void onError2(Throwable t, String tag) {

    }
}
