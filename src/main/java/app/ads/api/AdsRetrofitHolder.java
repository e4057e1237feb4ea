package app.ads.api;

import i.w;

public class AdsRetrofitHolder {
    /**
     * Static with no initializer, so it is null until first assigned.
     */
    public static w retrofit;
}
