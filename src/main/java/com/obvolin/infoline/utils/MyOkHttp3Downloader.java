package com.obvolin.infoline.utils;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Downloader;

import java.io.IOException;

/**
 * A {@link Downloader} stub that loads nothing.
 */
public final class MyOkHttp3Downloader implements Downloader {


    public MyOkHttp3Downloader() {

    }

    @Nullable @Override
    public Response load(@NonNull Uri uri, int networkPolicy) throws IOException {
        // Picasso gets null here for every uri and policy; nothing is fetched.
        return null;
    }

    @Override
    public void shutdown() {
    }
}
