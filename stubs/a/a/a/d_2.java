// Stand-in for the image picker library's options builder (not served here): collects the options
// and h() opens PickerActivity for result 27 from the activity given to c_2.b.
package a.a.a;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    /** Request code of the picker's result. */
    public static final int REQUEST_CODE = 27;

    public final c_2 creator;
    /** The engine given to c_2.a; PickerActivity loads with one of the same type, as an engine cannot travel in an Intent. */
    public final a.a.a.h.a.a.a_2 engine;
    public int barColor = 0xFF3F51B5;
    public int statusBarColor = 0xFF303F9F;
    public boolean lightBarText = true;
    public int thumbnailSize = 200;
    public int maxCount = 1;
    public int minCount = 1;
    public boolean showCount = true;
    public boolean finishAtMax = false;
    public ArrayList<String> excludedTypes = new ArrayList<>();
    public String limitText;
    public String nothingText;

    public d_2(c_2 creator, a.a.a.h.a.a.a_2 engine) {
        this.creator = creator;
        this.engine = engine;
    }

    /** Colours of the picker's bar and status bar; true gives the bar white text, false black. */
    public d_2 c(int barColor, int statusBarColor, boolean lightBarText) {
        this.barColor = barColor;
        this.statusBarColor = statusBarColor;
        this.lightBarText = lightBarText;
        return this;
    }

    /** Thumbnail size in pixels. */
    public d_2 d(int size) {
        this.thumbnailSize = size;
        return this;
    }

    /** Most images that can be selected. */
    public d_2 e(int count) {
        this.maxCount = count;
        return this;
    }

    /** Fewest images Done accepts. */
    public d_2 f(int count) {
        this.minCount = count;
        return this;
    }

    /** Whether the bar shows the selected count against the maximum. */
    public d_2 b(boolean showCount) {
        this.showCount = showCount;
        return this;
    }

    /** The image types left out of the list. */
    public d_2 a(List<f_2> excluded) {
        excludedTypes.clear();
        for (f_2 type : excluded) {
            excludedTypes.add(type.name());
        }
        return this;
    }

    /** Text shown when a selection beyond the maximum is tried. */
    public d_2 i(String text) {
        this.limitText = text;
        return this;
    }

    /** Text shown when Done is pressed with too few images selected. */
    public d_2 j(String text) {
        this.nothingText = text;
        return this;
    }

    /** Whether the picker returns at once when the maximum is reached. */
    public d_2 g(boolean finishAtMax) {
        this.finishAtMax = finishAtMax;
        return this;
    }

    /** Opens the picker for result 27. */
    public void h() {
        Intent intent = new Intent(creator.activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_BAR_COLOR, barColor);
        intent.putExtra(PickerActivity.EXTRA_STATUS_BAR_COLOR, statusBarColor);
        intent.putExtra(PickerActivity.EXTRA_LIGHT_BAR_TEXT, lightBarText);
        intent.putExtra(PickerActivity.EXTRA_THUMBNAIL_SIZE, thumbnailSize);
        intent.putExtra(PickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(PickerActivity.EXTRA_MIN_COUNT, minCount);
        intent.putExtra(PickerActivity.EXTRA_SHOW_COUNT, showCount);
        intent.putExtra(PickerActivity.EXTRA_FINISH_AT_MAX, finishAtMax);
        intent.putStringArrayListExtra(PickerActivity.EXTRA_EXCLUDED_TYPES, excludedTypes);
        intent.putExtra(PickerActivity.EXTRA_LIMIT_TEXT, limitText);
        intent.putExtra(PickerActivity.EXTRA_NOTHING_TEXT, nothingText);
        creator.activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
