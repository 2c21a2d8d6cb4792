package com.obvolin.infoline.social;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session fields for the Instagram login, kept in a private preferences file named
 * "social_preferences", separate from the file used by ApiLocalStore.
 */
public class InstagramSession {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * One editor is created here and reused by every save and clear, so each call's puts are
     * written out by that call's apply().
     */
    @SuppressLint("CommitPrefEdits")
    public InstagramSession(Context context) {
        preferences = context.getSharedPreferences("social_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * This method will save the current session
     *
     * @param accessToken of the authenticated user
     * @param id          of the authenticated user
     * @param username    of the authenticated user
     * @param name        of the authenticated user
     */
    public void saveSession(String accessToken, String id, String username, String name) {
        editor.putString("id", id);
        editor.putString("name", name);
        editor.putString("access_token", accessToken);
        editor.putString("username", username);
        editor.apply();
    }

    /**
     * This method returns a user id of the current session
     *
     * @return a user id of the current session
     */
    public String getUserId() {
        return preferences.getString("id", null);
    }

    /**
     * This method will clear all the session values
     */
    public void clearSession() {
        // Putting null for a string key removes that key, so getUserId and getAccessToken return
        // their null default afterwards.
        editor.putString("id", null);
        editor.putString("name", null);
        editor.putString("access_token", null);
        editor.putString("username", null);
        editor.apply();
    }

    /**
     * This method will return an accessToken of the current session
     *
     * @return an accessToken of the current session
     */
    public String getAccessToken() {
        return preferences.getString("access_token", null);
    }

}
