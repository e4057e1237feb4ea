/*
 * Handles one editable view's requests from the color-blend canvas. Selection moves edit mode from
 * one view to another, bring-to-front reorders the activity's view list, and removal drops this
 * listener's own view from the list and the canvas.
 */
package app.colorblend;

import com.evsadex.photoblendermixer.activity.ColorBlendActivity;

import app.colorblend.editor.views.EditableView;

public class ViewActionListener implements EditableView.EditableViewListener {
    public final ColorBlendActivity activity;
    public final EditableView view;

    @Override
    public void selectView(EditableView editableView) {
        // Assumes a current view already exists; the old view leaves edit mode before the new one
        // enters it.
        activity.currentView.setInEdit(false);
        activity.currentView = editableView;
        activity.currentView.setInEdit(true);

    }

    @Override
    public void bringToFront(EditableView editableView) {
        int removeIdx = activity.editableViews.indexOf(editableView);
        // Move the view to the end of the list unless it is already last
        if (removeIdx != activity.editableViews.size() - 1) {
            EditableView view = (EditableView) activity.editableViews.remove(removeIdx);
            // E.g. [a, b, c] with a: removing index 0 gives [b, c], then adding at 2 gives [b, c,
            // a]; this method changes only the list.
            activity.editableViews.add(activity.editableViews.size(), view);
        }
    }

    @Override
    public void removeView() {
        // Removes the view given at construction, since this callback takes no argument.
        activity.editableViews.remove(view);
        activity.canvasLayout.removeView(view);
    }

    public ViewActionListener(ColorBlendActivity colorBlendActivity, EditableView editableView) {
        activity = colorBlendActivity;
        view = editableView;
    }
}
