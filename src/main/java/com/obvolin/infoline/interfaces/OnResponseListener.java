/*
 * Response callback where every method also receives the apiCall string, letting one listener tell
 * apart several requests.
 */
package com.obvolin.infoline.interfaces;

import org.json.JSONObject;

public interface OnResponseListener {
    void onResponse2(String response, String apiCall);

    void onError2(Throwable error, String apiCall);

    void onJsonResponse(JSONObject responseObj, String message, String apiCall);
}
