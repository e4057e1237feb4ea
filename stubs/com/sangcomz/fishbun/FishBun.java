// Stand-in for FishBun, the image picker library's entry point (not served here): with(activity) remembers the
// activity that opens the picker, setImageAdapter(adapter) starts the options builder FishBunCreator.
package com.sangcomz.fishbun;

import android.app.Activity;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

public class FishBun {
    /** Request code of the picker's result. */
    public static final int FISHBUN_REQUEST_CODE = 27;
    /** Extra of the picker's result: the selected images as file Uris. */
    public static final String INTENT_PATH = "intent_path";

    public final Activity activity;

    public FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    /** The options builder, with the engine that draws the thumbnails. */
    public FishBunCreator setImageAdapter(GlideAdapter engine) {
        return new FishBunCreator(this, engine);
    }
}
