/*
 * Forwards a click, together with the stored holder, to a static PostcardAdapter handler chosen by
 * the kind given at construction: onCardClick when kind is 0, and onFavoriteButtonClick for any
 * other value.
 */
package com.brilavia.emojistickerspack.adapters;

import android.view.View;

public final class PostcardClickListener implements View.OnClickListener {
    public final int kind;
    public final PostcardAdapter adapter;
    public final PostcardAdapter.ViewHolder holder;

    public PostcardClickListener(PostcardAdapter adapter, PostcardAdapter.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                PostcardAdapter.onCardClick(this.adapter, this.holder, v);
                return;
            default:
                PostcardAdapter.onFavoriteButtonClick(this.adapter, this.holder, v);
                return;
        }
    }
}
