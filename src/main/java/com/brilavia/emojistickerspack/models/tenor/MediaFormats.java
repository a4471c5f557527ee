/*
 * Groups the renditions of one item, each a MediaFormat that stays null when its JSON key is
 * absent, and picks one for full display or one for a thumbnail. Each picker walks a fixed
 * priority list and returns the first non-null rendition. Callers must handle a null result when
 * none of the checked fields is set. The two lists rank the same fields differently, so one item
 * can yield a different rendition for display than for preview.
 */
package com.brilavia.emojistickerspack.models.tenor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaFormats implements Serializable {
    
    @SerializedName("gif")
    private MediaFormat gif;
    
    @SerializedName("mediumgif")
    private MediaFormat mediumGif;
    
    @SerializedName("tinygif")
    private MediaFormat tinyGif;
    
    @SerializedName("nanogif")
    private MediaFormat nanoGif;
    
    @SerializedName("mp4")
    private MediaFormat mp4;
    
    @SerializedName("loopedmp4")
    private MediaFormat loopedMp4;
    
    @SerializedName("webm")
    private MediaFormat webm;
    
    @SerializedName("webp")
    private MediaFormat webp;
    
    @SerializedName("gif_transparent")
    private MediaFormat gifTransparent;
    
    // Getters
    public MediaFormat getGif() {
        return gif;
    }
    
    public MediaFormat getMediumGif() {
        return mediumGif;
    }
    
    public MediaFormat getTinyGif() {
        return tinyGif;
    }
    
    public MediaFormat getNanoGif() {
        return nanoGif;
    }
    
    public MediaFormat getMp4() {
        return mp4;
    }
    
    public MediaFormat getLoopedMp4() {
        return loopedMp4;
    }
    
    public MediaFormat getWebm() {
        return webm;
    }
    
    public MediaFormat getWebp() {
        return webp;
    }
    
    public MediaFormat getGifTransparent() {
        return gifTransparent;
    }
    
    // Setters
    public void setGif(MediaFormat gif) {
        this.gif = gif;
    }
    
    public void setMediumGif(MediaFormat mediumGif) {
        this.mediumGif = mediumGif;
    }
    
    public void setTinyGif(MediaFormat tinyGif) {
        this.tinyGif = tinyGif;
    }
    
    public void setNanoGif(MediaFormat nanoGif) {
        this.nanoGif = nanoGif;
    }
    
    public void setMp4(MediaFormat mp4) {
        this.mp4 = mp4;
    }
    
    public void setLoopedMp4(MediaFormat loopedMp4) {
        this.loopedMp4 = loopedMp4;
    }
    
    public void setWebm(MediaFormat webm) {
        this.webm = webm;
    }
    
    public void setWebp(MediaFormat webp) {
        this.webp = webp;
    }
    
    public void setGifTransparent(MediaFormat gifTransparent) {
        this.gifTransparent = gifTransparent;
    }
    
    /**
     * Get the best format for displaying the gif
     */
    public MediaFormat getBestDisplayFormat() {
        if (mediumGif != null) {
            return mediumGif;
        }
        if (tinyGif != null) {
            return tinyGif;
        }
        if (gif != null) {
            return gif;
        }
        if (mp4 != null) {
            return mp4;
        }
        if (webm != null) {
            return webm;
        }
        // nanoGif is the last resort for display, though it comes first for previews.
        if (nanoGif != null) {
            return nanoGif;
        }
        return null;
    }
    
    /**
     * Get the best format for previewing/thumbnail
     */
    public MediaFormat getBestPreviewFormat() {
        if (nanoGif != null) {
            return nanoGif;
        }
        if (tinyGif != null) {
            return tinyGif;
        }
        if (webp != null) {
            return webp;
        }
        if (gifTransparent != null) {
            return gifTransparent;
        }
        if (mediumGif != null) {
            return mediumGif;
        }
        if (gif != null) {
            return gif;
        }
        if (mp4 != null) {
            return mp4;
        }
        return null;
    }
}
