/*
 * Builds a Retrofit implementation of IboApiService for a given base URL, and decodes JSON bodies
 * with Gson.
 */
package network;

import android.os.*;

import api.IboApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    public final IboApiService service;

    private RetrofitClient(String baseUrl) {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(IboApiService.class);
    }

    /**
     * Each call builds a new client; nothing is cached or reused.
     */
    public static RetrofitClient create(String baseUrl) {
        return new RetrofitClient(baseUrl);
    }
}
