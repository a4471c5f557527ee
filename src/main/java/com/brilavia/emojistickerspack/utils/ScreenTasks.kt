package com.brilavia.emojistickerspack.utils

import android.content.Intent
import android.view.View
import app.image.TaggedHolder
import com.brilavia.emojistickerspack.screens.GifDetailsActivity
import com.brilavia.emojistickerspack.screens.MainActivity
import com.brilavia.emojistickerspack.screens.SplashActivity
import com.brilavia.emojistickerspack.screens.StickerPreviewActivity

/**
 * Delayed tasks of the screens. mode picks the job:
 * 2 starts MainActivity from the splash whose settings callback is the target (TaggedHolder 9),
 * 3 finishes the splash, 5 hides the banner of GifDetailsActivity (its hideAdTask, posted 51 s
 * after the screen opens) and 6 reloads the banner of StickerPreviewActivity again every 51 s
 * while the screen lives.
 */
class ScreenTasks(@JvmField val target: Any?, @JvmField val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            2 -> {
                val activity = (target as TaggedHolder).primary as SplashActivity
                if (!activity.isFinishing) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
            }
            3 -> (target as SplashActivity).finish()
            5 -> (target as GifDetailsActivity).adView?.visibility = View.GONE
            6 -> {
                val activity = target as StickerPreviewActivity
                if (!activity.isFinishing && activity.handler != null) {
                    activity.loadBannerAd()
                    activity.handler.postDelayed(this, 51_000)
                }
            }
        }
    }
}
