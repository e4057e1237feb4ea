/*
 * Drives the color-blend strength from a seek bar. Drags only pass the new value to the activity's
 * color progress. Releasing the thumb saves the value into the slot for the selected mode (1 to 7)
 * and reruns the blend once.
 */
package app.colorblend;

import android.widget.SeekBar;

import com.evsadex.photoblendermixer.activity.ColorBlendActivity;

public class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ColorBlendActivity activity;

    public ColorSeekBarListener(ColorBlendActivity colorBlendActivity) {
        activity = colorBlendActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls are skipped here, so setting the bar from code does not
        // call back into the activity.
        if (fromUser) {
            activity.setColorProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Remember the final progress for the currently selected mode
        if (activity.selectedMode==1){
            activity.progress1 = seekBar.getProgress();
        }else if (activity.selectedMode==2){
            activity.progress2 = seekBar.getProgress();
        }else if (activity.selectedMode==3) {
            activity.progress3 = seekBar.getProgress();

        }else if (activity.selectedMode==4){
            activity.progress4 = seekBar.getProgress();
        }else if (activity.selectedMode==5){
            activity.progress5 = seekBar.getProgress();
        }else if (activity.selectedMode==6){
            activity.progress6 = seekBar.getProgress();
        }else if (activity.selectedMode==7){
            activity.progress7 = seekBar.getProgress();
        }
        // Runs for every mode, including values outside 1 to 7 that store nothing; e.g. mode 3
        // released at 40 sets progress3 to 40, then applies 40 and blends.
        activity.setColorProgress(seekBar.getProgress());
        activity.applyBlend();
    }
}
