// Stand-in for Google Mobile Ads (an ad service, not served here): a failed load. The stand-in's
// loads never fail.
package com.google.android.gms.ads;

/**
 * Empty here; the real class carries an error code and message.
 */
public class LoadAdError {
}
