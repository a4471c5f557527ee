/*
 * Full-screen pager over sticker image paths passed in the intent. It has a page indicator, a
 * counter that a delayed task hides, back and save buttons, and an inline banner ad. onCreate
 * wires the pager, indicator and listeners, loads the banner once and schedules a banner refresh
 * task first run after 51 seconds. The page-change and click listeners receive the activity and
 * reach its public fields. All posted tasks share one Handler, so onDestroy can drop every pending
 * one before destroying the banner.
 */
package com.brilavia.emojistickerspack.screens;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.StickerPreviewAdapter;
import com.brilavia.emojistickerspack.utils.BannerVisibilityListener;
import com.brilavia.emojistickerspack.utils.HideCounterTask;
import com.brilavia.emojistickerspack.utils.ScreenTasks;
import com.brilavia.emojistickerspack.views.WormPageIndicator;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import app.listeners.PreviewClickListener;
import app.listeners.StickerPreviewPageListener;

import java.util.ArrayList;

public class StickerPreviewActivity extends AppCompatActivity {


    public BannerAdView bannerAdView;


    public static final int INITIAL_INDEX = 0;



    public ViewPager2 pager;
    public TextView counterView;
    public Handler handler;
    public WormPageIndicator pageIndicator;
    public ArrayList<String> stickerPaths;
    public int initialPosition;

    public ScreenTasks bannerRefreshTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_preview);

        // Both extras come from the launching intent. A missing position defaults to the first
        // page, while a missing list ends the activity before any view is touched.
        stickerPaths = getIntent().getStringArrayListExtra("sticker_paths");
        initialPosition = getIntent().getIntExtra("initial_position", 0);

        if (stickerPaths == null) {
            finish();
            return;
        }

        // The Handler is created on the main thread in onCreate, so every task posted through it
        // runs on the UI thread.
        handler = new Handler();

        bannerAdView = findViewById(R.id.adView);
        pager = findViewById(R.id.viewPager);
        ImageView backButton = findViewById(R.id.btn_back);
        MaterialButton saveButton = findViewById(R.id.btnSave);
        pageIndicator = findViewById(R.id.pageIndicator);
        counterView = findViewById(R.id.stickerCounter);




        StickerPreviewAdapter adapter = new StickerPreviewAdapter(stickerPaths);
        pager.setAdapter(adapter);
        // Passing false jumps straight to the page without a scroll animation. The indicator is
        // set to the same index so both start in step; for example, 5 paths and position 2 show
        // the third page and the third dot.
        pager.setCurrentItem(initialPosition, false);

        pageIndicator.setTotalPages(stickerPaths.size());
        pageIndicator.setCurrentPage(initialPosition);

        backButton.setOnClickListener(new PreviewClickListener(this, 0));

        saveButton.setOnClickListener(new PreviewClickListener(this, 1));



        // From here on, page changes are reported to the listener, which is given the activity and
        // so has access to the pager, indicator and counter fields.
        pager.registerOnPageChangeCallback(new StickerPreviewPageListener(this));


        // The counter stays visible for 3,000 ms after opening, and then the HideCounterTask
        // posted here runs.
        handler.postDelayed(new HideCounterTask(this, 11), 3_000);

        loadBannerAd();




        try {
            if (handler != null && bannerAdView != null) {
                // Removing any earlier refresh task first leaves at most one refresh chain queued
                // on the handler.
                handler.removeCallbacks(bannerRefreshTask); // Убираем предыдущий цикл, если был
                bannerRefreshTask = new ScreenTasks(this, 6);
                // The first refresh runs 51,000 ms after creation; onDestroy removes it if the
                // activity goes away sooner.
                handler.postDelayed(bannerRefreshTask, 51_000); // Первый вызов через 51 секунду
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a banner only when the active network reports connected; offline, the view is left
     * as it is and no request is made. Any exception is printed and swallowed, so an ad problem
     * does not stop the screen.
     */
    public final void loadBannerAd(){
        try {
            if (bannerAdView != null) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
                // A missing ConnectivityManager and the absence of an active network both count as
                // offline.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

                if (isConnected)
                {
                    String ad = getResources().getString(R.string.yandex_banner_id);
                    bannerAdView.setAdUnitId(ad);
                    // The banner is asked for at a 300 by 250 inline size.
                    bannerAdView.setAdSize(BannerAdSize.inlineSize(this, 300, 250));
                    final AdRequest adRequest = new AdRequest.Builder().build();
                    bannerAdView.setBannerAdEventListener(new BannerVisibilityListener(this, 2));
                    bannerAdView.loadAd(adRequest);
                    // The view is hidden right after the load request, so it stays out of sight
                    // unless something else, such as the listener set above, shows it.
                    bannerAdView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every queued callback and message, including the counter task and
        // the banner refresh task, so none of them runs against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // очищаем любые Runnable
        }

        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

    }



}
