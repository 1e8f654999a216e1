package api;

import com.google.gson.JsonObject;
import com.shadeed.iboplayerpro.models.IboOldUserInfoModel;
import com.shadeed.iboplayerpro.models.IboUpdatePostBody;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IboApiService {

    @GET("user")
    Call<IboOldUserInfoModel> getUserInfo(@Query("id") String deviceId);

    @POST("update")
    Call<JsonObject> checkUpdate(@Body IboUpdatePostBody body);

    @GET("speedtest")
    Call<ResponseBody> speedTest(@Query("size") int size);
}
