/*
 * A placeholder cart activity: it builds no content view, returning null from createContentView,
 * and does nothing with any JSON reply, text reply or error it receives.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.LayoutInflater;
import android.view.View;

import com.obvolin.infoline.activity.CartBaseActivity;

import org.json.JSONObject;

public class RestaurantDetailActivity2 extends CartBaseActivity {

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
