/*
 * Fetches a web page in the background with Jsoup and hands the resulting text to a SetData
 * callback on the main thread. doInBackground takes the own text of the eighth element matching
 * ".hAyfc .htlgb"; onPostExecute sends a non-empty result to onResult and anything else to
 * onResultMissing.
 */
package com.obvolin.infoline.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.obvolin.infoline.api.ApiClient;

import org.jsoup.Jsoup;

public class UpdateAppAsyncTask extends AsyncTask<String, Void, String> {
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public SetData callback;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    public UpdateAppAsyncTask(Context context, SetData callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public String doInBackground(String... urls) {
        String newVersion = null;
        try {
            // Any exception, such as a network error, the 30 second timeout or fewer than eight
            // matching elements, leaves newVersion null, which ends in onResultMissing.
            newVersion = Jsoup.connect(ApiClient.route(urls[0]))
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    .select(".hAyfc .htlgb").get(7).ownText();
        } catch (Exception e) {
        }
        return newVersion;
    }

    @Override
    public void onPostExecute(String onlineVersion) {

        super.onPostExecute(onlineVersion);
        if (onlineVersion != null && !onlineVersion.isEmpty()) {
            callback.onResult(onlineVersion);
        }else{
            callback.onResultMissing();
        }
    }

    // Notifies the caller of the result.
    public interface SetData
    {
        void onResultMissing();
        void onResult(String result);
    }

}
