/*
 * Binds sticker-pack models into row_home cards showing the pack image, its category name and its
 * pack name. A tap runs the AdsManager interstitial flow and, in its callback, opens
 * StickerDetailsActivity with the whole model serialized under "sticker_data" and a bottom-slide
 * transition. The list is kept by reference, so changes the caller makes appear only after the
 * matching notify call. The constructor's context must be an Activity because it is cast on click.
 */
package com.brilavia.emojistickerspack.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.ClickCallback;

import java.util.List;

public class HomeFeaturedAdapter extends RecyclerView.Adapter<HomeFeaturedAdapter.MyViewHolder> {

    private final List<StickersDataModel> stickersList;
    private final Context mContext;

    public HomeFeaturedAdapter(Context context, List<StickersDataModel> stickersDataModels) {
        this.stickersList = stickersDataModels;
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView imgItem;
        private MaterialTextView lblName,lblStickerName;
        private final CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            imgItem = view.findViewById(R.id.stickers_list_imageview);
            cardView = view.findViewById(R.id.cardView);
            // The lblName field is bound to the view with id lblStickerName, and lblStickerName to
            // lblStickerPackName, so the category name lands in the lblStickerName view.
            lblName = view.findViewById(R.id.lblStickerName);
            lblStickerName = view.findViewById(R.id.lblStickerPackName);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final StickersDataModel model = stickersList.get(position);

        AppUtils.loadImage(holder.imgItem, model.getMainImg());
        holder.lblName.setText(model.getCategoryName());
        holder.lblStickerName.setText(model.getStickerPackName());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both this cast and overridePendingTransition below need mContext to be an
                // Activity; the detail screen opens only once the ad flow calls back.
                AdsManager.getInstance(mContext).showInterstitial((Activity) mContext, new ClickCallback() {
                    @Override
                    public void onClick(String actionFile) {
                        Bundle bundle = new Bundle();
                        // The detail screen has to read the model under this same "sticker_data"
                        // key, and putSerializable needs StickersDataModel to implement
                        // Serializable.
                        bundle.putSerializable("sticker_data", model);
                        mContext.
                                startActivity(new Intent(view.getContext(), StickerDetailsActivity.class).putExtras(bundle));
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    }
                });

            }
        });

    }

    @Override
    public int getItemCount() {
        return stickersList.size();
    }
}
