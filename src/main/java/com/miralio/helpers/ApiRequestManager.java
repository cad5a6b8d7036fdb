/*
 * Wraps the Retrofit API for screens and push tokens. A screen can be fetched as a Call to
 * enqueue, or fetched blocking. A token that was sent is recorded in preferences so it goes out
 * once.
 */
package com.miralio.helpers;

import android.content.Context;

import com.miralio.models.ScreenModel;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiRequestManager {
    private final SharedPrefHelper sharedPrefHelper;
    private final RequestHelper.Api api;

    @Inject
    public ApiRequestManager(SharedPrefHelper sharedPrefHelper, RequestHelper requestHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
        this.api = requestHelper.getApi();
    }

    /**
     * Returns the call unstarted; the caller enqueues or executes it.
     */
    public Call<ScreenModel> getScreenJSONAsync(String accountScreenID, Context context) {
        return api.getScreen(accountScreenID);
    }

    /**
     * Blocks until the answer; null when the screen can't be fetched.
     */
    public ScreenModel getScreenJSON(String accountScreenID, Context context) {
        try {
            // execute() blocks the calling thread, so this must run off the main thread. A non-2xx
            // answer also gives a null body. Only IOException is caught.
            return api.getScreen(accountScreenID).execute().body();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Marks the token sent once the API has taken it.
     */
    public void sendToken(String token) {
        api.sendToken(token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // On a failure or a non-2xx answer, TOKEN_SENT stays false, so
                // MenuHelper.sendToken tries again at its next call.
                if (response.isSuccessful())
                    sharedPrefHelper.put(SharedPrefHelper.TOKEN_SENT, true);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }
}
