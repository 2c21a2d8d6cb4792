/*
 * Stand-in for Twitter Kit's TwitterLoginButton (twitter-core, com.twitter.sdk.android.core.identity),
 * which Maven Central does not serve. No Twitter sign-in service runs here: a tap asks for Twitter's
 * sign-in screen (ACTION_AUTHORIZE) for a result, and the activity hands that result to
 * onActivityResult, which answers the callback with the account the screen gave back (its user id
 * and screen name) or with a failure.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    public static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.AUTHORIZE";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SCREEN_NAME = "screen_name";
    public static final int REQUEST_CODE = 140;

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> ((Activity) getContext()).startActivityForResult(new Intent(ACTION_AUTHORIZE), REQUEST_CODE));
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null)
            return;
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_USER_ID))
            callback.success(new Result<>(new TwitterSession(data.getLongExtra(EXTRA_USER_ID, 0), data.getStringExtra(EXTRA_SCREEN_NAME))));
        else
            callback.failure(new TwitterException("Twitter sign-in was cancelled or failed."));
    }
}
