/*
 * Shows a two-column grid of postcards from one of two server feeds, picked by the "type" Intent
 * extra, with a toolbar title from the "title" extra. onCreate binds views, builds the API client,
 * wires pull-to-refresh, sets up the adapter over postcardList and starts the first load.
 * loadPostcards checks connectivity, shows the progress bar and enqueues the featured or latest
 * request, with an AppDelegate that receives this activity as the callback. The same loadPostcards
 * path is used for the first load and for refreshes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delegate.AppDelegate;

import com.google.android.material.appbar.MaterialToolbar;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.PostcardAdapter;
import com.brilavia.emojistickerspack.adapters.RefreshListener;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.AppUtils;

import api.GifPostcardApi;

import app.listeners.PostcardActionNoOpListener;

import di.ApiClientHolder;

import java.util.ArrayList;

public class PostcardsActivity extends AppCompatActivity {

    private static final String EXTRA_TYPE = "type";
    public static final int DEFAULT_TYPE = 0;
    private static final String EXTRA_TITLE = "title";
    private static final String TYPE_FEATURED = "featured";
    private static final String TYPE_LATEST = "latest";
    public String postcardType;
    public String screenTitle;

    public MaterialToolbar toolbar;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;
    public ArrayList<Postcard> postcardList;
    public PostcardAdapter postcardAdapter;
    public AppUtils connectivityHelper;
    public GifPostcardApi postcardApi;
    public RelativeLayout rootLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hero_package);

        // With no type extra the screen shows the latest feed.
        if (getIntent().hasExtra(EXTRA_TYPE)) {
            postcardType = getIntent().getStringExtra(EXTRA_TYPE);
        } else {
            postcardType = TYPE_LATEST;
        }

        // With no title extra the toolbar uses the generic postcards string.
        if (getIntent().hasExtra(EXTRA_TITLE)) {
            screenTitle = getIntent().getStringExtra(EXTRA_TITLE);
        } else {
            screenTitle = getString(R.string.postcards);
        }

        toolbar = findViewById(R.id.toolbar);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);
        rootLayout = findViewById(R.id.rootLayout);

        connectivityHelper = new AppUtils(this);

        postcardApi = ApiClientHolder.getClient().create(GifPostcardApi.class);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(screenTitle);
        }

        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 7));

        // The adapter is built over this same list instance, so the grid reflects whatever is
        // later put into postcardList.
        postcardList = new ArrayList<>();
        postcardAdapter = new PostcardAdapter(this, postcardList);
        postcardAdapter.setActionListener(new PostcardActionNoOpListener());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(postcardAdapter);

        // The first load starts before the banner is requested.
        loadPostcards();

        AdsManager bannerAdManager = AdsManager.getInstance(this);
        // The banner is only requested when the layout has a rootLayout.
        if (rootLayout != null) {
            bannerAdManager.showBannerAd(this, rootLayout);
        }
    }

    public final void loadPostcards() {
        // Offline, both the progress bar and the refresh spinner are cleared so neither stays
        // running; the empty view is left as it was.
        if (!connectivityHelper.isNetworkAvailable()) {
            connectivityHelper.showMessage(getString(R.string.noInternetConn));
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // The empty view is hidden while a request runs, so it does not show through over the
        // loading state.
        emptyView.setVisibility(View.GONE);

        // Calling equals on the constant also handles a null type from getStringExtra: null or any
        // value other than "featured" loads the latest feed.
        if (TYPE_FEATURED.equals(postcardType)) {
            postcardApi.getFeaturedPostcards("stickserver").enqueue(new AppDelegate(this, 16));
        } else {
            postcardApi.getLatestPostcards("stickserver").enqueue(new AppDelegate(this, 16));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
