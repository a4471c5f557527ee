/*
 * Shows a vertical list of stickers from one source chosen by the "type" argument: featured,
 * popular, latest, a category or a search. loadData picks the request and the action-bar title.
 * The fragment hands itself to a ContentLoader as its StickersListener, and the listener methods
 * here update the views and the paging state. Paging runs through LoadMoreScrollListener: near the
 * bottom it posts a SwitchRunnable that sets isScroll and calls loadData again with currentpage,
 * which setAdapter moved forward after the previous non-empty page. Pull-to-refresh resets
 * currentpage, isOver and isScroll before reloading.
 */
package com.brilavia.emojistickerspack.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.StickersApi;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.StickersAdapter;
import com.brilavia.emojistickerspack.interfaces.DrawerLocker;
import com.brilavia.emojistickerspack.interfaces.StickersListener;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.utils.CategoriesCallback;
import com.brilavia.emojistickerspack.utils.ContentLoader;
import com.brilavia.emojistickerspack.utils.HomeAndStickersCallback;
import com.brilavia.emojistickerspack.utils.PrefsManager;
import databinding.FavoritesBinding;
import di.ApiClientHolder;

import java.util.ArrayList;
import java.util.List;

public class StickersFragment extends Fragment implements StickersListener {
    Activity activity;
    ContentLoader presenter;
    String type = null;
    /**
     * The next page to request: it starts at 1, goes up by one in setAdapter for each non-empty
     * page, and returns to 1 on refresh.
     */
    private int currentpage = 1;
    StickersAdapter stickersAdapter;
    /**
     * Set once an empty page arrives; after that setAdapter stops moving the page forward and the
     * scroll listener stops asking for pages until a refresh clears it.
     */
    Boolean isOver = false;
    /**
     * Turns true with the first load-more request; it makes showLoading use the bottom progress
     * bar and makes setAdapter update the existing adapter instead of building a new one.
     */
    Boolean isScroll = false;
    /**
     * The scroll listener sets this before it posts a request, and hideLoading clears it, so
     * further scroll events post nothing until the page has loaded.
     */
    Boolean isLoading = false;
    /**
     * Set per type in loadData: true for featured, popular, latest and categories, false for
     * search.
     */
    Boolean isScrollable = false;
    private Boolean isRefreshLayout = false;
    /**
     * Holds only the latest non-empty page, because setStickerDetails clears it before copying a
     * page in.
     */
    List<StickersDataModel> stickersDataModelList = new ArrayList<>();
    /**
     * Runs the delayed first load and the load-more requests on the main thread; onDestroy drops
     * everything still queued on it.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    FavoritesBinding binding;
    PrefsManager prefs;
    TextView lblErrorMessage;
    Button btnTryAgain;

    /**
     * catContent is stored as "search_content" and read only for the search type; catId is read
     * only for categories, and catName for latest and categories.
     */
    public static StickersFragment newInstance(String type, String catContent, int catId, String catName) {
        Bundle args = new Bundle();
        StickersFragment fragment = new StickersFragment();
        args.putString("type", type);
        args.putString("search_content", catContent);
        args.putInt("cat_id", catId);
        args.putString("cat_name", catName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The drawer is locked first, so the host activity must implement DrawerLocker, and the title
     * paths also cast it to MainActivity. With no arguments nothing else happens, and a type
     * outside the five cases sends no request.
     */
    final void loadData() {
        ((DrawerLocker) activity).setDrawerLocked(true);

        if (getArguments() != null) {
            type = getArguments().getString("type");
            if (type != null && !type.equals("")) {
                switch (type) {
                    case "featured":
                        ((MainActivity) activity).getSupportActionBar().setTitle(getString(R.string.featured_Stickers));
                        isScrollable = true;
                        presenter.fetchFilteredStickers(currentpage, "featured");
                        break;
                    case "popular":
                        ((MainActivity) activity).getSupportActionBar().setTitle(getString(R.string.popular_Stickers));
                        isScrollable = true;
                        presenter.fetchFilteredStickers(currentpage, "popular");
                        break;
                    case "latest": {
                        String cat_name = getArguments().getString("cat_name");
                        // A non-empty category name replaces the default latest title.
                        if (cat_name != null && !cat_name.isEmpty()) {
                            ((MainActivity) activity).getSupportActionBar().setTitle(cat_name);
                        } else {
                            ((MainActivity) activity).getSupportActionBar().setTitle(getString(R.string.latest_Stickers));
                        }
                        isScrollable = true;
                        presenter.fetchFilteredStickers(currentpage, "latest");
                        break;
                    }
                    case "categories": {
                        // Bundle.getInt returns 0 when cat_id was never put.
                        int categoryId = getArguments().getInt("cat_id");
                        String cat_name = getArguments().getString("cat_name");
                        isScrollable = true;
                        // This request is built here instead of through the presenter, so
                        // showLoading is called directly; it asks for 30 items on currentpage.
                        presenter.listener.showLoading();
                        ApiClientHolder.getClient().create(StickersApi.class)
                                .getStickersByCategory("stickers", categoryId, currentpage, 30, "stickserver")
                                .enqueue(new CategoriesCallback(presenter, 0));
                        ((MainActivity) activity).getSupportActionBar().setTitle(cat_name);

                        break;
                    }
                    case "search": {
                        // Search never pages: the scroll listener skips it because isScrollable is
                        // false, and the request always asks for page 1.
                        isScrollable = false;
                        String search_content = getArguments().getString("search_content");

                        ((MainActivity) activity).getSupportActionBar().setTitle("Search : " + search_content);
                        presenter.listener.showLoading();
                        ApiClientHolder.getClient().create(StickersApi.class)
                                .searchStickers("stickers", search_content, 1, 30, "stickserver")
                                .enqueue(new HomeAndStickersCallback(presenter, 2));
                        break;
                    }
                }

            } else {
                // Reached only when arguments exist but the type is null or empty.
                Toast.makeText(activity, getString(R.string.supply_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // This is null for a non-Activity context, but loadData dereferences it, so the fragment
        // needs an Activity host.
        activity = context instanceof Activity ? (Activity) context : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FavoritesBinding.inflate(inflater, container);

        // A new presenter is made with each view, with this fragment as its listener.
        presenter = new ContentLoader(activity, this);
        prefs = PrefsManager.getInstance(activity);
        lblErrorMessage = binding.root.findViewById(R.id.lblErrorMessage);
        btnTryAgain = binding.root.findViewById(R.id.btnTryAgain);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Turning off change animations stops rows already on screen from cross-fading when a
        // load-more calls notifyDataSetChanged.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.nestedScrollView.setOnScrollChangeListener(new LoadMoreScrollListener(this));
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging restarts at page 1 with isOver and isScroll cleared, so the next
                // setAdapter builds a new adapter.
                currentpage = 1;
                binding.recyclerView.removeAllViews();
                isOver = false;
                isScroll = false;
                stickersDataModelList.clear();
                loadData();

            }
        });
        binding.errorLayout.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads with the current page and flags left as they are.
                loadData();
            }
        });
        // The first load runs 750 ms after the view is created, posted on the main looper;
        // onDestroy drops it when the fragment goes before then.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();

            }
        }, 750L);


        return binding.root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including a first load that
        // hasn't run yet and any queued load-more.
        mainHandler.removeCallbacksAndMessages(null);
        binding.recyclerView.setAdapter(null);
    }

    @Override
    public void showLoading() {
        // A load-more on a scrollable type that hasn't reached the end shows the bottom progress
        // bar; first loads, refreshes and searches use the central one.
        if (isScrollable == true) {
            if ((isOver == false && isScroll == true)) {
                binding.loadMoreProgress.setVisibility(View.VISIBLE);
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void hideLoading() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.loadMoreProgress.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.errorLayout.container.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
        // Clearing this lets the scroll listener request the next page again.
        isLoading =false;
    }

    /**
     * Shows the empty view instead of the list whenever no stickers are held.
     */
    public void checkEmpty() {
        if (stickersDataModelList.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void setStickerDetails(List<StickersDataModel> stickersDataModels) {
        // An empty page marks the end and leaves the shown list in place, so checkEmpty shows the
        // empty view only if nothing had loaded before.
        if (stickersDataModels.isEmpty()) {
            isOver = true;
        } else {
            stickersDataModelList.clear();
            stickersDataModelList.addAll(stickersDataModels);
            setAdapter();
        }
        checkEmpty();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAdapter() {
        // Once the end is reached, only the visibility check runs.
        if (!isOver) {
            // For example, when page 1 arrives with items, currentpage becomes 2, and the next
            // scroll request asks for page 2.
            currentpage++;
            if (!isScroll) {
                // A first load or a refresh gets a new adapter attached to the list.
                stickersAdapter = new StickersAdapter(activity);
                if (isRefreshLayout) {
                    isRefreshLayout = false;
                    stickersAdapter.setData(stickersDataModelList, true);
                } else {
                    stickersAdapter.setData(stickersDataModelList, false);
                }
                binding.recyclerView.setAdapter(stickersAdapter);
            } else {
                // Uses the adapter built by an earlier non-scroll page.
                stickersAdapter.setData(stickersDataModelList, false);
                stickersAdapter.notifyDataSetChanged();
            }
        }
        checkEmpty();
    }

    @Override
    public void onErrorLoading(String message) {
        // Hides the central progress bar and the empty view and shows the error layout with the
        // given message.
        binding.progressBar.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.errorLayout.container.setVisibility(View.VISIBLE);
        lblErrorMessage.setText(message);
    }

    /**
     * Watches the nested scroll view and asks the fragment for the next page when the user nears
     * the bottom.
     */
    static class LoadMoreScrollListener implements NestedScrollView.OnScrollChangeListener {
        final StickersFragment fragment;

        public LoadMoreScrollListener(StickersFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The static entry point that SwitchRunnable calls for index 1.
         */
        public static void invokeLoadMore(LoadMoreScrollListener listener) {
            listener.loadNextPage();
        }

        private void loadNextPage() {
            // isScroll is set before loadData so that showLoading and setAdapter treat the result
            // as a load-more.
            this.fragment.isScroll = true;
            this.fragment.loadData();
        }

        /**
         * For example, with content 3000 tall in a 1000-tall viewport, the check passes once
         * scrollY reaches 1500.
         */
        @Override
        public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Within 500px of the bottom: request the next page unless one is already loading
            if (scrollY >= nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() - 500) {
                // isLoading is set before the post, so later scroll events in the same gesture add
                // no second request.
                if (this.fragment.isScrollable && !this.fragment.isOver && !this.fragment.isLoading) {
                    this.fragment.isLoading = true;
                    this.fragment.mainHandler.post(new SwitchRunnable(this, 1));
                }
                // This logs on every scroll event past the threshold, whether or not a page is
                // requested.
                Log.i("scroller", "THE END");
            }
            nestedScrollView.getMeasuredHeight();
            nestedScrollView.getChildAt(0).getMeasuredHeight();
        }
    }
}
