/*
 * Shows a fixed list of stickers passed in at creation, with no loading of its own. newInstance
 * stores the list and a title in the arguments bundle, and onCreate reads them back. onCreateView
 * then hides the header, loading, included and empty views, turns off pull-to-refresh and shows
 * either the empty view or the list.
 */
package com.brilavia.emojistickerspack.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brilavia.emojistickerspack.adapters.StickersAdapter;
import com.brilavia.emojistickerspack.interfaces.DrawerLocker;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.screens.MainActivity;

import databinding.FavoritesBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StickerListFragment extends Fragment {

    private FavoritesBinding binding;
    /**
     * Replaced in onCreate by the argument list, which can leave it null; onCreateView checks for
     * null.
     */
    private List<StickersDataModel> stickersList = new ArrayList<>();
    private String title;
    private StickersAdapter stickersAdapter;

    private Activity activity;


    /**
     * A new adapter is made on each call. The drawer is locked only when the host implements
     * DrawerLocker.
     */
    private void displayStickers() {
        stickersAdapter = new StickersAdapter(activity);
        stickersAdapter.setData(stickersList, false);
        binding.recyclerView.setAdapter(stickersAdapter);

        if (activity instanceof DrawerLocker) {
            ((DrawerLocker) activity).setDrawerLocked(true);
        }
    }

    /**
     * The cast requires a list type that implements Serializable, such as ArrayList, or it throws
     * ClassCastException; its elements must be serializable too when the bundle is saved.
     */
    public static StickerListFragment newInstance(List<StickersDataModel> stickers, String title) {
        StickerListFragment fragment = new StickerListFragment();
        Bundle args = new Bundle();
        args.putSerializable("stickers_list", (Serializable) stickers);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Vertical and not reversed; turning off change animations lets updated items redraw in place
     * without a crossfade.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The title falls back to a fixed default when the key is missing. Without any
            // arguments, the title stays null and the list stays empty.
            stickersList = (List<StickersDataModel>) getArguments().getSerializable("stickers_list");
            title = getArguments().getString("title", "Стикеры");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FavoritesBinding.inflate(inflater, container);

        ((MainActivity) activity).getSupportActionBar().setTitle(title);

        setupRecyclerView();

        // All state views are hidden first, so exactly one of the empty view and the list ends up
        // visible.
        binding.headerView.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        binding.includedLayout.root.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setEnabled(false);

        // A null or empty list shows only the empty view, and the recycler view gets no adapter.
        if (stickersList == null || stickersList.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            displayStickers();
        }

        return binding.root;
    }

    /**
     * Detaches the adapter from the recycler view when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.recyclerView.setAdapter(null);
    }

}
