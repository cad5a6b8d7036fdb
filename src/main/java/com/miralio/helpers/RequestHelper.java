/*
 * Builds one Retrofit client per instance with the Gson converter, and declares the two endpoints:
 * the screen fetch and the form-posted push token.
 */
package com.miralio.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.betting.tips20.R;
import com.miralio.models.ScreenModel;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Builds the API client on the address in the api_url setting.
 */
public class RequestHelper {
    private final Retrofit retrofit;

    @Inject
    public RequestHelper(Context context, SharedPrefHelper sharedPrefHelper) {
        // Responses are handled on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Retrofit requires the base URL to end in "/", or build() throws. The relative paths
        // below are resolved against it, so id 7 is fetched from "screen/7".
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build();
    }

    public Api getApi() {
        // Creates a new proxy on every call; ApiRequestManager calls this once and keeps the
        // result.
        return retrofit.create(Api.class);
    }

    public interface Api {
        @GET("screen/{id}")
        Call<ScreenModel> getScreen(@Path("id") String accountScreenID);

        /**
         * Sends the token as the form field "token". Call<Void> ignores any response body.
         */
        @FormUrlEncoded
        @POST("token")
        Call<Void> sendToken(@Field("token") String token);
    }
}
