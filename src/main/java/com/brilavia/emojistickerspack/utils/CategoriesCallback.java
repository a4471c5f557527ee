/*
 * Retrofit callback that turns a finished or failed API call into calls on a listener held by its
 * ContentLoader owner. The type chosen at construction picks the listener: a StickersListener for
 * sticker results, or the CategoriesListener for categories. On every path the listener's loading
 * indicator is hidden before data or an error message is delivered, so the listener always sees
 * hideLoading first.
 */
package com.brilavia.emojistickerspack.utils;

import com.brilavia.emojistickerspack.interfaces.CategoriesListener;
import com.brilavia.emojistickerspack.interfaces.StickersListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import retrofit2.Callback;

/**
 * Types 0 and 1 deliver sticker details, any other type delivers the category list.
 */
public final class CategoriesCallback implements Callback {
    /**
     * The owner must come from the matching ContentLoader constructor. Types 0 and 1 read listener,
     * and any other type reads categoriesFragment.
     */
    public final ContentLoader owner;
    /**
     * Fixed at construction; ContentLoader passes 1 for filtered stickers and 2 for categories.
     */
    public final int type;

    public CategoriesCallback(ContentLoader contentLoader, int type) {
        this.type = type;
        this.owner = contentLoader;
    }

    @Override
    public final void onFailure(Call apiCall, Throwable th) {
        // A failure means there is no HTTP response at all. The throwable is ignored, and the
        // listener always gets the same fixed text instead of its message.
        switch (this.type) {
            case 0:
                ContentLoader contentLoader = this.owner;
                StickersListener stickersListener = contentLoader.listener;
                stickersListener.hideLoading();
                stickersListener.onErrorLoading("Something went Wrong!");
                // Cancelling comes after the listener calls, so the error still reaches the
                // listener before the call is marked cancelled.
                apiCall.cancel();
                return;
            case 1:
                ContentLoader contentLoader3 = this.owner;
                StickersListener stickersListener3 = contentLoader3.listener;
                stickersListener3.hideLoading();
                stickersListener3.onErrorLoading("Something went Wrong!");
                apiCall.cancel();
                return;
            default:
                ContentLoader contentLoader5 = this.owner;
                // Needs categoriesFragment, which only the CategoriesFragment constructor of
                // ContentLoader sets; the other constructors leave it null.
                CategoriesListener categoriesListener = contentLoader5.categoriesFragment;
                categoriesListener.hideLoading();
                categoriesListener.onErrorLoading("Something went Wrong!");
                apiCall.cancel();
                return;
        }
    }

    @Override
    public final void onResponse(Call apiCall, Response apiResponse) {
        switch (this.type) {
            case 0:
                ContentLoader contentLoader = this.owner;
                StickersListener stickersListener = contentLoader.listener;
                stickersListener.hideLoading();
                // The raw OkHttp response carries the HTTP status and the reason phrase that the
                // checks below use.
                okhttp3.Response rawResponse = apiResponse.raw();
                // The body is cast without checking element types; for a non-2xx status Retrofit
                // leaves it null.
                List list = (List) apiResponse.body();
                // A failed call or a null list reports the message; an empty list goes on as details.
                if (!rawResponse.isSuccessful() || list == null) {
                    // The listener gets the HTTP reason phrase; for example, a 404 reply passes a
                    // phrase such as Not Found.
                    stickersListener.onErrorLoading(rawResponse.message());
                    return;
                } else {
                    stickersListener.setStickerDetails(list);
                    return;
                }
            case 1:
                ContentLoader contentLoader3 = this.owner;
                StickersListener stickersListener3 = contentLoader3.listener;
                stickersListener3.hideLoading();
                okhttp3.Response rawResponse3 = apiResponse.raw();
                List list3 = (List) apiResponse.body();
                if (!rawResponse3.isSuccessful() || list3 == null) {
                    stickersListener3.onErrorLoading(rawResponse3.message());
                    return;
                } else {
                    stickersListener3.setStickerDetails(list3);
                    return;
                }
            default:
                ContentLoader contentLoader5 = this.owner;
                CategoriesListener categoriesListener = contentLoader5.categoriesFragment;
                categoriesListener.hideLoading();
                okhttp3.Response rawResponse5 = apiResponse.raw();
                List list5 = (List) apiResponse.body();
                // Same rule as the sticker cases: only a successful status with a non-null list
                // reaches setCategoriesList, and an empty list is passed on unchanged.
                if (!rawResponse5.isSuccessful() || list5 == null) {
                    categoriesListener.onErrorLoading(rawResponse5.message());
                    return;
                } else {
                    categoriesListener.setCategoriesList(list5);
                    return;
                }
        }
    }
}
