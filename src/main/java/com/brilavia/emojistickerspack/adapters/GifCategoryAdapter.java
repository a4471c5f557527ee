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

import o0.h_2;

import qc.d;
import qc.g_2;
import qc.r0_2;

import wb.o0_2;

import z.p_2;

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
        // Fetch the first GIF of this category to use as preview
        d<List<GifItem>> call = ApiClientHolder.getClient()
                .m(GifPostcardApi.class)
                .getGifs("stickserver", Integer.parseInt(category.getId()), 1);

        // The callback arrives later and asynchronously. By then the holder may have been rebound
        // to a different category.
        call.I(new g_2<List<GifItem>>() {
            @Override
            public void onFailure(@NonNull d<List<GifItem>> call, @NonNull Throwable t) {
                // Use a fallback image
                Glide.with(context)
                        .n(2131231122)
                        .W(holder.gifPreview);
            }

            @Override
            public void onResponse(@NonNull d<List<GifItem>> call, @NonNull r0_2<List<GifItem>> response) {
                o0_2 body = response.a;
                List<GifItem> data = response.b;

                // A preview is set only when the body check passes and at least one item came
                // back. Otherwise the row keeps whatever it showed before.
                if (body.r && data != null && !data.isEmpty()) {
                    // Use the first GIF as preview
                    GifItem firstGif = data.get(0);
                    h_2 options = new h_2()
                            .m(p_2.b)
                            .C(R.drawable.star_icon)
                            .r(2131231122);

                    // Load preview GIF with Glide
                    Glide.with(context)
                            .l()
                            .b0(firstGif.getGifUrl())
                            .T_2(options)
                            .W(holder.gifPreview);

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
