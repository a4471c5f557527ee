package com.yandex.div.core.images;

/** Stand-in for Yandex Div's DivImageDownloadCallback (not served by any registry): the code calls none of its members. */
public abstract class DivImageDownloadCallback {
}
