/*
 * Fetches the GIF categories once per view and keeps two lists: allCategories holds the last good
 * reply, and shownCategories is what the adapter displays. Both the reply and the failure path end
 * in filter, which rebuilds shownCategories from allCategories using the current search text and
 * then sets the spinner and empty text. The search icon, the clear button and the keyboard search
 * action are wired to listener objects that call back into the static helpers at the bottom.
 */
package com.brilavia.emojistickerspack.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.adapters.GifCategoryAdapter;
import com.brilavia.emojistickerspack.models.GifCategory;
import com.brilavia.emojistickerspack.screens.GifCategoryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.GifPostcardApi;
import di.ApiClientHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * List of the GIF categories (each row with a preview GIF and its count). The search icon reveals
 * a box whose search action filters the list by name; its clear button shows all again. A tap
 * opens GifCategoryActivity for that category.
 */
public class GifCategoriesFragment extends Fragment {

    View searchBar;
    EditText searchEditText;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView tvNoData;
    GifCategoryAdapter adapter;
    /** Every category of the last reply. */
    final List<GifCategory> allCategories = new ArrayList<>();
    /** The categories shown; the adapter holds this list. */
    final List<GifCategory> shownCategories = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gif_categories, container, false);
        searchBar = view.findViewById(R.id.search_bar_gif_categories);
        searchEditText = view.findViewById(R.id.et_search_gif_categories);
        recyclerView = view.findViewById(R.id.rv_gif_categories);
        progressBar = view.findViewById(R.id.progress);
        tvNoData = view.findViewById(R.id.noDataText);

        // The adapter keeps a reference to shownCategories itself, so filter must clear and refill
        // that same list rather than assign a new one. A tap passes the category id to
        // openCategory.
        adapter = new GifCategoryAdapter(requireContext(), shownCategories, categoryId -> openCategory(categoryId));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.btn_search_gif_categories).setOnClickListener(new GifCategoriesClickListener(this, 0));
        view.findViewById(R.id.btn_clear_gif_categories).setOnClickListener(new GifCategoriesClickListener(this, 1));
        searchEditText.setOnEditorActionListener(new FragmentEditorActionListener(0, this));

        // A recreated view fetches again; the fields survive, so the old categories stay until a
        // good reply replaces them.
        loadCategories();
        return view;
    }

    private void loadCategories() {
        progressBar.setVisibility(View.VISIBLE);
        GifPostcardApi api = ApiClientHolder.getClient().create(GifPostcardApi.class);
        api.getGifCategories("stickserver").enqueue(new Callback<List<GifCategory>>() {
            @Override
            public void onResponse(@NonNull Call<List<GifCategory>> call, @NonNull Response<List<GifCategory>> response) {
                // The reply can arrive after the fragment has left its activity or lost its view;
                // it is dropped then, since filter touches the views.
                if (!isAdded() || getView() == null) return;
                List<GifCategory> categories = response.body();
                // After an unsuccessful reply or an empty body, allCategories keeps what it held
                // before. The filter call below still hides the spinner.
                if (response.raw().isSuccessful() && categories != null) {
                    allCategories.clear();
                    allCategories.addAll(categories);
                }
                // Reapplies the text already in the box, so a search typed before the reply
                // arrived stays in effect.
                filter(searchEditText.getText().toString());
            }

            @Override
            public void onFailure(@NonNull Call<List<GifCategory>> call, @NonNull Throwable t) {
                if (!isAdded() || getView() == null) return;
                // Nothing changes in the data here; filter only hides the spinner and shows the
                // empty text when no category is held.
                filter(searchEditText.getText().toString());
            }
        });
    }

    /**
     * Shows the categories whose name contains the text (ignoring case); an empty text shows all.
     */
    void filter(String text) {
        // For example, "  Cat " becomes "cat" and matches "Cats" and "Funny cats". Text of only
        // spaces trims to empty and shows every category.
        String needle = text.trim().toLowerCase(Locale.getDefault());
        shownCategories.clear();
        for (GifCategory category : allCategories) {
            // A category with a null name passes only when the needle is empty.
            if (needle.isEmpty() || (category.getName() != null && category.getName().toLowerCase(Locale.getDefault()).contains(needle))) {
                shownCategories.add(category);
            }
        }
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        // The empty text covers two cases: no categories loaded at all, or none matching the
        // search.
        tvNoData.setVisibility(shownCategories.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openCategory(int categoryId) {
        String name = null;
        for (GifCategory category : allCategories) {
            // The int id is compared as text, so 12 matches "12". The loop does not stop at a
            // match, so with duplicate ids the last name wins. When no id matches, the name extra
            // stays null.
            if (String.valueOf(categoryId).equals(category.getId())) {
                name = category.getName();
            }
        }
        Intent intent = new Intent(requireActivity(), GifCategoryActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", name);
        startActivity(intent);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * Search action of the box: filters the list. Other editor actions are left to the default
     * handling.
     */
    static boolean onSearchAction(GifCategoriesFragment fragment, TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning false leaves other actions, such as Enter or Done, to the system's default
        // handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        fragment.filter(textView.getText().toString());
        fragment.hideKeyboard();
        return true;
    }

    /** Search icon: shows the search box and puts the cursor in it. */
    static void revealSearch(GifCategoriesFragment fragment, View view) {
        fragment.searchBar.setVisibility(View.VISIBLE);
        fragment.searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(fragment.searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Clear button: empties and hides the search box and shows every category again. */
    static void clearSearch(GifCategoriesFragment fragment, View view) {
        // Emptying the box first means a later search action starts from blank text. filter("")
        // then shows every category whatever the box held.
        fragment.searchEditText.setText("");
        fragment.hideKeyboard();
        fragment.searchBar.setVisibility(View.GONE);
        fragment.filter("");
    }
}
