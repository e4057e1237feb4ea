package com.evsadex.photoblendermixer.activity;

import com.evsadex.photoblendermixer.utils.Constant;

/**
 * Screen-exit bookkeeping shared by the gallery screens.
 */
public class ActivityHelper {

    /**
     * Called when My creations or the viewer is left. Moves Constant.interstitialCounter through
     * 0, 1, 0, 1, ...; My creations requests its interstitial only while the counter is 1, so
     * it does so on every other opening.
     */
    public static void onExit() {
        Constant.interstitialCounter = Constant.interstitialCounter == 1 ? 0 : 1;
    }
}
