// Stand-in for the transition-effect ViewPager (not served here): an androidx ViewPager that turns
// its pages by the chosen TransitionEffect and keeps a map of page views by position.
package com.hisham.jazzyviewpagerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard,
        CubeOut
    }

    /** Page views by position, filled by the adapter. */
    public HashMap<Integer, Object> objectsByPosition = new LinkedHashMap<>();
    public TransitionEffect effect = TransitionEffect.Standard;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
        if (effect == TransitionEffect.CubeOut) {
            // Each page turns about its outer edge, as the faces of a cube seen from outside.
            setPageTransformer(true, (page, position) -> {
                if (position <= -1 || position >= 1) {
                    page.setRotationY(0);
                    return;
                }
                page.setPivotX(position < 0 ? page.getWidth() : 0);
                page.setPivotY(page.getHeight() / 2f);
                page.setRotationY(90f * position);
            });
        } else {
            setPageTransformer(false, null);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setRotationY(0);
            }
        }
    }

    /** The page view kept for position, or null. */
    public View findViewFromObject(int position) {
        Object page = objectsByPosition.get(position);
        return page instanceof View ? (View) page : null;
    }
}
