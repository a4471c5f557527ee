/*
 * Lists the user's favorite stickers in pages, loading more as the nested scroll view nears its
 * bottom. It starts over at page one on swipe-refresh, and on resume when FavoritesState.changed
 * is set. loadData asks the ContentLoader for page currentpage along with the stored favorites
 * string, and results come back through the StickersListener callbacks. setStickerDetails marks
 * the end on an empty page; otherwise setAdapter advances the page and either builds a new adapter
 * or updates the existing one. The Boolean flags are shared with FavoritesScrollListener, which
 * reads them to decide whether to request another page.
 */
package com.brilavia.emojistickerspack.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.StickersAdapter;
import com.brilavia.emojistickerspack.interfaces.DrawerLocker;
import com.brilavia.emojistickerspack.interfaces.StickersListener;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.utils.ContentLoader;
import com.brilavia.emojistickerspack.utils.PrefsManager;
import com.brilavia.emojistickerspack.utils.FavoritesState;

import databinding.FavoritesBinding;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment implements StickersListener {

    FavoritesBinding binding;
    PrefsManager prefs;
    ContentLoader presenter;
    Activity activity;
    /**
     * Next page to request. It starts at 1 and grows by one for each non-empty page handed to
     * setAdapter while isOver is false.
     */
    private int currentpage = 1;
    Button btnTryAgain;
    TextView lblErrorMessage;
    /**
     * isOver is set once a page comes back empty and stops further scroll loads. isScroll marks a
     * load started by scrolling, which reuses the adapter. isLoading blocks overlapping scroll
     * loads until hideLoading clears it.
     */
    Boolean isOver = false, isScroll = false, isLoading = false;
    /**
     * Becomes true on the first loadData and is not reset in this class; showLoading uses it to
     * choose which spinner to show.
     */
    Boolean isScrollable = false;
    StickersAdapter stickersAdapter;
    /**
     * Cleared and refilled on each non-empty response, so after each one it holds only the latest
     * page.
     */
    List<StickersDataModel> stickersDataModelList = new ArrayList<>();
    /**
     * Set by the reload in onResume and consumed by the next setAdapter, which passes true to
     * setData once and then clears it.
     */
    private Boolean isRefreshLayout = false;
    /**
     * Main-thread handler used for the delayed first load and for the loads that the scroll
     * listener posts.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            this.activity = null;
        }
    }

    public FavoritesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FavoritesBinding.inflate(inflater, container);
        presenter = new ContentLoader(activity, this);
        prefs = PrefsManager.getInstance(activity);
        lblErrorMessage = binding.root.findViewById(R.id.txtErrorMessage);
        btnTryAgain = binding.root.findViewById(R.id.btnTryAgain);


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setReverseLayout(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Change animations are turned off so that updated rows are rebound without the cross-fade
        // change animation.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }


        // Paging follows the nested scroll view's scroll position, not the RecyclerView's.
        binding.nestedScrollView.setOnScrollChangeListener(new FavoritesScrollListener(this));

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With isScroll false, the refresh result builds a fresh adapter from page 1 over
                // an emptied list.
                currentpage = 1;
                binding.recyclerView.removeAllViews();
                isOver = isScroll = false;
                stickersDataModelList.clear();
                loadData();
            }
        });

        // Retry requests the current page again with the flags as they stand.
        binding.errorLayout.retryButton.setOnClickListener(view -> loadData());

        // The first load waits 750 ms on the main thread after the view is created.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 750);

        return binding.root;
    }

    final void loadData() {
        ((DrawerLocker) activity).setDrawerLocked(false);
        isScrollable = true;
        // The favorites are passed as the raw string stored under favorite_list, or as an empty
        // string when none is saved.
        presenter.fetchStickers(currentpage, (prefs.preferences.getString("favorite_list", "")));
    }

    public void checkEmpty() {
        // Only shows the empty state; showLoading and hideLoading are what hide it again.
        if (stickersDataModelList.isEmpty()) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static flag. Clearing it first means one reload each time it is set.
        if (FavoritesState.changed) {
            FavoritesState.changed = false;
            currentpage = 1;
            isOver = false;
            stickersDataModelList.clear();
            isOver = isScroll = false;
            isRefreshLayout = true;
            loadData();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAdapter() {
        // Once isOver is true, nothing is rebuilt and only the empty check runs.
        if (!isOver) {
            currentpage = currentpage + 1;
            // For example, a refresh sets isScroll to false, so the page-1 result builds a fresh
            // adapter and currentpage becomes 2. A scroll load then sets isScroll to true, and the
            // page-2 result goes to the same adapter through setData and notifyDataSetChanged,
            // leaving currentpage at 3.
            if (!isScroll) {
                stickersAdapter = new StickersAdapter(activity);
                if (isRefreshLayout) {
                    isRefreshLayout = false;
                    stickersAdapter.setData(stickersDataModelList, true);
                } else {
                    stickersAdapter.setData(stickersDataModelList, false);
                }
                binding.recyclerView.setAdapter(stickersAdapter);
            } else {
                if (isRefreshLayout) {
                    isRefreshLayout = false;
                    stickersAdapter.setData(stickersDataModelList, true);
                } else {
                    stickersAdapter.setData(stickersDataModelList, false);
                }
                stickersAdapter.notifyDataSetChanged();
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        checkEmpty();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The page counter and scroll flags reset on stop, while the list is kept until a refresh
        // or a flagged resume clears it.
        currentpage = 1;
        isScroll = false;
        isOver = false;
    }

    @Override
    public void showLoading() {
        // While a scroll-started load runs before the end is reached, only the bottom spinner
        // shows; every other case shows the full progress layout.
        if (isScrollable) {
            if (!isOver && isScroll) {
                binding.loadMoreProgress.setVisibility(View.VISIBLE);
            } else {
                binding.progressLayout.setVisibility(View.VISIBLE);
                binding.loadMoreProgress.setVisibility(View.GONE);
            }
        } else {
            binding.loadMoreProgress.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.VISIBLE);
        }
        binding.errorLayout.container.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.loadMoreProgress.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.GONE);
        binding.errorLayout.container.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
        // Clearing isLoading lets the scroll listener request the next page.
        isLoading = false;
    }

    @Override
    public void onErrorLoading(String message) {
        // The error container replaces the progress and empty views, and the recyclerView's
        // visibility is left as it was.
        binding.progressLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.errorLayout.container.setVisibility(View.VISIBLE);
        lblErrorMessage.setText(message);
    }

    @Override
    public void setStickerDetails(List<StickersDataModel> list) {
        // An empty page marks the end and leaves the list untouched. checkEmpty then shows the
        // empty state only if the list holds nothing, as after a refresh that returned no
        // favorites.
        if (list.isEmpty()) {
            isOver = true;
        } else {
            stickersDataModelList.clear();
            stickersDataModelList.addAll(list);
            setAdapter();
        }
        checkEmpty();
    }
}
