/*
 * Callback contract for a screen showing one list of sticker packs, with loading toggles, a
 * success signal and an error message.
 */
package com.brilavia.emojistickerspack.interfaces;

import com.brilavia.emojistickerspack.models.StickersDataModel;

import java.util.List;

public interface StickerListListener {

    void showLoading();

    void hideLoading();

    void setStickerList(List<StickersDataModel> stickersDataModelList);

    void onSuccess();

    void onErrorLoading(String errorMessage);
}
