// Stand-in for the Google Mobile Ads SDK (not served here), as used by AppOpenManager: an app open ad. None ever fills, so no instance is made.
package g4;

import android.app.Activity;

import e4.j_2;

/**
 * An app open ad: shown over an activity, telling its callback what happens.
 */
public abstract class a_2 {
    /** Sets the callback told when the ad is shown and dismissed. */
    public abstract void c(s_2 callback);

    /** Shows the ad over the activity. */
    public abstract void d(Activity activity);

    /**
     * Told the outcome of a load.
     */
    public abstract static class a_3 {
        /** The load failed. */
        public abstract void a(j_2 loadAdError);

        /** The load gave an ad (an a_2). */
        public abstract void b(Object ad);
    }
}
