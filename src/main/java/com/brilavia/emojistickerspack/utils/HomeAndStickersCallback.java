/*
 * Retrofit callback for the home feed and sticker lists that reports each outcome to a listener
 * held by its ContentLoader owner. Type 0 feeds the HomeListener in homeFragment with three lists
 * from one HomeResponseModel and then signals success. Other types pass a list of sticker details
 * to the StickersListener in listener. Every path hides the loading indicator before delivering
 * data or an error.
 */
package com.brilavia.emojistickerspack.utils;

import com.brilavia.emojistickerspack.interfaces.HomeListener;
import com.brilavia.emojistickerspack.interfaces.StickersListener;
import com.brilavia.emojistickerspack.models.HomeResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import retrofit2.Callback;

/**
 * Type 0 delivers the home screen lists, any other type delivers sticker details.
 */
public final class HomeAndStickersCallback implements Callback {
    /**
     * The owner must come from the matching ContentLoader constructor. Type 0 reads homeFragment
     * and the other types read listener.
     */
    public final ContentLoader owner;
    /**
     * ContentLoader passes 0 from fetchHome and 1 from fetchStickers; any value other than 0
     * behaves the same.
     */
    public final int type;

    @Override
    public final void onFailure(Call apiCall, Throwable th) {
        // The throwable is ignored; the listener always gets the same fixed text, and the call is
        // cancelled only after that.
        switch (this.type) {
            case 0:
                ContentLoader contentLoader = this.owner;
                // homeFragment is typed HomeFragment and used here as its HomeListener; it is null
                // unless the HomeFragment constructor built the owner.
                HomeListener homeListener = contentLoader.homeFragment;
                homeListener.hideLoading();
                homeListener.onErrorLoading("Something went Wrong!");
                apiCall.cancel();
                return;
            case 1:
                ContentLoader contentLoader3 = this.owner;
                StickersListener stickersListener = contentLoader3.listener;
                stickersListener.hideLoading();
                stickersListener.onErrorLoading("Something went Wrong!");
                apiCall.cancel();
                return;
            default:
                ContentLoader contentLoader5 = this.owner;
                StickersListener stickersListener3 = contentLoader5.listener;
                stickersListener3.hideLoading();
                stickersListener3.onErrorLoading("Something went Wrong!");
                apiCall.cancel();
                return;
        }
    }

    @Override
    public final void onResponse(Call apiCall, Response apiResponse) {
        switch (this.type) {
            case 0:
                ContentLoader contentLoader = this.owner;
                HomeListener homeListener = contentLoader.homeFragment;
                homeListener.hideLoading();
                // The HTTP status and reason phrase come from the raw OkHttp response; body() is
                // null for a non-2xx reply.
                okhttp3.Response rawResponse = apiResponse.raw();
                List list = (List) apiResponse.body();
                // A failed call, a null list or an empty list reports the message, not the content.
                if (!rawResponse.isSuccessful() || list == null || list.isEmpty()) {
                    homeListener.onErrorLoading(rawResponse.message());
                    return;
                }
                // Only the first HomeResponseModel is read, and any later elements are ignored.
                // Featured, latest and popular are set in that order before onSuccess, so the
                // listener can rely on all three being set when onSuccess runs.
                homeListener.setFeaturedList(((HomeResponseModel) list.get(0)).getFeatured());
                homeListener.setLatestList(((HomeResponseModel) list.get(0)).getLatest());
                homeListener.setPopularList(((HomeResponseModel) list.get(0)).getPopular());
                homeListener.onSuccess();
                return;
            case 1:
                ContentLoader contentLoader4 = this.owner;
                StickersListener stickersListener = contentLoader4.listener;
                stickersListener.hideLoading();
                okhttp3.Response rawResponse4 = apiResponse.raw();
                List list4 = (List) apiResponse.body();
                // Unlike the home case, an empty list is not an error and reaches
                // setStickerDetails as an empty result.
                if (!rawResponse4.isSuccessful() || list4 == null) {
                    stickersListener.onErrorLoading(rawResponse4.message());
                    return;
                } else {
                    stickersListener.setStickerDetails(list4);
                    return;
                }
            default:
                ContentLoader contentLoader6 = this.owner;
                StickersListener stickersListener5 = contentLoader6.listener;
                stickersListener5.hideLoading();
                okhttp3.Response rawResponse6 = apiResponse.raw();
                List list5 = (List) apiResponse.body();
                if (!rawResponse6.isSuccessful() || list5 == null) {
                    stickersListener5.onErrorLoading(rawResponse6.message());
                    return;
                } else {
                    stickersListener5.setStickerDetails(list5);
                    return;
                }
        }
    }

    public HomeAndStickersCallback(ContentLoader contentLoader, int type) {
        this.type = type;
        this.owner = contentLoader;
    }
}
