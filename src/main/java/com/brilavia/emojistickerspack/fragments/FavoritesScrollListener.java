/*
 * Requests the next favorites page as a NestedScrollView nears its bottom, using the paging flags
 * of the FavoritesFragment it holds and posting each load to that fragment's main handler.
 */
package com.brilavia.emojistickerspack.fragments;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

class FavoritesScrollListener implements NestedScrollView.OnScrollChangeListener {
   final FavoritesFragment fragment;

   public FavoritesScrollListener(FavoritesFragment fragment) {
      this.fragment = fragment;
   }

   void loadMore() {
      // Setting isScroll makes the result update the existing adapter instead of building a new
      // one.
      this.fragment.isScroll = true;
      this.fragment.loadData();
   }

   @Override
   public void onScrollChange(@NonNull NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      // Request the next page once the scroll is within 500px of the bottom
      if (scrollY >= view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight() - 500) {
         // For example, content 3000 px tall in a 1000 px view gives a threshold of 1500, so any
         // scrollY of 1500 or more posts one load. isLoading then blocks repeats until hideLoading
         // clears it.
         if (this.fragment.isScrollable && !this.fragment.isOver && !this.fragment.isLoading) {
            this.fragment.isLoading = true;
            this.fragment.mainHandler.post(() -> loadMore());
         }

         Log.i("scroller", "THE END");
      }

      view.getMeasuredHeight();
      view.getChildAt(0).getMeasuredHeight();
   }
}
