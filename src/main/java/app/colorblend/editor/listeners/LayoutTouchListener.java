package app.colorblend.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

/**
 * Touch handler of a blend layer (the wrapper that addBlendLayer makes: a hidden copy of the
 * picture, then its visible faded copy). Touching a layer makes it the seekbars' target, and
 * dragging moves it.
 */
public class LayoutTouchListener implements View.OnTouchListener {
    public float lastX, lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewGroup layer = (ViewGroup) view;
                ImageView hidden = (ImageView) layer.getChildAt(0);
                ImageView visible = (ImageView) layer.getChildAt(1);
                BlendImageActivity.blendView = visible;
                Drawable drawable = hidden.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    BlendImageActivity.sourceBitmap = ((BitmapDrawable) drawable).getBitmap();
                }
                // The visible copy's content description holds its fade width: the opacity bar
                // shows it again, over the range addBlendLayer gives a layer (a third of its
                // shorter side).
                CharSequence fade = visible.getContentDescription();
                Bitmap source = BlendImageActivity.sourceBitmap;
                if (BlendImageActivity.opacitySeekBar != null && fade != null && source != null) {
                    BlendImageActivity.opacitySeekBar.setEnabled(true);
                    BlendImageActivity.opacitySeekBar.setMax(Math.min(source.getWidth(), source.getHeight()) / 3);
                    BlendImageActivity.opacitySeekBar.setProgress(Integer.parseInt(fade.toString()));
                }
                // Raw coordinates, because the layer itself moves under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setX(view.getX() + event.getRawX() - lastX);
                view.setY(view.getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return true;
        }
    }
}
