/*
 * Selects one color item per click by redrawing the previously selected row and then the clicked
 * one.
 */
package app.colorblend;

import android.view.View;

import com.evsadex.photoblendermixer.activity.ColorBlendActivity;

public class ColorItemClickListener implements View.OnClickListener {
    public final ColorBlendActivity.ColorItemAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        // Must run before the assignment below so the old row redraws as unselected; e.g. selected
        // 2, click 5 refreshes row 2 and then row 5.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition = position);
    }

    public ColorItemClickListener(ColorBlendActivity.ColorItemAdapter colorItemAdapter, int i) {
        adapter = colorItemAdapter;
        position = i;
    }
}
