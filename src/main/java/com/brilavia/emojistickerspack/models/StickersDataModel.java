/*
 * Serializable Gson model for one sticker pack: ids, type, name, counters, status, publication
 * details, main image, category name and a list of sticker strings. Number fields are boxed
 * Integers, so a key missing from the JSON stays null rather than becoming zero, and callers must
 * unbox with care.
 */
package com.brilavia.emojistickerspack.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StickersDataModel implements Serializable {

    @SerializedName("cid")
    private Integer cid;

    @SerializedName("id")
    private Integer id;

    @SerializedName("type")
    private String type;

    @SerializedName("sticker_pack_name")
    private String stickerPackName;

    @SerializedName("views")
    private Integer views;

    @SerializedName("downloads")
    private Integer downloads;

    @SerializedName("status")
    private Integer status;

    @SerializedName("posted_at")
    private String postedAt;

    @SerializedName("publisher_name")
    private String publisherName;

    @SerializedName("main_img")
    private String mainImg;

    @SerializedName("category_name")
    private String categoryName;


    /**
     * Each sticker is a string entry; the getter returns this same list, so edits made through it
     * change the model.
     */
    @SerializedName("stickers")
    private List<String> stickers;


    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCid() {
        return cid;
    }

    /**
     * No setter exists for downloads, so only deserialization fills this value.
     */
    public Integer getDownloads() {
        return downloads;
    }

    public Integer getId() {
        return id;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getPostedAt() {
        return postedAt;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStickerPackName() {
        return stickerPackName;
    }

    public List<String> getStickers() {
        return stickers;
    }

    public String getType() {
        return type;
    }

    public Integer getViews() {
        return views;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setPostedAt(String postedAt) {
        this.postedAt = postedAt;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStickerPackName(String stickerPackName) {
        this.stickerPackName = stickerPackName;
    }

    public void setStickers(List<String> stickers) {
        this.stickers = stickers;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

}
