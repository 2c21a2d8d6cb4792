package com.obvolin.infoline.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Downloader;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A {@link Downloader} stub that loads nothing.
 */
public final class MyOkHttp3Downloader implements Downloader {


    public MyOkHttp3Downloader() {

    }

    @Nullable @Override
    public Response load(@NonNull Request request) throws IOException {
        // Picasso gets null here for every request; nothing is fetched.
        return null;
    }

    @Override
    public void shutdown() {
    }
}
