package api;

import com.google.gson.JsonObject;
import com.shadeed.iboplayerpro.models.*;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

public interface IboApiService {

    @GET("user")
    Call<IboOldUserInfoModel> getUserInfo(@Query("id") String deviceId);

    @POST("update")
    Call<JsonObject> checkUpdate(@Body IboUpdatePostBody body);

    @GET("speedtest")
    Call<ResponseBody> speedTest(@Query("size") int size);
}
