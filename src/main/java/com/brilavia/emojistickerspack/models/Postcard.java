/*
 * Postcard record read from JSON through Gson and moved between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel handle the same nine fields in the same
 * order: id, cid, title, file, low quality file, category name, featured flag, creation time,
 * tags. CREATOR hands Parcel data to that constructor. The low quality getter falls back to the
 * full file when no low quality file was sent.
 */
package com.brilavia.emojistickerspack.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Postcard implements Serializable, Parcelable {

    public Postcard() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; adding or reordering a field in
     * only one of the two methods shifts every later read onto the wrong value.
     */
    public Postcard(Parcel parcel){
        this.id = parcel.readInt();
        this.cid = parcel.readInt();
        this.postcardTitle = parcel.readString();
        this.postcardFile = parcel.readString();
        this.postcardFileLowQuality = parcel.readString();
        this.categoryName = parcel.readString();
        this.isFeatured = parcel.readInt();
        this.createdAt = parcel.readString();
        this.postcardTags = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes the Integer fields id, cid and isFeatured, so these must be non-null
        // before parceling or a NullPointerException is thrown; strings may be null.
        dest.writeInt(this.id);
        dest.writeInt(this.cid);
        dest.writeString(this.postcardTitle);
        dest.writeString(this.postcardFile);
        dest.writeString(this.postcardFileLowQuality);
        dest.writeString(this.categoryName);
        dest.writeInt(this.isFeatured);
        dest.writeString(this.createdAt);
        dest.writeString(this.postcardTags);
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds a Postcard through the Parcel
     * constructor and makes typed arrays of a given size.
     */
    public static final Parcelable.Creator<Postcard> CREATOR = new Parcelable.Creator<Postcard>() {
        @Override
        public Postcard createFromParcel(Parcel source) {
            return new Postcard(source);
        }

        @Override
        public Postcard[] newArray(int size) {
            return new Postcard[size];
        }
    };

    @SerializedName("id")
    private Integer id;

    @SerializedName("cid")
    private Integer cid;

    @SerializedName("postcard_title")
    private String postcardTitle;

    @SerializedName("postcard_file")
    private String postcardFile;

    @SerializedName("postcard_file_low_quality")
    private String postcardFileLowQuality;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("is_featured")
    private Integer isFeatured;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("postcard_tags")
    private String postcardTags;

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCid() {
        return cid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public String getPostcardFile() {
        return postcardFile;
    }

    public String getPostcardFileLowQuality() {
        // Only null triggers the fallback: an empty string is returned as is, while a null low
        // quality value with file "a.jpg" returns "a.jpg".
        if (postcardFileLowQuality != null) {
            return postcardFileLowQuality;
        }
        return postcardFile; // Fallback to original if low quality doesn't exist
    }

    public String getPostcardTags() {
        return postcardTags;
    }

    public String getPostcardTitle() {
        return postcardTitle;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setPostcardFile(String postcardFile) {
        this.postcardFile = postcardFile;
    }

    public void setPostcardFileLowQuality(String postcardFileLowQuality) {
        this.postcardFileLowQuality = postcardFileLowQuality;
    }

    public void setPostcardTags(String postcardTags) {
        this.postcardTags = postcardTags;
    }

    public void setPostcardTitle(String postcardTitle) {
        this.postcardTitle = postcardTitle;
    }


}
