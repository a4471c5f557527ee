package com.brilavia.emojistickerspack.models;

import java.io.Serializable;
import java.util.List;

/**
 * One sticker of a WhatsApp pack. imageFileName is the file name under Download/<identifier>/ that
 * StickerContentProvider serves; emojis go out comma-joined.
 */
public class Sticker implements Serializable {
    /**
     * Where the image came from: the sticker URL, or file://<path> once prepared.
     */
    public String imageUri;
    /**
     * Image shown for the sticker; the callers pass the same value as imageUri.
     */
    public String previewUri;
    public String imageFileName;
    public List<String> emojis;

    public Sticker(String imageUri, String previewUri, String imageFileName, List<String> emojis) {
        this.imageUri = imageUri;
        this.previewUri = previewUri;
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }
}
