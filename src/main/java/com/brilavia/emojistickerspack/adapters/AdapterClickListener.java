/*
 * Routes a click to a static handler on one of two adapters, so one listener class serves both a
 * GifAdapter and a StickerDetailsAdapter. Each constructor sets kind to match what it stores: 0
 * with a GifAdapter and a GifItem, 1 with a StickerDetailsAdapter and one of its view holders.
 */
package com.brilavia.emojistickerspack.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.models.GifItem;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Object target;

    public AdapterClickListener(StickerDetailsAdapter adapter, StickerDetailsAdapter.MyViewHolder myViewHolder, int position) {
        this.kind = 1;
        this.adapter = adapter;
        this.target = myViewHolder;
        this.position = position;
    }

    public AdapterClickListener(int position, GifAdapter adapter, GifItem gifItem) {
        this.kind = 0;
        this.adapter = adapter;
        this.position = position;
        this.target = gifItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Any kind other than 0 takes the sticker path. The casts hold because only the
        // constructors set kind, and they set it together with the matching adapter and target.
        switch (this.kind) {
            case 0:
                GifAdapter.dispatchItemClick((GifAdapter) this.adapter, this.position, (GifItem) this.target, v);
                return;
            default:
                StickerDetailsAdapter.dispatchPulseClick((StickerDetailsAdapter) this.adapter, (StickerDetailsAdapter.MyViewHolder) this.target, this.position, v);
                return;
        }
    }
}
