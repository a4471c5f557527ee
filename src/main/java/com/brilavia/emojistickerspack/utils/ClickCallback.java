/*
 * Continues a user action once any ad step is done; AdsManager and InterstitialDismissListener
 * pass an empty string.
 */
package com.brilavia.emojistickerspack.utils;

public interface ClickCallback {
    void onClick(String str);
}
