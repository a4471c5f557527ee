package com.brilavia.emojistickerspack.models;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

/**
 * One GIF from the server (apicall=gifs). Every item of a page carries total_count, the number of
 * GIFs in its category or search; the static getTotalCount() gives the value of the item read last.
 */
public class GifItem implements Serializable {

    /**
     * total_count of the GIF item read last, across all lists.
     */
    private static volatile int lastTotalCount = 0;

    @SerializedName("id")
    private int id;

    @SerializedName("cid")
    private int cid;

    @SerializedName("title")
    private String title;

    @SerializedName("gif_url")
    private String gifUrl;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("total_count")
    @JsonAdapter(TotalCountAdapter.class)
    private int totalCount;

    public GifItem() {
    }

    /**
     * A GIF from another source (the Tenor tab), shown and opened like a server GIF.
     */
    public GifItem(String title, String gifUrl, String thumbnailUrl) {
        this.title = title;
        this.gifUrl = gifUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getId() {
        return id;
    }

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * total_count of the item read last (0 before any was read); callers read it right after a
     * page came in, so it is the count of that page's category.
     */
    public static int getTotalCount() {
        return lastTotalCount;
    }

    /**
     * Reads total_count as an int and remembers it as the last one read.
     */
    public static final class TotalCountAdapter extends TypeAdapter<Integer> {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            int count = in.nextInt();
            lastTotalCount = count;
            return count;
        }
    }
}
