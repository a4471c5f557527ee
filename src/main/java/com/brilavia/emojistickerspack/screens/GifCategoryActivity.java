/*
 * Shows the GIFs of one category, with the category id and name taken from the intent, in a
 * two-column grid. Each page is requested from GifPostcardApi, and the response is delivered to an
 * AppDelegate. An InfiniteScrollListener and a RefreshListener, both given this activity, are
 * attached as further callers of the loading code. The loading flag allows only one request at a
 * time, and updateState switches between the grid and the empty view according to whether gifs
 * holds any items.
 */
package com.brilavia.emojistickerspack.screens;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delegate.AppDelegate;

import app.listeners.InfiniteScrollListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.GifAdapter;
import com.brilavia.emojistickerspack.adapters.RefreshListener;
import com.brilavia.emojistickerspack.models.GifItem;

import api.GifPostcardApi;

import di.ApiClientHolder;

import java.util.ArrayList;

public class GifCategoryActivity extends AppCompatActivity {

    /**
     * Taken from the "category_id" extra, or 0 when that extra is missing.
     */
    public int categoryId;
    public String categoryName;

    public MaterialToolbar toolbar;

    public RecyclerView recyclerView;
    public GifAdapter adapter;
    /**
     * The adapter is given this same list instance, so changes made to it here are the ones the
     * grid shows.
     */
    public final ArrayList<GifItem> gifs = new ArrayList<>();

    public int page = 1;
    /**
     * True while a request is in progress; it makes loadGifs return without doing anything.
     */
    public boolean loading = false;
    public boolean endReached = false;

    public ProgressBar progressBar;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_category);

        categoryId = getIntent().getIntExtra("category_id", 0);
        categoryName = getIntent().getStringExtra("category_name");

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerGif);
        progressBar = findViewById(R.id.progress);
        emptyView = findViewById(R.id.noDataText);
        swipeRefresh = findViewById(R.id.swipe_layout);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(categoryName);
        }

        adapter = new GifAdapter(this, gifs);

        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new InfiniteScrollListener(this, layoutManager));
        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 4));
        // The first page is requested as soon as the views are set up.
        loadGifs();
    }

    public final void loadGifs() {
        // Once loading has been set, later calls do nothing until something sets it back to false.
        if (loading) return;
        loading = true;

        // During a swipe refresh the swipe spinner already shows progress, so the centre progress
        // bar is not shown as well.
        if (!swipeRefresh.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // A new API service is created from the shared client on every call.
        GifPostcardApi api = ApiClientHolder.getClient().create(GifPostcardApi.class);

        // The request uses the current categoryId and page; its outcome is delivered to the
        // AppDelegate, which is given this activity.
        api.getGifs("stickserver", categoryId, page).enqueue(new AppDelegate(this, 15));
    }

    /**
     * Static and takes the activity as a parameter, so it can be called from outside code that
     * holds the activity: an empty list shows emptyView and hides the grid, and any other list
     * does the opposite.
     */
    public static void updateState(GifCategoryActivity activity) {
        if (activity.gifs.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
