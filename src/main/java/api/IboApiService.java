/*
 * Declares the panel's HTTP endpoints for Retrofit: a device lookup by id, an update check that
 * posts the app version, and a download of a requested size that is used for timing.
 */
package api;

import com.google.gson.JsonObject;
import com.shadeed.iboplayerpro.models.*;

import java.util.concurrent.CompletableFuture;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

public interface IboApiService {

    @GET("user")
    CompletableFuture<IboOldUserInfoModel> getUserInfo(@Query("id") String deviceId);

    @POST("update")
    Call<JsonObject> checkUpdate(@Body IboUpdatePostBody body);

    @GET("speedtest")
    CompletableFuture<ResponseBody> speedTest(@Query("size") int size);
}
