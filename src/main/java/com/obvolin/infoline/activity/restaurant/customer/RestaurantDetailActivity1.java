/*
 * A placeholder cart activity with no content: createContentView returns null, and every JSON
 * reply, text reply and error passed to its callbacks is ignored without any effect.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.LayoutInflater;
import android.view.View;

import com.obvolin.infoline.activity.CartBaseActivity;

import org.json.JSONObject;

public class RestaurantDetailActivity1 extends CartBaseActivity {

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
