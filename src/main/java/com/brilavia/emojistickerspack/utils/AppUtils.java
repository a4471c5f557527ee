/*
 * Bundles helpers around one Context: Glide image loading, a non-cancellable alert, short toasts,
 * a network check and the favorite postcards kept as JSON in the default shared preferences.
 * isFavorite builds on getFavoritePostcards, and the alias methods only forward, so changes in
 * behaviour belong in the methods they forward to.
 */
package com.brilavia.emojistickerspack.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.gson.Gson;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.Postcard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppUtils {
    /**
     * Used for dialogs, toasts, system services and preferences; showAlert casts it to Activity,
     * so that method needs an Activity context.
     */
    public final Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    public static void loadImage(ImageView imageView, String url) {
        // skipMemoryCache(true) keeps the bitmap out of Glide's memory cache, so a repeat load is
        // served from the disk cache or the network.
        RequestBuilder<Bitmap> request = Glide.with(imageView.getContext()).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true).placeholder(R.mipmap.sticker_placeholder);
        // Mode 0 makes PostcardImageTarget set the bitmap on imageView and turn it VISIBLE; on a
        // failed load that mode does nothing.
        request.into(new PostcardImageTarget(imageView, 0));
    }

    public final void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) this.context, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(message);
        // Because the dialog is not cancellable, the close button is the only way to leave it.
        builder.setCancelable(false);
        builder.setPositiveButton(this.context.getString(R.string.close), new FinishOnClickListener(this));
        builder.show();
    }

    /**
     * The stored favorites are read and parsed again on every call. A null id matches nothing.
     */
    public final boolean isFavorite(Integer id) {
        Iterator it = getFavoritePostcards().iterator();
        while (it.hasNext()) {
            if (((Postcard) it.next()).getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the device is treated as offline.
        if (connectivityManager == null) {
            return false;
        }
        // Returns true as soon as any listed network is CONNECTED; networks that are connecting or
        // disconnected do not count.
        for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name the postcard screens use for isNetworkConnected.
     */
    public final boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public final void showToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The name most screens use for showToast.
     */
    public final void showMessage(String message) {
        showToast(message);
    }

    /**
     * The name PostcardAdapter uses for getFavoritePostcards.
     */
    public final List getFavorites() {
        return getFavoritePostcards();
    }

    public final List getFavoritePostcards() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Favorites live under this key in the default shared preferences, not in the
        // StickerAppPrefs file that PrefsManager uses.
        String json = defaultSharedPreferences.getString("favorite_postcards", null);
        if (json == null) {
            // When nothing has been saved yet, the caller gets a fresh empty list rather than
            // null.
            return new ArrayList();
        }
        // PostcardListToken supplies the ArrayList<Postcard> type, so Gson builds Postcard objects
        // instead of maps.
        return (List) new Gson().fromJson(json, new PostcardListToken().getType());
    }
}
