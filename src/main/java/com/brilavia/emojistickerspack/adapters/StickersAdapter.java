/*
 * Lists sticker packs as cards, each with a main image, three to five sticker thumbnails, name,
 * publisher, view count and posting time. Callers fill the list through setData, either replacing
 * or appending. Tapping a card asks AdsManager to show an interstitial. Its callback opens
 * StickerDetailsActivity with the pack passed as a serializable extra and a slide transition.
 */
package com.brilavia.emojistickerspack.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.ClickCallback;

import java.util.ArrayList;
import java.util.List;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.MyViewHolder> {
    private final Context mContext;
    /**
     * Typed as Object, yet onBindViewHolder casts every entry to StickersDataModel, so only those
     * may be added.
     */
    private ArrayList<Object> data = new ArrayList<>();

    public StickersAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_pack_card, parent, false));
    }

    /**
     * With isClear true the list is replaced, otherwise the new packs are appended; no change
     * notification is sent from here. Because isClear is a Boolean, a null value would throw when
     * unboxed.
     */
    public void setData(List<StickersDataModel> stickersDataModelList, Boolean isClear) {
        if (isClear) {
            data.clear();
            data.addAll(stickersDataModelList);
        } else {
            data.addAll(stickersDataModelList);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Each pack must have at least three stickers, since indexes 0 to 2 are read
        // unconditionally.
        final StickersDataModel dataModel = (StickersDataModel) data.get(position);

        Glide.with(mContext).load(dataModel.getMainImg())
                .placeholder(R.mipmap.sticker_placeholder)
                .into(holder.imgPackTry);

        Glide.with(mContext).load(dataModel.getStickers().get(0))
                .placeholder(R.mipmap.sticker_placeholder)
                .into(holder.imgOne);

        Glide.with(mContext).load(dataModel.getStickers().get(1))
                .placeholder(R.mipmap.sticker_placeholder)
                .into(holder.imgTwo);

        Glide.with(mContext).load(dataModel.getStickers().get(2))
                .placeholder(R.mipmap.sticker_placeholder)
                .into(holder.imgThree);

        // The fourth and fifth thumbnails are optional, and INVISIBLE hides them while keeping
        // their space, so every card keeps the same layout. Visibility is set in both branches
        // because a recycled holder still carries the previous pack's state.
        if (dataModel.getStickers().size() > 3) {
            holder.imgFour.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(dataModel.getStickers().get(3))
                    .placeholder(R.mipmap.sticker_placeholder)
                    .into(holder.imgFour);
        } else {
            holder.imgFour.setVisibility(View.INVISIBLE);
        }

        if (dataModel.getStickers().size() > 4) {
            holder.imgFive.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(dataModel.getStickers().get(4))
                    .placeholder(R.mipmap.sticker_placeholder)
                    .into(holder.imgFive);
        } else {
            holder.imgFive.setVisibility(View.INVISIBLE);
        }

        holder.lblPackName.setText(dataModel.getStickerPackName());
        holder.lblPackPublisher.setText("By " + dataModel.getPublisherName());
        // getViews() must be non-null, since toString() is called on it.
        holder.lblViewCount.setText(dataModel.getViews().toString());
        holder.lblPostTime.setText(dataModel.getPostedAt());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The context must be an Activity, as it is cast both for the ad and for the
                // transition.
                AdsManager.getInstance(mContext)
                        .showInterstitial((Activity) mContext, new ClickCallback() {
                            @Override
                            public void onClick(String click) {
                                // This local Bundle shadows the adapter's data list inside the
                                // callback.
                                Bundle data = new Bundle();
                                data.putSerializable("sticker_data", dataModel);
                                // The slide transition is applied right after startActivity, which
                                // is when overridePendingTransition takes effect.
                                mContext.startActivity(
                                        new Intent(view.getContext(), StickerDetailsActivity.class)
                                                .putExtras(data)
                                );
                                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        });
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView imgPackTry;
        private final ImageView imgFav;
        private final CardView cardView;
        private final MaterialTextView lblPackName, lblPackPublisher, lblViewCount, lblPostTime;
        private final ImageView imgOne, imgTwo, imgThree, imgFour, imgFive;

        public MyViewHolder(View view) {
            super(view);
            imgPackTry = view.findViewById(R.id.imgPackTry);
            cardView = view.findViewById(R.id.card);
            lblPackName = view.findViewById(R.id.lblPackName);
            lblPackPublisher = view.findViewById(R.id.lblPackPublisher);
            lblViewCount = view.findViewById(R.id.lblViewCount);
            lblPostTime = view.findViewById(R.id.lblPostTime);
            imgOne = view.findViewById(R.id.imgOne);
            imgTwo = view.findViewById(R.id.imgTwo);
            imgThree = view.findViewById(R.id.imgThree);
            imgFour = view.findViewById(R.id.imgFour);
            imgFive = view.findViewById(R.id.imgFive);
            imgFav = view.findViewById(R.id.imgFav);
        }
    }
}
