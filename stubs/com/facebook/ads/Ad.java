// Stand-in for Facebook Audience Network (not served here): an ad, as named to listeners.
package com.facebook.ads;

/**
 * An ad, handed to its listener with each event.
 */
public interface Ad {
}
