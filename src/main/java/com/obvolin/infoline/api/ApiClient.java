package com.obvolin.infoline.api;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit that ApiInterface runs on. When the system property "infoline.server"
 * holds a URL (e.g. http://127.0.0.1:8089), every request goes to that server instead, keeping
 * its path, query and body; unset, each request goes where the code names.
 */
public class ApiClient {

    public static final String BASE_URL = "https://www.directory.example/webservice/";
    public static final String SERVER_PROPERTY = "infoline.server";

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient(Context context) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The URL, sent where redirect() sends the app's requests.
     */
    public static String route(String url) {
        return redirect(new Request.Builder().url(url).build()).url().toString();
    }

    private static Request redirect(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }
}
