/*
 * Represents one result item as Gson maps it from JSON, and resolves the URLs and figures a caller
 * shows by delegating to MediaFormats. The display URL, width, height and size all come from
 * getBestDisplayFormat. The thumbnail URL comes from getBestPreviewFormat and falls back to the
 * display URL. The two URLs are memoized in transient fields, which Java serialization skips and
 * Gson skips by default. setMediaFormats clears them so that a new set of formats is picked up.
 */
package com.brilavia.emojistickerspack.models.tenor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TenorGif implements Serializable {
    
    @SerializedName("id")
    private String id;
    
    @SerializedName("title")
    private String title;
    
    @SerializedName("media_formats")
    private MediaFormats mediaFormats;
    
    @SerializedName("created")
    private double created;
    
    @SerializedName("content_description")
    private String contentDescription;
    
    /**
     * The JSON key itemurl fills url and the key url fills shareUrl, so getUrl does not return the
     * JSON url field.
     */
    @SerializedName("itemurl")
    private String url;
    
    @SerializedName("url")
    private String shareUrl;
    
    // Cached URLs to avoid repeated lookups
    private transient String cachedGifUrl;
    private transient String cachedThumbnailUrl;
    
    // Getters
    public String getId() {
        return id;
    }
    
    public String getTitle() {
        return title;
    }
    
    public MediaFormats getMediaFormats() {
        return mediaFormats;
    }
    
    public double getCreated() {
        return created;
    }
    
    public String getContentDescription() {
        return contentDescription;
    }
    
    public String getUrl() {
        return url;
    }
    
    public String getShareUrl() {
        return shareUrl;
    }
    
    /**
     * Get the gif URL from the best display format
     */
    public String getGifUrl() {
        // A null cache means not yet computed. If the chosen format's own url is null, the lookup
        // repeats on every call.
        if (cachedGifUrl != null) {
            return cachedGifUrl;
        }
        if (mediaFormats == null) {
            return null;
        }
        // Try in order of priority
        MediaFormat format = mediaFormats.getBestDisplayFormat();
        if (format != null) {
            cachedGifUrl = format.getUrl();
            return cachedGifUrl;
        }
        return null;
    }
    
    /**
     * Get thumbnail URL - uses smallest/fastest format
     */
    public String getThumbnailUrl() {
        if (cachedThumbnailUrl != null) {
            return cachedThumbnailUrl;
        }
        if (mediaFormats == null) {
            // With no formats this also returns null, because getGifUrl returns null in the same
            // case.
            return getGifUrl(); // Fallback to gif url
        }
        // Use preview format for thumbnails
        MediaFormat format = mediaFormats.getBestPreviewFormat();
        if (format != null) {
            // The thumbnail can differ from the display URL. With mediumGif and nanoGif both set,
            // display uses mediumGif and the thumbnail uses nanoGif.
            cachedThumbnailUrl = format.getUrl();
            return cachedThumbnailUrl;
        }
        // Fallback to gif url
        return getGifUrl();
    }
    
    /**
     * Get the width of the gif in pixels
     */
    public int getWidth() {
        // Width, height and size are looked up on every call without caching. They are read from
        // the display rendition, not the thumbnail one, and a missing link anywhere yields 0.
        if (mediaFormats != null) {
            MediaFormat format = mediaFormats.getBestDisplayFormat();
            if (format != null) {
                return format.getWidth();
            }
        }
        return 0;
    }
    
    /**
     * Get the height of the gif in pixels
     */
    public int getHeight() {
        if (mediaFormats != null) {
            MediaFormat format = mediaFormats.getBestDisplayFormat();
            if (format != null) {
                return format.getHeight();
            }
        }
        return 0;
    }
    
    /**
     * Get the file size in bytes
     */
    public int getSize() {
        if (mediaFormats != null) {
            MediaFormat format = mediaFormats.getBestDisplayFormat();
            if (format != null) {
                return format.getSize();
            }
        }
        return 0;
    }
    
    // Setters
    public void setId(String id) {
        this.id = id;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setMediaFormats(MediaFormats mediaFormats) {
        // Only this setter clears the caches. Changing the MediaFormats object in place after a
        // lookup leaves the old URLs cached.
        this.mediaFormats = mediaFormats;
        // Clear cached URLs when format changes
        this.cachedGifUrl = null;
        this.cachedThumbnailUrl = null;
    }
    
    public void setCreated(double created) {
        this.created = created;
    }
    
    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
