/*
 * Robolectric tests of the full-screen pager, opened with a "pos" index and a "list" of URLs, the
 * extras RecyclerViewAdapter sends. They check the start page and its clamping, and that a real
 * picture fetched over local HTTP replaces the placeholder. They also check that the ad spacer is
 * hidden once the banner loads, banner release on destroy, the store link and the back control.
 * The last three checks reuse SecongPageTest's helpers with this screen's view ids.
 */
package com.fennovia.redpanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WallpaerPagerActivityTest {

    /**
     * Builds the intent the way RecyclerViewAdapter does, then runs setup and idles so the posted
     * stub ad callbacks have run.
     */
    private static WallpaerPagerActivity open(int pos, String... urls) {
        Intent intent = new Intent()
                .putExtra("pos", pos)
                .putExtra("list", new ArrayList<>(Arrays.asList(urls)));
        WallpaerPagerActivity activity = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensAtPosAndClampsOutOfRangePos() {
        // The URLs need not load for this test; only the pager's position is checked.
        ViewPager pager = open(1, "a", "b", "c").findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());

        pager = open(99, "a", "b", "c").findViewById(R.id.viewPager);
        // With 99 as pos and three pages, the pager ends on the last page, index 2.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void pictureFromUrlArrivesInPage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 64 by 48 PNG, black because a new RGB image is all zeros, encoded in memory and served
        // for every path.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back below; a backlog of 0 uses
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length is given up front, so the body is sent with a fixed length instead of
            // chunked.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            ViewPager pager = open(0, "http://127.0.0.1:" + server.getAddress().getPort() + "/redpanda.png")
                    .findViewById(R.id.viewPager);
            // The page for position 0 is the pager's first child, since position 0 is the current
            // page.
            ImageView page = (ImageView) pager.getChildAt(0);
            // Glide decodes off the main thread, so the loop sleeps and idles the main looper
            // until the picture is set or 10 s (10,000,000,000 ns) have passed.
            long deadline = System.nanoTime() + 10_000_000_000L;
            while (!arrived(page) && System.nanoTime() < deadline) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(arrived(page));
        } finally {
            // stop(0) closes the server at once, even if the assertion failed.
            server.stop(0);
        }
    }

    /** The picture, unlike the 16 px placeholder, comes cropped to the page's width. */
    private static boolean arrived(ImageView page) {
        return page.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == page.getWidth();
    }

    @Test
    public void spacerIsHiddenOnceBannerLoads() {
        WallpaerPagerActivity activity = open(0, "a");

        // Checked after open() has idled, by which point the stub banner has reported onAdLoaded.
        assertEquals(View.GONE, activity.findViewById(R.id.space_ad_full_wallpaper).getVisibility());
    }

    @Test
    public void bannerIsReleasedWhenScreenCloses() {
        // Built without a "pos" extra; only the banner matters in this test.
        Intent intent = new Intent().putExtra("list", new ArrayList<>(Arrays.asList("a")));
        SecongPageTest.assertBannerReleasedOnDestroy(Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup(),
                R.id.ad_view_container_full_wallpaper);
    }

    @Test
    public void moreAppsOpensStoreDeveloperPage() {
        WallpaerPagerActivity activity = open(0, "a");
        activity.findViewById(R.id.textButton2).performClick();

        SecongPageTest.assertOpensStoreDeveloperPage(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backControlFinishes() {
        WallpaerPagerActivity activity = open(0, "a");
        activity.findViewById(R.id.linerImageBack).performClick();

        // The back row must call finish, and isFinishing reports that.
        assertTrue(activity.isFinishing());
    }
}
