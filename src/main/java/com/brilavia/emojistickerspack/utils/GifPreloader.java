/*
 * Hands GIF URLs to background preload tasks through one app-wide instance. Before queuing, it
 * checks free space on the image_manager_disk_cache directory under the app cache directory,
 * creating the directory if needed. It skips the URL when space is short or cannot be measured.
 * Work runs on a pool of three threads.
 */
package com.brilavia.emojistickerspack.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.StatFs;
import android.util.Log;

import androidx.collection.LruCache;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GifPreloader {
    public static GifPreloader instance;
    public final Context appContext;
    public final ExecutorService executor;
    public final LruCache<String, File> memoryCache;

    public GifPreloader(Context context) {
        this.appContext = context.getApplicationContext();
        // A fixed pool of three threads; extra tasks wait in its unbounded queue.
        this.executor = Executors.newFixedThreadPool(3);
        // No sizeOf override, so the limit of 100 counts entries, not bytes.
        this.memoryCache = new LruCache<>(100);
    }

    public static synchronized GifPreloader getInstance(ContextWrapper contextWrapper) {
        GifPreloader gifPreloader;
        synchronized (GifPreloader.class) {
            if (instance == null) {
                instance = new GifPreloader(contextWrapper);
            }
            gifPreloader = instance;
        }
        return gifPreloader;
    }

    public void preloadGif(String url) {
        // Null or empty URLs are dropped before any disk check.
        if (url == null || url.isEmpty()) {
            return;
        }
        boolean hasEnoughSpace = false;
        try {
            File cacheDir = appContext.getCacheDir();
            File file = null;
            if (cacheDir != null) {
                File diskCacheDir = new File(cacheDir, "image_manager_disk_cache");
                // If the directory neither exists nor can be created, file stays null and the
                // preload is skipped.
                if (diskCacheDir.isDirectory() || diskCacheDir.mkdirs()) {
                    file = diskCacheDir;
                }
            } else if (Log.isLoggable("Glide", Log.ERROR)) {
                Log.e("Glide", "default disk cache dir is null");
            }
            // Needs more than 100 MB free in the Glide disk cache directory
            hasEnoughSpace = file != null && new StatFs(file.getAbsolutePath()).getAvailableBytes() > 104857600L;
        } catch (Exception e) {
            Log.e("GifCache", "hasEnoughDiskSpace: Ошибка проверки свободного места", e);
        }
        if (!hasEnoughSpace) {
            Log.d("GifCache", "preloadGif: Недостаточно места на диске для предварительной загрузки");
            return;
        }
        executor.execute(new GifTasks(17, this, url));
    }
}
