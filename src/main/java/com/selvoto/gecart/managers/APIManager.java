/*
 * Builds the Retrofit client for the shop server's three endpoints: sign-in, categories and item
 * search. The client is cached in static fields. It is rebuilt whenever the base URL property
 * differs from the URL it was built for. This lets tests point the app at a local server, or at a
 * closed port, between calls.
 */
package com.selvoto.gecart.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selvoto.gecart.models.db.Category;
import com.selvoto.gecart.models.db.Item;
import com.selvoto.gecart.models.request.AuthRequestModel;
import com.selvoto.gecart.models.response.AuthResponseModel;
import com.selvoto.gecart.models.response.ListResponseModel;
import com.selvoto.gecart.utilities.Constants;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class APIManager {
    /** System property naming the shop server, else Constants.BASE_URL. */
    public static final String BASE_URL_PROPERTY = "gecart.base_url";
    /**
     * apiService and apiServiceUrl change together; a null service forces the first build.
     */
    private static ApiService apiService;
    private static String apiServiceUrl;

    public interface ApiService {
        @POST("api/auth")
        Call<AuthResponseModel> authRequest(@Body AuthRequestModel requestModel);

        @GET("api/categories")
        Call<ListResponseModel<Category>> categoriesRequest();

        @GET("api/items/search")
        Call<ListResponseModel<Item>> searchItemsRequest(@Query("q") String searchText);
    }

    public static ApiService getApiService(Context context) {
        // The property is read on every call, so a changed value takes effect on the next request.
        // Retrofit rejects a base URL that does not end in "/".
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, Constants.BASE_URL);
        if (apiService == null || !baseUrl.equals(apiServiceUrl)) {
            // Replies are handed to the main thread, where the screens update their views.
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiService.class);
            apiServiceUrl = baseUrl;
        }
        return apiService;
    }
}
