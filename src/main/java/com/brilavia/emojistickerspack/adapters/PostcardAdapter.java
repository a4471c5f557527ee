/*
 * Shows postcards as cards with a low-quality image, title, category name and a heart icon, and
 * handles two kinds of tap on each card. A card tap passes the postcard, its position and the
 * whole list to the PostcardActionListener when one is set, or otherwise starts
 * PostcardPreviewActivity with a copy of the list and the starting position. A heart tap toggles
 * the postcard in the JSON list stored under "favorite_postcards" in the default
 * SharedPreferences, redraws the heart, tells the listener and shows a toast. The adapter keeps
 * the list object it was constructed with, and updateData rewrites that same object in place.
 */
package com.brilavia.emojistickerspack.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.screens.PostcardPreviewActivity;
import com.brilavia.emojistickerspack.utils.AppUtils;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class PostcardAdapter extends RecyclerView.Adapter<PostcardAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: the caller's list is the one shown, mutated by updateData and
     * passed to the listener on card taps.
     */
    private final List<Postcard> postcards;
    /**
     * Clears and refills the existing list rather than swapping the field, then redraws every row,
     * since no per-item change is computed.
     */
    public void updateData(List<Postcard> newPostcards) {
        postcards.clear();
        postcards.addAll(newPostcards);
        notifyDataSetChanged();
    }
    private final Context context;
    /**
     * Optional; when null, card taps fall back to opening the preview screen and heart taps only
     * update storage, icon and toast.
     */
    private PostcardActionListener actionListener;
    private final AppUtils appUtils;

    public interface PostcardActionListener {
        void onPostcardClicked(Postcard postcard, int position, List<Postcard> allPostcards);

        void onFavoriteClicked(Postcard postcard, int position);
    }

    public PostcardAdapter(Context context, List<Postcard> postcards) {
        this.context = context;
        this.postcards = postcards;
        this.appUtils = new AppUtils(context);
    }

    public void setActionListener(PostcardActionListener listener) {
        this.actionListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_postcard_modern_optimized, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is used only to fill the views here; the click handlers look their postcard
        // up again when tapped.
        Postcard postcard = postcards.get(position);

        // CenterCrop runs first and FitCenter then scales the cropped result; the placeholder
        // drawable serves both while loading and on failure.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new FitCenter()))
                .placeholder(R.drawable.postcard_placeholder)
                .error(R.drawable.postcard_placeholder);
        // Load image with Glide
        com.bumptech.glide.Glide.with(context)
                .load(postcard.getPostcardFileLowQuality())
                .apply(options)
                .into(holder.postcardImage);

        // Set title and category
        holder.postcardTitle.setText(postcard.getPostcardTitle());
        holder.postcardCategory.setText(postcard.getCategoryName());

        // Check favorite status
        boolean isFavorite = appUtils.isFavorite(postcard.getId());
        // The heart is re-read from stored favourites on every bind, so a recycled view never
        // keeps the icon of the postcard it showed before.
        updateFavoriteIcon(holder.btnFavorite, isFavorite);

        // Set click listeners
        holder.cardView.setOnClickListener(v -> onCardClick(holder, v));
        // Listeners are reattached on each bind and capture the holder, not the position, so a tap
        // resolves whichever postcard the holder shows at that moment.
        holder.btnFavorite.setOnClickListener(v -> onFavoriteButtonClick(holder, v));
    }

    /**
     * Entries for PostcardClickListener: the card click (kind 0) and the heart click (other kinds).
     */
    static void onCardClick(PostcardAdapter adapter, ViewHolder holder, View v) {
        adapter.onCardClick(holder, v);
    }

    static void onFavoriteButtonClick(PostcardAdapter adapter, ViewHolder holder, View v) {
        adapter.onFavoriteButtonClick(holder, v);
    }

    /**
     * Opens the tapped postcard through the action listener, or the preview screen when none is
     * set.
     */
    private void onCardClick(ViewHolder holder, View v) {
            // Read at tap time; NO_POSITION means the item was removed or its position is not yet
            // known, in which case the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                Postcard clickedPostcard = postcards.get(pos);

                if (actionListener != null) {
                    // The listener gets the live list, so changes it makes to that list change
                    // what this adapter shows.
                    actionListener.onPostcardClicked(clickedPostcard, pos, postcards);
                } else {
                    // Default behavior - open preview activity
                    Intent intent = new Intent(context, PostcardPreviewActivity.class);
                    // Copied into a new ArrayList because putParcelableArrayListExtra takes an
                    // ArrayList; the preview receives the full list plus the tapped index so it
                    // can start on that postcard.
                    intent.putParcelableArrayListExtra("extra_postcards", new ArrayList<>(postcards));
                    intent.putExtra("extra_initial_position", pos);
                    context.startActivity(intent);
                }
            }
    }

    /**
     * Toggles the postcard in the stored favourites list, flips the heart and shows a toast.
     */
    private void onFavoriteButtonClick(ViewHolder holder, View v) {
            // Same guard as the card tap; the favourite state is read before any change so both
            // the new icon and the toast text derive from it.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                Postcard clickedPostcard = postcards.get(pos);
                boolean isFavorited = appUtils.isFavorite(clickedPostcard.getId());

                if (isFavorited) {
                    // Remove from the stored favorites list
                    Integer id = clickedPostcard.getId();
                    // Rebuilds the stored list keeping every favourite whose id differs from the
                    // tapped one, so duplicates of that id are all dropped.
                    List<Postcard> favorites = appUtils.getFavorites();
                    List<Postcard> remaining = new ArrayList<>();
                    for (Postcard favorite : favorites) {
                        if (!favorite.getId().equals(id)) {
                            remaining.add(favorite);
                        }
                    }
                    // Writes the JSON of the remaining list over the same key; apply commits
                    // asynchronously.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appUtils.context).edit();
                    editor.putString("favorite_postcards", new Gson().toJson(remaining));
                    editor.apply();
                } else {
                    // Add to the stored favorites list
                    List<Postcard> favorites = appUtils.getFavorites();
                    // Adds the postcard only if it is not already stored, so a repeated add never
                    // duplicates it.
                    if (!appUtils.isFavorite(clickedPostcard.getId())) {
                        favorites.add(clickedPostcard);
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appUtils.context).edit();
                        editor.putString("favorite_postcards", new Gson().toJson(favorites));
                        editor.apply();
                    }
                }

                // Assumes the write took effect and flips the icon from the state read before it,
                // without reading storage again.
                boolean newFavoriteStatus = !isFavorited;
                updateFavoriteIcon(holder.btnFavorite, newFavoriteStatus);

                if (actionListener != null) {
                    actionListener.onFavoriteClicked(clickedPostcard, pos);
                }

                // Show toast
                String message = isFavorited ?
                        context.getString(R.string.removed_from_favorites) :
                        context.getString(R.string.added_to_favorites);
                // Message picked from the old state: true means it was just removed, false means
                // it was just added.
                appUtils.showToast(message);
            }
    }

    @Override
    public int getItemCount() {
        return postcards.size();
    }

    /**
     * Filled heart for favourites, outline otherwise; used both on bind and after a toggle.
     */
    private void updateFavoriteIcon(ImageView favoriteImageView, boolean isFavorite) {
        favoriteImageView.setImageResource(isFavorite ?
                R.drawable.ic_heart_filled : R.drawable.ic_heart_outline);
    }

    /**
     * Caches the row's views once per inflation so binds skip repeated findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cardView;
        ImageView btnFavorite;
        AppCompatImageView postcardImage;
        MaterialTextView postcardTitle;
        MaterialTextView postcardCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            postcardImage = itemView.findViewById(R.id.postcardImage);
            postcardTitle = itemView.findViewById(R.id.postcardTitle);
            postcardCategory = itemView.findViewById(R.id.postcardCategory);
            btnFavorite = itemView.findViewById(R.id.btnFavorite);
        }
    }
}
