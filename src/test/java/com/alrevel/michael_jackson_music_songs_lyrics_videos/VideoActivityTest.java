/*
 * Runs VideoActivity the way the app reaches it: each test launches SplashActivity to fill the
 * static settings, while SearchServer answers the YouTube search on the loopback address. A test
 * that needs other settings overwrites a static after launchFromSplash and before openVideoScreen.
 * The helpers, which StartExample also uses, wait by stepping the main looper, tap cells with
 * synthetic touches and read the intent a click starts.
 */
package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import youtube.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * The grid's expected titles, in order, as SearchServer builds them from its catalogue.
     */
    static final List<String> ARTIST_TITLES = List.of(
            "Michael Jackson - Billie Jean (Official Video)", "Michael Jackson - Beat It (Official Video)",
            "Michael Jackson - Thriller (Official Video)", "Michael Jackson - Smooth Criminal (Live)");

    /** Starts the app at SplashActivity, as its launcher does, and follows it to VideoActivity. */
    static Intent launchFromSplash() throws Exception {
        // Started first so the https routing is in place before any VideoActivity fetches; later
        // calls return at once.
        SearchServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Opens the video screen and runs it until the first fetch has ended. */
    static VideoActivity openVideoScreen(Intent intent) throws InterruptedException {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        runUntil(() -> activity.dialog != null && !activity.dialog.isShowing());
        return activity;
    }

    /**
     * Polls done for up to 20 seconds. Each round advances the main looper's clock by 50 ms,
     * running what was posted to it, such as ad load callbacks. It then sleeps 10 ms of real time
     * so background threads can progress, and past the deadline it fails with "timed out".
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    static ImageView firstThumbnail(VideoActivity activity) {
        return activity.recView.getChildAt(0).findViewById(R.id.vid_image);
    }

    static List<String> gridTitles(VideoActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.recView.getChildCount(); i++) {
            titles.add(((TextView) activity.recView.getChildAt(i).findViewById(R.id.vid_title)).getText().toString());
        }
        return titles;
    }

    /** A finger's down and up on the middle of the grid's cell at this position. */
    static void tap(RecyclerView recView, int position) {
        View cell = recView.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the RecyclerView, which is the frame its dispatched
        // events use, so x and y land in the cell's middle.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms, far under the long-press timeout, so a GestureDetector
        // reads it as a single tap.
        recView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String playerUrl(VideoActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YTPlayer.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("url");
    }

    @Test
    public void gridFillsWithTheArtistsVideosAfterTheFirstInterstitialBesideAnAdMobBanner() throws Exception {
        VideoActivity activity = openVideoScreen(launchFromSplash());

        View banner = activity.Banner.getChildAt(0);
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
        assertTrue(banner.getHeight() > 0);
        runUntil(() -> firstThumbnail(activity).getDrawable() != null);
        assertTrue(firstThumbnail(activity).getDrawable() instanceof BitmapDrawable);
        assertEquals(ARTIST_TITLES, gridTitles(activity));
    }

    @Test
    public void clicksOneAndTwoOpenThePlayerAndClickThreeOnlyAfterTheInterstitialCloses() throws Exception {
        VideoActivity activity = openVideoScreen(launchFromSplash());

        // Clicks one and two start YTPlayer at once. Idling a second runs what a click posted and
        // moves the next tap's event time past the double-tap window.
        tap(activity.recView, 0);
        assertEquals("mj0000001", playerUrl(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(activity.recView, 1);
        assertEquals("mj0000002", playerUrl(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The third click starts nothing at first. idle runs the interstitial's posted close,
        // after which the player opens for position 2 and adShowing is back at 0.
        tap(activity.recView, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mj0000003", playerUrl(activity));
        assertEquals(0, VideoActivity.adShowing);
    }

    @Test
    public void withNoInterstitialTheGridStillFillsAndTheThirdClickOpensThePlayer() throws Exception {
        Intent intent = launchFromSplash();
        // Set before the screen opens, so its first interstitial load fails; finally clears it
        // because the static flag would otherwise reach later tests.
        com.google.android.gms.ads.InterstitialAd.noFill = true;
        try {
            VideoActivity activity = openVideoScreen(intent);
            assertEquals(ARTIST_TITLES, gridTitles(activity));
            // Fakes two earlier clicks so this tap is the third, which must open the player with
            // no interstitial loaded.
            VideoActivity.adShowing = 2;
            tap(activity.recView, 2);
            assertEquals("mj0000003", playerUrl(activity));
        } finally {
            com.google.android.gms.ads.InterstitialAd.noFill = false;
        }
    }

    @Test
    public void leavingWhileTheVideosLoadClosesTheDialogAndTheFetchEndsQuietly() throws Exception {
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, launchFromSplash()).setup();
        runUntil(() -> controller.get().dialog != null);
        // Destroys the activity mid-fetch; the wait below shows the fetch still fills vidList
        // afterwards.
        controller.pause().stop().destroy();
        assertFalse(controller.get().dialog.isShowing());
        runUntil(() -> !controller.get().vidList.isEmpty());
    }

    @Test
    public void facebookAdsServeTheBannerAndTheInterstitials() throws Exception {
        Intent intent = launchFromSplash();
        // Overwritten after the splash, since the splash sets it from the resources.
        SplashActivity.active_ads = "fb";
        VideoActivity activity = openVideoScreen(intent);

        assertTrue(activity.Banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(ARTIST_TITLES, gridTitles(activity));

        // An interstitial that has not loaded yet: the toast, and the videos are fetched anyway.
        activity.LoadNewInterstitial();
        // The load that LoadNewInterstitial starts is only posted to the main looper, so it has
        // not run when InterFirst checks.
        activity.InterFirst();
        assertEquals("Inter is not loaded", ShadowToast.getTextOfLatestToast());
        runUntil(() -> !activity.dialog.isShowing());
        // The second fetch appends to vidList rather than replacing it, so 4 + 4 = 8.
        assertEquals(2 * ARTIST_TITLES.size(), activity.vidList.size());
    }

    @Test
    public void anHttpErrorLeavesTheGridEmptyAndTheDialogDismissed() throws Exception {
        Intent intent = launchFromSplash();
        // An empty key makes SearchServer answer 400, so the fetch fails.
        SplashActivity.yt_key = "";
        VideoActivity activity = openVideoScreen(intent);

        assertEquals(0, activity.adapter.getItemCount());
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void gridSpacingOffsetsEachColumnWithAndWithoutTheOuterEdge() throws Exception {
        VideoActivity activity = openVideoScreen(launchFromSplash());
        // The activity's own decoration, expected to be two columns with spacing 10 including the
        // edge.
        RecyclerView.ItemDecoration withEdge = activity.recView.getItemDecorationAt(0);
        RecyclerView.ItemDecoration withoutEdge = activity.new GridSpacingItemDecoration(2, 10, false);
        // With spacing 10 over 2 columns, left plus right is 15 with the edge (10+5 or 5+10) and 5
        // without it (0+5 or 5+0). The edge version gives the first row a top of 10 and every row
        // a bottom of 10, and the edgeless one gives later rows a top of 10.
        int[][] expected = {
                // left, top, right, bottom with the edge, then without it
                {10, 10, 5, 10, 0, 0, 5, 0}, {5, 10, 10, 10, 5, 0, 0, 0}, {10, 0, 5, 10, 0, 10, 5, 0}};

        for (int position = 0; position < expected.length; position++) {
            View cell = activity.recView.findViewHolderForAdapterPosition(position).itemView;
            Rect edge = new Rect(), noEdge = new Rect();
            withEdge.getItemOffsets(edge, cell, activity.recView, null);
            withoutEdge.getItemOffsets(noEdge, cell, activity.recView, null);
            int[] e = expected[position];
            assertEquals(new Rect(e[0], e[1], e[2], e[3]), edge);
            assertEquals(new Rect(e[4], e[5], e[6], e[7]), noEdge);
        }
    }
}
