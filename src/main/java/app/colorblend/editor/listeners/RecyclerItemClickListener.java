/*
 * Feeds every touch event that reaches the list to a GestureDetector from onInterceptTouchEvent. A
 * tap is recognised there from the detector's return value. A long press is recognised inside the
 * detector's own callback. Because onInterceptTouchEvent returns false, the list does not claim
 * the gesture.
 */
package app.colorblend.editor.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on a list's rows with the row's adapter position. It only watches:
 * the touches still reach the rows.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public OnItemClickListener listener;
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true on the lifting
                // event of a tap, which onInterceptTouchEvent reads as a click; after a long press
                // this is not called.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // This fires while the finger is still down, and it looks up the row under the
                // press point in list coordinates.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerItemClickListener.this.listener != null) {
                    RecyclerItemClickListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        boolean tap = gestureDetector.onTouchEvent(e);
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (tap && child != null && listener != null) {
            int position = recyclerView.getChildAdapterPosition(child);
            // A row that is being removed or not yet laid out reports NO_POSITION, and a tap on
            // such a row is dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
