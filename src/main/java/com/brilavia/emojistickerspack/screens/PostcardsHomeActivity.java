/*
 * Builds a postcards home screen with three sections: horizontal featured and latest rows and a
 * two-column category grid. onCreate creates the API client and category image cache, binds views,
 * gives each section its own list and adapter, then calls loadHomeData. loadHomeData sends one
 * home request for all sections and passes the response to an AppDelegate that receives this
 * activity, or, when offline, applies cached images to the current category list. The banner is
 * requested in onCreate and again in each onResume, and released in onDestroy.
 */
package com.brilavia.emojistickerspack.screens;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delegate.AppDelegate;

import com.google.android.material.appbar.MaterialToolbar;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.PostcardAdapter;
import com.brilavia.emojistickerspack.adapters.PostcardCategoryAdapter;
import com.brilavia.emojistickerspack.adapters.RefreshListener;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.models.PostcardCategory;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.CategoryImageCache;

import api.GifPostcardApi;

import java.util.ArrayList;

import di.ApiClientHolder;

public class PostcardsHomeActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    public RecyclerView featuredRecyclerView, latestRecyclerView, categoryRecyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public TextView emptyView;
    /**
     * Each list is owned by its adapter from onCreate onward, so changes to it show in the
     * matching section.
     */
    public ArrayList<Postcard> featuredList, latestList;
    public ArrayList<PostcardCategory> categoryList;
    public PostcardAdapter featuredAdapter, latestAdapter;
    public PostcardCategoryAdapter categoryAdapter;
    public AppUtils connectivityHelper;
    public GifPostcardApi postcardApi;
    public AdsManager bannerAdManager;
    public RelativeLayout rootLayout;

    public CategoryImageCache imageCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postcards);

        connectivityHelper = new AppUtils(this);
        postcardApi = ApiClientHolder.getClient().create(GifPostcardApi.class);
        imageCache = CategoryImageCache.getInstance(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.postcards);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);
        featuredRecyclerView = findViewById(R.id.featuredRecyclerView);
        latestRecyclerView = findViewById(R.id.latestRecyclerView);
        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);
        rootLayout = findViewById(R.id.rootLayout);

        // Pull-to-refresh is wired through RefreshListener, which receives this activity.
        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 9));

        featuredList = new ArrayList<>();
        latestList = new ArrayList<>();
        categoryList = new ArrayList<>();

        featuredAdapter = new PostcardAdapter(this, featuredList);
        latestAdapter = new PostcardAdapter(this, latestList);
        categoryAdapter = new PostcardCategoryAdapter(this, categoryList);

        // Featured and latest each get their own horizontal LinearLayoutManager, since a layout
        // manager serves only one RecyclerView.
        LinearLayoutManager featuredLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        featuredRecyclerView.setLayoutManager(featuredLayoutManager);
        featuredRecyclerView.setAdapter(featuredAdapter);

        LinearLayoutManager latestLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        latestRecyclerView.setLayoutManager(latestLayoutManager);
        latestRecyclerView.setAdapter(latestAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        categoryRecyclerView.setLayoutManager(gridLayoutManager);
        categoryRecyclerView.setAdapter(categoryAdapter);

        loadHomeData();

        bannerAdManager = AdsManager.getInstance(this);
        bannerAdManager.showBannerAd(this, rootLayout);
    }

    public final void loadHomeData() {
        if (!connectivityHelper.isNetworkAvailable()) {
            // On the first launch categoryList is still empty here, so the cached images only
            // matter on a refresh after an earlier load filled the list.
            imageCache.applyCachedImages(categoryList);

            connectivityHelper.showMessage(getString(R.string.noInternetConn));
            progressBar.setVisibility(View.GONE);
            // Clearing the spinner offline keeps a pull-to-refresh from spinning with no request
            // behind it.
            swipeRefresh.setRefreshing(false);
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        // One request serves all three sections.
        postcardApi.getPostcardHome("stickserver").enqueue(new AppDelegate(this, 17));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first start requests the banner twice;
        // later resumes request it again.
        if (bannerAdManager != null && rootLayout != null) {
            bannerAdManager.showBannerAd(this, rootLayout);
        }
    }

    @Override
    public final void onDestroy() {
        if (bannerAdManager != null) {
            // The banner is released by this class's simple name before super.onDestroy tears down
            // the views.
            bannerAdManager.destroyBannerFor(getClass().getSimpleName());
        }
        super.onDestroy();
    }
}
