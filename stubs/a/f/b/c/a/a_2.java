// Stand-in for the Google Mobile Ads SDK (not served here): an ad error.
package a.f.b.c.a;

/**
 * An ad error: a code and a message.
 */
public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
