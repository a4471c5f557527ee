/*
 * Gson target for one home response, holding three sticker pack lists and a category list under
 * the keys latest, popular, featured and categories.
 */
package com.brilavia.emojistickerspack.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponseModel {

    /**
     * A key missing from the JSON leaves its list null, so callers must check for null before
     * iterating.
     */
    @SerializedName("latest")
    private List<StickersDataModel> latest;

    @SerializedName("popular")
    private List<StickersDataModel> popular;

    @SerializedName("featured")
    private List<StickersDataModel> featured;

    @SerializedName("categories")
    private List<HomeCategoryModel> categories;

    /**
     * Each getter returns the stored list itself, so changes a caller makes to it show up in this
     * response object.
     */
    public List<HomeCategoryModel> getCategories() {
        return categories;
    }

    public List<StickersDataModel> getFeatured() {
        return featured;
    }

    public List<StickersDataModel> getLatest() {
        return latest;
    }

    public List<StickersDataModel> getPopular() {
        return popular;
    }

    public void setCategories(List<HomeCategoryModel> categories) {
        this.categories = categories;
    }

    public void setFeatured(List<StickersDataModel> featured) {
        this.featured = featured;
    }

    public void setLatest(List<StickersDataModel> latest) {
        this.latest = latest;
    }

    public void setPopular(List<StickersDataModel> popular) {
        this.popular = popular;
    }
}
