/*
 * Holds one rendition of a media item, with its URL, dimensions, duration, byte size and preview
 * URL, as Gson maps them from JSON keys. It derives width, height, a preview fallback and a
 * small-size check from those fields.
 */
package com.brilavia.emojistickerspack.models.tenor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaFormat implements Serializable {
    
    @SerializedName("url")
    private String url;
    
    @SerializedName("dims")
    private int[] dimensions;
    
    @SerializedName("duration")
    private double duration;
    
    @SerializedName("size")
    private int size; // File size in bytes
    
    @SerializedName("preview")
    private String previewUrl;
    
    // Getters
    public String getUrl() {
        return url;
    }
    
    public int[] getDimensions() {
        return dimensions;
    }
    
    public int getWidth() {
        return dimensions != null && dimensions.length >= 2 ? dimensions[0] : 0;
    }
    
    public int getHeight() {
        return dimensions != null && dimensions.length >= 2 ? dimensions[1] : 0;
    }
    
    public double getDuration() {
        return duration;
    }
    
    public int getSize() {
        return size;
    }
    
    public String getPreviewUrl() {
        // Falls back to the main url when no preview was given, so this is null only when both are
        // null.
        return previewUrl != null ? previewUrl : url;
    }
    
    // Setters
    public void setUrl(String url) {
        this.url = url;
    }
    
    public void setDimensions(int[] dimensions) {
        this.dimensions = dimensions;
    }
    
    public void setDuration(double duration) {
        this.duration = duration;
    }
    
    public void setSize(int size) {
        this.size = size;
    }
    
    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
    
    // Helper method to check if this format is smaller/faster to load
    public boolean isSmallFormat() {
        // Either test is enough. A 150 KB file 180 px wide counts as small, and so does a 50 KB
        // file of any width. A size left at 0 by a missing key always counts as small.
        return size < 100 * 1024 || getWidth() < 200; // Less than 100KB or width < 200px
    }
}
