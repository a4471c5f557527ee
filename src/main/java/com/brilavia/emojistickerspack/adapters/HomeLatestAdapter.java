/*
 * Shows the latest sticker packs in row_home cards, each with the pack's main image, its category
 * name and its pack name. Clicking a card runs the AdsManager interstitial flow first; the
 * callback then starts StickerDetailsActivity with the model serialized under "sticker_data" and a
 * bottom-slide transition. latestList is the caller's own list, not a copy, so edits to it need a
 * notify call to reach the screen. mContext is cast to Activity on click and must be one.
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

public class HomeLatestAdapter extends RecyclerView.Adapter<HomeLatestAdapter.MyViewHolder> {

    private final List<StickersDataModel> latestList;
    private final Context mContext;

    public HomeLatestAdapter(Context context, List<StickersDataModel> latestList) {
        // Held by reference, so getItemCount and binding always reflect the caller's current list
        // contents.
        this.latestList = latestList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final StickersDataModel model = latestList.get(position);

        AppUtils.loadImage(holder.imgItem, model.getMainImg());
        holder.lblName.setText(model.getCategoryName());
        holder.lblStickerName.setText(model.getStickerPackName());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation is deferred to this callback, so nothing opens until the ad flow
                // calls back; actionFile is ignored.
                AdsManager.getInstance(mContext).showInterstitial((Activity) mContext, new ClickCallback() {
                    @Override
                    public void onClick(String actionFile) {
                        Bundle bundle = new Bundle();
                        // The whole model travels as a Serializable extra, so the detail screen
                        // must read it back under "sticker_data".
                        bundle.putSerializable("sticker_data", model);
                        mContext.startActivity(new Intent(view.getContext(), StickerDetailsActivity.class).putExtras(bundle));
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    }
                });

            }
        });

    }

    @Override
    public int getItemCount() {
        return latestList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView imgItem;
        private MaterialTextView lblName, lblStickerName;
        private final CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            imgItem = view.findViewById(R.id.stickers_list_imageview);
            cardView = view.findViewById(R.id.cardView);
            // Field names and view ids differ: lblName holds the view with id lblStickerName and
            // shows the category name, while lblStickerName holds lblStickerPackName and shows the
            // pack name.
            lblName = view.findViewById(R.id.lblStickerName);
            lblStickerName = view.findViewById(R.id.lblStickerPackName);
        }

    }

}
