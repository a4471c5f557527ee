/*
 * Binds GifItems into cards that show an optional title and a small still image of each GIF, with
 * the item's thumbnail as a fallback when the still fails. Every bind first clears the reused
 * view's Glide request, then starts the new one and preloads thumbnails for the next rows. Glide
 * callbacks compare the holder's position with the bound one before touching views. A tap goes to
 * the injected OnGifClickListener. Without one, it shows an interstitial and then opens
 * GifDetailsActivity with the item, a copy of the list and its position. Glide calls use the
 * application context, while the default click path casts context to Activity.
 */
package com.brilavia.emojistickerspack.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.google.android.material.card.MaterialCardView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.GifItem;
import com.brilavia.emojistickerspack.screens.GifDetailsActivity;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.ClickCallback;

import com.bumptech.glide.load.DecodeFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GifAdapter extends RecyclerView.Adapter<GifAdapter.ViewHolder> {

    /**
     * Passed to override(), so decoded stills target 300 by 300 pixels whatever the source size.
     */
    private static final int IMAGE_SIZE_LIMIT = 300;
    /**
     * preloadNextItems stops before currentPosition + 5, so at most the four following rows are
     * preloaded.
     */
    private static final int PRELOAD_AHEAD_ITEMS = 5;
    private final List<GifItem> gifList;
    private final Context context;
    /**
     * Null when the two-argument constructor is used. dispatchItemClick then takes the
     * ad-and-details path.
     */
    private OnGifClickListener onGifClickListener;
    /**
     * Three fixed threads per adapter. onDetachedFromRecyclerView shuts them down, and a shut-down
     * pool is not recreated for this instance.
     */
    private final ExecutorService executorService;

    public interface OnGifClickListener {
        void onGifClick(int position);
    }

    public GifAdapter(Context context, List<GifItem> gifList) {
        this.context = context;
        this.gifList = gifList;
        this.executorService = Executors.newFixedThreadPool(3);
    }

    public GifAdapter(Context context, List<GifItem> gifList, OnGifClickListener listener) {
        this.context = context;
        this.gifList = gifList;
        this.onGifClickListener = listener;
        this.executorService = Executors.newFixedThreadPool(3);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gif, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is captured here and reused by the Glide callbacks and the click lambda to tell
        // whether the holder has since been rebound to another row.
        GifItem gifItem = gifList.get(position);

        // Set title
        if (gifItem.getTitle() != null && !gifItem.getTitle().isEmpty()) {
            holder.gifTitle.setText(gifItem.getTitle());
            holder.gifTitle.setVisibility(View.VISIBLE);
        } else {
            holder.gifTitle.setVisibility(View.GONE);
        }

        // Show loading indicator
        holder.loadingIndicator.setVisibility(View.VISIBLE);

        // Clear previous loads
        Glide.with(context.getApplicationContext()).clear(holder.imageView);
        // Clearing cancels any request still pending for the reused view, so an older row's image
        // cannot land after this row's. Nulling the drawable blanks the view until the placeholder
        // applies.
        holder.imageView.setImageDrawable(null);

        // Configure Glide request options
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .downsample(DownsampleStrategy.CENTER_OUTSIDE)
                .override(IMAGE_SIZE_LIMIT)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.drawable.star_icon)
                .dontAnimate();

        // No disk cache, CENTER_OUTSIDE downsampling to the 300 pixel limit and RGB_565, which
        // stores 2 bytes per pixel instead of 4, keep the decoded stills small. asBitmap decodes a
        // still image, for a GIF its first frame. When the holder has no adapter position, nothing
        // is loaded and the loading indicator stays visible.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // Load the GIF as a bitmap first, falling back to the thumbnail on failure
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(gifItem.getGifUrl())
                    .apply(requestOptions)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                            // Only if this is still the correct position, load thumbnail
                            if (holder.getAdapterPosition() == position) {
                                holder.loadingIndicator.setVisibility(View.GONE);
                                // loadThumbnail checks the position again itself before it starts
                                // the fallback request.
                                loadThumbnail(holder, gifItem, position);
                            }
                            // Returning false lets Glide go on with its own failure handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target,
                                                       com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Image loaded successfully
                            if (holder.getAdapterPosition() == position) {
                                holder.loadingIndicator.setVisibility(View.GONE);
                            }
                            // Returning false leaves Glide to put the bitmap into the ImageView as
                            // usual.
                            return false;
                        }
                    })
                    .into(holder.imageView);
        }

        // Runs on every bind, so while scrolling, the thumbnails for the rows just ahead are
        // already in Glide's cache.
        preloadNextItems(position);

        // Set click listener for card view
        holder.cardView.setOnClickListener(view -> dispatchItemClick(position, gifItem, view));
    }

    /**
     * Fallback after the still fails. It loads thumbnailUrl with the star icon as both placeholder
     * and error image. It does nothing when the holder is gone or rebound, for example bound at 7
     * but now at 12.
     */
    private void loadThumbnail(ViewHolder holder, GifItem gifItem, int position) {
        if (context == null || holder.imageView == null ||
                holder.imageView.getContext() == null ||
                holder.getAdapterPosition() == RecyclerView.NO_POSITION ||
                holder.getAdapterPosition() != position) {
            return;
        }

        try {
            RequestOptions thumbnailOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.star_icon)
                    .error(R.drawable.star_icon);

            Glide.with(context.getApplicationContext())
                    .load(gifItem.getThumbnailUrl())
                    .apply(thumbnailOptions)
                    .into(holder.imageView);
        } catch (Exception e) {
            // If building or starting the request throws, the star icon is set directly, and a
            // failure there is only logged.
            e.printStackTrace();
            try {
                holder.imageView.setImageResource(R.drawable.star_icon);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Entry for AdapterClickListener (kind 0): the item click of one row.
     */
    static void dispatchItemClick(GifAdapter adapter, int position, GifItem gifItem, View view) {
        // Delegates to the private instance method, so both entries share one listener check.
        adapter.dispatchItemClick(position, gifItem, view);
    }

    // Dispatch the item click to either listener interface or standard behavior
    private void dispatchItemClick(int  position, GifItem gifItem, View view) {
        // An injected listener takes over clicks entirely: no ad is shown and no activity is
        // started here.
        if (onGifClickListener != null) {
            onGifClickListener.onGifClick(position);
        } else {
            // context is cast to Activity, so this path requires the adapter to have been built
            // with an Activity.
            AdsManager.getInstance(context).showInterstitial((Activity) context, new ClickCallback() {
                @Override
                public void onClick(String value) {
                   dispatchOpenDetails(gifItem, position,value);
                }
            });
        }
    }

    // Open GIF details fullscreen
    private void dispatchOpenDetails(GifItem gifItem, int position, String value) {
        Intent intent = new Intent(context, GifDetailsActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable accepts gifItem, so GifItem is Serializable. The list is sent as a new
        // ArrayList, so a later updateList on this adapter does not change the list that was sent.
        bundle.putSerializable("gif_data", gifItem);

        // Pass the entire list of GIFs
        bundle.putSerializable("gif_list", new ArrayList<>(gifList));

        // Pass current position
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        // overridePendingTransition, called right after startActivity, replaces the default
        // transition with the bottom slide. It too relies on context being an Activity.
        context.startActivity(intent);

        // Apply custom animation for opening activity
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public int getItemCount() {
        return gifList.size();
    }

    /**
     * Rewrites gifList in place, and gifList is the list the caller passed in. newList must be a
     * different list object, since clear() runs first and would empty it as well.
     */
    public void updateList(List<GifItem> newList) {
        gifList.clear();
        gifList.addAll(newList);
        // The whole list is redrawn, because every position may now hold a different item.
        notifyDataSetChanged();
    }

    // ViewHolder class
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        MaterialCardView cardView;
        TextView gifTitle;
        ProgressBar loadingIndicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            cardView = itemView.findViewById(R.id.cardView);
            gifTitle = itemView.findViewById(R.id.gifTitle);
            // In item_gif the progress bar has the id gifProgress.
            loadingIndicator = itemView.findViewById(R.id.gifProgress);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            // Cancels any request still loading into the recycled view and releases its image
            // before the holder is reused. Errors are only logged.
            Glide.with(context.getApplicationContext()).clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The guard makes a repeated detach harmless. shutdown() lets queued tasks finish but
        // accepts no new ones.
        if (!executorService.isShutdown()) {
            executorService.shutdown();
        }
    }

    // Method to preload next few items
    private void preloadNextItems(int currentPosition) {
        try {
            // At position 10 with 100 items the limit is 15, so positions 11 to 14 are preloaded.
            // At position 10 with 12 items, only 11 is.
            int preloadLimit = Math.min(currentPosition + PRELOAD_AHEAD_ITEMS, gifList.size());
            for (int i = currentPosition + 1; i < preloadLimit; i++) {
                GifItem nextItem = gifList.get(i);
                // preload() fetches into Glide's cache without a target. RESOURCE disk caching
                // keeps the decoded thumbnail, unlike the bind requests, which use no disk cache.
                Glide.with(context.getApplicationContext())
                        .load(nextItem.getThumbnailUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .preload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the still for the animated GIF. Glide targets must be set on the main thread, so a
     * call from any other thread reposts itself to the main looper and returns.
     */
    private void loadFullImage(ViewHolder holder, GifItem gifItem, int position) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() ->
                    loadFullImage(holder, gifItem, position));
            return;
        }

        // Same rebound check as loadThumbnail: the load runs only if the holder still shows the
        // given position.
        if (context == null || holder.imageView == null ||
                holder.imageView.getContext() == null ||
                holder.getAdapterPosition() == RecyclerView.NO_POSITION ||
                holder.getAdapterPosition() != position) {
            return;
        }

        try {
            // The current drawable serves as placeholder, so the still stays visible until the
            // animation is ready.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(holder.imageView.getDrawable())
                    .error(R.drawable.star_icon);

            Glide.with(context.getApplicationContext())
                    .asGif()
                    .load(gifItem.getGifUrl())
                    .apply(options)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                            return false;
                        }

                        // The cast to GifDrawable holds because the request uses asGif(). start()
                        // begins playback.
                        @Override
                        public boolean onResourceReady(Object resource, Object model,
                                                       com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource,
                                                       boolean isFirstResource) {
                            ((com.bumptech.glide.load.resource.gif.GifDrawable) resource).start();
                            return false;
                        }
                    })
                    .into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                holder.imageView.setImageResource(R.drawable.star_icon);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
