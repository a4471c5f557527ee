/*
 * Shows a postcard home screen in three sections, filled by a single network request: a horizontal
 * featured row, a horizontal latest row and a two-column category grid. A load can start from
 * onPriorityLoadRequested, from onResume when PriorityLoadManager's currentIndex is 1, from
 * pull-to-refresh or from the try-again button, and every one of these goes through
 * loadPostcardHomeData, which the isLoading flag guards. The reply clears and refills the three
 * lists that the adapters were built on, then notifies the adapters. A category without an image
 * takes one from a featured or latest postcard with the same cid, or else from its own request.
 * showContent, showEmptyState and showError switch between the loading, error and content
 * containers, and each one clears isLoading.
 */
package com.brilavia.emojistickerspack.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.PostcardAdapter;
import com.brilavia.emojistickerspack.adapters.PostcardCategoryAdapter;
import com.brilavia.emojistickerspack.interfaces.DrawerLocker;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.models.PostcardCategory;
import com.brilavia.emojistickerspack.models.PostcardHomeResponse;
import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;
import com.brilavia.emojistickerspack.screens.PostcardsActivity;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.LoadRequestListener;
import com.brilavia.emojistickerspack.utils.PriorityLoadManager;

import api.GifPostcardApi;

import di.ApiClientHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostcardsFragment extends Fragment implements LoadRequestListener {

    /**
     * Set in onAttach, and null when the context is not an Activity; the adapters, the intents and
     * the callback error strings are built from it.
     */
    private Activity activity;
    /**
     * Created in initViews, so it stays null until the first view exists; onResume relies on this
     * to skip loading before onCreateView has run.
     */
    private GifPostcardApi apiInterface;
    private AppUtils methods;
    /**
     * The adapters keep the list objects given in onCreateView, and responses clear and refill
     * those same lists. Assigning new lists would leave the adapters showing the old ones.
     */
    private PostcardAdapter featuredAdapter, latestAdapter;
    private PostcardCategoryAdapter categoryAdapter;
    private List<Postcard> featuredList, latestList;
    private List<PostcardCategory> categoriesList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout loadingContainer;
    private LinearLayout errorContainer;
    private RecyclerView recyclerFeatured, recyclerLatest, recyclerCategories;
    private LinearLayout sectionFeatured, sectionLatest, sectionCategories;
    private FloatingActionButton fabScrollToTop;
    private NestedScrollView nestedScrollView;
    private MaterialButton btnViewAllFeatured, btnViewAllLatest, btnTryAgain;
    private RelativeLayout adViewContainer;
    private AdsManager adsManager;

    /**
     * isPriorityLoadCompleted becomes true after content is shown or a normal load is requested,
     * and false again when a new view is created. isLoading is set before a request and cleared by
     * showContent, showEmptyState or showError.
     */
    private boolean isPriorityLoadCompleted = false;
    private boolean isLoading = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_postcards, container, false);
        // initListeners needs the views that initViews finds, so the order of these two calls
        // matters.
        initViews(root);
        initListeners();

        featuredList = new ArrayList<>();
        latestList = new ArrayList<>();
        categoriesList = new ArrayList<>();
        // A new view starts with empty lists, so its content has still to be loaded.
        isPriorityLoadCompleted = false;

        // Each adapter is given the list instance that loadPostcardHomeData later refills in
        // place.
        featuredAdapter = new PostcardAdapter(activity, featuredList);
        latestAdapter = new PostcardAdapter(activity, latestList);
        categoryAdapter = new PostcardCategoryAdapter(activity, categoriesList);

        // Runs after the adapters exist, because it sets listeners on them.
        setupAdapterListeners();

        LinearLayoutManager featuredLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerFeatured.setLayoutManager(featuredLayoutManager);
        recyclerFeatured.setAdapter(featuredAdapter);

        LinearLayoutManager latestLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerLatest.setLayoutManager(latestLayoutManager);
        recyclerLatest.setAdapter(latestAdapter);

        // Categories lay out two per row.
        GridLayoutManager categoriesLayoutManager = new GridLayoutManager(activity, 2);
        recyclerCategories.setLayoutManager(categoriesLayoutManager);
        recyclerCategories.setAdapter(categoryAdapter);

        return root;
    }

    /**
     * Only marks the load as done, without any request, so later priority requests and onResume
     * skip loading until a new view resets the flag.
     */
    @Override
    public void onNormalLoadRequested() {
        if (!isPriorityLoadCompleted) {
            isPriorityLoadCompleted = true;
        }
    }

    @Override
    public void onPriorityLoadRequested(int priorityIndex) {
        // A load runs only if nothing has completed, no request is in flight and the network is
        // up. Otherwise the request is ignored and the flag is left as it is.
        if (!isPriorityLoadCompleted && !isLoading && methods.isNetworkConnected()) {
            // If any section already holds data, that counts as loaded and no request is sent.
            if (featuredList.isEmpty() && latestList.isEmpty() && categoriesList.isEmpty()) {
                Log.d("PostcardsFragment", "Приоритетная загрузка: загружаем данные");
                loadPostcardHomeData();
            } else {
                Log.d("PostcardsFragment", "Данные уже загружены ранее, пропускаем повторную загрузку");
                isPriorityLoadCompleted = true;
            }
        } else {
            Log.d("PostcardsFragment", "Данные уже загружены или идет загрузка, пропускаем");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the view exists, no refresh is running, nothing has completed and the
        // coordinator's currentIndex is 1. For example, returning to this screen with empty lists
        // at index 1 starts a load.
        if (
                apiInterface == null ||
                        swipeRefreshLayout.isRefreshing() ||
                        isPriorityLoadCompleted ||
                        PriorityLoadManager.getInstance().currentIndex != 1
        ) return;

        loadPostcardHomeData();
    }

    private void initViews(View root) {
        ((DrawerLocker) activity).setDrawerLocked(false);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        loadingContainer = root.findViewById(R.id.loadingContainer);
        errorContainer = root.findViewById(R.id.errorContainer);
        recyclerFeatured = root.findViewById(R.id.recyclerFeatured);
        recyclerLatest = root.findViewById(R.id.recyclerLatest);
        recyclerCategories = root.findViewById(R.id.recyclerCategories);
        sectionFeatured = root.findViewById(R.id.sectionFeatured);
        sectionLatest = root.findViewById(R.id.sectionLatest);
        sectionCategories = root.findViewById(R.id.sectionCategories);
        fabScrollToTop = root.findViewById(R.id.fabScrollToTop);
        nestedScrollView = root.findViewById(R.id.nestedScrollView);
        btnViewAllFeatured = root.findViewById(R.id.btnViewAllFeatured);
        btnViewAllLatest = root.findViewById(R.id.btnViewAllLatest);
        btnTryAgain = root.findViewById(R.id.btnTryAgain);
        adViewContainer = root.findViewById(R.id.adViewContainer);

        // A new helper and a new API instance are made for each created view.
        this.methods = new AppUtils(activity);
        this.apiInterface = ApiClientHolder.getClient().create(GifPostcardApi.class);
    }

    private void initListeners() {
        // Both refresh and retry go through the isLoading guard, so a swipe during a running load
        // is ignored.
        swipeRefreshLayout.setOnRefreshListener(() -> loadPostcardHomeData());
        btnTryAgain.setOnClickListener(v -> loadPostcardHomeData());
        fabScrollToTop.setOnClickListener(v -> {
            if (nestedScrollView != null) {
                nestedScrollView.smoothScrollTo(0, 0);
            }
        });
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldX, oldY) -> {
                    // With scrollY 600 the button shows, and with 300 it hides; the value is in
                    // pixels.
                    if (scrollY > 500) {
                        fabScrollToTop.show();
                    } else {
                        fabScrollToTop.hide();
                    }
                });

        // Opens the full list with a localized title and the type key "featured"; openPostcardList
        // builds the same extras.
        btnViewAllFeatured.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PostcardsActivity.class);
            intent.putExtra("title", getString(R.string.featured_postcards));
            intent.putExtra("type", "featured");
            startActivity(intent);
        });

        btnViewAllLatest.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PostcardsActivity.class);
            intent.putExtra("title", getString(R.string.latest_postcards));
            intent.putExtra("type", "latest");
            startActivity(intent);
        });
    }

    /**
     * The work is posted so the position is read after any pending layout. The target is the
     * view's window y minus 200, so a view at 1200 gives a scroll to 1000.
     */
    private void scrollToSection(View view) {
        if (nestedScrollView != null && view != null) {
            nestedScrollView.post(() -> {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                nestedScrollView.smoothScrollTo(0, location[1] - 200);
            });
        }
    }

    /**
     * Featured and latest share one listener; the category adapter gets none here.
     */
    private void setupAdapterListeners() {
        PostcardAdapter.PostcardActionListener listener = new PostcardAdapter.PostcardActionListener() {
            @Override
            public void onPostcardClicked(Postcard postcard, int position, List<Postcard> postcards) {
                // Convert list to ArrayList for Intent extra
                ArrayList<Postcard> postcardList = new ArrayList<>(postcards);

                // The preview receives the whole section list and the tapped index, so it can open
                // at that item within its own row.
                Intent intent = new Intent(activity, PostcardPreviewActivity.class);
                intent.putParcelableArrayListExtra("extra_postcards", postcardList);
                intent.putExtra("extra_initial_position", position);
                startActivity(intent);
            }

            @Override
            public void onFavoriteClicked(Postcard postcard, int position) {
            }
        };

        featuredAdapter.setActionListener(listener);
        latestAdapter.setActionListener(listener);
    }

    private void loadPostcardHomeData() {
        // A second request while one is in flight is dropped; that one's reply stops the spinner.
        if (isLoading) return;
        // With no network the user sees a toast and the error view, and the spinner stops.
        // isLoading stays false, so a retry can start at once.
        if (!methods.isNetworkConnected()) {
            methods.showToast(getString(R.string.err_internet_not_connected));
            showError();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Set before the request is enqueued and cleared only by the show methods in the
        // callbacks, which makes it the single guard against parallel loads.
        isLoading = true;
        showLoading(true);

        Call<List<PostcardHomeResponse>> call = apiInterface.getPostcardHome("stickserver");

        // Retrofit delivers these callbacks on the Android main thread, so they update views
        // directly.
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<List<PostcardHomeResponse>> call, @NonNull Response<List<PostcardHomeResponse>> response) {
                // Checks the HTTP status of the raw response, so any non-2xx code goes to the
                // error branch.
                if (response.raw().isSuccessful()) {
                    if (response.body() != null && !response.body().isEmpty()) {
                        // Only the first element of the returned list is used; any others are
                        // ignored.
                        PostcardHomeResponse homeResponse = response.body().get(0);

                        // Update featured section
                        featuredList.clear();
                        if (homeResponse.getFeatured() != null && !homeResponse.getFeatured().isEmpty()) {
                            featuredList.addAll(homeResponse.getFeatured());
                            sectionFeatured.setVisibility(View.VISIBLE);
                        } else {
                            sectionFeatured.setVisibility(View.GONE);
                        }
                        featuredAdapter.notifyDataSetChanged();

                        // Update latest section
                        latestList.clear();
                        if (homeResponse.getLatest() != null && !homeResponse.getLatest().isEmpty()) {
                            latestList.addAll(homeResponse.getLatest());
                            sectionLatest.setVisibility(View.VISIBLE);
                        } else {
                            sectionLatest.setVisibility(View.GONE);
                        }
                        latestAdapter.notifyDataSetChanged();

                        // Update categories section - with images from postcards
                        categoriesList.clear();
                        if (homeResponse.getCategories() != null && !homeResponse.getCategories().isEmpty()) {
                            List<PostcardCategory> categories = homeResponse.getCategories();

                            // Find first postcard in each category
                            if (homeResponse.getFeatured() != null && !homeResponse.getFeatured().isEmpty()
                                    && homeResponse.getLatest() != null && !homeResponse.getLatest().isEmpty()) {
                                List<Postcard> allPostcards = new ArrayList<>();
                                allPostcards.addAll(homeResponse.getFeatured());
                                allPostcards.addAll(homeResponse.getLatest());

                                for (PostcardCategory category : categories) {
                                    if (category.getCategoryImage() == null || category.getCategoryImage().isEmpty()) {
                                        // Find first postcard with this cid
                                        for (Postcard pc : allPostcards) {
                                            // The first postcard with the same cid and a non-empty
                                            // file wins; matches with no file are skipped and the
                                            // search goes on. For example, if a featured item of
                                            // cid 5 has no file and a latest item of cid 5 has
                                            // one, the category takes the latest item's file.
                                            if (pc.getCid().equals(category.getCid())) {
                                                String image = pc.getPostcardFile();
                                                if (image != null && !image.isEmpty()) {
                                                    category.setCategoryImage(image);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Added after the local fill, so the adapter already sees those
                            // images; only categories that are still empty trigger a request.
                            categoriesList.addAll(categories);

                            // Load images via API for categories without images
                            for (PostcardCategory category : categoriesList) {
                                if (category.getCategoryImage() == null || category.getCategoryImage().isEmpty()) {
                                    loadCategoryImage(category);
                                }
                            }

                            sectionCategories.setVisibility(View.VISIBLE);
                        } else {
                            sectionCategories.setVisibility(View.GONE);
                        }
                        categoryAdapter.notifyDataSetChanged();

                        // Only this path marks the priority load as completed.
                        showContent();
                    } else {
                        // An empty body shows the error container and leaves the priority flag
                        // unset, so onResume or a priority request can try again.
                        showEmptyState();
                    }
                } else {
                    // Read through the activity: the reply may come after the fragment is detached.
                    methods.showToast(activity.getString(R.string.err_failed_to_load));
                    showError();
                }
                // The spinner stops on every response branch.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<List<PostcardHomeResponse>> call, @NonNull Throwable t) {
                // A network failure leaves the lists as they were and shows the error container in
                // place of the content.
                methods.showToast(activity.getString(R.string.err_failed_to_load));
                showError();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests postcards for the category's cid, passing 1 as the last argument, and uses the
     * first result's file. It writes that file into the same category object held in
     * categoriesList and then redraws the whole grid. Failures leave the category without an
     * image.
     */
    private void loadCategoryImage(PostcardCategory category) {
        if (category.getCategoryImage() != null && !category.getCategoryImage().isEmpty()) {
            return; // Already has image
        }

        Call<List<Postcard>> call = apiInterface.getPostcardsByCategory(
                "stickserver",
                category.getCid(),
                1
        );
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<List<Postcard>> call, @NonNull Response<List<Postcard>> response) {
                if (response.raw().isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    Postcard firstPostcard = response.body().get(0);
                    if (firstPostcard.getPostcardFile() != null && !firstPostcard.getPostcardFile().isEmpty()) {
                        category.setCategoryImage(firstPostcard.getPostcardFile());
                        // Simply notify about change
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Postcard>> call, @NonNull Throwable t) {
                // Ignore error
            }
        });
    }

    /**
     * Only a true argument does anything. The parameter shadows the field, so the isLoading flag
     * is not changed here.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingContainer.setVisibility(View.VISIBLE);
            errorContainer.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading and error containers, shows the content and ends the loading state.
     */
    private void showContent() {
        loadingContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        this.isLoading = false;
        this.isPriorityLoadCompleted = true;
    }

    /**
     * Uses the same error container as showError, so an empty reply looks the same as a failed one
     * apart from the toast that showError's callers show.
     */
    private void showEmptyState() {
        loadingContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        this.isLoading = false;
    }

    private void showError() {
        loadingContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        this.isLoading = false;
    }

    /**
     * Entries for PostcardsClickListener, PostcardsRefreshScrollListener and FragmentTaskRunnable;
     * they do what the matching lambdas of initListeners do.
     */
    static void forwardReloadClick(PostcardsFragment fragment, View view) {
        fragment.loadPostcardHomeData();
    }

    static void forwardLoadHomeData(PostcardsFragment fragment) {
        fragment.loadPostcardHomeData();
    }

    static void forwardScrollToSectionClick(PostcardsFragment fragment, View view) {
        fragment.scrollToSection(view);
    }

    /**
     * Does the same as the scroll-to-top lambda, and checks for a null scroll view the same way.
     */
    static void forwardScrollToTopClick(PostcardsFragment fragment, View view) {
        if (fragment.nestedScrollView != null) {
            fragment.nestedScrollView.smoothScrollTo(0, 0);
        }
    }

    static void forwardOpenFeaturedClick(PostcardsFragment fragment, View view) {
        fragment.openPostcardList(R.string.featured_postcards, "featured");
    }

    static void forwardOpenLatestClick(PostcardsFragment fragment, View view) {
        fragment.openPostcardList(R.string.latest_postcards, "latest");
    }

    /**
     * Builds the same extras as the view-all lambdas: a localized title and a type key.
     */
    private void openPostcardList(int titleRes, String type) {
        Intent intent = new Intent(activity, PostcardsActivity.class);
        intent.putExtra("title", getString(titleRes));
        intent.putExtra("type", type);
        startActivity(intent);
    }

    static void forwardScrollChange(PostcardsFragment fragment, NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The scroll-to-top button shows once scrollY passes 500 px.
        if (scrollY > 500) {
            fragment.fabScrollToTop.show();
        } else {
            fragment.fabScrollToTop.hide();
        }
    }


}
