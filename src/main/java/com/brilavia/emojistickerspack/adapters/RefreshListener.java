package com.brilavia.emojistickerspack.adapters;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilavia.emojistickerspack.screens.FavoritesActivity;
import com.brilavia.emojistickerspack.screens.GifCategoryActivity;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.PostcardsActivity;
import com.brilavia.emojistickerspack.screens.PostcardsByCategoryActivity;
import com.brilavia.emojistickerspack.screens.PostcardsHomeActivity;

import app.delegate.AppDelegate;
import app.delegate.FlowBridge;
import app.listeners.MainDialogRunnable;
import app.listeners.MultiCallback;
import flows.FlowWrapper;
import tasks.StateBox;
import threading.Schedulers;

/**
 * One listener for several screens, chosen by mode. As a pull-to-refresh listener, modes 3
 * (FavoritesActivity), 4 (GifCategoryActivity), 7 (PostcardsActivity), 8
 * (PostcardsByCategoryActivity) and 9 (PostcardsHomeActivity) reload the screen's first page.
 * Mode 6 is the success listener of the RuStore review-flow request (target: the AppDelegate of
 * the store client) and launches the review flow; mode 5 is the failure listener of the RuStore
 * update start (target: MainActivity) and shows the update error dialog.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, bd.d<Object>, bd.c {
    public final Object target;
    public final int mode;

    public RefreshListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onRefresh() {
        switch (mode) {
            case 3: {
                // The same reload as FavoritesActivity.onResume: back to page 1 of the favourites.
                FavoritesActivity activity = (FavoritesActivity) target;
                activity.page = 1;
                activity.endReached = false;
                activity.stickers.clear();
                activity.resetOnLoad = true;
                activity.initialLoad = true;
                activity.presenter.fetchStickers(activity.page, activity.preferences.preferences.getString("favorite_list", ""));
                return;
            }
            case 4: {
                GifCategoryActivity activity = (GifCategoryActivity) target;
                activity.page = 1;
                activity.endReached = false;
                activity.gifs.clear();
                activity.adapter.notifyDataSetChanged();
                activity.loadGifs();
                return;
            }
            case 7:
                ((PostcardsActivity) target).loadPostcards();
                return;
            case 8: {
                // Page 1 replaces the list when it arrives.
                PostcardsByCategoryActivity activity = (PostcardsByCategoryActivity) target;
                activity.currentPage = 1;
                activity.hasMorePages = false;
                activity.loadCategoryPostcards();
                return;
            }
            default:
                ((PostcardsHomeActivity) target).loadHomeData();
        }
    }

    /**
     * Mode 6: the review flow was granted; launches it. Its outcome is not used, failures are
     * dropped.
     */
    @Override
    public void onSuccess(Object reviewInfo) {
        AppDelegate appDelegate = (AppDelegate) target;
        FlowBridge.observe(com.bumptech.glide.d.C(new FlowWrapper(new StateBox(appDelegate.getRegistry(), 3, reviewInfo)),
                Schedulers.background())).subscribe(null, new MultiCallback(4));
    }

    /**
     * Mode 5: the update could not be started; logs it and tells the user.
     */
    @Override
    public void onFailure(Throwable error) {
        Log.e("MainActivity", "Ошибка запуска обновления", error);
        new MainDialogRunnable((MainActivity) target, 1).run();
    }
}
