package com.brilavia.emojistickerspack.utils

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.media.DispatchWrapper
import com.bumptech.glide.Glide
import com.brilavia.emojistickerspack.R
import com.brilavia.emojistickerspack.screens.GifDetailsActivity

/**
 * GIF tasks. mode 17 (target GifPreloader, arg the GIF URL) downloads the GIF into Glide's disk
 * cache on the preloader's pool and keeps the file in its memoryCache; 20 (target the
 * DispatchWrapper 15 of the GIF download, arg the FileProvider uri of the saved GIF) closes the
 * progress dialog and shares the GIF.
 */
class GifTasks(@JvmField val mode: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : Runnable {

    override fun run() {
        when (mode) {
            17 -> {
                val preloader = target as GifPreloader
                val url = arg as String
                if (preloader.memoryCache.get(url) != null) return
                try {
                    val file = Glide.with(preloader.appContext).downloadOnly().load(url).submit().get()
                    preloader.memoryCache.put(url, file)
                } catch (e: Exception) {
                    Log.e("GifCache", "preloadGif: Ошибка предварительной загрузки $url", e)
                }
            }
            else -> {
                val activity = (target as DispatchWrapper).target as GifDetailsActivity
                if (activity.progressDialog != null && activity.progressDialog.isShowing) {
                    activity.progressDialog.dismiss()
                }
                activity.actionButton.isEnabled = true
                val share = Intent(Intent.ACTION_SEND)
                share.type = "image/gif"
                share.putExtra(Intent.EXTRA_STREAM, arg as Uri)
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_via)))
            }
        }
    }
}
