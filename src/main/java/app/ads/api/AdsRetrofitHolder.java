/*
 * Shared static Retrofit slot; it stays null until other code assigns it.
 */
package app.ads.api;

import retrofit2.Retrofit;

public class AdsRetrofitHolder {
    public static Retrofit retrofit;
}
