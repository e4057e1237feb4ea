// Stand-in for the Google Mobile Ads SDK (not served here): an ad request.
package a.f.b.c.a;

/**
 * An ad request, made from its builder.
 */
public class e_2 {
    public e_2(a_2 builder) {
    }

    /**
     * Builder of a request; a plain request has no options.
     */
    public static class a_2 {
    }
}
