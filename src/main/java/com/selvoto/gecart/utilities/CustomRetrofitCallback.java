/*
 * Turns Retrofit's two outcomes into success or error calls.
 */
package com.selvoto.gecart.utilities;

import android.content.Context;

import com.selvoto.gecart.models.response.APIBaseResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** success() for a reply the server marks successful, else error() with a readable message. */
public abstract class CustomRetrofitCallback<T extends APIBaseResponseModel> implements Callback<T> {
    protected final Context context;

    public CustomRetrofitCallback(Context context) {
        this.context = context;
    }

    public abstract void success(T response);

    public abstract void error(String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // Retrofit leaves the body null for a non-2xx status, so a 500 reply becomes
        // HTTP_ERROR_TITLE followed by " 500".
        if (body == null) {
            error(Constants.HTTP_ERROR_TITLE + " " + response.code());
        } else if (body.isSuccess()) {
            success(body);
        } else {
            error(body.getMessage());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network failures and unparseable replies both end here, with one fixed message.
        error("Could not reach the server. Check your connection and try again.");
    }
}
