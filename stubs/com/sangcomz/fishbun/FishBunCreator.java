// Stand-in for FishBunCreator, the image picker library's options builder (not served here): collects the options
// and startAlbum() opens PickerActivity for result 27 from the activity given to FishBun.with.
package com.sangcomz.fishbun;

import android.content.Intent;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import java.util.ArrayList;
import java.util.List;

public class FishBunCreator {
    public final FishBun fishBun;
    /** The engine given to FishBun.setImageAdapter; PickerActivity loads with one of the same type, as an engine cannot travel in an Intent. */
    public final GlideAdapter engine;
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

    public FishBunCreator(FishBun fishBun, GlideAdapter engine) {
        this.fishBun = fishBun;
        this.engine = engine;
    }

    /** Colours of the picker's bar and status bar; true gives the bar white text, false black. */
    public FishBunCreator setActionBarColor(int barColor, int statusBarColor, boolean lightBarText) {
        this.barColor = barColor;
        this.statusBarColor = statusBarColor;
        this.lightBarText = lightBarText;
        return this;
    }

    /** Thumbnail size in pixels. */
    public FishBunCreator setAlbumThumbnailSize(int size) {
        this.thumbnailSize = size;
        return this;
    }

    /** Most images that can be selected. */
    public FishBunCreator setMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    /** Fewest images Done accepts. */
    public FishBunCreator setMinCount(int count) {
        this.minCount = count;
        return this;
    }

    /** Whether the bar shows the selected count against the maximum. */
    public FishBunCreator setIsShowCount(boolean showCount) {
        this.showCount = showCount;
        return this;
    }

    /** The image types left out of the list. */
    public FishBunCreator exceptMimeType(List<MimeType> excluded) {
        excludedTypes.clear();
        for (MimeType type : excluded) {
            excludedTypes.add(type.name());
        }
        return this;
    }

    /** Text shown when a selection beyond the maximum is tried. */
    public FishBunCreator textOnImagesSelectionLimitReached(String text) {
        this.limitText = text;
        return this;
    }

    /** Text shown when Done is pressed with too few images selected. */
    public FishBunCreator textOnNothingSelected(String text) {
        this.nothingText = text;
        return this;
    }

    /** Whether the picker returns at once when the maximum is reached. */
    public FishBunCreator setReachLimitAutomaticClose(boolean finishAtMax) {
        this.finishAtMax = finishAtMax;
        return this;
    }

    /** Opens the picker for result 27. */
    public void startAlbum() {
        Intent intent = new Intent(fishBun.activity, PickerActivity.class);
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
        fishBun.activity.startActivityForResult(intent, FishBun.FISHBUN_REQUEST_CODE);
    }
}
