/*
 * Gson-mapped postcard category that can also hold its first postcard, filled after parsing.
 * Giving it a first postcard copies that postcard's full file into categoryImage and marks it
 * loaded, so screens can use isFirstPostcardLoaded to tell whether that step has happened yet.
 */
package com.brilavia.emojistickerspack.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostcardCategory implements Serializable {

    public PostcardCategory() {
    }

    @SerializedName("cid")
    private Integer cid;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("category_image")
    private String categoryImage;

    @SerializedName("count")
    private Integer count;

    // Transient - not from JSON, filled later
    private transient Postcard firstPostcard;
    /**
     * Transient, so Gson and Java serialization both skip it and a freshly read category starts as
     * not loaded.
     */
    private transient boolean firstPostcardLoaded = false;

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCid() {
        return cid;
    }

    public Integer getCount() {
        return count;
    }

    public Postcard getFirstPostcard() {
        return firstPostcard;
    }

    public boolean isFirstPostcardLoaded() {
        return firstPostcardLoaded;
    }

    /**
     * Any call, even with null, also marks the first postcard as loaded, so the flag becomes true
     * after a manual image change too.
     */
    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
        firstPostcardLoaded = true;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
    /**
     * A null postcard or one with a null file leaves the image and the loaded flag untouched;
     * otherwise its full file, not the low quality one, becomes the category image.
     */
    public void setFirstPostcard(Postcard postcard) {
        this.firstPostcard = postcard;
        if (postcard != null && postcard.getPostcardFile() != null) {
            setCategoryImage(postcard.getPostcardFile());
        }
    }

    public void setFirstPostcardLoaded(boolean loaded) {
        this.firstPostcardLoaded = loaded;
    }

    public PostcardCategory(Integer cid, String categoryName, String categoryImage, Integer count) {
        this.cid = cid;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.count = count;
    }
}
