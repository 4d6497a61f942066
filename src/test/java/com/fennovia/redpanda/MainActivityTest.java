/*
 * Robolectric test that launching MainActivity starts SecongPage and, once the main looper has run
 * the posted load callback, leaves an interstitial in the static slot. The slot is cleared first
 * because static fields can carry over from an earlier test in the same class loader.
 */
package com.fennovia.redpanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchOpensGalleryAndFillsInterstitialSlot() {
        MainActivity.mInterstitialAdSplash = null;
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the stub's posted onAdLoaded; without this the slot would still be null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SecongPage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(MainActivity.mInterstitialAdSplash);
    }
}
