// Stand-in for the colour picker library's ok-button listener (not served here): gets the dialog, the
// selected colour and the picker's colour slots.
package a.e.a.g;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] colors);
}
