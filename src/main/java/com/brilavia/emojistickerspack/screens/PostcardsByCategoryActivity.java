/*
 * Shows one category's postcards in a two-column grid, loaded page by page from the server.
 * onCreate needs the "cid" and "category_name" extras, binds views, wires pull-to-refresh and a
 * CategoryScrollListener built with the grid's layout manager, then loads the first page.
 * loadCategoryPostcards sets isLoading and sends categoryId with currentPage, and the response
 * goes to a DispatchWrapper that receives this activity. currentPage, isLoading and hasMorePages
 * are public paging state that starts at page 1, not loading and no more pages.
 */
package com.brilavia.emojistickerspack.screens;

import app.media.DispatchWrapper;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.PostcardAdapter;
import com.brilavia.emojistickerspack.adapters.RefreshListener;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.CategoryImageCache;

import api.GifPostcardApi;

import app.listeners.CategoryScrollListener;

import java.util.ArrayList;

import di.ApiClientHolder;

public class PostcardsByCategoryActivity extends AppCompatActivity {

    public int categoryId;
    public String categoryName;
    /**
     * Pages are counted from 1; the value 1 also marks the first load, when the full-screen
     * progress bar is shown.
     */
    public int currentPage = 1;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public TextView emptyView;
    public ArrayList<Postcard> postcardList;
    public PostcardAdapter postcardAdapter;
    public AppUtils connectivityHelper;
    public GifPostcardApi postcardApi;
    public RelativeLayout rootLayout;

    public boolean isLoading = false;
    public boolean hasMorePages = false;

    public AdsManager bannerAdManager;

    public CategoryImageCache imageCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postcards_by_category);

        // Both extras are required; without them the activity finishes and returns before any view
        // is set up.
        if (!getIntent().hasExtra("cid") || !getIntent().hasExtra("category_name")) {
            finish();
            return;
        }
        // The default of 0 is never used, because the check above ensures the extra is present.
        categoryId = getIntent().getIntExtra("cid", 0);
        categoryName = getIntent().getStringExtra("category_name");

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(categoryName);

        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);
        rootLayout = findViewById(R.id.rootLayout);

        connectivityHelper = new AppUtils(this);

        postcardApi = ApiClientHolder.getClient().create(GifPostcardApi.class);

        // Pull-to-refresh is wired through RefreshListener, which receives this activity.
        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 8));

        imageCache = CategoryImageCache.getInstance(this);

        postcardList = new ArrayList<>();
        postcardAdapter = new PostcardAdapter(this, postcardList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(postcardAdapter);

        // The scroll listener gets the grid's layout manager together with this activity.
        recyclerView.addOnScrollListener(new CategoryScrollListener(this, gridLayoutManager));

        loadCategoryPostcards();

        bannerAdManager = AdsManager.getInstance(this);
        bannerAdManager.showBannerAd(this, rootLayout);
    }

    public final void loadCategoryPostcards() {
        if (!connectivityHelper.isNetworkAvailable()) {
            // Offline, the cached category image URL is only looked up for the log line; nothing
            // in this method sets it on a view.
            String cachedImage = imageCache.getImageUrl(categoryId);
            if (cachedImage != null && !cachedImage.isEmpty()) {
                Log.d("PostcardsByCategory", "Применено кэшированное изображение для категории ID: " + categoryId + " при отсутствии сети");
            }

            Log.e("PostcardsByCategory", "Нет подключения к интернету");
            swipeRefresh.setRefreshing(false);

            connectivityHelper.showMessage(getString(R.string.incompleteFavsNoInt));

            // The empty view appears only when nothing has loaded yet, so an already-filled grid
            // stays visible while offline.
            if (postcardList.isEmpty()) emptyView.setVisibility(android.view.View.VISIBLE);

            return;
        }
        // Set before the request is enqueued, marking that a page load is running.
        isLoading = true;

        // Only the first page shows the progress bar; later pages load without it.
        if (currentPage == 1) progressBar.setVisibility(android.view.View.VISIBLE);

        Log.d("PostcardsByCategory", "Загрузка открыток для категории: " + categoryName + " (ID: " + categoryId + "), страница: " + currentPage);

        postcardApi.getPostcardsByCategory("stickserver", categoryId, currentPage).enqueue(new DispatchWrapper(this, 16));
    }

    @Override
    public final void onDestroy() {
        if (bannerAdManager != null) {
            // The banner is released by this class's simple name before the views are torn down.
            bannerAdManager.destroyBannerFor(getClass().getSimpleName());
        }
        super.onDestroy();
    }

        @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
