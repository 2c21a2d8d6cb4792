package com.obvolin.infoline.utils;

import androidx.annotation.NonNull;

import com.squareup.picasso.Downloader;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A {@link Downloader} that fetches each image with its own OkHttp client.
 */
public final class MyOkHttp3Downloader implements Downloader {

    private final OkHttpClient client;

    public MyOkHttp3Downloader() {
        client = new OkHttpClient();
    }

    @NonNull @Override
    public Response load(@NonNull Request request) throws IOException {
        return client.newCall(request).execute();
    }

    @Override
    public void shutdown() {
    }
}
