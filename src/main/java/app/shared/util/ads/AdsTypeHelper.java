package app.shared.util.ads;

import com.evsadex.photoblendermixer.model.AdsModel;

/**
 * Tells whether the ads settings name the given ad network (admob, facebook, ...).
 */
public class AdsTypeHelper {
    public static boolean isType(AdsModel adsModel, String type) {
        return adsModel != null && adsModel.getDataModel() != null
                && type.equalsIgnoreCase(adsModel.getDataModel().getAds_type());
    }
}
