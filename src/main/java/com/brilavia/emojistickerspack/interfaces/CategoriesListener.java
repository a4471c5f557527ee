/*
 * Callback contract for a screen that loads home categories: it is told to show or hide loading,
 * then gets either the category list or an error message.
 */
package com.brilavia.emojistickerspack.interfaces;

import com.brilavia.emojistickerspack.models.HomeCategoryModel;

import java.util.List;

public interface CategoriesListener {

    void showLoading();

    void hideLoading();

    void setCategoriesList(List<HomeCategoryModel> homeCategoryModels);

    void onErrorLoading(String errorMessage);
}
