// Stand-in for the Play install referrer client (not served here): the listener of the connection.
package a.b.a.a;

/**
 * Told how the connection to the referrer service goes; both do nothing unless overridden.
 */
public interface c_2 {
    /** Setup finished with the response code (0 = connected). */
    default void a(int responseCode) {
    }

    /** The service went away. */
    default void b() {
    }
}
