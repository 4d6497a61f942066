/*
 * Robolectric tests of the gallery screen, SecongPage. They cover its 96-picture, three-column
 * grid, the interstitial on every second tap, the store and privacy links, banner release on
 * destroy, and the rate dialog's launch and day criteria. open() builds the activity through setup
 * (create, start, resume, visible), then idles the main looper so posted work such as the stub ad
 * callbacks has run. The two static helpers are reused by WallpaerPagerActivityTest against its
 * own screen.
 */
package com.fennovia.redpanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SecongPageTest {

    private static SecongPage open() {
        SecongPage page = Robolectric.buildActivity(SecongPage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void gridShowsAllPicturesInThreeColumns() {
        RecyclerView grid = open().findViewById(R.id.rcvMain);

        assertEquals(96, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Cells exist only after layout; setup made the activity visible, so at least the first
        // rows are laid out.
        assertTrue(grid.getChildCount() > 0);
    }

    @Test
    public void tapOpensPagerAndEverySecondTapShowsInterstitial() {
        // The counter is static and may hold taps from another test, so it starts from 0 here.
        MainActivity.clickCounterAd = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // SecongPage is started with the very intent MainActivity sent, after the idle above has
        // filled the interstitial slot.
        SecongPage page = Robolectric.buildActivity(SecongPage.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = page.findViewById(R.id.rcvMain);

        // First tap: the pager opens at position 4 and no dialog appears. The second tap, on
        // position 1, brings up the stub's interstitial dialog.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("pos", -1));
        // The list extra must equal the activity's own URL list element by element.
        assertEquals(page.imgArrylist, opened.getStringArrayListExtra("list"));
        // ShadowAlertDialog remembers the latest dialog shown; null means none has appeared in
        // this test so far.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void moreAppsOpensStoreDeveloperPage() {
        SecongPage page = open();
        page.findViewById(R.id.textGoMarketSecondPage).performClick();

        assertOpensStoreDeveloperPage(shadowOf(page).getNextStartedActivity());
    }

    static void assertOpensStoreDeveloperPage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", intent.getDataString());
        // The package is the Play Store app, so the link goes straight there instead of to a
        // browser.
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void bannerIsReleasedWhenScreenCloses() {
        assertBannerReleasedOnDestroy(Robolectric.buildActivity(SecongPage.class).setup(), R.id.ad_view_container);
    }

    /**
     * Expects a controller already through setup. The banner is the first child of the given
     * container. The stub AdView paints a grey background when it loads and clears it on destroy,
     * so a background before and none after shows the screen called AdView.destroy.
     */
    static void assertBannerReleasedOnDestroy(ActivityController<?> controller, int containerId) {
        // Idling first lets the stub's posted load paint the background.
        shadowOf(Looper.getMainLooper()).idle();
        View banner = ((ViewGroup) controller.get().findViewById(containerId)).getChildAt(0);
        assertNotNull(banner.getBackground());
        controller.pause().stop().destroy();
        assertNull(banner.getBackground());
    }

    @Test
    public void privacyRowOpensInfoPage() {
        SecongPage page = open();
        page.findViewById(R.id.PrivacyClick).performClick();

        assertEquals(InfoPage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(instrumentedPackages = "com.kobakei.ratethisapp") // its clock follows Robolectric's
    public void rateDialogWaitsForLaunchesAndDaysAndNoThanksEndsIt() {
        // Each open() is one launch for the stub, whose launch count and first-launch time sit in
        // SharedPreferences that persist for the whole test.
        for (int launch = 1; launch <= 4; launch++) {
            open();
        }
        assertNull("four launches on the first day", ShadowAlertDialog.getLatestAlertDialog());

        // Moves the clock one day ahead; the instrumented stub reads this clock through
        // System.currentTimeMillis.
        ShadowPausedSystemClock.advanceBy(Duration.ofDays(1));
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // "No thanks" sets the opt-out flag, which the stub checks before both criteria.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Forgets the shown dialog, so a null afterwards proves that no new dialog appeared.
        ShadowAlertDialog.reset();
        open();
        assertNull("no dialog after no thanks", ShadowAlertDialog.getLatestAlertDialog());
    }
}
