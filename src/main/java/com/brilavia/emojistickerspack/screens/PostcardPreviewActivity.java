/*
 * Shows a pager of postcards handed over in the launching Intent, opened at a chosen index, with a
 * header title, two buttons, a one-time swipe hint and a banner ad. onCreate reads the list and
 * start index, clamps the index, lets a saved index from recreation override it, then binds views,
 * attaches a PostcardPreviewAdapter, jumps to the index and registers a page-change listener.
 * currentPosition is the state shared by onCreate, updateTitle and onSaveInstanceState, and it is
 * saved and restored under the key "current_position". updateTitle needs postcards to be set, so
 * it must only run after onCreate has got past its early finish.
 */
package com.brilavia.emojistickerspack.screens;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.PostcardPreviewAdapter;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.AppUtils;

import app.listeners.HideOnAnimationEndListener;
import app.listeners.PostcardPageChangeListener;
import app.listeners.PostcardPreviewClickListener;

import java.util.ArrayList;

public class PostcardPreviewActivity extends AppCompatActivity {

    private static final String TAG = "PostcardPreview";

    /**
     * Intent key for the parcelable postcard list; the caller must also supply
     * EXTRA_INITIAL_POSITION, or the screen closes at once.
     */
    private static final String EXTRA_POSTCARDS = "extra_postcards";

    private static final String EXTRA_INITIAL_POSITION = "extra_initial_position";
    public static final int DEFAULT_POSITION = 0;

    public ViewPager2 viewPager;
    public FloatingActionButton floatingButton;
    public MaterialButton primaryButton;
    public TextView titleView;
    public ProgressBar progressBar;
    public View contentView;
    public AppUtils connectivityHelper;
    public AdsManager bannerAdManager;

    public ArrayList<Postcard> postcards;
    public int currentPosition;
    public boolean isLoading = false;
    public View footerView;
    public View overlayView;
    public RelativeLayout adLayout;

    public TextView swipeHintView;
    public boolean isTransitioning = false;
    public int pageLimit = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so the layout can
        // draw under the system bars.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );

        setContentView(R.layout.activity_postcard_preview_vertical);

        // Both extras are required; without them the activity finishes and returns before any view
        // or field below is touched.
        if (getIntent().hasExtra(EXTRA_POSTCARDS) && getIntent().hasExtra(EXTRA_INITIAL_POSITION)) {
            postcards = getIntent().getParcelableArrayListExtra(EXTRA_POSTCARDS);
            currentPosition = getIntent().getIntExtra(EXTRA_INITIAL_POSITION, DEFAULT_POSITION);

            Log.d(TAG, "Получены данные: количество открыток: " +
                    (postcards != null ? postcards.size() : 0) +
                    ", начальная позиция: " + currentPosition);

            // Only the upper bound is checked here, e.g. 5 postcards with index 7 gives 0; a
            // negative index passes and is corrected later at the ViewPager setup.
            if (postcards != null && currentPosition >= postcards.size()) {
                Log.e(TAG, "Некорректная начальная позиция: " + currentPosition + ", устанавливаем 0");
                currentPosition = 0;
            }

            if (postcards != null && !postcards.isEmpty()) {
                // Logs at most the first three postcards, so a long list does not flood the log.
                for (int i = 0; i < Math.min(postcards.size(), 3); i++) {
                    Postcard p = postcards.get(i);
                    Log.d(TAG, "Открытка[" + i + "]: ID=" + p.getId() +
                            ", Title=" + p.getPostcardTitle());
                }

                if (currentPosition >= 0 && currentPosition < postcards.size()) {
                    Postcard selectedPostcard = postcards.get(currentPosition);
                    Log.d(TAG, "Выбранная открытка: позиция=" + currentPosition +
                            ", ID=" + selectedPostcard.getId() +
                            ", Title=" + selectedPostcard.getPostcardTitle());
                }
            }

            // After recreation the saved index wins over the Intent value; it has not been
            // range-checked yet, which the second check before setCurrentItem covers.
            if (savedInstanceState != null) {
                int savedPosition = savedInstanceState.getInt("current_position", currentPosition);
                Log.d(TAG, "Восстановлена позиция из savedInstanceState: " + savedPosition +
                        " (было: " + currentPosition + ")");
                currentPosition = savedPosition;
            }
        } else {
            Log.e(TAG, "Не переданы необходимые параметры в Intent");
            finish();
            return;
        }

        connectivityHelper = new AppUtils(this);
        bannerAdManager = AdsManager.getInstance(this);

        viewPager = findViewById(R.id.viewPager);
        floatingButton = findViewById(R.id.floatingButton);
        primaryButton = findViewById(R.id.primaryButton);
        titleView = findViewById(R.id.headerTitle);
        progressBar = findViewById(R.id.progressBar);
        contentView = findViewById(R.id.contentContainer);
        overlayView = findViewById(R.id.headerContainer);
        footerView = findViewById(R.id.footerContainer);
        adLayout = findViewById(R.id.adLayoutPreview);

        swipeHintView = findViewById(R.id.swipeHintText);
        // The hint view is optional in the layout, so every step with it is skipped when it is
        // absent.
        if (swipeHintView != null) {
            SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
            boolean shown = prefs.getBoolean("swipe_hint_shown", false);

            // The preference persists, so the hint appears on the first preview only; the flag is
            // written right away, before the fade-out ends, so closing the screen early still
            // counts as shown.
            if (!shown) {
                if (swipeHintView != null) {
                    if (swipeHintView.getVisibility() != View.VISIBLE) {
                        swipeHintView.setVisibility(View.VISIBLE);
                        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                        fadeIn.setDuration(500);
                        swipeHintView.startAnimation(fadeIn);
                    }

                    // With a 3000 ms start offset and 500 ms duration the hint fades out from
                    // about 3 s and is gone at about 3.5 s.
                    AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                    fadeOut.setDuration(500);
                    fadeOut.setStartOffset(3000);

                    fadeOut.setAnimationListener(new HideOnAnimationEndListener(this));
                    swipeHintView.startAnimation(fadeOut);
                }

                prefs.edit().putBoolean("swipe_hint_shown", true).apply();
            } else {
                swipeHintView.setVisibility(View.GONE);
            }
        }

        // Keeps up to three pages on each side of the current one bound, and the inner
        // RecyclerView caches five item views, so quick swipes reuse built pages.
        viewPager.setOffscreenPageLimit(3);
        // The first child of a ViewPager2 is its internal RecyclerView; the null check covers the
        // case where it is not there yet.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        if (recyclerView != null) {
            recyclerView.setItemViewCacheSize(5);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }

        if (postcards != null && !postcards.isEmpty()) {
            Log.d(TAG, "Настройка ViewPager, текущая позиция: " + currentPosition + " из " + postcards.size());

            PostcardPreviewAdapter adapter = new PostcardPreviewAdapter(this, postcards);
            viewPager.setAdapter(adapter);

            // Second range check, catching a negative index or an out-of-range saved index, e.g.
            // -1 or 9 with 5 postcards both become 0.
            if (currentPosition < 0 || currentPosition >= postcards.size()) {
                Log.e(TAG, "Некорректная позиция для ViewPager: " + currentPosition + ", максимальная: " + (postcards.size() - 1));
                currentPosition = 0;
            }

            final int finalPosition = currentPosition;
            // The jump is posted so it runs after the adapter is attached and the pager is laid
            // out; false makes it jump without a scroll animation.
            viewPager.post(() -> {
                viewPager.setCurrentItem(finalPosition, false);
            });

            viewPager.registerOnPageChangeCallback(new PostcardPageChangeListener(this));
        } else {
            Log.e(TAG, "Список открыток пуст или null");
            finish();
        }

        primaryButton.setOnClickListener(new PostcardPreviewClickListener(this, 0));
        floatingButton.setOnClickListener(new PostcardPreviewClickListener(this, 1));

        bannerAdManager.showBannerAd(this, adLayout);
    }

    /**
     * Reads postcards without a null check, so it needs a non-null list; an out-of-range index
     * only logs and keeps the previous title.
     */
    public final void updateTitle() {
        if (currentPosition >= 0 && currentPosition < postcards.size()) {
            Postcard currentPostcard = postcards.get(currentPosition);
            String title = currentPostcard.getPostcardTitle();

            Log.d(TAG, "Обновление информации для позиции " + currentPosition +
                    ", открытка: " + title + ", ID: " + currentPostcard.getId());

            titleView.setText(title);
        } else {
            Log.e(TAG, "Некорректная позиция: " + currentPosition + " (общее количество: " + postcards.size() + ")");
        }
    }

    @Override
    public final void onDestroy() {
        if (bannerAdManager != null) {
            // The banner is released by this class's simple name, before super.onDestroy tears
            // down the views.
            bannerAdManager.destroyBannerFor(getClass().getSimpleName());
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or the position falls back to the Intent
        // value after recreation.
        outState.putInt("current_position", currentPosition);
    }
}
