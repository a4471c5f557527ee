package com.brilavia.emojistickerspack.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import java.util.Collections
import java.util.WeakHashMap

/**
 * Запоминает текущий фрагмент и запускает загрузку для каждого фрагмента только один раз.
 */
class PriorityLoadManager private constructor() {
    /**
     * Bound to the main looper, so load callbacks always run on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField var currentIndex: Int = -1
    private var askedFragments = Collections.newSetFromMap(WeakHashMap<Fragment, Boolean>())

    companion object {
        private var instance: PriorityLoadManager? = null

        /**
         * Items asked for by the first, quick load of a page; the background load then asks for
         * the full 30.
         */
        const val PRIORITY_LIMIT = 10

        @Synchronized
        @JvmStatic
        fun getInstance(): PriorityLoadManager {
            return instance ?: PriorityLoadManager().also { instance = it }
        }
    }

    fun setCurrentFragment(position: Int, fragment: Fragment) {
        if (currentIndex == position && askedFragments.contains(fragment)) {
            Log.d("PriorityLoadManager", "Фрагмент на позиции $position уже загружен, пропускаем")
            return
        }
        Log.d("PriorityLoadManager", "Установлен текущий фрагмент: позиция=$position, тип=${fragment.javaClass.simpleName}")
        currentIndex = position

        // askedFragments keeps the fragments asked (weakly), so each fragment's load starts once,
        // and a new main screen's fragments are asked again; the background request follows 500 ms
        // later.
        if (fragment is LoadRequestListener && !askedFragments.contains(fragment)) {
            handler.post { fragment.onPriorityLoadRequested(PRIORITY_LIMIT) }
            handler.postDelayed({ fragment.onNormalLoadRequested() }, 500)
            askedFragments.add(fragment)
        }
    }
}
