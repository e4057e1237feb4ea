package app.colorblend.editor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A movable picture on an editor canvas (a sticker or a text). The view fills its parent, but only
 * its picture reacts to touch: a tap selects it and brings it to the front, a drag moves it. In
 * edit mode a frame and a delete control (a small circle in the top right corner) are drawn, and a
 * tap on that control removes the view through the listener.
 */
public class EditableView extends View {

    /**
     * What the screen does when a view is selected, raised or deleted.
     */
    public interface EditableViewListener {
        void selectView(EditableView view);

        void bringToFront(EditableView view);

        void removeView();
    }

    public Bitmap bitmap;
    public EditableViewListener listener;
    public boolean inEdit;
    /**
     * Where the picture is drawn, in this view's coordinates. It is placed (centred, scaled down to
     * fit) once the view has a size.
     */
    public RectF bounds = new RectF();
    public boolean placed;
    /**
     * Radius of the delete control, in pixels.
     */
    public float deleteRadius;
    public Paint bitmapPaint, framePaint, deletePaint, crossPaint;
    public float lastX, lastY;
    public boolean dragging, deletePressed;

    public EditableView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        deleteRadius = 12 * density;
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        deletePaint.setColor(Color.RED);
        crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    public void setOperationListener(EditableViewListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * Centres the picture in the view, scaled down (never up) so that it fits.
     */
    public void place() {
        int width = getWidth();
        int height = getHeight();
        if (placed || bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        bounds.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    public float deleteCenterX() {
        return bounds.right - deleteRadius;
    }

    public float deleteCenterY() {
        return bounds.top + deleteRadius;
    }

    public boolean onDeleteControl(float x, float y) {
        float dx = x - deleteCenterX();
        float dy = y - deleteCenterY();
        return dx * dx + dy * dy <= deleteRadius * deleteRadius * 2.25f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        place();
        if (bitmap == null || !placed) {
            return;
        }
        canvas.drawBitmap(bitmap, null, bounds, bitmapPaint);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            float cx = deleteCenterX();
            float cy = deleteCenterY();
            canvas.drawCircle(cx, cy, deleteRadius, deletePaint);
            float arm = deleteRadius / 2;
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, crossPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, crossPaint);
        }
    }

    /**
     * Touches outside the picture are not taken, so they reach the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (inEdit && placed && onDeleteControl(x, y)) {
                    deletePressed = true;
                    return true;
                }
                if (!placed || !bounds.contains(x, y)) {
                    return false;
                }
                if (listener != null) {
                    listener.bringToFront(this);
                }
                bringToFront();
                if (listener != null) {
                    listener.selectView(this);
                } else {
                    setInEdit(true);
                }
                dragging = true;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    bounds.offset(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (deletePressed && onDeleteControl(x, y) && listener != null) {
                    listener.removeView();
                }
                dragging = false;
                deletePressed = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                deletePressed = false;
                return true;
            default:
                return dragging || deletePressed;
        }
    }
}
