/*
 * Gson-mapped server reply carrying an error flag, a p_count integer and a message string read
 * from the "message" key.
 */
package com.brilavia.emojistickerspack.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelPost {
    @SerializedName("error")
    @Expose
    private boolean error;

    @SerializedName("p_count")
    @Expose
    private int p_count;

    public ModelPost(boolean error, int p_count) {
        this.error = error;
        this.p_count = p_count;
        this.message = message;
    }

    public int getP_count() {
        return p_count;
    }


    public String getMessage() {
        return message;
    }


    @SerializedName("message")
    @Expose
    private String message;

    public boolean isError() {
        return error;
    }


}
