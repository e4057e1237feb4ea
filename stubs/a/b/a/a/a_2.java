// Stand-in for the Play install referrer client (not served here): the client type.
package a.b.a.a;

/**
 * A client of the store's install referrer service.
 */
public abstract class a_2 {
}
