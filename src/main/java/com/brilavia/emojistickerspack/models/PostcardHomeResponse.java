/*
 * Serializable Gson target for the postcard home response, holding the category list and the
 * featured and latest postcard lists under their JSON keys.
 */
package com.brilavia.emojistickerspack.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostcardHomeResponse implements Serializable {

    public PostcardHomeResponse() {
    }

    /**
     * Any key absent from the JSON leaves its list null, and the getters return the stored lists
     * without copying them.
     */
    @SerializedName("categories")
    private List<PostcardCategory> categories;

    @SerializedName("featured")
    private List<Postcard> featured;

    @SerializedName("latest")
    private List<Postcard> latest;

    public List<PostcardCategory> getCategories() {
        return categories;
    }

    public List<Postcard> getFeatured() {
        return featured;
    }

    public List<Postcard> getLatest() {
        return latest;
    }

    public void setCategories(List<PostcardCategory> categories) {
        this.categories = categories;
    }

    public void setFeatured(List<Postcard> featured) {
        this.featured = featured;
    }

    public void setLatest(List<Postcard> latest) {
        this.latest = latest;
    }


}
