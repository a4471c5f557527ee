/*
 * Lists the user's favourite stickers, which are fetched by a ContentLoader from the
 * "favorite_list" string kept in preferences. The activity is that loader's StickersListener: the
 * loader's callbacks switch the progress, error and empty views, and each non-empty result
 * replaces the list and attaches a new adapter. The page, endReached, initialLoad and resetOnLoad
 * fields carry paging state between these callbacks. When the shared FavoritesState.changed flag
 * is set, onResume clears the flag and starts again from page 1.
 */
package com.brilavia.emojistickerspack.screens;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.StickersAdapter;
import com.brilavia.emojistickerspack.adapters.RefreshListener;
import com.brilavia.emojistickerspack.interfaces.StickersListener;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.FavoritesState;
import com.brilavia.emojistickerspack.utils.PrefsManager;
import com.brilavia.emojistickerspack.utils.ContentLoader;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends AppCompatActivity implements StickersListener {

    public StickersAdapter adapter;

    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public TextView emptyView, errorText;
    public RecyclerView recyclerView;

    /**
     * Starts at 1 and goes up by one for each non-empty result while endReached is still false.
     */
    public int page = 1;
    /**
     * Set by an empty result; after that, later results build no adapter and no longer advance
     * page.
     */
    public boolean endReached = false;
    public boolean initialLoad = false;
    /**
     * Set by onResume so that the next adapter gets setData(..., true); it is cleared as soon as
     * that is done.
     */
    public boolean resetOnLoad = false;

    /**
     * Holds only the latest result: setStickerDetails clears it and refills it rather than
     * appending.
     */
    public final ArrayList stickers = new ArrayList<>();
    public ContentLoader presenter;
    public PrefsManager preferences;
    public RelativeLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.favorite_stickers);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);
        errorText = findViewById(R.id.errorText);
        adContainer = findViewById(R.id.adContainer);

        preferences = PrefsManager.getInstance(this);
        // This activity is passed in as the listener, so the loader's results come back through
        // the callbacks below.
        presenter = new ContentLoader(this, this);

        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 3));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turning off change animations stops the cross-fade that DefaultItemAnimator plays when
        // an item is changed in place.
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        initialLoad = true;
        // The favourites string is read again from preferences on every fetch, so edits made on
        // other screens are picked up on reload.
        presenter.fetchStickers(page, preferences.preferences.getString("favorite_list", ""));

        AdsManager.getInstance(this).showBannerAd(this, adContainer);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // FavoritesState.changed is a static flag shared between screens; clearing it before the
        // reload means one change causes only one reload.
        if (FavoritesState.changed) {
            FavoritesState.changed = false;
            // Paging state goes back to its starting values, so the reload asks for page 1 and can
            // attach a new adapter again.
            page = 1;
            endReached = false;
            stickers.clear();
            resetOnLoad = true;
            initialLoad = true;
            presenter.fetchStickers(page, preferences.preferences.getString("favorite_list", ""));
        }
    }

    @Override
    public final void showLoading() {
        // Both branches leave the same end state; only the order of the two visibility changes
        // differs.
        if (initialLoad) {
            progressBar.setVisibility(View.VISIBLE);
            findViewById(R.id.loadMore).setVisibility(View.GONE);
        } else {
            findViewById(R.id.loadMore).setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.errorLayout).setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void hideLoading() {
        recyclerView.setVisibility(View.VISIBLE);
        findViewById(R.id.loadMore).setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        findViewById(R.id.errorLayout).setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Also stops the swipe-to-refresh spinner when a reload started by a pull finishes.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void setStickerDetails(List stickersList) {
        // An empty result leaves the current list as it is and only marks the end. If nothing was
        // ever loaded, the check below then shows the empty view: a first fetch that returns []
        // sets endReached to true and shows emptyView.
        if (stickersList.isEmpty()) {
            endReached = true;
        } else {
            stickers.clear();
            stickers.addAll(stickersList);
            // Once endReached is true, a non-empty result still refills stickers, but no adapter
            // is built and page stays the same.
            if (!endReached) {
                page++;
                // A new adapter is made for each result rather than updating the existing one.
                adapter = new StickersAdapter(this);
                if (resetOnLoad) {
                    resetOnLoad = false;
                    adapter.setData(stickers, true);
                } else adapter.setData(stickers, false);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (stickers.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // Runs after both branches, so an empty list always ends with the empty view shown in
        // place of the list.
        if (stickers.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onErrorLoading(String message) {
        // Only the error layout is shown; the list keeps whatever visibility it had.
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        findViewById(R.id.errorLayout).setVisibility(View.VISIBLE);
        errorText.setText(message);
    }
}
