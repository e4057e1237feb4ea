/*
 * Receives the result of the Retrofit request for ads settings and, in both callbacks, hands
 * control back to the splash screen. A usable body is stored in the shared Constant.adsModel
 * first, so it is already in place when openNextScreen runs.
 */
package app.base;

import androidx.annotation.NonNull;

import com.evsadex.photoblendermixer.activity.SplashActivity;
import com.evsadex.photoblendermixer.model.AdsModel;
import com.evsadex.photoblendermixer.utils.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the ads settings the server answered, then lets the splash choose the next screen.
 */
public class AdsResponseCallback implements Callback<AdsModel> {
    public final SplashActivity activity;

    public AdsResponseCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<AdsModel> call, @NonNull Response<AdsModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            Constant.adsModel = response.body();
        }
        activity.openNextScreen();
    }

    @Override
    public void onFailure(@NonNull Call<AdsModel> call, @NonNull Throwable t) {
        // A failed request stores nothing, so any earlier Constant.adsModel stays as it was.
        activity.openNextScreen();
    }
}
