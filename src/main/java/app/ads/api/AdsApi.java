package app.ads.api;

import com.evsadex.photoblendermixer.model.AdsModel;

import i.c0.c_2;
import i.c0.e_2;
import i.c0.o;
import i.d_2;

public interface AdsApi {
    /**
     * Each call sends the given string as package_name to add_disp.php.
     */
    @o("add_disp.php")
    @e_2
    d_2<AdsModel> fetchAds(@c_2("package_name") String str);
}
