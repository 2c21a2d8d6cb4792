/*
 * Stand-in for Twitter Kit's Result (twitter-core, not served): the answer a Callback gets.
 */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
