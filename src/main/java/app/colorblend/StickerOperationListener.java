package app.colorblend;

import android.view.View;

import com.evsadex.photoblendermixer.activity.BlendImageActivity;

import app.colorblend.editor.views.EditableView;

/**
 * Callback for one EditableView on the blend editor's canvas. The view given to the constructor is
 * the one removeView detaches.
 */
public class StickerOperationListener implements EditableView.EditableViewListener {
    public final BlendImageActivity activity;
    public final EditableView view;

    public StickerOperationListener(BlendImageActivity blendImageActivity, EditableView editableView) {
        activity = blendImageActivity;
        view = editableView;
    }

    @Override
    public void selectView(EditableView editableView) {
        // Only one view is in edit mode at a time: the old selection leaves it first.
        if (activity.activeView != null) {
            activity.activeView.setInEdit(false);
        }
        activity.activeView = editableView;
        activity.activeView.setInEdit(true);
    }

    @Override
    public void bringToFront(EditableView editableView) {
        int removeIdx = activity.blendLayers.indexOf(editableView);
        // Move the view to the end of the list unless it is already last (or not listed)
        if (removeIdx != -1 && removeIdx != activity.blendLayers.size() - 1) {
            View layer = activity.blendLayers.remove(removeIdx);
            activity.blendLayers.add(activity.blendLayers.size(), layer);
        }
    }

    @Override
    public void removeView() {
        // Removes the view from both the list and the layout, so the two stay in step.
        activity.blendLayers.remove(view);
        activity.captureLayout.removeView(view);
        if (activity.activeView == view) {
            activity.activeView = null;
        }
    }
}
