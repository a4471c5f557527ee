/*
 * Shows GIFs full screen in a ViewPager2, using the item, list and position passed as intent
 * extras. The pager is filled only when the extras have the expected types; close and action
 * clicks go to GifDetailsClickListener. A hint label fades out, and a 300x250 banner is requested
 * only when the device is online. A ScreenTasks runnable is then posted on a Handler to run after
 * a delay. onDestroy unregisters the page callback, detaches the adapter, removes the pending task
 * and destroys the banner.
 */
package com.brilavia.emojistickerspack.screens;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.GifPagerAdapter;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.utils.BannerVisibilityListener;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.DisplayCutoutUtils;
import com.brilavia.emojistickerspack.utils.ScreenTasks;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import app.listeners.GifDetailsClickListener;
import app.listeners.GifPagerRunnable;
import app.listeners.GifPageChangeListener;
import app.listeners.NoOpPageChangeListener;

import java.io.Serializable;
import java.util.ArrayList;

public class GifDetailsActivity extends AppCompatActivity {

    public ViewPager2 viewPager;
    /** The page-change callback onCreate registers (a no-op one when the pager got no list). */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new NoOpPageChangeListener();
    public GifPagerAdapter pagerAdapter;
    public MaterialButton actionButton;
    public TextView hintView;
    public ArrayList<GifItem> gifList;
    /**
     * Read from the "position" extra, or 0 when that extra is missing.
     */
    public int position;
    public GifItem currentGif;
    public BannerAdView adView;
    public ProgressDialog progressDialog;
    /**
     * A single handler both posts hideAdTask and removes it in onDestroy, so the task cannot run
     * after the screen is gone.
     */
    public Handler handler;
    public ScreenTasks hideAdTask;
    public AppUtils helper;
    /**
     * Read by GifDetailsClickListener's close branch; it has no other use.
     */
    public static final int defaultZero = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 28 and above, lets the window draw into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutUtils.useShortEdges(getWindow().getAttributes());
        }

        setContentView(R.layout.activity_gif_details);

        helper = new AppUtils(this);
        // The no-argument Handler constructor uses the looper of the calling thread, here the main
        // thread.
        handler = new Handler();
        viewPager = findViewById(R.id.view_pager);
        ProgressBar progressBar = findViewById(R.id.progress);
        actionButton = findViewById(R.id.actionButton);
        hintView = findViewById(R.id.hintView);
        adView = findViewById(R.id.adView);

        findViewById(R.id.btn_close).setOnClickListener(new GifDetailsClickListener(this, 1));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutUtils.useShortEdges(getWindow().getAttributes());
        }

        // Combined with the flag cleared below, this gives a see-through status bar with light
        // icons drawn over the content.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int currentFlags = getWindow().getDecorView().getSystemUiVisibility();
        // Clears only the light-status-bar bit and keeps every other system UI flag already set.
        currentFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(currentFlags);

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            Serializable gifData = bundle.getSerializable("gif_data");
            Serializable gifListObj = bundle.getSerializable("gif_list");

            // If either extra is missing or of the wrong type, the pager gets no adapter and
            // pageChangeCallback stays the no-op one.
            if (gifData instanceof GifItem && gifListObj instanceof ArrayList) {
                currentGif = (GifItem) gifData;
                ArrayList<?> tempList = (ArrayList<?>) gifListObj;
                // Only the first element's type is checked; an empty list skips the whole pager
                // setup.
                if (!tempList.isEmpty() && tempList.get(0) instanceof GifItem) {
                    //noinspection unchecked
                    gifList = (ArrayList<GifItem>) gifListObj;
                    position = bundle.getInt("position", 0);

                    pagerAdapter = new GifPagerAdapter(gifList);
                    // Keeps one page on each side of the visible page built in advance.
                    viewPager.setOffscreenPageLimit(1);
                    viewPager.setAdapter(pagerAdapter);
                    // post runs the runnable on the UI thread after the current work is done, by
                    // which time the adapter set just above is in place.
                    viewPager.post(new GifPagerRunnable(this, 0));
                    // The real listener replaces the no-op, and onDestroy unregisters this same
                    // instance.
                    pageChangeCallback = new GifPageChangeListener(this);
                    viewPager.registerOnPageChangeCallback(pageChangeCallback);
                }
            }
        }

        actionButton.setOnClickListener(new GifDetailsClickListener(this, 0));

        // The hint starts fully visible, waits 2000 ms and fades over 1500 ms, so it is gone about
        // 3.5 s after start; the end runnable then runs.
        hintView.setAlpha(1f);
        hintView.animate().alpha(0f)
                .setDuration(1500)
                .setStartDelay(2000)
                .withEndAction(new GifPagerRunnable(this, 1))
                .start();

        progressDialog = new ProgressDialog(this);
        // The dialog cannot be dismissed by the user, so it must be closed by code.
        progressDialog.setMessage(getString(R.string.gif_fetching_error));
        progressDialog.setCancelable(false);

        loadAd();

        try {
            if (handler != null && adView != null) {
                // Any previously posted copy of the task is removed first, so only one is pending.
                handler.removeCallbacks(hideAdTask);

                hideAdTask = new ScreenTasks(this, 5);

                // 51_000 ms is 51 seconds after onCreate.
                handler.postDelayed(hideAdTask, 51_000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadAd() {
        try {
            if (adView != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing ConnectivityManager is treated as offline.
                NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

                // When offline, the banner is neither configured nor requested.
                if (isConnected) {
                    String rec_banner_ad_unit_id = getResources().getString(R.string.rec_banner_ad_unit_id);
                    adView.setAdUnitId(rec_banner_ad_unit_id);
                    // An inline banner size of 300 by 250 dp.
                    adView.setAdSize(BannerAdSize.inlineSize(this, 300, 250));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    // The listener is set before loadAd so that it receives the events of this
                    // request.
                    adView.setBannerAdEventListener(new BannerVisibilityListener(this, 1));
                    adView.loadAd(adRequest);
                    // The banner is hidden when the request starts; nothing in this method makes
                    // it visible again.
                    adView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen directly instead of going through back handling.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (viewPager != null) {
            // Low-profile mode is set again on every resume.
            viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            // Unregisters the same instance registered in onCreate, or the no-op one if none was
            // registered.
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            // Removing the adapter lets the pager drop its pages.
            viewPager.setAdapter(null);
        }
        if (handler != null) {
            handler.removeCallbacks(hideAdTask);
        }
        if (adView != null) {
            adView.destroy();
        }
        // Drops the references to the adapter and the GIF data when the screen is destroyed.
        pagerAdapter = null;
        gifList = null;
        currentGif = null;
    }
}
