/*
 * Stand-in for Twitter Kit's Callback (twitter-core, com.twitter.sdk.android.core), which Maven
 * Central does not serve: what a Twitter sign-in answers, an account or a failure.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
