package com.brilavia.emojistickerspack.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.GifAdapter;
import com.brilavia.emojistickerspack.models.GifItem;

import java.util.ArrayList;
import java.util.List;

import api.GifPostcardApi;
import di.ApiClientHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One page of the GIF tab's pager: a two-column grid of one category's GIFs, loaded page by page
 * while scrolling, with pull-to-refresh. The replies go to GifPageCallback.
 */
public class GifCategoryFragment extends Fragment {

    private static final String ARG_CATEGORY_ID = "category_id";

    int categoryId;
    /** The next server page to request, from 1. */
    int page = 1;
    boolean isLoading = false;
    /** Set by an empty page; only a refresh clears it. */
    boolean endReached = false;
    final List<GifItem> gifs = new ArrayList<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    GifAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    TextView tvNoData;

    public static GifCategoryFragment newInstance(int cid) {
        GifCategoryFragment fragment = new GifCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_ID, cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gif_category, container, false);
        categoryId = getArguments() != null ? getArguments().getInt(ARG_CATEGORY_ID) : 0;
        recyclerView = view.findViewById(R.id.recyclerGif);
        swipeRefreshLayout = view.findViewById(R.id.swipe_layout);
        progressBar = view.findViewById(R.id.progress);
        tvNoData = view.findViewById(R.id.noDataText);

        adapter = new GifAdapter(requireActivity(), gifs);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        // RecyclerView reports each scroll (and each layout) here; the next page is asked for
        // once the grid cannot scroll further down.
        recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!recyclerView.canScrollVertically(1)) {
                loadGifs();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new FragmentRefreshListener(0, this));

        // Pages next to the visible one are created too (offscreen limit 1), so a swipe shows a
        // filled page.
        if (gifs.isEmpty()) {
            loadGifs();
        }
        return view;
    }

    /**
     * Requests the next page unless one is in flight or the end was reached; the reply goes to
     * GifPageCallback.
     */
    void loadGifs() {
        if (isLoading || endReached) {
            return;
        }
        isLoading = true;
        if (!swipeRefreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        GifPostcardApi api = ApiClientHolder.getClient().create(GifPostcardApi.class);
        api.getGifs("stickserver", categoryId, page).enqueue(new GifPageCallback(this, page));
    }

    /**
     * Pull-to-refresh: starts again from page 1; the first page replaces the grid when it arrives.
     * A refresh while a page is loading is dropped.
     */
    public static void refreshGifs(GifCategoryFragment fragment) {
        if (fragment.isLoading) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        fragment.page = 1;
        fragment.endReached = false;
        fragment.loadGifs();
    }

    /**
     * Ends the loading state and shows the empty text when no GIF is held.
     */
    void finishLoading() {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        tvNoData.setVisibility(gifs.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(gifs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Reply to one GifCategoryFragment page request. A page is applied through FragmentTaskRunnable
     * (kind 0), posted to the main looper so the grid changes outside any layout pass.
     */
    static final class GifPageCallback implements Callback<List<GifItem>> {
        final GifCategoryFragment fragment;
        /** The page this reply is for; page 1 replaces the grid. */
        final int page;

        GifPageCallback(GifCategoryFragment fragment, int page) {
            this.fragment = fragment;
            this.page = page;
        }

        @Override
        public void onResponse(@NonNull Call<List<GifItem>> call, @NonNull Response<List<GifItem>> response) {
            // A reply may arrive after the page's view is gone; it is dropped then.
            if (fragment.getView() == null) return;
            List<GifItem> list = response.body();
            if (response.raw().isSuccessful() && list != null) {
                fragment.mainHandler.post(new FragmentTaskRunnable(0, this, list));
            } else {
                fragment.finishLoading();
            }
        }

        @Override
        public void onFailure(@NonNull Call<List<GifItem>> call, @NonNull Throwable t) {
            if (fragment.getView() == null) return;
            fragment.finishLoading();
        }

        /**
         * Adds the page to the grid (page 1 replaces it); an empty page marks the end.
         */
        static void appendGifs(GifPageCallback callback, List<GifItem> list) {
            GifCategoryFragment fragment = callback.fragment;
            if (fragment.getView() == null) return;
            if (callback.page == 1) {
                fragment.gifs.clear();
            }
            if (list.isEmpty()) {
                fragment.endReached = true;
            } else {
                fragment.gifs.addAll(list);
                fragment.page = callback.page + 1;
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.finishLoading();
        }
    }
}
