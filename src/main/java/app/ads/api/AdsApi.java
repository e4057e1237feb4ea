/*
 * Retrofit call that form-posts a package_name field to add_disp.php and parses the reply as an
 * AdsModel.
 */
package app.ads.api;

import com.evsadex.photoblendermixer.model.AdsModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdsApi {
    @POST("add_disp.php")
    @FormUrlEncoded
    Call<AdsModel> fetchAds(@Field("package_name") String str);
}
