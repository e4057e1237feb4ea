// Stand-in for Facebook Audience Network (not served here): banner sizes.
package com.facebook.ads;

/**
 * A banner size in dp; width -1 means as wide as its container.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
