/*
 * Shows postcard images as zoomable pages. Each bound page loads its postcard's full file into a
 * PhotoView through one Glide request manager, or the low-quality file when the full one is null
 * or empty. Binding a new position also preloads the next two postcards. A shared set of preloaded
 * positions keeps those from being requested twice until old entries are pruned. Taps and
 * pinch-scale changes on any page go to optional listeners set by the owner, updatePostcards swaps
 * the whole list and redraws, and recycled pages cancel their request and return to scale 1.
 */
package com.brilavia.emojistickerspack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.Postcard;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PostcardPreviewAdapter extends RecyclerView.Adapter<PostcardPreviewAdapter.ViewHolder> {

    private List<Postcard> postcards;
    private OnItemClickListener onItemClickListener;
    private OnScaleChangeListener onScaleChangeListener;
    private final Context context;
    private final RequestManager glideRequestManager;
    /**
     * Position whose neighbours were last preloaded; -1 means none yet, so the first bind always
     * preloads.
     */
    private int lastPreloadPosition = -1; // Track last preloaded position

    /**
     * The list must be non-null here because its size is read at once; with 5 postcards, positions
     * 0, 1 and 2 are preloaded.
     */
    public PostcardPreviewAdapter(Context context, List<Postcard> postcards) {
        this.context = context;
        this.postcards = postcards;
        this.glideRequestManager = Glide.with(context);

        // Pre-load the first few images on initialization
        preloadImages(0, Math.min(3, postcards.size()));
    }

    /**
     * Although declared after the constructor, this field is initialised before the constructor
     * body runs, so preloadImages can add to it; both preload methods share it to mark positions
     * already requested.
     */
    private final Set<Integer> preloadedPositions = new HashSet<>();

    /**
     * Requests positions startIndex through endIndex - 1, skipping any outside the list; unlike
     * preloadImagesOptimized it does not check preloadedPositions first.
     */
    private void preloadImages(int startIndex, int endIndex) {
        for (int i = startIndex; i < endIndex; i++) {
            if (i >= 0 && i < postcards.size()) {
                Postcard postcard = postcards.get(i);
                // The same full-or-low-quality choice is made in the other preload method and in
                // onBindViewHolder.
                String url = (postcard.getPostcardFile() == null || postcard.getPostcardFile().isEmpty())
                        ? postcard.getPostcardFileLowQuality()
                        : postcard.getPostcardFile();

                // With disk caching off, a preloaded result can only be kept in Glide's memory
                // cache.
                glideRequestManager.load(url)
                                   .diskCacheStrategy(DiskCacheStrategy.NONE)
                                   .preload();

                preloadedPositions.add(i);
            }
        }
    }

    private void preloadImagesOptimized(int currentPosition) {
        // Only preload the next two images
        int preloadCount = 3;
        // With currentPosition 4 and 10 postcards, endIndex is min(7, 10) = 7, so positions 5 and
        // 6 are requested unless already in the set; at the last position the loop does nothing.
        int endIndex = Math.min(currentPosition + preloadCount, postcards.size());

        for (int i = currentPosition + 1; i < endIndex; i++) {
            if (i >= 0 && i < postcards.size() && !preloadedPositions.contains(i)) {
                Postcard postcard = postcards.get(i);
                String url = (postcard.getPostcardFile() == null || postcard.getPostcardFile().isEmpty())
                        ? postcard.getPostcardFileLowQuality()
                        : postcard.getPostcardFile();

                glideRequestManager.load(url)
                                   .diskCacheStrategy(DiskCacheStrategy.NONE)
                                   .preload();

                preloadedPositions.add(i);
            }
        }

        // Clean up old preloaded positions
        if (preloadedPositions.size() > 10) {
            // Once more than 10 positions are tracked, those more than five behind the current one
            // are forgotten; at position 12 that drops 0 through 6, so scrolling back can preload
            // them again.
            Set<Integer> toRemove = new HashSet<>();
            for (Integer pos : preloadedPositions) {
                if (pos < currentPosition - 5) {
                    toRemove.add(pos);
                }
            }
            preloadedPositions.removeAll(toRemove);
        }
    }

    /**
     * Returns null rather than throwing for a null list or an out-of-range position.
     */
    public Postcard getItem(int position) {
        if (postcards != null && position >= 0 && position < postcards.size()) {
            return postcards.get(position);
        }
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        PhotoView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout's ImageShow view must be a PhotoView, since zoom and scale methods are
            // called on it.
            imageView = itemView.findViewById(R.id.ImageShow);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no page is bound.
        return postcards != null ? postcards.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    public interface OnScaleChangeListener {
        void onScaleChanged(float scaleFactor, float focusX, float focusY);
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns click forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.onScaleChangeListener = listener;
    }

    /**
     * The clicked view is not passed on, so listeners only learn that some page was tapped.
     */
    private void dispatchItemClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick();
        }
    }

    private void dispatchScaleChange(float scaleFactor, float focusX, float focusY) {
        if (onScaleChangeListener != null) {
            onScaleChangeListener.onScaleChanged(scaleFactor, focusX, focusY);
        }
    }

    /**
     * Entry for PostcardScaleListener: passes a pinch-scale change of one page to the adapter's
     * scale listener, if any.
     */
    public static void onScaleChanged(PostcardPreviewAdapter adapter, float scaleFactor, float focusX, float focusY) {
        adapter.dispatchScaleChange(scaleFactor, focusX, focusY);
    }

    public void updatePostcards(List<Postcard> newPostcards) {
        // Replaces the list wholesale and redraws every page; preloadedPositions and
        // lastPreloadPosition are kept, so positions already marked are not preloaded again for
        // the new list.
        this.postcards = newPostcards;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Configure PhotoView
        viewHolder.imageView.setMaximumScale(5.0f);
        // Scale runs from 1 to 5 with 2 as the middle step; PhotoView expects minimum, medium and
        // maximum in rising order.
        viewHolder.imageView.setMediumScale(2.0f);
        viewHolder.imageView.setMinimumScale(1.0f);
        // A zero transition makes the setScale(1f, true) resets in bind and recycle finish at
        // once.
        viewHolder.imageView.setZoomTransitionDuration(0);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips any position outside the current list instead of failing on get.
        if (position < 0 || position >= postcards.size()) {
            return;
        }

        Postcard postcard = postcards.get(position);

        // Clear any previous loads
        Glide.with(context).clear(holder.imageView);

        // Set up click listeners with proper state
        holder.imageView.setOnClickListener(v -> dispatchItemClick(v));
        // Set on every bind so pinch changes reach whichever scale listener the adapter holds now,
        // with their factor and focus point.
        holder.imageView.setOnScaleChangeListener((scaleFactor, focusX, focusY) ->
            dispatchScaleChange(scaleFactor, focusX, focusY));

        // Reset PhotoView state
        holder.imageView.setScale(1f, true);

        // Preload next few images when the position changes
        if (position != lastPreloadPosition) {
            // Skipped when the same position is bound again, so repeated binds of one page do not
            // rescan.
            preloadImagesOptimized(position);
            lastPreloadPosition = position;
        }

        // Request options for the full-size image
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ellipsis)
                .error(R.drawable.ellipsis)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .dontTransform()
                .skipMemoryCache(false)
                .override(2048);

        // Load image with fallback logic
        String imageUrl = (postcard.getPostcardFile() == null || postcard.getPostcardFile().isEmpty())
                ? postcard.getPostcardFileLowQuality()
                : postcard.getPostcardFile();

        // The override caps the decoded image at 2048 by 2048 pixels, and the ellipsis drawable
        // shows while loading and on failure.
        glideRequestManager
                .load(imageUrl)
                .apply(options)
                .into(holder.imageView);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Clearing the request stops a late result from landing in a view reused for another
        // position; dropping the drawable and resetting the scale leave the page blank at scale 1
        // for its next bind.
        super.onViewRecycled(holder);

        // Cancel any pending requests
        Glide.with(context).clear(holder.imageView);

        // Clear the ImageView
        holder.imageView.setImageDrawable(null);

        // Reset PhotoView to default state
        holder.imageView.setScale(1f, true);
    }
}
