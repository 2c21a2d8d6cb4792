/*
 * Retrofit service whose calls each return an RxJava Observable of the raw ResponseBody, leaving
 * parsing to the subscriber; a request is sent only once the Observable is subscribed. The POST
 * calls send form-encoded fields, either as named fields or as a map, while the GET calls send a
 * query map or fetch a file from a given URL.
 */
package com.obvolin.infoline.interfaces;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {

    @POST("access_token")
    @FormUrlEncoded
    Observable<ResponseBody> getAccessToken(@Field("client_id") String client_id,
                                            @Field("client_secret") String client_secret,
                                            @Field("grant_type") String grant_type,
                                            @Field("redirect_uri") String redirect_uri,
                                            @Field("code") String code);


    @POST
    @FormUrlEncoded
    Observable<ResponseBody> submitUserRequest(@Url String url, @FieldMap HashMap<String, String> params);

    @POST
    @FormUrlEncoded
    Observable<ResponseBody> submitUserRequestObject(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * "." resolves to the base URL itself, with only the query map added.
     */
    @GET(".")
    Observable<ResponseBody> getUser(@QueryMap Map<String, String> map);

    @GET("json")
    Observable<ResponseBody> submitUserRequest(@QueryMap Map<String, String> map);

    @Streaming
    @GET
    Observable<ResponseBody> getFile(@Url String url);

}
