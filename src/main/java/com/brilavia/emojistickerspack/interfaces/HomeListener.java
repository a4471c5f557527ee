/*
 * Callback contract for a home screen that receives the popular, latest and featured sticker lists
 * through separate setters, plus loading toggles, a success signal and an error message.
 */
package com.brilavia.emojistickerspack.interfaces;

import com.brilavia.emojistickerspack.models.StickersDataModel;

import java.util.List;

public interface HomeListener {

    void showLoading();

    void hideLoading();

    void setPopularList(List<StickersDataModel> popularList);

    void setLatestList(List<StickersDataModel> latestList);

    void setFeaturedList(List<StickersDataModel> featuredList);

    void onSuccess();

    void onErrorLoading(String errorMessage);

}
