/*
 * Holds one page of results mapped by Gson, with the cursor string for the next page and any error
 * text and numeric code.
 */
package com.brilavia.emojistickerspack.models.tenor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TenorResponse {
    
    @SerializedName("results")
    private List<TenorGif> results;
    
    @SerializedName("next")
    private String next;
    
    @SerializedName("error")
    private String error;
    
    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @SerializedName("code")
    private int code;
    
    // Getters
    public List<TenorGif> getResults() {
        // Null when the JSON had no results key, because Gson leaves missing fields at their
        // defaults rather than supplying an empty list.
        return results;
    }
    
    public String getNext() {
        return next;
    }
    
    public String getError() {
        return error;
    }
    
    public int getCode() {
        return code;
    }
    
    /**
     * Check if response has an error
     */
    public boolean hasError() {
        // Only the error string decides this. A nonzero code with a null or empty error still
        // reports no error.
        return error != null && !error.isEmpty();
    }
    
    // Setters
    public void setResults(List<TenorGif> results) {
        this.results = results;
    }
    
    public void setNext(String next) {
        this.next = next;
    }
    
    public void setError(String error) {
        this.error = error;
    }
    
    public void setCode(int code) {
        this.code = code;
    }
}
