package com.brilavia.emojistickerspack.models;

import java.io.Serializable;
import java.util.List;

/**
 * A sticker pack as WhatsApp sees it through StickerContentProvider. Stored in Hawk under
 * whatsapp_sticker_packs; identifier is "<name>_<id>", the folder under Download/.
 */
public class StickerPack implements Serializable {
    public String identifier;
    public String name;
    /**
     * "animated" for an animated pack; anything else is a static pack.
     */
    public String type;
    public String publisher;
    public String trayImageFile;
    /**
     * URL of the pack's cover image on the server.
     */
    public String mainImg;
    public List<Sticker> stickers;

    public StickerPack(String identifier, String name, String type, String publisher, String trayImageFile, String mainImg) {
        this.identifier = identifier;
        this.name = name;
        this.type = type;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.mainImg = mainImg;
    }

    public String getType() {
        return type;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }
}
