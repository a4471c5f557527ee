/*
 * Callback contract that receives the details of sticker packs as a list, with loading toggles and
 * an error message.
 */
package com.brilavia.emojistickerspack.interfaces;

import com.brilavia.emojistickerspack.models.StickersDataModel;

import java.util.List;

public interface StickersListener {

    void showLoading();

    void hideLoading();

    void setStickerDetails(List<StickersDataModel> stickersDataModels);

    void onErrorLoading(String errorMessage);
}
