package com.yandex.div.core.downloader;

/** Stand-in for a Yandex Div class (not served by any registry): only the members this project uses. */
public interface DivDownloader {
}
