package com.brilavia.emojistickerspack.models;

import com.google.gson.annotations.SerializedName;

/**
 * App settings from the server (apicall=settings). The splash stores the list as JSON under
 * appSettingsList; ads and the about screen read element [0] back from there.
 */
public class Settings {

    @SerializedName("error")
    private boolean error;

    @SerializedName("message")
    private String message;

    /**
     * Clicks between two interstitial attempts (see AdsManager.showInterstitial).
     */
    @SerializedName("inter_clicks")
    private int inter_clicks;

    /**
     * Returns to the foreground before an app-open ad is tried (see AppOpenManager).
     */
    @SerializedName("open_ads_freq")
    private Integer open_ads_freq;

    @SerializedName("about_us_email")
    private String about_us_email;

    @SerializedName("about_us_contact")
    private String about_us_contact;

    @SerializedName("about_us_developer")
    private String about_us_developer;

    @SerializedName("about_us_description")
    private String about_us_description;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getInter_clicks() {
        return inter_clicks;
    }

    /**
     * Null when the server did not send the key.
     */
    public Integer getOpen_ads_freq() {
        return open_ads_freq;
    }

    public String getAbout_us_email() {
        return about_us_email;
    }

    public String getAbout_us_contact() {
        return about_us_contact;
    }

    public String getAbout_us_developer() {
        return about_us_developer;
    }

    public String getAbout_us_description() {
        return about_us_description;
    }
}
