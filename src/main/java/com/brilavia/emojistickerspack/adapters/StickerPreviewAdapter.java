/*
 * Binds each sticker path, one item per path, to a plain ImageView in item_preview_sticker through
 * Glide, with no click handling or request options of its own.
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

import java.util.List;

public class StickerPreviewAdapter extends RecyclerView.Adapter<StickerPreviewAdapter.StickerViewHolder> {
    /**
     * Held by reference, not copied; the item count is its size at each call.
     */
    private final List<String> stickerPaths;

    public StickerPreviewAdapter(List<String> stickerPaths) {
        this.stickerPaths = stickerPaths;
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_preview_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        String stickerPath = stickerPaths.get(position);
        // Load sticker using Glide
        Glide.with(holder.itemView.getContext())
                .load(stickerPath)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return stickerPaths.size();
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.stickerImage);
        }
    }
}
