/*
 * Shows a two-column grid of videos from a YouTube search for the artist name and opens a player
 * on tap, with banner and interstitial ads from the network that SplashActivity.active_ads
 * selects. On create a first interstitial is loaded; whether it loads or fails, InterFirst shows
 * it if ready and then, on dismissal or at once, starts FetchData, which fetches and parses
 * results off the UI thread and appends them to vidList. Each tap goes through action, which
 * counts taps in a static counter; at the threshold DisplayVideoInterstitial puts an ad before the
 * player, then preloads the next ad and resets the count.
 */
package com.alrevel.michael_jackson_music_songs_lyrics_videos;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends AppCompatActivity {

    /**
     * Offsets grid cells so the gaps between columns match: each cell gets a share of spacing
     * computed from its column, and the shares of neighbouring cells add up to one full spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 10, column 0 gets left 10 and right 5, and column 1
                // gets left 5 and right 10, so the outer edges and the middle gap are all 10.
                // Integer division keeps the sum exact: with spacing 25 the middle gap is 12 plus
                // 13.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; lower rows get their vertical gap from the
                // bottom offset of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get 0: with spanCount 2 and spacing 10, column 0
                // gets left 0 and right 5, column 1 gets left 5 and right 0, and only rows after
                // the first get a top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    RelativeLayout Banner;

    /**
     * Shared by reference with the VideoAdapter; items are added only in FetchData.onPostExecute,
     * on the UI thread.
     */
    List<Object> vidList =  new ArrayList<>();
    RecyclerView recView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;

    private AdView adView;
    private com.facebook.ads.AdView fbView;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd interstitialFb;
    /**
     * Used only as the exclusive bound of randomNum, which falls between 0 and 49.
     */
    private static final int INTERSTITIAL_SHOW_PERCENT = 50;

    ProgressDialog dialog;
    TextView textView;

    String key, artist,vidUrl;
    /**
     * Static, so the tap count survives across instances of this activity within the process;
     * action compares adShowing with adShow to decide when an interstitial comes first.
     */
    static int adShow = 3, adShowing;
    int randomNum = new Random().nextInt(INTERSTITIAL_SHOW_PERCENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // SplashActivity must have set yt_key, active_ads, vid_banner and vid_inter before this
        // activity starts; active_ads is compared with equals, so a null value throws.
        key = SplashActivity.yt_key;
        artist = getResources().getString(R.string.artis);

        // vidList is filled only through InterFirst, which runs once this first interstitial has
        // loaded or failed to load.
        LoadInterFirst();

        Banner = findViewById(R.id.bannerContainer);

        // Any value but "fb" selects the Google ad classes; every ad method here repeats this
        // test, so each uses the interstitial field of the same network as long as active_ads
        // stays the same.
        if(SplashActivity.active_ads.equals("fb")){
            fbView = new com.facebook.ads.AdView(this,SplashActivity.vid_banner, AdSize.BANNER_HEIGHT_90);
            // Marks the device with this id as a test device for the Facebook ad SDK.
            AdSettings.addTestDevice("fcbb2ce5-e9c1-4d63-9598-82be272e1d67");
            Banner.addView(fbView);
            fbView.loadAd();
        }else {
            adView = new AdView(this);
            adView.setAdUnitId(SplashActivity.vid_banner);
            adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            AdRequest adRequest = new AdRequest.Builder().build();
            Banner.addView(adView);
            adView.loadAd(adRequest);
        }

        recView = findViewById(R.id.recViewVid);
        recView.setHasFixedSize(true);
        recView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // The span count of 2 must match the GridLayoutManager's, or the columns the decoration
        // computes are wrong; dpToPx keeps the 10 dp gap the same physical size on every screen.
        recView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts on the empty vidList and shows results once FetchData adds them and
        // calls notifyDataSetChanged.
        adapter = new VideoAdapter(getApplicationContext(),vidList);
        recView.setAdapter(adapter);

        recView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes vidList, the same list the adapter draws, so the tapped cell
                // and the Video match; vidUrl is kept in a field because the ad listeners read it
                // later.
                Video vid = (Video) vidList.get(position);
                vidUrl = vid.getVideo_url();
                action();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    private int dpToPx(int dp) {
        // applyDimension multiplies by the screen density and the result is rounded: at density
        // 2.0, 10 dp gives 20 px, and at 1.5 it gives 15 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }


    public void action(){

        adShowing++;

        // With adShow 3 and the counter at 0, taps one and two open the player at once and tap
        // three goes to the interstitial; the count is reset only after an ad is dismissed, so
        // while none is loaded every later tap passes this test again.
        if (adShowing >= adShow) {

            DisplayVideoInterstitial();

        } else {

            // "url" is the extra key YTPlayer reads and passes to cueVideo.
            Intent i = new Intent(getApplicationContext(), YTPlayer.class);
            i.putExtra("url", vidUrl);
            startActivity(i);
        }

    }


    /**
     * Creates a new interstitial for the active network and starts loading it, replacing the field
     * so the next DisplayVideoInterstitial checks this fresh ad; called after a shown ad is
     * dismissed.
     */
    public void LoadNewInterstitial(){
        if(SplashActivity.active_ads.equals("fb")){
            interstitialFb = new com.facebook.ads.InterstitialAd(VideoActivity.this,SplashActivity.vid_inter);
            interstitialFb.loadAd();
            interstitialFb.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    interstitialFb.isAdLoaded();
                }
            });
        }else {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(SplashActivity.vid_inter);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitialAd.isLoaded();
                }
            });
        }
    }

    /**
     * Both the loaded and the failed callbacks call InterFirst, so the video list is fetched
     * whether or not the first ad arrives.
     */
    public void LoadInterFirst() {

        if(SplashActivity.active_ads.equals("fb")){
            interstitialFb = new com.facebook.ads.InterstitialAd(this,SplashActivity.vid_inter);
            AdSettings.addTestDevice("fcbb2ce5-e9c1-4d63-9598-82be272e1d67");
            interstitialFb.loadAd();
            interstitialFb.setAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    interstitialFb.isAdLoaded();
                    InterFirst();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    InterFirst();
                }

            });
        }else{
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(SplashActivity.vid_inter);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitialAd.isLoaded();
                    InterFirst();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    InterFirst();
                }
            });
        }

    }

    /**
     * A ready ad is shown with a listener that, on dismissal, starts FetchData, preloads the next
     * ad and resets the tap count; otherwise FetchData starts at once, with a toast on the "fb"
     * path only.
     */
    public void InterFirst(){
        if(SplashActivity.active_ads.equals("fb")){
            if(interstitialFb.isAdLoaded()){
                interstitialFb.show();
                interstitialFb.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        new FetchData().execute();
                        LoadNewInterstitial();
                        adShowing=0;
                    }
                });

            }else{
                Toast.makeText(VideoActivity.this, "Inter is not loaded", Toast.LENGTH_LONG).show();
                new FetchData().execute();
            }
        }else {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        new FetchData().execute();
                        LoadNewInterstitial();
                        adShowing = 0;
                    }
                });
            } else {
                new FetchData().execute();
            }
        }
    }

    /**
     * The player opens from the ad's dismiss listener, or at once when no ad is loaded. After an
     * ad, the next ad is preloaded and the click counter is reset.
     */
    public void DisplayVideoInterstitial() {

        if(SplashActivity.active_ads.equals("fb")){
            if(interstitialFb.isAdLoaded()){
                interstitialFb.show();
                interstitialFb.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        Intent i = new Intent(getApplicationContext(), YTPlayer.class);
                        i.putExtra("url", vidUrl);
                        startActivity(i);
                        LoadNewInterstitial();
                        // Reset after the player starts, so with adShow 3 the next two taps open
                        // the player directly.
                        adShowing=0;
                    }
                });
            }else{
                // adShowing keeps its value here, so the next tap tries for an ad again.
                Intent i = new Intent(getApplicationContext(), YTPlayer.class);
                i.putExtra("url", vidUrl);
                startActivity(i);
            }
        }else{
            if(interstitialAd.isLoaded()){
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent i = new Intent(getApplicationContext(), YTPlayer.class);
                        i.putExtra("url", vidUrl);
                        startActivity(i);
                        LoadNewInterstitial();
                        adShowing=0;
                    }

                });
            }else{
                Intent i = new Intent(getApplicationContext(), YTPlayer.class);
                i.putExtra("url", vidUrl);
                startActivity(i);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog avoids leaking its window; the banner views are released, and each
        // null check skips the network that was not used.
        if (dialog != null) dialog.dismiss();
        if (adView != null) adView.destroy();
        if (fbView != null) fbView.destroy();
        super.onDestroy();
    }

    /**
     * Each execute needs a new instance, since an AsyncTask runs once: onPreExecute shows the
     * progress dialog, doInBackground fills found, and onPostExecute moves found into vidList and
     * closes the dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private class FetchData extends AsyncTask<Void, Void, Void> {
        String data = "";
        String title, thumbnail, videoId;
        // Handed to vidList on the UI thread.
        List<Object> found = new ArrayList<>();
        boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Stored in the activity field so onDestroy can dismiss it if the activity ends while
            // loading.
            dialog = new ProgressDialog(VideoActivity.this);
            dialog.setIndeterminate(false);
            dialog.setMessage("Loading video ...");
            dialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Only spaces in artist are turned into +; the query asks for up to 25 video
                // results with snippet data.
                URL url = new URL("https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&q="
                        + artist.replaceAll(" ", "+")
                        + "&key=" + key + "&maxResults=25");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // For an HTTP error status getInputStream throws IOException, which ends up
                // setting failed.
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";

                while (line != null) {
                    line = bufferedReader.readLine();

                    data = data + line;
                }
                bufferedReader.close();
                httpURLConnection.disconnect();

                try {
                    JSONObject json = new JSONObject(data);
                    // A JSONException stops the loop, but items found before the failing one still
                    // go to vidList.
                    JSONArray items = json.getJSONArray("items");

                    // Each search result holds its title and thumbnail under "snippet"
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                        title = snippet.getString("title");
                        // The medium thumbnail size is used; a result without it throws
                        // JSONException like any missing key.
                        thumbnail = snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                        videoId = items.getJSONObject(i).getJSONObject("id").getString("videoId");


                        found.add(new Video(title, videoId, thumbnail));

                        Log.d("Video Title", title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    failed = true;
                }

            } catch (MalformedURLException e) {
                // MalformedURLException extends IOException, so its catch has to come before the
                // IOException one; both paths only log and set failed.
                e.printStackTrace();
                failed = true;
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            }
            // Results travel through the found and failed fields rather than the return value;
            // AsyncTask makes fields written here visible in onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the UI thread even after a network or parse error, so the grid may refresh
            // with no new items, and a toast tells of the error.
            vidList.addAll(found);
            adapter.notifyDataSetChanged();
            dialog.dismiss();
            if (failed) Toast.makeText(VideoActivity.this, "Videos could not be loaded", Toast.LENGTH_LONG).show();
        }
    }


}
