/** Glide's public Glide.RequestOptionsFactory under its R8 name. */
package com.bumptech.glide;

import androidx.annotation.NonNull;

import options.LoadOptions;

public interface b extends Glide.RequestOptionsFactory {
    @NonNull
    @Override
    LoadOptions build();
}
