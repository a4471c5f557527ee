/*
 * Gson-mapped home category holding an integer id, a display name and an image string, with plain
 * getters and setters.
 */
package com.brilavia.emojistickerspack.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeCategoryModel {

    @SerializedName("cat_id")
    @Expose
    private Integer catId;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    /**
     * Stored exactly as the server sends it; nothing here checks or rewrites the image string.
     */
    @SerializedName("category_image")
    @Expose
    private String categoryImage;

    public Integer getCatId() {
        return catId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
