package com.brilavia.emojistickerspack.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.GifAdapter;
import com.brilavia.emojistickerspack.adapters.TenorCategoryAdapter;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.models.TenorCategory;
import com.brilavia.emojistickerspack.models.tenor.TenorGif;
import com.brilavia.emojistickerspack.models.tenor.TenorResponse;
import com.brilavia.emojistickerspack.utils.GifPreloader;
import com.brilavia.emojistickerspack.utils.LoadRequestListener;

import java.util.ArrayList;
import java.util.List;

import api.TenorApi;
import di.ApiClientHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Tenor tab: GIFs from the Tenor API in a two-column grid. It opens on Tenor's featured GIFs
 * (the first chip); another category chip or a search term searches Tenor for that text. Further
 * pages follow through Tenor's pos while scrolling; pull-to-refresh and the retry buttons load the
 * first page again, and a tap opens GifDetailsActivity as in the other GIF grids. Loading starts
 * with PriorityLoadManager's requests. The replies go to TenorPageCallback and
 * FeaturedPreloadCallback.
 */
public class TenorFragment extends Fragment implements LoadRequestListener {

    /** GIFs asked for per page after the quick first one. */
    static final int PAGE_SIZE = 30;
    /** The chips; the first one stands for Tenor's featured GIFs, the others are search terms. */
    private static final String[] CATEGORY_NAMES = {"Популярное", "Новый год", "8 марта", "23 февраля",
            "День победы", "Масленица", "Пасха", "День России", "День знаний", "Татьянин день", "Рождество",
            "День семьи", "День матери", "Юмор", "Поздравления", "Любовь", "Спасибо", "Доброе утро",
            "Спокойной ночи", "Животные", "Фильмы", "Спорт", "Путешествия", "Еда", "Природа"};

    EditText searchEditText;
    ImageView clearButton;
    RecyclerView gifRecycler;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    View emptyLayout;
    View errorLayout;
    TextView errorText;
    GifAdapter adapter;
    final List<GifItem> gifs = new ArrayList<>();
    final List<TenorCategory> categories = new ArrayList<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The search term of the list shown; null means Tenor's featured GIFs. */
    String query;
    /** Tenor's pos of the next page; null before the first page. */
    String nextPos;
    boolean isLoading = false;
    boolean endReached = false;
    /** Limit of the first page PriorityLoadManager asked for; 0 until it asked. */
    int priorityLimit = 0;
    boolean isPreloadRequested = false;
    /** Raised by each first-page request (and when the view goes); older replies are dropped. */
    int requestSerial = 0;
    Call<TenorResponse> currentCall;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tenor, container, false);
        searchEditText = view.findViewById(R.id.et_search_tenor);
        clearButton = view.findViewById(R.id.btn_clear_search_tenor);
        gifRecycler = view.findViewById(R.id.rv_tenor_gifs);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_tenor);
        progressBar = view.findViewById(R.id.progress_tenor);
        emptyLayout = view.findViewById(R.id.layout_empty_tenor);
        errorLayout = view.findViewById(R.id.layout_error_tenor);
        errorText = view.findViewById(R.id.tv_error_tenor);

        // A new chip row selects its first chip (the featured GIFs).
        categories.clear();
        for (String name : CATEGORY_NAMES) {
            categories.add(new TenorCategory(name));
        }
        RecyclerView categoryRecycler = view.findViewById(R.id.rv_tenor_categories);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setAdapter(new TenorCategoryAdapter(requireContext(), categories, name -> onCategorySelected(name)));

        adapter = new GifAdapter(requireActivity(), gifs);
        gifRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        gifRecycler.setAdapter(adapter);
        // RecyclerView reports each scroll here; the next page is asked for once the grid cannot
        // scroll further down.
        gifRecycler.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!gifRecycler.canScrollVertically(1)) {
                loadGifs(false, PAGE_SIZE);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new FragmentRefreshListener(1, this));
        clearButton.setOnClickListener(new TenorClickListener(this, 0));
        view.findViewById(R.id.btn_retry_tenor).setOnClickListener(new TenorClickListener(this, 1));
        view.findViewById(R.id.btn_error_retry_tenor).setOnClickListener(new TenorClickListener(this, 2));
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });

        if (priorityLimit > 0 && gifs.isEmpty()) {
            loadGifs(true, priorityLimit);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (currentCall != null) {
            currentCall.cancel();
        }
        requestSerial++;
        isLoading = false;
    }

    @Override
    public void onPriorityLoadRequested(int limit) {
        // A quick first page of featured GIFs; a view made later loads it then.
        priorityLimit = limit;
        if (getView() != null && gifs.isEmpty() && !isLoading) {
            loadGifs(true, limit);
        }
    }

    @Override
    public void onNormalLoadRequested() {
        if (isPreloadRequested || getActivity() == null) {
            return;
        }
        isPreloadRequested = true;
        // Background load: the full first page of featured GIFs; FeaturedPreloadCallback only puts their
        // thumbnails into the cache, for the pages that follow the quick one.
        ApiClientHolder.getTenorApi()
                .getFeaturedTenor(ApiClientHolder.getTenorKey(), ApiClientHolder.getTenorClientKey(), PAGE_SIZE, null)
                .enqueue(new FeaturedPreloadCallback(GifPreloader.getInstance(requireActivity())));
    }

    /**
     * Requests the first page of the current list (dropping a request in flight) or the next page
     * (unless one is loading or the end was reached). The reply goes to TenorPageCallback.
     */
    void loadGifs(boolean firstPage, int limit) {
        if (firstPage) {
            if (currentCall != null) {
                currentCall.cancel();
            }
            requestSerial++;
            nextPos = null;
            endReached = false;
        } else if (isLoading || endReached || nextPos == null) {
            return;
        }
        isLoading = true;
        if (firstPage && !swipeRefreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        TenorApi api = ApiClientHolder.getTenorApi();
        String key = ApiClientHolder.getTenorKey();
        String clientKey = ApiClientHolder.getTenorClientKey();
        currentCall = query == null
                ? api.getFeaturedTenor(key, clientKey, limit, nextPos)
                : api.searchTenor(query, key, clientKey, limit, nextPos);
        currentCall.enqueue(new TenorPageCallback(this, requestSerial, firstPage));
    }

    /**
     * Ends the loading state; the empty view shows when no GIF is held.
     */
    void finishLoading() {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(gifs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Ends the loading state after a failed request; the error view shows when no GIF is held,
     * otherwise the grid stays and scrolling asks again.
     */
    void showLoadError(String message) {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        emptyLayout.setVisibility(View.GONE);
        if (gifs.isEmpty()) {
            errorText.setText(message);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onCategorySelected(String name) {
        clearSearchBox();
        query = name.equals(CATEGORY_NAMES[0]) ? null : name;
        loadGifs(true, PAGE_SIZE);
    }

    private void search(String text) {
        if (text.isEmpty()) {
            Toast.makeText(requireContext(), R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard();
        clearButton.setVisibility(View.VISIBLE);
        query = text;
        loadGifs(true, PAGE_SIZE);
    }

    private void clearSearchBox() {
        searchEditText.setText("");
        clearButton.setVisibility(View.GONE);
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * Clear button: drops the search term and goes back to the list of the selected chip.
     */
    static void onClearSearchClick(TenorFragment fragment, View view) {
        fragment.clearSearchBox();
        fragment.query = null;
        for (int i = 1; i < fragment.categories.size(); i++) {
            if (fragment.categories.get(i).isSelected()) {
                fragment.query = fragment.categories.get(i).getName();
            }
        }
        fragment.loadGifs(true, PAGE_SIZE);
    }

    /** Retry button of the empty view: loads the current list again. */
    static void onRetryClick(TenorFragment fragment, View view) {
        fragment.loadGifs(true, PAGE_SIZE);
    }

    /** Retry button of the error view: loads the current list again. */
    static void onErrorRetryClick(TenorFragment fragment, View view) {
        fragment.loadGifs(true, PAGE_SIZE);
    }

    /** Pull-to-refresh: loads the first page of the current list again. */
    static void onSwipeRefreshTrigger(TenorFragment fragment) {
        fragment.loadGifs(true, PAGE_SIZE);
    }

    /**
     * Reply to one TenorFragment page request. A good reply goes to GifPreloader's threads
     * (TenorResponseRunnable kind 1), which preload the thumbnails and turn the results into GifItems,
     * then back to the main looper (kind 0), which adds the page to the grid. Replies to a request
     * that is no longer the fragment's current one are dropped.
     */
    static final class TenorPageCallback implements Callback<TenorResponse> {
        final TenorFragment fragment;
        final int serial;
        /** A first page replaces the grid; later pages are added to it. */
        final boolean firstPage;

        TenorPageCallback(TenorFragment fragment, int serial, boolean firstPage) {
            this.fragment = fragment;
            this.serial = serial;
            this.firstPage = firstPage;
        }

        boolean isCurrent() {
            return fragment.getView() != null && serial == fragment.requestSerial;
        }

        @Override
        public void onResponse(@NonNull Call<TenorResponse> call, @NonNull Response<TenorResponse> response) {
            if (!isCurrent()) return;
            TenorResponse body = response.body();
            if (!response.raw().isSuccessful() || body == null || body.getResults() == null) {
                fragment.showLoadError(fragment.getString(R.string.error_request_failed));
                return;
            }
            GifPreloader preloader = GifPreloader.getInstance(fragment.requireActivity());
            preloader.executor.execute(new TenorResponseRunnable(this, body, preloader));
        }

        @Override
        public void onFailure(@NonNull Call<TenorResponse> call, @NonNull Throwable t) {
            if (!isCurrent()) return;
            fragment.showLoadError(fragment.getString(R.string.no_internet));
        }

        /**
         * Off the main thread: preloads each result's thumbnail and posts the page as GifItems.
         */
        static void cacheThumbnailsAndPost(TenorPageCallback callback, TenorResponse response, GifPreloader preloader) {
            List<GifItem> page = new ArrayList<>();
            for (TenorGif gif : response.getResults()) {
                preloader.preloadGif(gif.getThumbnailUrl());
                page.add(new GifItem(gif.getTitle(), gif.getGifUrl(), gif.getThumbnailUrl()));
            }
            callback.fragment.mainHandler.post(new TenorResponseRunnable(callback, page, response));
        }

        /**
         * On the main thread: shows the page and keeps Tenor's pos for the next one; an empty page or
         * no pos ends the paging.
         */
        static void applyGifPage(TenorPageCallback callback, List<GifItem> page, TenorResponse response) {
            if (!callback.isCurrent()) return;
            TenorFragment fragment = callback.fragment;
            if (callback.firstPage) {
                fragment.gifs.clear();
            }
            fragment.gifs.addAll(page);
            fragment.nextPos = response.getNext();
            fragment.endReached = page.isEmpty() || fragment.nextPos == null || fragment.nextPos.isEmpty();
            fragment.adapter.notifyDataSetChanged();
            if (callback.firstPage) {
                fragment.gifRecycler.scrollToPosition(0);
            }
            fragment.finishLoading();
        }
    }

    /**
     * Reply to TenorFragment's background load of featured GIFs: their thumbnails are only put into
     * the cache, on GifPreloader's threads (FragmentTaskRunnable kind 3).
     */
    static final class FeaturedPreloadCallback implements Callback<TenorResponse> {
        final GifPreloader preloader;

        FeaturedPreloadCallback(GifPreloader preloader) {
            this.preloader = preloader;
        }

        @Override
        public void onResponse(@NonNull Call<TenorResponse> call, @NonNull Response<TenorResponse> response) {
            TenorResponse body = response.body();
            if (response.raw().isSuccessful() && body != null && body.getResults() != null) {
                preloader.executor.execute(new FragmentTaskRunnable(3, this, response));
            }
        }

        @Override
        public void onFailure(@NonNull Call<TenorResponse> call, @NonNull Throwable t) {
            Log.d("TenorFragment", "Фоновая загрузка GIF не удалась: " + t.getMessage());
        }

        static void cachePreloadedThumbnails(FeaturedPreloadCallback callback, Response response) {
            TenorResponse body = (TenorResponse) response.body();
            for (TenorGif gif : body.getResults()) {
                callback.preloader.preloadGif(gif.getThumbnailUrl());
            }
        }
    }
}
