/*
 * Shows GIF categories as swipeable tabs and a GIF search grid in one fragment. Categories come
 * from the API through loadCategories, which the host starts through the LoadRequestListener
 * callbacks. The reply fills categoryList, and setupViewPager builds one page and one tab per
 * category from it. Typing in the search box goes through SearchTextWatcher, which after a pause
 * calls performSearch; that hides the tabs, shows the search grid and fills searchResults. The
 * isSearching flag tells showNoData which of the two views to hide, and isLoading with
 * isPriorityLoadCompleted keep categories from being fetched twice.
 */
package com.brilavia.emojistickerspack.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.GifAdapter;
import com.brilavia.emojistickerspack.adapters.GifCategoryPagerAdapter;
import com.brilavia.emojistickerspack.models.GifCategory;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.utils.LoadRequestListener;

import java.util.ArrayList;
import java.util.List;

import api.GifPostcardApi;
import di.ApiClientHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GifsFragment extends Fragment implements LoadRequestListener {

    /**
     * Left package-private so SearchTextWatcher can show the tabs, pager, empty text and search
     * view again when the query is cleared.
     */
    ViewPager2 viewPager;
    TabLayout tabLayout;
    private EditText searchEditText;
    private ProgressBar progressBar;
    TextView tvNoData;
    NestedScrollView searchScrollView;
    private RecyclerView searchRecyclerView;
    private AppBarLayout appBarLayout;

    private GifCategoryPagerAdapter pagerAdapter;
    private GifAdapter searchAdapter;
    private List<GifCategory> categoryList = new ArrayList<>();
    private List<GifItem> searchResults = new ArrayList<>();
    /**
     * Set by performSearch and cleared by SearchTextWatcher for a blank query; showNoData reads it
     * to choose which views to hide.
     */
    boolean isSearching = false;
    /**
     * The handler and its pending runnable are shared with SearchTextWatcher, which replaces the
     * runnable on each keystroke.
     */
    Handler searchHandler = new Handler();
    private static final long SEARCH_DELAY = 300;
    Runnable searchRunnable;
    /** The newest search; replies of older ones are dropped. */
    private Call<List<GifItem>> searchCall;
    /**
     * Set only when a category reply arrives, not on failure, so a later normal load request can
     * try again.
     */
    private boolean isPriorityLoadCompleted = false; // Флаг завершения приоритетной загрузки
    private boolean isLoading = false; // Флаг процесса загрузки

    private void initViews(View view) {
        viewPager = view.findViewById(R.id.view_pager_gif_tabs);
        tabLayout = view.findViewById(R.id.tab_layout_gif);
        searchEditText = view.findViewById(R.id.et_search_gif);
        progressBar = view.findViewById(R.id.progress_bar_gif);
        tvNoData = view.findViewById(R.id.tv_no_data_gif);
        searchScrollView = view.findViewById(R.id.search_scroll_view);
        searchRecyclerView = view.findViewById(R.id.rv_search_results);
        appBarLayout = view.findViewById(R.id.app_bar_layout_gif);

        // Keeps one page on each side of the current one alive, so swiping to a neighbour does not
        // rebuild it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(true); // Включаем свайпы
        // searchResults is handed to the adapter here; performSearch refills this same list object
        // rather than replacing it, then notifies the adapter.
        searchAdapter = new GifAdapter(requireContext(), searchResults);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.setAdapter(searchAdapter);
    }

    /**
     * Called by the TabLayoutMediator for each page; position indexes categoryList, so the tabs
     * follow the order the server returned.
     */
    private void bindTab(TabLayout.Tab tab, int position) {
        String displayName = categoryList.get(position).getName();
        tab.setText(displayName);
    }

    private void loadCategories() {
        // A second call while a request is in flight is dropped, for example a normal load request
        // that arrives during a priority load.
        if (isLoading) {
            return; // Предотвращаем повторные загрузки
        }
        isLoading = true;
        showProgress(true);
        GifPostcardApi api = ApiClientHolder.getClient().create(GifPostcardApi.class);
        api.getGifCategories("stickserver").enqueue(new Callback<List<GifCategory>>() {
            @Override
            public void onResponse(@NonNull Call<List<GifCategory>> call, @NonNull Response<List<GifCategory>> response) {
                // The flag is reset before the isAdded check, so a reply that arrives after the
                // fragment was detached does not leave later loads blocked.
                isLoading = false; // Сбрасываем флаг загрузки
                if (!isAdded()) return;

                isPriorityLoadCompleted = true; // Помечаем, что данные загружены
                showProgress(false); // Скрываем лоадер

                okhttp3.Response rawResponse = response.raw();
                List<GifCategory> categories = response.body();
                // Only a 2xx reply with a body counts; any other status or a missing body shows
                // the no-data text instead of tabs.
                if (rawResponse.isSuccessful() && categories != null) {
                    // The list is refilled in place, since the pager adapter and bindTab read this
                    // same list.
                    categoryList.clear();
                    categoryList.addAll(categories);
                    setupViewPager();
                } else {
                    showNoData(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<GifCategory>> call, @NonNull Throwable t) {
                isLoading = false; // Сбрасываем флаг загрузки
                if (!isAdded()) return;

                showProgress(false); // Скрываем лоадер
                showNoData(true);
            }
        });
    }

    /**
     * Each call replaces searchCall, so if the user searches "cat" and then "dog", the reply for
     * "cat" finds call != searchCall and is dropped. Only page 1 of the results is requested.
     */
    final void performSearch(String query) {
        isSearching = true;
        showProgress(true);
        // The pager and tabs are hidden before the reply arrives; SearchTextWatcher shows them
        // again when the query is cleared.
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.VISIBLE);

        GifPostcardApi api = ApiClientHolder.getClient().create(GifPostcardApi.class);
        searchCall = api.searchGifs("stickserver", query, 1);
        searchCall.enqueue(new Callback<List<GifItem>>() {
            @Override
            public void onResponse(@NonNull Call<List<GifItem>> call, @NonNull Response<List<GifItem>> response) {
                if (!isAdded() || call != searchCall) return;

                showProgress(false);
                okhttp3.Response rawResponse = response.raw();
                List<GifItem> results = response.body();
                if (rawResponse.isSuccessful() && results != null) {
                    searchResults.clear();
                    searchResults.addAll(results);
                    searchAdapter.notifyDataSetChanged();
                    // A successful but empty result still shows the no-data text; because
                    // isSearching is true here, showNoData hides the search view rather than the
                    // tabs.
                    if (searchResults.isEmpty()) {
                        showNoData(true);
                    } else {
                        showNoData(false);
                    }
                } else {
                    showNoData(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<GifItem>> call, @NonNull Throwable t) {
                if (!isAdded() || call != searchCall) return;

                showProgress(false);
                showNoData(true);
            }
        });
    }

    private void setupSearch() {
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Builds a new adapter and mediator each time, so it can run again when onCreateView makes a
     * fresh view for categories that are already loaded.
     */
    private void setupViewPager() {
        if (categoryList.isEmpty()) {
            showNoData(true);
            return;
        }
        showNoData(false);
        pagerAdapter = new GifCategoryPagerAdapter(requireActivity(), categoryList);
        viewPager.setAdapter(pagerAdapter);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> bindTab(tab, position)).attach();
    }

    /**
     * Toggles the no-data text and hides the content of the current mode: the search view while
     * searching, otherwise the pager and tabs.
     */
    private void showNoData(boolean show) {
        tvNoData.setVisibility(show ? View.VISIBLE : View.GONE);
        if (isSearching) {
            searchScrollView.setVisibility(show ? View.GONE : View.VISIBLE);
        } else {
            viewPager.setVisibility(show ? View.GONE : View.VISIBLE);
            tabLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gifs, container, false);
        initViews(rootView);
        // Must run after initViews, which looks up the search box this attaches to.
        setupSearch();
        // A new view of a fragment that already has its categories gets its pager at once.
        if (!categoryList.isEmpty()) setupViewPager();
        return rootView;
    }

    @Override
    public void onPriorityLoadRequested(int position) {
        if (isPriorityLoadCompleted || isLoading) {
            Log.d("GifsFragment", "Данные уже загружены или идет загрузка, пропускаем");
            return;
        }
        // Categories kept from an earlier load, with the pager already built, count as done, so
        // the flag is set without a new request.
        if (!categoryList.isEmpty() && viewPager.getAdapter() != null) {
            Log.d("GifsFragment", "Категории уже загружены ранее, пропускаем повторную загрузку");
            isPriorityLoadCompleted = true;
            return;
        }
        Log.d("GifsFragment", "Приоритетная загрузка: загружаем категории");
        loadCategories();
    }

    @Override
    public void onNormalLoadRequested() {
        if (!isPriorityLoadCompleted) {
            loadCategories();
        }
    }
}
