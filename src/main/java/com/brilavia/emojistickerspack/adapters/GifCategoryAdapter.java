package com.brilavia.emojistickerspack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.GifCategory;
import com.brilavia.emojistickerspack.models.GifItem;

import java.util.List;

import api.GifPostcardApi;

import di.ApiClientHolder;

import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.load.engine.DiskCacheStrategy;


/**
 * Lists GIF categories. Each row fetches one GIF from the API as its preview every time it is
 * bound.
 */
public class GifCategoryAdapter extends RecyclerView.Adapter<GifCategoryAdapter.ViewHolder> {

    private final Context context;
    private final List<GifCategory> categories;
    private final OnCategoryClickListener listener;

    public interface OnCategoryClickListener {
        void onCategoryClick(int categoryId);
    }

    public GifCategoryAdapter(Context context, List<GifCategory> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gif_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GifCategory category = categories.get(position);

        holder.categoryName.setText(category.getName());

        // Load a preview GIF for this category from the API
        loadCategoryPreview(holder, category);

        holder.itemView.setOnClickListener(view ->
                dispatchCategoryClick(category, view)
        );
    }

    private void dispatchCategoryClick(GifCategory category, View view) {
        if (listener != null) {
            // Category ids must parse as decimal ints. Otherwise Integer.parseInt throws
            // NumberFormatException on click.
            listener.onCategoryClick(Integer.parseInt(category.getId()));
        }
    }

    /**
     * A row bound again after scrolling starts a fresh request. The same id parsing rule applies
     * here, at bind time.
     */
    private void loadCategoryPreview(@NonNull ViewHolder holder, GifCategory category) {
        // A rebound row drops the preview and count of the category it showed before.
        Glide.with(context).clear(holder.gifPreview);
        holder.gifCount.setText(null);
        holder.itemView.setTag(category);

        // Fetch the first GIF of this category to use as preview
        Call<List<GifItem>> call = ApiClientHolder.getClient()
                .create(GifPostcardApi.class)
                .getGifs("stickserver", Integer.parseInt(category.getId()), 1);

        // The callback arrives later and asynchronously. By then the holder may have been rebound
        // to a different category, whose row it then leaves alone.
        call.enqueue(new Callback<List<GifItem>>() {
            @Override
            public void onFailure(@NonNull Call<List<GifItem>> call, @NonNull Throwable t) {
                if (holder.itemView.getTag() != category) return;
                // Use a fallback image
                Glide.with(context)
                        .load(R.drawable.gif_error)
                        .into(holder.gifPreview);
            }

            @Override
            public void onResponse(@NonNull Call<List<GifItem>> call, @NonNull Response<List<GifItem>> response) {
                if (holder.itemView.getTag() != category) return;
                okhttp3.Response rawResponse = response.raw();
                List<GifItem> data = response.body();

                // A preview is set only when the response is successful and at least one item came
                // back. Otherwise the row stays without one.
                if (rawResponse.isSuccessful() && data != null && !data.isEmpty()) {
                    // Use the first GIF as preview
                    GifItem firstGif = data.get(0);
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.star_icon)
                            .error(R.drawable.gif_error);

                    // Load preview GIF with Glide
                    Glide.with(context)
                            .asGif()
                            .load(firstGif.getGifUrl())
                            .apply(options)
                            .into(holder.gifPreview);

                    // Set total count text
                    int totalGifCount = GifItem.getTotalCount();
                    holder.gifCount.setText(context.getString(R.string.gifs_count, totalGifCount));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView gifPreview;
        TextView categoryName;
        TextView gifCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gifPreview = itemView.findViewById(R.id.gifPreview);
            categoryName = itemView.findViewById(R.id.categoryName);
            gifCount = itemView.findViewById(R.id.gifCount);
        }
    }
}
