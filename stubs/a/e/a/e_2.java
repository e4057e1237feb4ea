// Stand-in for the colour picker library's selection listener (not served here): told each colour
// the user picks in the picker view.
package a.e.a;

public interface e_2 {
    void a(int color);
}
