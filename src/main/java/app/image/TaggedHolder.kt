/*
 * A single class that plays many unrelated roles, chosen by the integer `type` each constructor
 * sets and by what it stores in `primary` and `secondary`. Every method casts those two fields to
 * the types its role expects, so a method only works on an instance built by the matching
 * constructor; any other pairing fails with a ClassCastException. The roles include a grouped
 * linked map that `put`, `obtain`, `pollLast` and `toString` share, a per-key lock table, a
 * guarded FIFO queue, lazy cipher key loading, Retrofit callbacks, flow collection and one-shot
 * success or error forwarding. Branching on `type` picks the behaviour in `collect`, `onFailure`,
 * `onResponse` and `toString`.
 */
package app.image

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.collection.ArrayMap
import androidx.core.util.Preconditions
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.facebook.android.crypto.keychain.FixedSecureRandom
import com.facebook.crypto.CryptoConfig
import com.facebook.crypto.util.NativeCryptoLibrary
import com.google.android.material.internal.d0_2
import com.brilavia.emojistickerspack.R
import com.brilavia.emojistickerspack.models.ModelPost
import com.brilavia.emojistickerspack.models.Postcard
import com.brilavia.emojistickerspack.models.PostcardCategory
import com.brilavia.emojistickerspack.models.Settings
import com.brilavia.emojistickerspack.screens.PostcardsHomeActivity
import com.brilavia.emojistickerspack.screens.SplashActivity
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity
import com.brilavia.emojistickerspack.utils.AppUtils
import com.brilavia.emojistickerspack.utils.PrefsManager
import com.brilavia.emojistickerspack.utils.ScreenTasks

import g0.c0_2
import g0.p_2

import ib.c1
import ib.n0_2
import ib.r_2
import ib.t_2

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import okio.Sink
import nc.i0_2
import okio.Source

/**
 * Of the many interfaces implemented here, only the methods that match the constructor used on an
 * instance can run without a cast failure.
 */
class TaggedHolder:i0_2, OnApplyWindowInsetsListener, api.ApiCallback, ViewBinding, x.n_2, p_2, Flow<Any?>, n0_2, ld.f_2 {

    /**
     * The tag that `collect`, `onFailure`, `onResponse` and `toString` switch on. Each constructor
     * sets it once, either from its argument or as a fixed value.
     */
    @JvmField
    val type :Int

    /**
     * Its runtime type depends entirely on the constructor, for example a list head, a lock
     * object, a Context or an activity.
     */
    @JvmField
    var primary: Any?

    @JvmField
    val secondary: Any?


    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Builds a type 1 holder over the private preferences file "odt_storage", with `s5.p_2(11)` as
     * the second value.
     */
    constructor(context: Context) : this(1, context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE), s5.p_2(11))

    /**
     * `flag` is never read. Note that the arguments come in the order secondary, then primary.
     */
    constructor(secondary: Any?, primary: Any?, flag:Boolean, type: Int) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * A type 16 queue. `enqueue` and `dequeue` synchronize on `primary` and keep their items in
     * this ArrayDeque.
     */
    constructor(lock: Any?) {
        this.type = 16
        this.primary = lock
        this.secondary = ArrayDeque<Any?>()
    }

    constructor(type: Int) {
        this.type = type
        // The zero-argument layouts. Type 3 is the lock table that `releaseLock` reads. The `else`
        // branch builds the sentinel head and key map that `put`, `obtain`, `pollLast` and the
        // type 0 `toString` rely on.
        when(type) {
            3 -> {
                secondary = HashMap<Any?, Any?>()
                primary = b0.c(0)
            }
            4 -> {
                primary = Rect()
                secondary = Rect()
            }
            23 -> {
                secondary = HashMap<Any?, Any?>()
                primary = null
            }
            29 -> {
                primary = AtomicReference<Any?>()
                secondary = ArrayMap<Any?, Any?>()
            }
            else -> {
                // The sentinel carries a null key. The list walks end when they come back to it,
                // so it never holds values itself.
                primary = a0.d(null)
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(source: f4.f_2) {
        this.type = 5
        this.secondary = HashMap<Any?, Any?>()
        this.primary = source
    }

    /**
     * The inner type 6 holder stores the key chain and config in the positions that `getCipherKey`
     * casts, and it is handed to `ac.a_2` as its key source.
     */
    constructor(keyChain: b2.d, library: NativeCryptoLibrary, config: CryptoConfig) {
        this.type = 7
        val keyProvider = TaggedHolder(6, keyChain, config)
        this.primary = library
        this.secondary = ac.a_2(library, keyProvider, config, 1)
    }

    /**
     * Both wrappers take the codec's own sink and source with -1L and true. `getSink` and
     * `getSource` return exactly these objects.
     */
    constructor(exchange: ac.i_2) {
        this.type = 2
        val codec = exchange.c
        this.primary = ac.g_2(exchange, codec.c().getSink(), -1L, true)
        this.secondary = ac.h_2(exchange, codec.c().getSource(), -1L, true)
    }

    constructor(flow: n0_2, action: Function2<Any?, Any?, Any?>) {
        this.type = 21
        this.primary = flow
        // The cast throws at construction if the action is not an `na.i_2`, rather than later
        // during collection.
        this.secondary = action as na.i_2
    }

    constructor(start: k3.l_2, end: k3.l_2) {
        this.type = 25
        // Throws IllegalArgumentException when the start's `a` exceeds the end's, for example 5
        // against 3. Equal values are accepted.
        Preconditions.checkArgument(start.a <= end.a)
        this.primary = start
        this.secondary = end
    }


    /**
     * Stores the resource in the helper's atomic slot only while that slot is empty. The loop
     * retries only when the CAS failed yet the slot reads null again; if another value is present
     * it gives up without storing.
     */
    override fun b(resource: jd.h_2) {
        val disposableHelper = primary as jd.b

        val current = disposableHelper.d as AtomicReference<Any?>
        while (!current.compareAndSet(null, resource) && current.get() == null) {
        }

        // Once the completion flag has been set by `onSuccess` or `onError`, the slot is cleared
        // and whatever it held is disposed, so nothing stays live after completion.
        if (disposableHelper.c.get()) {
            (current.getAndSet(null) as jd.h_2?)?.dispose()
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when(type) {
            // Wraps the collector with a fresh ObjectRef and the stored function, then delegates
            // to another holder's `collect`.
            18 -> {
                (primary as TaggedHolder).collect(t_2(kotlin.jvm.internal.Ref.ObjectRef<Any?>(), collector, secondary as Function2<Any?, Any?, Any?>, 0))
            }
            19 -> {
                // This wrapper's identity is the marker. An abort whose `b` is this exact object
                // just ends collection normally.
                val owner = r_2(collector, secondary as Function2<Any?, Any?, Any?>)
                try {
                    (primary as Flow<Any?>).collect(owner)
                } catch (abort: jb.a_2) {
                    // an abort raised for another collector is passed on
                    if (abort.b !== owner) {
                        throw abort
                    }
                }
            }
            20 -> {
                (primary as Flow<Any?>).collect(r_2(3, collector, secondary))
            }
            else -> {
                (primary as n0_2).collect(c1(collector, secondary as Function2<Any?, Any?, Any?>))
            }
        } // when

    } // fun


    /**
     * Takes the bitmap out of the drawable resource, wraps it with the pool through `g0.d` and
     * returns whatever the encoder reports for writing it to the file.
     */
    override fun d(t: Any, file: File, options: Options): Boolean {
        val encoder = secondary as g0.b
        val bitmap = ((t as Resource<*>).get() as BitmapDrawable).bitmap
        val pool = primary as a0.b
        return encoder.d(g0.d(pool, bitmap), file, options)
    }

    /**
     * If an exception was recorded, the bitmap goes back to the pool before the rethrow so it is
     * not lost. When nothing was recorded, the method does nothing.
     */
    override fun e(pool: a0.b, bitmap: Bitmap?) {
        val exception = (secondary as s0.e).c
        if (exception != null) {
            if (bitmap != null) {
                pool.a(bitmap)
            }
            throw exception
        }
    }

    /**
     * Under the stream's own monitor, sets its `d` to the current size of its `b`.
     */
    override fun f() {
        val stream = primary as g0.y_2
        synchronized(stream) {
            stream.d = stream.b.size
        }
    }

    override fun getRoot(): View {
        return primary as LinearLayout
    }

    override fun getSink(): Sink {
        return primary as ac.g_2
    }

    override fun getSource(): Source {
        return secondary as ac.h_2
    }

    /**
     * Finds or creates the entry for the key, moves it next to the head on the `c` side and pops
     * its last value. For example, values [x, y] return y and leave [x]. An entry with no values
     * stays in the map and returns null; only `pollLast` removes such entries.
     */
    fun obtain(key: a0.j_2): Any? {
        val keyToEntry = secondary as HashMap<Any?, a0.d>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = a0.d(key)
            keyToEntry[key] = entry
        } else {
            // When an entry already exists, the passed key is not stored; `a()` is called on it
            // instead.
            key.a()
        }

        // unlink the entry and move it right after the head
        val previous = entry.d
        previous.c = entry.c
        entry.c.d = previous
        entry.d = primary as a0.d
        entry.c = entry.d.c
        entry.c.d = entry
        entry.d.c = entry

        val entries = entry.b
        // A newly created entry has no list yet, so its size counts as 0 and the call returns
        // null.
        val size = entries?.size ?: 0
        if (size > 0) {
            return entry.b.removeAt(size - 1)
        }
        return null
    }

    /**
     * Always reports TRANSFORMED, whatever options are passed.
     */
    override fun k(options: Options): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * Loads the key lazily under the key chain's monitor. The first call decodes the Base64 string
     * stored under "cipher_key", or generates `keyLength` random bytes and saves them; flag `a`
     * then makes later calls return the cached bytes.
     */
    fun getCipherKey(): ByteArray {
        val keyChain = primary as b2.d
        var result: ByteArray
        synchronized(keyChain) {
            if (!keyChain.a) {
                val length = (keyChain.b as CryptoConfig).keyLength
                val sharedPreferences = keyChain.c as SharedPreferences
                val string = sharedPreferences.getString("cipher_key", null)
                var decodedBytes: ByteArray
                if (string == null) {
                    decodedBytes = ByteArray(length)
                    (keyChain.d as FixedSecureRandom).nextBytes(decodedBytes)
                    val edit = sharedPreferences.edit()
                    edit.putString("cipher_key", Base64.encodeToString(decodedBytes, 0))
                    // `commit` writes synchronously, unlike `apply`, so the save finishes before
                    // the key is cached and returned.
                    edit.commit()
                } else {
                    decodedBytes = Base64.decode(string, 0)
                }
                keyChain.e_3 = decodedBytes
            }
            keyChain.a = true
            result = keyChain.e_3 as ByteArray
        }
        // This runs on every call, so a stored key of the wrong size fails each time. For example,
        // with keyLength 32 and 16 decoded bytes, it throws "Key should be 32 bytes long but is
        // 16".
        requireLength("Key", (secondary as CryptoConfig).keyLength, result)
        return result
    }


    /**
     * Returns null only when the resource id is missing. On a read error it logs and returns the
     * characters read so far, which can be an empty string.
     */
    fun readCertificate(resId: Int): String? {
        val inputStream: InputStream = try {
            (primary as Context).resources.openRawResource(resId)
        } catch (e: Resources.NotFoundException) {
            Log.e("CertLoader", "resource not found, certResId=$resId", e)
            return null
        }
        val stringBuilder = StringBuilder()
        try {
            // `use` closes the reader and the underlying raw stream even when a read throws.
            // Characters are read one at a time as UTF-8.
            BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8)).use { buffer ->
                var c: Int
                while (buffer.read().also { c = it } != -1) {
                    stringBuilder.append(c.toChar())
                }
            }
        } catch (e: IOException) {
            Log.e("CertLoader", "", e)
        }
        return stringBuilder.toString()
    }

    /**
     * Appends at the tail under the same monitor `dequeue` uses, so items come out in FIFO order.
     */
    fun enqueue(item: hd.d) {
        synchronized(primary as Any) {
            (secondary as ArrayDeque<Any?>).addLast(item)
        }
    }

    fun dequeue(): hd.d? {
        val collector: hd.d?
        synchronized(primary as Any) {
            val queue = (secondary as ArrayDeque<Any?>)
            // An empty queue yields null rather than an exception.
            val nState = (if (queue.isEmpty()) null else queue.removeFirst()) as hd.d?
            collector = when {
                nState is hd.b -> nState
                nState is hd.c -> nState
                nState == hd.a_2.a -> nState
                nState == null -> null
                else -> throw a5.o_2()
            }
        }
        return collector
    }

    override fun onApplyWindowInsets(view:View, insets:WindowInsetsCompat):WindowInsetsCompat {
        // Each call passes a fresh copy of the stored four values, so changes that `o` makes to
        // its argument never reach the values kept in `secondary`.
        val initialState = d0_2()
        val rootMarginInsets = secondary as d0_2

        initialState.a = rootMarginInsets.a
        initialState.b = rootMarginInsets.b
        initialState.c = rootMarginInsets.c
        initialState.d = rootMarginInsets.d

        return (primary as com.google.android.material.internal.c0_2).o(view, insets, initialState)
    }

    override fun onError(error: Throwable) {
        // Only the first of `onSuccess` and `onError` to flip the shared flag from false to true
        // is forwarded; later calls are dropped. Method `b` reads this same flag.
        if ((primary as jd.b).c.compareAndSet(false, true)) {
            (secondary as ld.f_2).onError(error)
        }
    }

    override fun onFailure(call: retrofit2.Call<*>, throwable: Throwable) {
        when(type) {
            // Settings request: a failure shows the settings error alert.
            9 -> {
                val alertHelper = secondary as AppUtils
                alertHelper.showAlert(alertHelper.context.getString(R.string.alert_title), alertHelper.context.getString(R.string.settings_error))
            }
            11 -> {
                 Log.e(
                    "PostcardsHomeActivity",
                    "Ошибка при загрузке первой открытки для категории ID: ${(primary as PostcardCategory).cid}, ошибка: ${throwable.message}"
                )

            }
            else -> {
                // Report request: shows the error toast and closes the bottom sheet.
                Toast.makeText(
                    secondary as StickerDetailsActivity, (secondary as StickerDetailsActivity).getString(R.string.report_error), Toast.LENGTH_SHORT).show()
                (primary as BottomSheetDialog).dismiss()
            }
        }
    }

    override fun onResponse(call: retrofit2.Call<*>, response: retrofit2.Response<*>) {
        when(type) {
            9 -> {
                val activity = primary as SplashActivity
                val alertHelper = secondary as AppUtils
                val body = response.body()

                 // The first element's error state decides whether the server message is shown or
                 // the settings are stored.
                 if (body != null && response.isSuccessful) {
                     if (((body as List<*>)[0] as Settings).isError()) {
                         alertHelper.showAlert(alertHelper.context.getString(R.string.alert_title), (body[0] as Settings).getMessage())
                     } else {
                         val prefsHelper = PrefsManager.getInstance(activity)
                         val list = body
                         val json = PrefsManager.gson.toJson(list)
                         // Saves the whole list as JSON under "appSettingsList". `apply` returns
                         // before the disk write finishes.
                         prefsHelper.preferences.edit().putString("appSettingsList", json).apply()

                         // `Handler()` binds to the calling thread's looper. The two tasks run 500
                         // ms and 1500 ms later, in that order.
                         Handler().postDelayed(ScreenTasks(this, 2), 500L)
                         Handler().postDelayed(ScreenTasks(activity, 3), 1500L)
                     }
                 } else {
                     alertHelper.showAlert(alertHelper.context.getString(R.string.alert_title), alertHelper.context.getString(R.string.settings_error))
                }
            }
            11 -> {
                val raw = response.raw()
                val body = response.body()

                 // An empty list, or a first postcard whose low-quality URL is null or empty,
                 // leaves the category, the cache and the adapter untouched.
                 if (raw.isSuccessful && body != null) {
                     val list = body as List<*>
                     if (!list.isEmpty()) {
                         val firstPostcard = list[0] as Postcard
                         if (firstPostcard.getPostcardFileLowQuality() != null && firstPostcard.getPostcardFileLowQuality().isNotEmpty()) {
                             (primary as PostcardCategory).categoryImage = firstPostcard.getPostcardFileLowQuality()

                             // Сохраняем URL открытки в кэш
                             (secondary as PostcardsHomeActivity).imageCache.putImageUrl(
                                 (primary as PostcardCategory).cid,
                                 firstPostcard.getPostcardFileLowQuality())

                             // `indexOf` compares by equality. A result of -1 means the category
                             // is no longer listed, so no row is refreshed.
                             val pos = (secondary as PostcardsHomeActivity).categoryList.indexOf(primary)
                             if (pos != -1) {
                                 (secondary as PostcardsHomeActivity).categoryAdapter.notifyItemChanged(pos)
                             }
                         }
                     }
                }
            }
            else -> {
                // Every path in this branch dismisses the dialog exactly once: directly on a
                // successful response with a body, or through the `onFailure` fallback below.
                if(response.isSuccessful) {
                    // Успешный ответ
                    val responseBody = response.body()
                    if (responseBody != null) {
                        val imageInfo = responseBody as List<*>

                        // Only the first element of the body is checked for the error state.
                        val isError = (imageInfo[0] as ModelPost).isError()

                        if (!isError) {
                            Toast.makeText(
                                secondary as StickerDetailsActivity, (secondary as StickerDetailsActivity).getString(R.string.report_sent), Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(
                                secondary as StickerDetailsActivity, (secondary as StickerDetailsActivity).getString(R.string.report_error), Toast.LENGTH_SHORT).show()
                        }
                        (primary as BottomSheetDialog)
                            .dismiss()
                    }
                }
                // An unsuccessful answer or one without a body fails as a lost connection does.
                if (!response.isSuccessful || response.body() == null) onFailure(call, IllegalStateException("HTTP " + response.code()))
            }
        }
    }

    override fun onSuccess(t:Any?) {
        if ((primary as jd.b).c.compareAndSet(false, true)) {
            (secondary as ld.f_2).onSuccess(t)
        }
    }

    /**
     * A new entry is linked between the head and its old `d` neighbour, which is where `pollLast`
     * starts walking; `obtain` later moves it to the `c` side. Values for a key accumulate in
     * insertion order.
     */
    fun put(key: a0.j_2, value: Any?) {
        var entry = (secondary as HashMap<Any?, a0.d>)[key]
        if (entry == null) {
            entry = a0.d(key)
            entry.d = entry
            entry.d = (primary as a0.d).d
            entry.c = (primary as a0.d)
            entry.c.d = entry
            entry.d.c = entry
            (secondary as HashMap<Any?, a0.d>).put(key, entry)
        } else {
            key.a()
        }
        // The list is created on the first value, so entries that were only obtained before still
        // accept values.
        if (entry.b == null) {
            entry.b = ArrayList()
        }
        entry.b!!.add(value)
    }


    /**
     * Decrements the holder count `b` under this object's monitor. For example, 2 becomes 1 and
     * the entry stays, while 1 becomes 0 and the entry is removed. A count that is already 0 fails
     * the `check` with IllegalStateException.
     */
    fun releaseLock(str: String) {
        val dVar: b0.b?

        synchronized(this) {

             dVar = (secondary as HashMap<Any?, Any?>).get(str) as b0.b?

            com.bumptech.glide.util.Preconditions.checkNotNull(dVar, "Argument must not be null")

            val interestedThreads = dVar!!.b
            check(interestedThreads >= 1) {
                "Cannot release a lock that is not held, safeKey: $str, interestedThreads: ${dVar.b}"
            }

             dVar.b = interestedThreads - 1
             if (dVar.b == 0) {
                 val lock = (secondary as HashMap<Any?, Any?>).remove(str) as b0.b

                 if (lock != dVar) {
                     throw IllegalStateException(
                         "Removed the wrong lock, expected to remove: $dVar, but actually removed: $lock, safeKey: $str"
                     )
                 }
                 val lockPool = primary as b0.c
                 synchronized(lockPool.a) {
                     // The pool keeps at most 10 spare locks; beyond that, the removed lock is not
                     // pooled.
                     if (lockPool.a.size < 10) {
                         lockPool.a.offer(lock)
                     }
                 }
             }
        }
        // Unlocks the key's lock `a` only after the count bookkeeping is done and outside the
        // monitor.
        dVar!!.a.unlock()
    }

    /**
     * Walks from the head along `d` links and returns the last value of the first entry that
     * yields a non-null value. Each drained entry on the way is unlinked, removed from the map and
     * has `a()` called on its key. Returns null once the walk reaches the head again.
     */
    fun pollLast(): Any? {
        val head = primary as a0.d
        var d = head.d

        while (true) {
            if (d == head) {
                return null
            }
            val key = d.a
            val entries = d.b
            val size = entries?.size ?: 0
            var removed: Any? = null
            if (size > 0) {
                removed = d.b.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            d.d.c = d.c
            d.c.d = d.d
            (secondary as HashMap<Any?, Any?>).remove(key)
            (key as a0.j_2).a()
            // After unlinking, the removed entry's own `d` link still points to the next entry, so
            // the walk continues from there.
            d = d.d
        }
    }

    override fun toString(): String {
        when(type) {
            0 -> {
                // Only type 0 has a custom form. It prints entries from the head along `c` links
                // as {key:count}, for example "GroupedLinkedMap( {k1:2}, {k2:0} )"; an empty map
                // prints "GroupedLinkedMap(  )".
                val sb = StringBuilder("GroupedLinkedMap( ")

                var previous = (primary as a0.d).c
                var hadAtLeastOneItem = false
                while (previous != primary) {
                    hadAtLeastOneItem = true
                    sb.append('{')
                    sb.append(previous.a)
                    sb.append(':')
                    sb.append(previous.b?.size ?: 0)
                    sb.append("}, ")
                    previous = previous.c
                }
                if (hadAtLeastOneItem) {
                    // Drops the trailing ", " after the last entry.
                    val twoCharsBack = sb.length - 2
                    sb.delete(twoCharsBack, sb.length)
                }
                sb.append(" )")
                return sb.toString()
            } else ->
                return super.toString()
        }
    }


    companion object {

        @JvmStatic
        fun requireLength(str: String, expectedLength: Int, bytes: ByteArray) {
            if (bytes.size != expectedLength) {
                val my = "$str should be $expectedLength bytes long but is ${bytes.size}"
                throw IllegalStateException(my)
            }
        }

        @JvmStatic
        fun decodeAnimatedDrawable(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: Options
        ): c0_2 {
            // The header listener is built from the requested size and options, and it runs before
            // the pixels are decoded.
            val onHeaderDecodedListener = f0.c(width, height, options)
            val decodeDrawable = ImageDecoder.decodeDrawable(
                source, onHeaderDecodedListener
            )
            // Only an AnimatedImageDrawable is accepted; any other drawable the decoder returns
            // throws IOException.
            if (decodeDrawable is AnimatedImageDrawable) {
                val drawable = decodeDrawable
                return c0_2(drawable, 2)
            }
            throw IOException("Received unexpected drawable type for animated image, failing: $decodeDrawable")
        }

        @JvmStatic
        fun decodePemToStream(str: String): ByteArrayInputStream {
            // Only newlines and the public key and certificate PEM markers are removed before
            // decoding.
            val stripped = str
                .replace("\\s+", "")
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("-----BEGIN CERTIFICATE-----", "")
                .replace("-----END CERTIFICATE-----", "")

            // `Base64.decode` throws IllegalArgumentException when the remaining text is not valid
            // Base64.
            val bytes = Base64.decode(
                stripped, Base64.NO_WRAP
            )
            return ByteArrayInputStream(bytes)
        }
    }

}
