/*
 * Builds the app's home screen: three sideways sticker strips (latest, popular, featured), a
 * two-row strip of postcard categories, a search box and two native ad slots. Sticker data arrives
 * through the HomeListener setters, which a ContentLoader created with this fragment calls after
 * fetchHome. The two load-request callbacks decide when fetchHome runs, with the isLoading and
 * isPriorityLoadCompleted flags keeping loads from repeating. Postcard categories come from their
 * own Retrofit call, and each category without a picture then gets one more request for its first
 * postcard, which refreshes only that item. Taps either replace fragment_content through
 * MainActivity.fragmentManager or start PostcardsHomeActivity.
 */
package com.brilavia.emojistickerspack.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import api.GifPostcardApi;
import databinding.FragmentHomeBinding;
import di.ApiClientHolder;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.HomeCategoryHorizontalAdapter;
import com.brilavia.emojistickerspack.adapters.HomeFeaturedAdapter;
import com.brilavia.emojistickerspack.adapters.HomeLatestAdapter;
import com.brilavia.emojistickerspack.adapters.HomePopularAdapter;
import com.brilavia.emojistickerspack.adapters.YandexNativeAdAdapter;
import com.brilavia.emojistickerspack.interfaces.HomeListener;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.models.PostcardCategory;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.PostcardsHomeActivity;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.ContentLoader;
import com.brilavia.emojistickerspack.utils.LoadRequestListener;
import com.brilavia.emojistickerspack.utils.PriorityLoadManager;
import com.brilavia.emojistickerspack.utils.ProgressDialogHelper;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;
import com.yandex.mobile.ads.nativeads.SliderAd;
import com.yandex.mobile.ads.nativeads.SliderAdLoadListener;
import com.yandex.mobile.ads.nativeads.SliderAdLoader;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the presenter's HomeListener, and as a LoadRequestListener whose priority and normal
 * callbacks start the actual loading.
 */
public class HomeFragment extends Fragment implements HomeListener, LoadRequestListener {

    private static final String TAG = "HomeFragment";
    /**
     * Set in onAttach. It stays null when the host context is not an Activity, and it is used for
     * AppUtils, the sticker adapters, Glide and every runOnUiThread in the network callbacks.
     */
    Activity activity;
    FragmentHomeBinding binding;
    /**
     * Used for the connectivity check that comes before each load, retry and refresh.
     */
    AppUtils methods;
    /**
     * These three lists start empty and are replaced by copies in the setters. Whether each one is
     * empty decides the target of a card tap, and whether a priority load is skipped.
     */
    private List<StickersDataModel> popularStickersList = new ArrayList<>();
    private List<StickersDataModel> latestStickersList = new ArrayList<>();
    private List<StickersDataModel> featuredStickersList = new ArrayList<>();
    HomeFeaturedAdapter homeFeaturedAdapter;
    HomeLatestAdapter homeLatestAdapter;
    HomePopularAdapter homePopularAdapter;
    HomeCategoryHorizontalAdapter postcardCategoryAdapter;
    /**
     * The category adapter holds this exact list instance. Loads therefore clear and refill it in
     * place; reassigning the field would leave the adapter showing the old list.
     */
    List<PostcardCategory> postcardCategoriesList = new ArrayList<>();
    LinearLayout sectionPostcardCategories;
    private TextView lblErrorMessage;
    private Button btnTryAgain;
    private ProgressDialogHelper progressDialog;
    /**
     * Created in onCreateView with this fragment as its listener. Each fetchHome call eventually
     * comes back through the setters and the loading and error callbacks.
     */
    private ContentLoader presenter;
    private EditText editTextSearch;
    private ImageButton buttonSearch;
    private CardView cardPostcardCategories;
    private TextView viewAllPostcards;
    private RecyclerView recyclerViewPostcardCategories;
    /**
     * Once true, both load-request callbacks return at once. It is set after a normal load starts,
     * or when a priority request finds all three lists already filled.
     */
    private boolean isPriorityLoadCompleted = false;
    /**
     * Set true just before a priority or normal fetchHome and set back to false only in
     * hideLoading. Until then, further load requests are ignored.
     */
    private boolean isLoading = false;
    private YandexNativeAdAdapter nativeAdAdapter;
    /**
     * Both loaders are created in initAdLoaders, one for each ad container. They stay null until a
     * normal load request runs.
     */
    private SliderAdLoader sliderAdLoaderAfterLatest;
    private SliderAdLoader sliderAdLoaderAfterPopular;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Code that needs the activity field relies on the host being an Activity.
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Привязываем разметку; если обязательной view нет, сообщаем её идентификатор
        FragmentHomeBinding homeBinding = null;
        // Holds the ID being checked at that moment, so that after a break it names the first view
        // that was missing.
        int missingId;
        // Each break leaves the labeled block with homeBinding still null. For example, if the
        // layout has no buttonSearch, the break comes with missingId equal to R.id.buttonSearch,
        // and the exception below reports that name.
        bind:
        {
            missingId = R.id.adContainerAfterLatest;
            LinearLayout adContainerAfterLatest = ViewBindings.findChildViewById(view, missingId);
            if (adContainerAfterLatest == null) {
                break bind;
            }
            missingId = R.id.adContainerAfterPopular;
            LinearLayout adContainerAfterPopular = ViewBindings.findChildViewById(view, missingId);
            if (adContainerAfterPopular == null) {
                break bind;
            }
            missingId = R.id.buttonSearch;
            ImageButton searchButton = ViewBindings.findChildViewById(view, missingId);
            if (searchButton == null) {
                break bind;
            }
            missingId = R.id.cardFeatured;
            CardView cardFeatured = ViewBindings.findChildViewById(view, missingId);
            if (cardFeatured == null) {
                break bind;
            }
            missingId = R.id.cardLatest;
            CardView cardLatest = ViewBindings.findChildViewById(view, missingId);
            if (cardLatest == null) {
                break bind;
            }
            missingId = R.id.cardPopular;
            CardView cardPopular = ViewBindings.findChildViewById(view, missingId);
            if (cardPopular == null) {
                break bind;
            }
            missingId = R.id.cardPostcardCategories;
            CardView cardPostcards = ViewBindings.findChildViewById(view, missingId);
            if (cardPostcards == null) {
                break bind;
            }
            missingId = R.id.editTextSearch;
            EditText searchInput = ViewBindings.findChildViewById(view, missingId);
            if (searchInput == null) {
                break bind;
            }
            missingId = R.id.fragment_content;
            FrameLayout fragmentContent = ViewBindings.findChildViewById(view, missingId);
            if (fragmentContent == null) {
                break bind;
            }
            missingId = R.id.homeLayout;
            LinearLayout homeLayout = ViewBindings.findChildViewById(view, missingId);
            if (homeLayout == null) {
                break bind;
            }
            missingId = R.id.layoutError;
            LinearLayout layoutError = ViewBindings.findChildViewById(view, missingId);
            if (layoutError == null) {
                break bind;
            }
            missingId = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(view, missingId);
            if (layoutContent == null) {
                break bind;
            }
            missingId = R.id.recyclerViewFeatured;
            RecyclerView recyclerViewFeatured = ViewBindings.findChildViewById(view, missingId);
            if (recyclerViewFeatured == null) {
                break bind;
            }
            missingId = R.id.recyclerViewLatest;
            RecyclerView recyclerViewLatest = ViewBindings.findChildViewById(view, missingId);
            if (recyclerViewLatest == null) {
                break bind;
            }
            missingId = R.id.recyclerViewPopular;
            RecyclerView recyclerViewPopular = ViewBindings.findChildViewById(view, missingId);
            if (recyclerViewPopular == null) {
                break bind;
            }
            missingId = R.id.recyclerViewPostcardCategories;
            RecyclerView recyclerViewPostcards = ViewBindings.findChildViewById(view, missingId);
            if (recyclerViewPostcards == null) {
                break bind;
            }
            missingId = R.id.relativeSearch;
            RelativeLayout relativeSearch = ViewBindings.findChildViewById(view, missingId);
            if (relativeSearch == null) {
                break bind;
            }
            missingId = R.id.sectionPostcardCategories;
            LinearLayout sectionPostcards = ViewBindings.findChildViewById(view, missingId);
            if (sectionPostcards == null) {
                break bind;
            }
            missingId = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, missingId);
            if (swipeRefreshLayout == null) {
                break bind;
            }
            missingId = R.id.viewAllFeatured;
            TextView viewAllFeatured = ViewBindings.findChildViewById(view, missingId);
            if (viewAllFeatured == null) {
                break bind;
            }
            missingId = R.id.viewAllLatest;
            TextView viewAllLatest = ViewBindings.findChildViewById(view, missingId);
            if (viewAllLatest == null) {
                break bind;
            }
            missingId = R.id.viewAllPopular;
            TextView viewAllPopular = ViewBindings.findChildViewById(view, missingId);
            if (viewAllPopular == null) {
                break bind;
            }
            missingId = R.id.viewAllPostcards;
            TextView viewAllPostcardsText = ViewBindings.findChildViewById(view, missingId);
            if (viewAllPostcardsText == null) {
                break bind;
            }
            // The binding receives only some of the views checked above. The search, postcard and
            // ad views are looked up again later with findViewById.
            homeBinding = new FragmentHomeBinding((FrameLayout) view, cardFeatured, cardLatest, cardPopular,
                    fragmentContent, layoutError, layoutContent, recyclerViewFeatured, recyclerViewLatest,
                    recyclerViewPopular, swipeRefreshLayout, viewAllFeatured, viewAllLatest, viewAllPopular);
        }
        if (homeBinding == null) {
            // Reports the missing view by its resource name rather than by its number, using the
            // ID left in missingId.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        binding = homeBinding;

        // AppUtils gets the Activity captured in onAttach, so onAttach must have run first. The
        // fragment lifecycle guarantees that order.
        methods = new AppUtils(activity);
        progressDialog = new ProgressDialogHelper(requireContext());
        presenter = new ContentLoader(requireContext(), this);
        // lblMessage and btnTryAgain are not among the views checked above; findViewById returns
        // null if either is absent.
        lblErrorMessage = binding.rootView.findViewById(R.id.lblMessage);
        btnTryAgain = binding.rootView.findViewById(R.id.btnTryAgain);
        cardPostcardCategories = view.findViewById(R.id.cardPostcardCategories);
        sectionPostcardCategories = view.findViewById(R.id.sectionPostcardCategories);
        recyclerViewPostcardCategories = view.findViewById(R.id.recyclerViewPostcardCategories);
        viewAllPostcards = view.findViewById(R.id.viewAllPostcards);

        // The postcard card and the view-all-postcards link were looked up just above, and that
        // has to happen before setupClickListeners and setupPostcardCategories, which use those
        // fields.
        setupRecyclerViews();
        setupSwipeRefresh();
        setupClickListeners();
        setupSearch();
        setupPostcardCategories();

        // Регистрируем фрагмент в менеджере приоритетной загрузки
        if (getView() != null && getView().getParent() != null) {
            PriorityLoadManager.getInstance().setCurrentFragment(0, this);
        }

        // The initial screen depends only on connectivity. Offline, the error panel takes the
        // no_internet text and the content area is hidden.
        if (methods.isNetworkConnected()) {
            binding.layoutError.setVisibility(View.GONE);
            binding.layoutContent.setVisibility(View.VISIBLE);
        } else {
            binding.layoutError.setVisibility(View.VISIBLE);
            binding.layoutContent.setVisibility(View.GONE);
            lblErrorMessage.setText(getString(R.string.no_internet));
        }

        // Retry rechecks connectivity and refetches the home data.
        btnTryAgain.setOnClickListener(v -> retryLoadingFromCreate(v));

        return view;
    }

    private void setupRecyclerViews() {
        // A GridLayoutManager with span count 1 and HORIZONTAL orientation gives a single row that
        // scrolls sideways. All three sticker strips use the same layout.
        binding.recyclerViewLatest.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        binding.recyclerViewLatest.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewFeatured.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        binding.recyclerViewFeatured.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerViewPopular.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        binding.recyclerViewPopular.setItemAnimator(new DefaultItemAnimator());
    }

    private void setupSwipeRefresh() {
        // A pull starts refreshFromSwipe, which also controls the spinner that the gesture turned
        // on.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> refreshFromSwipe());
    }

    /**
     * Each of the three cards opens its own category. All three view-all links lead to the same
     * all-stickers list, and the postcard card and the postcard link both start
     * PostcardsHomeActivity.
     */
    private void setupClickListeners() {
        binding.cardLatest.setOnClickListener(this::handleLatestClick);
        binding.cardPopular.setOnClickListener(this::handlePopularClick);
        binding.cardFeatured.setOnClickListener(this::handleFeaturedClick);
        
        // Кнопки "смотреть все" открывают все стикеры
        binding.viewAllFeatured.setOnClickListener(this::handleAllStickersClick);
        binding.viewAllLatest.setOnClickListener(this::handleAllStickersFromHeaderClick);
        binding.viewAllPopular.setOnClickListener(this::handleAllStickersFromCardClick);

        cardPostcardCategories.setOnClickListener(this::openPostcards);

        // Добавляем обработчик для кнопки "Все открытки"
        viewAllPostcards.setOnClickListener(this::openPostcardsFromButton);
    }

    /**
     * The search button and the keyboard's search action both end in performSearch, so both follow
     * the same empty-text rule.
     */
    private void setupSearch() {
        editTextSearch = binding.rootView.findViewById(R.id.editTextSearch);
        buttonSearch = binding.rootView.findViewById(R.id.buttonSearch);

        buttonSearch.setOnClickListener(this::searchFromButton);

        editTextSearch.setOnEditorActionListener(this::handleEditorAction);
    }

    private void setupPostcardCategories() {
        // A span count of 2 with HORIZONTAL orientation lays the categories out in two rows that
        // scroll sideways together.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
        recyclerViewPostcardCategories.setLayoutManager(layoutManager);
        recyclerViewPostcardCategories.setItemAnimator(new DefaultItemAnimator());
        
        // Добавляем отступы между элементами
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.ten);
        recyclerViewPostcardCategories.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@androidx.annotation.NonNull android.graphics.Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                outRect.left = spacingInPixels / 2;
                outRect.right = spacingInPixels / 2;
                outRect.top = spacingInPixels / 2;
                outRect.bottom = spacingInPixels / 2;
            }
        });

        // The adapter is built over the shared list while that list is still empty. Later clear
        // and addAll calls on the same list become visible after a notify call.
        postcardCategoryAdapter = new HomeCategoryHorizontalAdapter(getActivity(), postcardCategoriesList);
        recyclerViewPostcardCategories.setAdapter(postcardCategoryAdapter);

        // Список postcardCategoriesList уже инициализирован при создании фрагмента
    }

    /**
     * Navigates through the static MainActivity.fragmentManager, replacing whatever is in
     * fragment_content. The four animations cover, in order, enter, exit, pop enter and pop exit.
     * Because the transaction is added to the back stack, Back returns to the home screen.
     */
    public void displaySelectedFragment(Fragment fragment) {
        FragmentManager fragmentManager = MainActivity.fragmentManager;
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_content, fragment, null)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void setLatestList(List<StickersDataModel> list) {
        // The stored copy is what displayLatestStickersFragment passes on. The adapter gets the
        // caller's list as it is, and the activity, as the answer may come after the fragment is
        // detached. The same pattern applies to the popular and featured setters.
        latestStickersList = new ArrayList<>(list);
        // Each call builds a new adapter and swaps it in, so the strip shows only the most recent
        // list rather than adding to the old one.
        homeLatestAdapter = new HomeLatestAdapter(activity, list);
        binding.recyclerViewLatest.setAdapter(homeLatestAdapter);
    }

    @Override
    public void setPopularList(List<StickersDataModel> list) {
        popularStickersList = new ArrayList<>(list);
        homePopularAdapter = new HomePopularAdapter(activity, list);
        binding.recyclerViewPopular.setAdapter(homePopularAdapter);
    }

    @Override
    public void setFeaturedList(List<StickersDataModel> list) {
        featuredStickersList = new ArrayList<>(list);
        homeFeaturedAdapter = new HomeFeaturedAdapter(activity, list);
        binding.recyclerViewFeatured.setAdapter(homeFeaturedAdapter);
    }

    @Override
    public void showLoading() {
        progressDialog.setMessage(getString(R.string.please_wait));
    }

    /**
     * Turns off the swipe spinner and dismisses the HUD if it is showing. This is the only place
     * that sets isLoading back to false, so load requests stay blocked until the presenter calls
     * it.
     */
    @Override
    public void hideLoading() {
        binding.swipeRefreshLayout.setRefreshing(false);
        com.kaopiz.kprogresshud.KProgressHUD progress = progressDialog.hud;
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        isLoading = false;
    }

    @Override
    public void onErrorLoading(String message) {
        // Replaces the content with the error panel and the presenter's message. The retry button
        // on that panel refetches the home data.
        binding.layoutError.setVisibility(View.VISIBLE);
        binding.layoutContent.setVisibility(View.GONE);
        lblErrorMessage.setText(message);
    }

    @Override
    public void onSuccess() {
        binding.layoutError.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPriorityLoadRequested(int limit) {
        if (isPriorityLoadCompleted || isLoading || !methods.isNetworkConnected()) {
            Log.d(TAG, "Данные уже загружены или идет загрузка, пропускаем");
            return;
        }
        
        // Проверяем, не загружены ли уже данные
        if (!popularStickersList.isEmpty() && !latestStickersList.isEmpty() && !featuredStickersList.isEmpty()) {
            Log.d(TAG, "Данные уже загружены ранее, пропускаем повторную загрузку");
            isPriorityLoadCompleted = true;
            return;
        }
        
        Log.d(TAG, "Приоритетная загрузка: загружаем " + limit + " элементов");
        isLoading = true;
        binding.layoutError.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.VISIBLE);
        presenter.fetchHome(limit);
        
        // Загружаем категории открыток
        loadPostcardCategories();
    }

    @Override
    public void onNormalLoadRequested() {
        if (isPriorityLoadCompleted || isLoading) {
            return;
        }
        Log.d(TAG, "Обычная загрузка: загружаем остальные элементы");
        isLoading = true;
        presenter.fetchHome(30); // Загружаем остальные данные 
        isPriorityLoadCompleted = true;

        // Инициализируем загрузчики рекламы
        initAdLoaders();
    }

    /**
     * Refetches 30 items when online. Unlike the load-request callbacks, it leaves isLoading and
     * isPriorityLoadCompleted unchanged and does not reload the postcard categories.
     */
    private void retryLoadingFromCreate(View view) {
        if (methods.isNetworkConnected()) {
            binding.layoutError.setVisibility(View.GONE);
            binding.layoutContent.setVisibility(View.VISIBLE);
            // Перезагружаем данные главной страницы
            presenter.fetchHome(30);
        } else {
            binding.layoutError.setVisibility(View.VISIBLE);
            binding.layoutContent.setVisibility(View.GONE);
            lblErrorMessage.setText(getString(R.string.no_internet));
        }
    }

    private void handleLatestClick(View view) {
        displayLatestStickersFragment();
    }

    private void handleFeaturedClick(View view) {
        displayFeaturedStickersFragment();
    }

    private void handlePopularClick(View view) {
        displayPopularStickersFragment();
    }

    /**
     * The three view-all handlers do the same thing; they differ only in which link is wired to
     * them.
     */
    private void handleAllStickersFromHeaderClick(View view) {
        displayAllStickersFragment();
    }

    private void handleAllStickersClick(View view) {
        displayAllStickersFragment();
    }

    private void handleAllStickersFromCardClick(View view) {
        displayAllStickersFragment();
    }

    /**
     * If the home data has already arrived, the stored copy is passed on with the latest title, so
     * the next screen can show it without fetching. Otherwise StickersFragment gets the type
     * "latest", an empty query, 0 and an empty title.
     */
    private void displayLatestStickersFragment() {
        if (latestStickersList != null && !latestStickersList.isEmpty()) {
            // Если есть данные, показываем StickerListFragment
            Fragment fragment = StickerListFragment.newInstance(latestStickersList, getString(R.string.latest));
            displaySelectedFragment(fragment);
        } else {
            // Если данных нет, показываем StickersFragment
            Fragment fragment = StickersFragment.newInstance("latest", "", 0, "");
            displaySelectedFragment(fragment);
        }
    }

    /**
     * Follows the same rule as the latest handler, using the featured copy and title, or the type
     * "featured" when that copy is empty.
     */
    private void displayFeaturedStickersFragment() {
        if (featuredStickersList != null && !featuredStickersList.isEmpty()) {
            // Если есть данные, показываем StickerListFragment
            Fragment fragment = StickerListFragment.newInstance(featuredStickersList, getString(R.string.featured_Stickers));
            displaySelectedFragment(fragment);
        } else {
            // Если данных нет, показываем StickersFragment
            Fragment fragment = StickersFragment.newInstance("featured", "", 0, "");
            displaySelectedFragment(fragment);
        }
    }

    /**
     * Follows the same rule again, with the popular copy and title, or the type "popular" when
     * nothing is stored yet.
     */
    private void displayPopularStickersFragment() {
        if (popularStickersList != null && !popularStickersList.isEmpty()) {
            // Если есть данные, показываем StickerListFragment
            Fragment fragment = StickerListFragment.newInstance(popularStickersList, getString(R.string.popular_Stickers));
            displaySelectedFragment(fragment);
        } else {
            // Если данных нет, показываем StickersFragment
            Fragment fragment = StickersFragment.newInstance("popular", "", 0, "");
            displaySelectedFragment(fragment);
        }
    }

    /**
     * Always goes to StickersFragment, even when lists are loaded. It reuses the type "latest" and
     * sets only the fourth argument, the all-stickers title.
     */
    private void displayAllStickersFragment() {
        Fragment fragment = StickersFragment.newInstance("latest", "", 0, getString(R.string.all_stickers));
        displaySelectedFragment(fragment);
    }

    private void searchFromButton(View view) {
        performSearch();
    }

    /**
     * Identical to openPostcardsFromButton. requireActivity throws if the fragment is no longer
     * attached.
     */
    private void openPostcards(View view) {
        Intent intent = new Intent(requireActivity(), PostcardsHomeActivity.class);
        startActivity(intent);
    }

    private void openPostcardsFromButton(View view) {
        Intent intent = new Intent(requireActivity(), PostcardsHomeActivity.class);
        startActivity(intent);
    }

    /**
     * Returns true only for the search action, which marks the event as handled. Other actions
     * return false and get the default handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    /**
     * The text is trimmed first, so "  cat " searches for "cat", while input made only of spaces
     * shows the search_empty toast. The keyboard is hidden before the transaction replaces this
     * screen.
     */
    private void performSearch() {
        String searchText = editTextSearch.getText().toString().trim();
        if (!searchText.isEmpty()) {
            // Скрываем клавиатуру
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
            
            // Переходим на фрагмент с результатами поиска
            Fragment fragment = StickersFragment.newInstance("search", searchText, 0, "");
            displaySelectedFragment(fragment);
        } else {
            Toast.makeText(requireContext(), getString(R.string.search_empty), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refresh reloads both home data and postcard categories. The spinner turned on here is turned
     * off in hideLoading; offline, the one the gesture turned on is turned off at once.
     */
    private void refreshFromSwipe() {
        if (methods.isNetworkConnected()) {
            binding.swipeRefreshLayout.setRefreshing(true);
            // Обновляем данные
            presenter.fetchHome(30);
            loadPostcardCategories();
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.layoutError.setVisibility(View.VISIBLE);
            binding.layoutContent.setVisibility(View.GONE);
            lblErrorMessage.setText(getString(R.string.no_internet));
        }
    }

    private void loadPostcardCategories() {
        // Offline, only the section is hidden. The list and adapter are left as they are, so older
        // categories come back if the section is shown again.
        if (!methods.isNetworkConnected()) {
            sectionPostcardCategories.setVisibility(View.GONE);
            return;
        }

        // Очищаем список перед загрузкой новых данных
        postcardCategoriesList.clear();
        if (postcardCategoryAdapter != null) {
            activity.runOnUiThread(() -> {
                if (isAdded()) {
                    postcardCategoryAdapter.notifyDataSetChanged();
                }
            });
        }

        // A service is created from the shared client on every load. "stickserver" is passed as
        // the first argument, as in the per-category request.
        GifPostcardApi stickApi = ApiClientHolder.getClient().create(GifPostcardApi.class);
        stickApi.getPostcardCategories("stickserver").enqueue(new retrofit2.Callback<List<PostcardCategory>>() {
            @Override
            public void onResponse(@NonNull Call<List<PostcardCategory>> call, @NonNull Response<List<PostcardCategory>> response) {
                // Success needs both a 2xx status and a non-null body. Any other status logs the
                // raw message and hides the section.
                if (response.raw().isSuccessful() && response.body() != null) {
                    // The reply replaces the list, so replies of overlapping loads do not add up
                    List<PostcardCategory> categories = response.body();
                    Log.d(TAG, "Получено " + categories.size() + " категорий открыток");
                    
                    // Инициализируем новые категории
                    for (PostcardCategory category : categories) {
                        // Every new category starts marked as not having its first postcard
                        // loaded. loadCategoryImage sets that mark to true when it sends its
                        // request.
                        category.setFirstPostcardLoaded(false);
                    }
                    
                    // Put into the list the adapter shares. Only the notify call is posted to
                    // the UI thread.
                    postcardCategoriesList.clear();
                    postcardCategoriesList.addAll(categories);
                    // A reply with an empty list counts as success but hides the section rather
                    // than showing an empty strip.
                    if (!postcardCategoriesList.isEmpty()) {
                        activity.runOnUiThread(() -> {
                            if (isAdded()) {
                                sectionPostcardCategories.setVisibility(View.VISIBLE);
                                if (postcardCategoryAdapter != null) {
                                    postcardCategoryAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        
                        // Загружаем картинки для каждой категории
                        for (PostcardCategory category : categories) {
                            if (category.getCategoryImage() == null || category.getCategoryImage().isEmpty()) {
                                loadCategoryImage(category);
                            }
                        }
                    } else {
                        activity.runOnUiThread(() -> {
                            if (isAdded()) {
                                sectionPostcardCategories.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    Log.e(TAG, "Ошибка загрузки категорий открыток: " + response.raw().message());
                    activity.runOnUiThread(() -> {
                        if (isAdded()) {
                            sectionPostcardCategories.setVisibility(View.GONE);
                        }
                    });
                }
            }

            // A network failure is logged and hides the section. The list was already cleared when
            // this load started.
            @Override
            public void onFailure(@NonNull Call<List<PostcardCategory>> call, @NonNull Throwable t) {
                Log.e(TAG, "Ошибка загрузки категорий открыток: " + t.getMessage());
                activity.runOnUiThread(() -> {
                    if (isAdded()) {
                        sectionPostcardCategories.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
    
    /**
     * Fills a category's picture with the file of the first postcard on page 1 of that category,
     * then preloads the file into Glide's disk cache. A non-2xx, empty or file-less reply changes
     * nothing except the started mark, and a failure is only logged.
     */
    void loadCategoryImage(PostcardCategory category) {
        if (category.getCategoryImage() != null && !category.getCategoryImage().isEmpty()) {
            return; // Картинка уже загружена
        }
        
        // Отмечаем, что загрузка первой открытки начата
        category.setFirstPostcardLoaded(true);
        
        GifPostcardApi stickApi = ApiClientHolder.getClient().create(GifPostcardApi.class);
        // Page 1 is requested and only element 0 of the reply is used.
        stickApi.getPostcardsByCategory("stickserver", category.getCid(), 1).enqueue(new retrofit2.Callback<List<Postcard>>() {
            @Override
            public void onResponse(@NonNull Call<List<Postcard>> call, @NonNull Response<List<Postcard>> response) {
                if (response.raw().isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    Postcard postcard = response.body().get(0);
                    if (postcard.getPostcardFile() != null && !postcard.getPostcardFile().isEmpty()) {
                        // The category object is the same instance that addAll put into the shared
                        // list, so the adapter sees the new picture on the next bind.
                        category.setCategoryImage(postcard.getPostcardFile());
                        
                        // Заранее загружаем изображение через Glide
                        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                                .load(postcard.getPostcardFile())
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                                .skipMemoryCache(true)
                                .preload();
                        
                        activity.runOnUiThread(() -> updateCategoryItem(category));
                    }
                }
            }
            
            @Override
            public void onFailure(@NonNull Call<List<Postcard>> call, @NonNull Throwable t) {
                Log.e(TAG, "Ошибка загрузки открытки для категории " + category.getCategoryName() + ": " + t.getMessage());
            }
        });
    }
    
    void updateCategoryItem(PostcardCategory category) {
        // indexOf matches by equals. If a newer load has replaced the list in the meantime, the
        // category may no longer be found, and then the position is -1 and no notify is sent.
        if (isAdded() && postcardCategoryAdapter != null) {
            int position = postcardCategoriesList.indexOf(category);
            if (position != -1) {
                postcardCategoryAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Entries for HomeClickListener, FragmentEditorActionListener (kind 1) and
     * FragmentRefreshListener (kind 2): each runs the matching handler of the fragment.
     */
    static void onLatestStickersClick(HomeFragment fragment, View view) {
        fragment.handleLatestClick(view);
    }

    static void onSearchButtonClick(HomeFragment fragment, View view) {
        fragment.searchFromButton(view);
    }

    static void onPopularStickersClick(HomeFragment fragment, View view) {
        fragment.handlePopularClick(view);
    }

    static void onFeaturedStickersClick(HomeFragment fragment, View view) {
        fragment.handleFeaturedClick(view);
    }

    static void onViewAllStickersFromHeaderClick(HomeFragment fragment, View view) {
        fragment.handleAllStickersFromHeaderClick(view);
    }

    static void onViewAllStickersClick(HomeFragment fragment, View view) {
        fragment.handleAllStickersClick(view);
    }

    static void onViewAllStickersFromCardClick(HomeFragment fragment, View view) {
        fragment.handleAllStickersFromCardClick(view);
    }

    static void onOpenPostcardsFromButtonClick(HomeFragment fragment, View view) {
        fragment.openPostcardsFromButton(view);
    }

    static void onOpenPostcardsClick(HomeFragment fragment, View view) {
        fragment.openPostcards(view);
    }

    static void onCreateViewRetryClick(HomeFragment fragment, View view) {
        fragment.retryLoadingFromCreate(view);
    }

    static boolean onSearchEditorAction(HomeFragment fragment, TextView textView, int actionId, KeyEvent keyEvent) {
        return fragment.handleEditorAction(textView, actionId, keyEvent);
    }

    static void onSwipeRefreshTriggered(HomeFragment fragment) {
        fragment.refreshFromSwipe();
    }

    /**
     * Redraws the postcard category strip after its list was cleared or refilled (SwitchRunnable
     * entry), if the fragment is still added.
     */
    static void onPostcardCategoriesChanged(HomeFragment fragment) {
        if (fragment.isAdded() && fragment.postcardCategoryAdapter != null) {
            fragment.postcardCategoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the postcard category section and redraws its strip (HomeFragmentRunnable entry), if
     * the fragment is still added.
     */
    void showPostcardSection() {
        if (isAdded()) {
            sectionPostcardCategories.setVisibility(View.VISIBLE);
            onPostcardCategoriesChanged(this);
        }
    }

    /**
     * Hides the postcard category section (HomeFragmentRunnable entry), if the fragment is still
     * added.
     */
    void hidePostcardSection() {
        if (isAdded()) {
            sectionPostcardCategories.setVisibility(View.GONE);
        }
    }
    
    /**
     * Creates two new loaders and starts both ads. requireContext throws if the fragment is not
     * attached. The only caller is onNormalLoadRequested, which sets the completed flag, so later
     * requests do not come back here.
     */
    private void initAdLoaders() {
        // Инициализация SliderAdLoader для каждого места
        sliderAdLoaderAfterLatest = new SliderAdLoader(requireContext());
        sliderAdLoaderAfterPopular = new SliderAdLoader(requireContext());

        // Загрузка реклам
        loadNativeAds();
    }
    
    /**
     * When offline, neither slot sends a request, and both containers keep their current
     * visibility.
     */
    private void loadNativeAds() {
        // Загрузка нативных баннеров только если есть интернет
        if (methods.isNetworkConnected()) {
            loadNativeAdAfterLatest();
            loadNativeAdAfterPopular();
        }
    }
    
    /**
     * The listener is attached before loadSlider, so the result of that request goes to it. A
     * failure hides the container; a success shows it and puts a banner in it.
     */
    private void loadNativeAdAfterLatest() {
        LinearLayout adContainer = binding.rootView.findViewById(R.id.adContainerAfterLatest);
        sliderAdLoaderAfterLatest.setSliderAdLoadListener(new SliderAdLoadListener() {
            @Override
            public void onSliderAdFailedToLoad(@NonNull AdRequestError error) {
                adContainer.setVisibility(View.GONE);
            }
            
            @Override
            public void onSliderAdLoaded(@NonNull SliderAd sliderAd) {
                adContainer.setVisibility(View.VISIBLE);

                // Создаем NativeAdView
                NativeAdView nativeAdView = new NativeAdView(requireContext());

                // Создаем ViewBinder для нативной рекламы
                NativeAdViewBinder binder = new NativeAdViewBinder.Builder(nativeAdView).build();

                // Привязываем данные к ViewBinder; исключение пробрасываем без обёртки
                try {
                    sliderAd.bindSliderAd(binder);
                } catch (Throwable e) {
                    // rethrow always throws, so the throw statement here only satisfies the
                    // compiler. The original Throwable leaves this method unwrapped.
                    throw rethrow(e);
                }

                // Получаем первый NativeAd из списка
                List<NativeAd> nativeAds = sliderAd.getNativeAds();
                // With no native ads, the container is still made visible and keeps whatever it
                // already held.
                if (!nativeAds.isEmpty()) {
                    NativeAd nativeAd = nativeAds.get(0);

                    // Создаем NativeBannerView
                    NativeBannerView nativeBannerView = new NativeBannerView(requireContext());
                    LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    // 120 dp is converted to pixels with truncation. A density of 2.0 gives 240
                    // px, 1.5 gives 180 px, and 2.625 gives 315 px, with the fraction dropped.
                    float density = requireContext().getResources().getDisplayMetrics().density;
                    nativeBannerView.setMinimumHeight((int) (120 * density));
                    nativeBannerView.setLayoutParams(bannerParams);
                    nativeBannerView.setAlpha(1.0f);
                    
                    // Устанавливаем нативную рекламу в баннер
                    nativeBannerView.setAd(nativeAd);
                    
                    // Очищаем контейнер и добавляем баннер
                    adContainer.removeAllViews();
                    adContainer.addView(nativeBannerView);
                }
            }

            // T is inferred as RuntimeException at the call site, so the unchecked cast lets a
            // checked Throwable pass through without a throws clause or a wrapper. The return type
            // lets callers write "throw rethrow(e)".
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        
        // The ad unit ID comes from a string resource, and both slots request the same unit.
        NativeAdRequestConfiguration requestConfig = new NativeAdRequestConfiguration.Builder(getString(R.string.native_ad_unit_id)).build();
        sliderAdLoaderAfterLatest.loadSlider(requestConfig);
    }
    
    /**
     * Does the same as the latest-slot loader, but for the container after the popular strip, with
     * its own loader and listener.
     */
    private void loadNativeAdAfterPopular() {
        LinearLayout adContainer = binding.rootView.findViewById(R.id.adContainerAfterPopular);
        sliderAdLoaderAfterPopular.setSliderAdLoadListener(new SliderAdLoadListener() {
            @Override
            public void onSliderAdFailedToLoad(@NonNull AdRequestError error) {
                adContainer.setVisibility(View.GONE);
            }
            
            @Override
            public void onSliderAdLoaded(@NonNull SliderAd sliderAd) {
                adContainer.setVisibility(View.VISIBLE);

                // Создаем NativeAdView
                NativeAdView nativeAdView = new NativeAdView(requireContext());

                // Создаем ViewBinder для нативной рекламы
                NativeAdViewBinder binder = new NativeAdViewBinder.Builder(nativeAdView).build();

                // Привязываем данные к ViewBinder; исключение пробрасываем без обёртки
                try {
                    sliderAd.bindSliderAd(binder);
                } catch (Throwable e) {
                    throw rethrow(e);
                }

                // Получаем первый NativeAd из списка
                List<NativeAd> nativeAds = sliderAd.getNativeAds();
                if (!nativeAds.isEmpty()) {
                    NativeAd nativeAd = nativeAds.get(0);

                    // Создаем NativeBannerView
                    NativeBannerView nativeBannerView = new NativeBannerView(requireContext());
                    LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    float density = requireContext().getResources().getDisplayMetrics().density;
                    // Same 120 dp minimum height as the other slot, truncated to whole pixels, for
                    // example 315 px at a density of 2.625.
                    nativeBannerView.setMinimumHeight((int) (120 * density));
                    nativeBannerView.setLayoutParams(bannerParams);
                    nativeBannerView.setAlpha(1.0f);
                    
                    // Устанавливаем нативную рекламу в баннер
                    nativeBannerView.setAd(nativeAd);
                    
                    // Очищаем контейнер и добавляем баннер
                    adContainer.removeAllViews();
                    adContainer.addView(nativeBannerView);
                }
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        
        NativeAdRequestConfiguration requestConfig = new NativeAdRequestConfiguration.Builder(getString(R.string.native_ad_unit_id)).build();
        sliderAdLoaderAfterPopular.loadSlider(requestConfig);
    }
}
