/*
 * Shows a grid of sticker images from path strings and opens a full-screen preview when one is
 * tapped. Binding loads each path with Glide and sets a click that plays the shared pulse
 * animation on the sticker. About 150 ms later the click starts StickerPreviewActivity with a copy
 * of the whole path list and the tapped position.
 */
package com.brilavia.emojistickerspack.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.StickerPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class StickerDetailsAdapter extends RecyclerView.Adapter<StickerDetailsAdapter.MyViewHolder> {
    private final List<String> stickersList;
    private Context mContext;
    /**
     * Loaded once in the constructor and shared by every holder's sticker image.
     */
    private Animation pulseAnimation;

    public StickerDetailsAdapter(Context context, List<String> stickerPaths) {
        stickersList = stickerPaths;
        mContext = context;
        pulseAnimation = AnimationUtils.loadAnimation(context, R.anim.pulse_animation);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_sticker_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        String current = stickersList.get(position);

        Glide.with(mContext).load(current)
                .placeholder(R.mipmap.sticker_placeholder)
                .into(holder.sticker_image);

        // The position is captured at bind time, and that index is what the preview receives.
        holder.itemView.setOnClickListener(view -> dispatchPulseClick(holder, position, view));
    }

    /**
     * Entry for AdapterClickListener (kinds other than 0): the pulse click of one sticker.
     */
    static void dispatchPulseClick(StickerDetailsAdapter adapter, MyViewHolder holder, int position, View view) {
        adapter.dispatchPulseClick(holder, position, view);
    }

    /**
     * The preview opens 150 ms after the pulse starts rather than at once, posted on the sticker
     * view itself.
     */
    private void dispatchPulseClick(MyViewHolder holder, int position, View view) {
        holder.sticker_image.startAnimation(pulseAnimation);
        holder.sticker_image.postDelayed(() ->
                        dispatchPreviewOpen(position),
                150L
        );
    }

    private void dispatchPreviewOpen(int position) {
        Intent intent = new Intent(mContext, StickerPreviewActivity.class);
        // Copied into a new ArrayList because the extra requires that type, which also leaves the
        // adapter's list unaffected by the receiving screen.
        intent.putStringArrayListExtra("sticker_paths", new ArrayList<>(stickersList));
        // The extras are keyed by the strings sticker_paths and initial_position.
        intent.putExtra("initial_position", position);
        mContext.startActivity(intent);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView sticker_image;
        private final ImageView tap_indicator;

        public MyViewHolder(View view) {
            super(view);
            sticker_image = view.findViewById(R.id.sticker_image);
            tap_indicator = view.findViewById(R.id.tap_indicator);
        }
    }

    @Override
    public int getItemCount() {
        return stickersList.size();
    }
}
