/*
 * Gson-mapped category with a name and an identifier, kept Serializable so it can be passed whole
 * between components.
 */
package com.brilavia.emojistickerspack.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GifCategory implements Serializable {

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @SerializedName("category_name")
    private String name;

    /**
     * The JSON key is "cid" but the field is id; with no setters, only deserialization fills
     * either field.
     */
    @SerializedName("cid")
    private String id;

}
