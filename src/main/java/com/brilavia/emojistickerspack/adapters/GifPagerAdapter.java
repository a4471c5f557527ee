/*
 * Shows one animated GIF per page, one page for each GifItem in a list the adapter holds but never
 * changes. Each bind starts a Glide asGif() request into the page's ImageView. getItem lets a
 * caller read the GifItem behind a given page.
 */
package com.brilavia.emojistickerspack.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.GifItem;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GifPagerAdapter extends RecyclerView.Adapter<GifPagerAdapter.GifViewHolder> {

    private final List<GifItem> gifList;

    public GifPagerAdapter(List<GifItem> gifList) {
        this.gifList = gifList;
    }

    @NonNull
    @Override
    public GifViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_viewpager_gif, parent, false);
        return new GifViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GifViewHolder holder, int position) {
        GifItem gifItem = gifList.get(position);

        // With no disk cache, a GIF is fetched again once it leaves Glide's memory cache. The
        // placeholder shows while loading, and gif_error shows if loading or decoding fails.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.gif_error)
                .placeholder(R.drawable.img_giphy_200_200);

        // Load the GIF with its animation
        Glide.with(holder.itemView.getContext())
                .asGif()
                .load(gifItem.getGifUrl())
                .apply(options)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return gifList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public GifItem getItem(int position) {
        return gifList.get(position);
    }

    public static class GifViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public GifViewHolder(@NonNull View itemView) {
            super(itemView);
            // In item_viewpager_gif the image view has the id pagerImage.
            imageView = itemView.findViewById(R.id.pagerImage);
        }
    }
}
