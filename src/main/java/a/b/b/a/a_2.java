package a.b.b.a;

/**
 * String building helper used by the compiled string concatenations.
 */
public class a_2 {
    public static StringBuilder t(String str) {
        return new StringBuilder(str);
    }
}
