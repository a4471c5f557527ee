/*
 * Shows a three-column grid of categories that a ContentLoader fetches, with a search box that
 * filters the adapter as the user types and an error layout that replaces the content when offline
 * or when loading fails. onCreateView checks the inflated layout and builds the binding from it.
 * It then wires the toolbar, search, swipe-refresh and retry controls, and starts the first fetch
 * if the network is up. The loader is given this fragment as its CategoriesListener, and the
 * results come back through showLoading, hideLoading, setCategoriesList and onErrorLoading, which
 * switch between the content and error layouts. onAttach must run first, because the helpers built
 * in onCreateView take the stored activity.
 */
package com.brilavia.emojistickerspack.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.CategoriesAdapter;
import com.brilavia.emojistickerspack.interfaces.CategoriesListener;
import com.brilavia.emojistickerspack.models.HomeCategoryModel;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.ContentLoader;
import com.brilavia.emojistickerspack.utils.ProgressDialogHelper;

import databinding.CategoriesBinding;

import java.util.List;

public class CategoriesFragment extends Fragment implements CategoriesListener {

    CategoriesBinding binding;
    TextView lblErrorMessage;
    AppCompatImageView btnClearSearch;
    EditText editTextSearch;
    Button btnTryAgain;
    ProgressDialogHelper progressDialog;
    /**
     * Built with this fragment as its listener, so the callbacks below are the ones it can invoke
     * for each fetchCategories call.
     */
    ContentLoader presenter;
    /**
     * Set in onAttach and null when the attached context is not an Activity; in that case keyboard
     * hiding is skipped and AppUtils is built with null.
     */
    Activity activity;
    /**
     * Null until the first setCategoriesList call, so search input before then only toggles the
     * clear button.
     */
    CategoriesAdapter categoriesAdapter;
    AppUtils methods;

    public CategoriesFragment() {
    }

    /**
     * Needs editTextSearch and btnClearSearch to be assigned first, which onCreateView does just
     * before calling this.
     */
    private void setupSearch() {
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the box holds text.
                if (!TextUtils.isEmpty(s)) {
                    btnClearSearch.setVisibility(View.VISIBLE);
                } else {
                    btnClearSearch.setVisibility(View.GONE);
                }

                if (categoriesAdapter != null) {
                    // Filters on every keystroke. When nothing matches, the empty layout replaces
                    // the grid and shows no-data text. The grid comes back on the first change
                    // that yields at least one item.
                    categoriesAdapter.filter(s.toString());
                    if (categoriesAdapter.getItemCount() == 0) {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                        // The two labels are looked up on each empty result and null-checked, so a
                        // layout without them still shows the empty layout, just without this
                        // text.
                        TextView txtErrorTitle = binding.root.findViewById(R.id.txtErrorTitle);
                        TextView txtErrorMessage = binding.root.findViewById(R.id.txtErrorSubtitle);
                        if (txtErrorTitle != null) {
                            txtErrorTitle.setText(R.string.no_data_found);
                        }
                        if (txtErrorMessage != null) {
                            txtErrorMessage.setText(R.string.no_emojis_found);
                        }
                    } else {
                        binding.emptyLayout.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is consumed, and it just closes the keyboard because
            // filtering already happened while typing. Any other action returns false and keeps
            // its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (activity != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null && inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
                return true;
            }
            return false;
        });

        btnClearSearch.setOnClickListener(v -> {
            // Clearing the text fires onTextChanged, which hides this button and runs the filter
            // again with an empty string.
            editTextSearch.setText("");
            if (activity != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null && inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        });
    }

    private void setupToolbar() {
        // The navigation icon acts as a back press on the host activity, when there is one.
        binding.toolbar.setNavigationOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            this.activity = null;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        // Every required child view is checked; the first missing one is reported by its ID
        int id;
        // A break to this label skips all binding setup and falls through to the exception, with
        // id still holding the view that was not found. For example, a layout without a toolbar
        // ends with id equal to R.id.toolbar.
        missingId:
        {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.btnClearSearch;
            AppCompatImageView clearSearchView = ViewBindings.findChildViewById(rootView, id);
            if (clearSearchView == null) {
                break missingId;
            }
            id = R.id.et_search;
            AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = R.id.imgEmpty;
            AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }
            id = R.id.txtErrorTitle;
            MaterialTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }
            id = R.id.txtErrorSubtitle;
            MaterialTextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (errorSubtitle == null) {
                break missingId;
            }
            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.layoutError;
            LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.searchLayout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            id = R.id.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.searchCard;
            MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
            if (searchCard == null) {
                break missingId;
            }
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout for this cast to succeed; otherwise a
            // ClassCastException is thrown.
            binding = new CategoriesBinding((FrameLayout) rootView, emptyLayout, frameContainer,
                    layoutContent, layoutError, recyclerView, swipeRefreshLayout, toolbar);
            methods = new AppUtils(activity);
            progressDialog = new ProgressDialogHelper(requireContext());
            presenter = new ContentLoader(requireContext(), this);
            // These views are fetched by ID from the root rather than taken from the binding.
            // txtErrorMessage and btnTryAgain are not among the views checked above.
            lblErrorMessage = binding.root.findViewById(R.id.txtErrorMessage);
            btnTryAgain = binding.root.findViewById(R.id.btnTryAgain);
            editTextSearch = binding.root.findViewById(R.id.et_search);
            btnClearSearch = binding.root.findViewById(R.id.btnClearSearch);

            setupToolbar();
            setupSearch();

            // Three columns with vertical scrolling, laid out top to bottom.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The gesture turns the refresh spinner on. When offline, it is turned off again and
            // the error layout replaces the content instead.
            binding.swipeRefreshLayout.setOnRefreshListener(() -> {
                if (methods.isNetworkConnected()) {
                    binding.swipeRefreshLayout.setRefreshing(true);
                    presenter.fetchCategories();
                } else {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.errorLayout.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.GONE);
                    lblErrorMessage.setText(getString(R.string.no_internet));
                }
            });

            // Retry fetches again when online; when offline it shows the no-internet message again
            // without making a request.
            btnTryAgain.setOnClickListener(view -> {
                if (methods.isNetworkConnected()) {
                    presenter.fetchCategories();
                } else {
                    binding.errorLayout.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.GONE);
                    lblErrorMessage.setText(getString(R.string.no_internet));
                }
            });

            // The first fetch runs once per view creation. When offline, no request is made and
            // the error layout shows the no-internet text.
            if (methods.isNetworkConnected()) {
                presenter.fetchCategories();
            } else {
                binding.errorLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
                lblErrorMessage.setText(getString(R.string.no_internet));
            }

            return binding.root;
        }
        // getResourceName returns the package:type/entry form, for example one ending in
        // id/toolbar, so the message names the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoading() {
        // Only sets the loading text on the progress helper; hideLoading dismisses the HUD only if
        // it exists and is showing.
        progressDialog.setMessage(getString(R.string.loading));
    }

    /**
     * Stops the swipe spinner, dismisses the HUD only if one exists and is showing, and reveals
     * the content in place of any earlier error.
     */
    @Override
    public void hideLoading() {
        binding.swipeRefreshLayout.setRefreshing(false);
        KProgressHUD hud = progressDialog.hud;
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
        binding.errorLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCategoriesList(List<HomeCategoryModel> list) {
        // Each call builds a new adapter over the given list and replaces the previous one, so any
        // current search text reaches this adapter only on the next text change.
        categoriesAdapter = new CategoriesAdapter(activity, list);
        binding.recyclerView.setAdapter(categoriesAdapter);
    }

    @Override
    public void onErrorLoading(String message) {
        // Hides the grid and shows the loader's message in the error layout; a later hideLoading
        // reverses this.
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        lblErrorMessage.setText(message);
    }
}
