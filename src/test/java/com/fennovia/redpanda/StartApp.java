/*
 * Launches the app inside Robolectric and prints a summary instead of asserting. It finds the
 * launcher activity from the package's launch intent and builds it. It then builds SecongPage from
 * the intent that activity started. Finally it idles the main looper so the stub ad callbacks have
 * run before anything is reported.
 */
package com.fennovia.redpanda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host here, Robolectric, as the launcher would, and prints what the gallery
 * shows. Not a test: run it with {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, in which case the next line throws a
        // NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is handed over, so the activity sees what a real launch gives it.
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        // Available before any idling, because the launcher calls startActivity within onCreate.
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("Launcher " + launcher.getSimpleName() + " opened " + next.getComponent().getShortClassName());

        SecongPage gallery = Robolectric.buildActivity(SecongPage.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = gallery.findViewById(R.id.rcvMain);
        System.out.println("Gallery: " + grid.getAdapter().getItemCount() + " pictures in "
                + ((GridLayoutManager) grid.getLayoutManager()).getSpanCount() + " columns");
        Button more = gallery.findViewById(R.id.textGoMarketSecondPage);
        LinearLayout privacy = gallery.findViewById(R.id.PrivacyClick);
        // Assumes the privacy row's first child is a TextView; a different layout would throw a
        // ClassCastException here.
        System.out.println("Buttons: \"" + more.getText() + "\", \"" + ((TextView) privacy.getChildAt(0)).getText() + "\"");
        boolean bannerLoaded = false;
        // ShadowLog captures android.util.Log calls. The |= keeps the flag true once any message
        // under the tag starts with the success text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SecongPage.TAG_GOOGLE)) {
            bannerLoaded |= item.msg.startsWith("ADAPTIVE BANNER IS LOADING SUCCESSFULLY");
        }
        System.out.println("Banner loaded: " + bannerLoaded);
        // True only if the posted load callback ran during the idle above.
        System.out.println("Interstitial ready: " + (MainActivity.mInterstitialAdSplash != null));
    }
}
