/*
 * Routes many unrelated callbacks through one class: each constructor stores a target object and
 * an integer kind, and each override casts target to the type it expects, switching on kind where
 * several behaviours share one interface method. Window-inset handling updates an app bar or a
 * navigation drawer, and flow collection either runs a stored suspend block or collects a held
 * source. Several methods read, skip or copy bytes from a stream, file or pooled buffer. Network
 * callbacks update a feedback, sticker-request, postcard-list or GIF screen, and download
 * callbacks write a ranged response into a random-access file. Ad callbacks store loaded ads or
 * reset the app-open manager's class-level flags, so target and kind must match, or a callback
 * fails with a ClassCastException when it fires.
 */
package app.media

import adcache.AdCache
import adcore.AdLoadListener
import adcore.AdSpec
import adentries.AdEntry
import adload.AdLoadTask
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import retrofit2.Call
import api.ApiCallback
import retrofit2.Response
import app.delegate.AppDelegate
import app.listeners.GifDialogDismissTask
import callbacks.ResultCallback
import channel.ChannelSource
import com.bytedance.sdk.component.rHy.aT.Hmc
import com.bytedance.sdk.component.rHy.aT.Vok
import com.bytedance.sdk.component.rHy.aT.Zp
import com.bytedance.sdk.component.rHy.aT.rHy_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.brilavia.emojistickerspack.R
import com.brilavia.emojistickerspack.models.ModelPost
import com.brilavia.emojistickerspack.models.Postcard
import com.brilavia.emojistickerspack.models.PostcardCategory
import com.brilavia.emojistickerspack.screens.FeedbackActivity
import com.brilavia.emojistickerspack.screens.GifDetailsActivity
import com.brilavia.emojistickerspack.screens.PostcardsByCategoryActivity
import com.brilavia.emojistickerspack.screens.RequestStickerActivity
import com.brilavia.emojistickerspack.utils.AppOpenManager
import com.brilavia.emojistickerspack.utils.GifTasks
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import completion.CompletionObserver
import di.ApiClientHolder
import download.DownloadTask
import encoding.EncodeOptions
import encoding.FileEncoder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import flow.FlowHolder
import flow.OwnedCollector
import flow.SourceFlow
import flowimpl.AbortException
import flowimpl.CheckedCollector
import header.ByteReader
import listeners.ListenerRegistry
import loaders.AssetLoader
import loaders.AssetFetcherFactory
import loaders.LoaderRegistry
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import loaders.MultiModelLoaderFactory
import loaders.RegistryLoader
import com.bumptech.glide.request.RequestOptions
import pool.ByteArrayPool
import reactive.Value
import rewarded.RewardedAdEntry
import rewarded.RewardedAdSession
import single.ResultObserver
import single.ResultSource
import storage.ContextStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import kotlin.coroutines.coroutineContext

// One callback object shared by many call sites; `kind` selects which behaviour applies to `target`.
class DispatchWrapper(@JvmField val target: Any?, val kind: Int) : OnApplyWindowInsetsListener, com.bumptech.glide.Glide.RequestOptionsFactory, com.bumptech.glide.integration.webp.d, ByteReader, AppOpenAdEventListener, ModelLoaderFactory, AssetFetcherFactory, FileEncoder, ApiCallback, okhttp3.Callback, Hmc, ChannelSource, Flow<Any?>, AdLoadListener, ResultObserver, CompletionObserver, org.chromium.net.c, OnUserEarnedRewardListener {

    /**
     * Kind 24 is the only kind for which onEvent forwards to the wrapped observer; the source
     * argument is not kept.
     */
    constructor(activity: ResultObserver, source: ResultSource) : this(activity, 24)

    /**
     * Kind 11 gets a new LoaderRegistry built with argument 7; every other kind gets an empty
     * insertion-ordered LinkedHashSet as its target.
     */
    constructor(i: Int) : this(
        when (i) {
            11 -> LoaderRegistry(7)
            else -> LinkedHashSet<Any?>()
        }, i
    )

    /**
     * Kind 1 wraps the context in a ContextStore created with second argument 0.
     */
    constructor(context: Context) : this(ContextStore(context, 0), 1)

    /**
     * Kind 5 stores a read-only snapshot: the delegate's map is first copied into a new HashMap,
     * so later changes to the delegate's map do not show through.
     */
    constructor(delegate: AppDelegate) : this(Collections.unmodifiableMap(HashMap(delegate.target as HashMap<Any?, Any?>)), 5)

    /**
     * Kind 22 stores a suspend block, which collect runs for any kind other than 21.
     */
    constructor(block: suspend (FlowCollector<Any?>) -> kotlin.Unit) : this(block, 22)

    /**
     * Each registered listener gets the value and then its done call before the next listener is
     * reached, in the registry's iteration order.
     */
    override fun notifyListeners(value: Any?) {
        for (listener in (this.target as ListenerRegistry).listeners) {
            listener.onResult(value)
            listener.onDone()
        }
    }

    public override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        // Kind 3 handles an app bar; any other kind treats the target as a navigation view.
        when (this.kind) {
            3 -> {
                val appBarLayout = this.target as AppBarLayout
                // Insets are kept only when the bar fits system windows; otherwise the stored
                // value becomes null.
                val newInsets = if (appBarLayout.fitsSystemWindows) compat else null
                // Work happens only when the stored insets really change, so repeated dispatches
                // with equal insets cause no extra layout pass.
                if (!ObjectsCompat.equals(appBarLayout.h, newInsets)) {
                    appBarLayout.h = newInsets
                    // Drawing is enabled only when there is a status-bar foreground and a positive
                    // top inset; a top inset of 0 keeps willNotDraw true.
                    appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0))
                    appBarLayout.requestLayout()
                }
                // The insets are returned unconsumed, so children still receive them.
                return compat
            }
            else -> {
                val navigationView = this.target as NavigationView
                // The rect is created on the first dispatch and reused after that.
                if (navigationView.c_3 == null) {
                    navigationView.c_3 = Rect()
                }
                navigationView.c_3!!.set(
                    compat.getSystemWindowInsetLeft(),
                    compat.getSystemWindowInsetTop(),
                    compat.getSystemWindowInsetRight(),
                    compat.getSystemWindowInsetBottom()
                )
                val presenter = navigationView.j
                val systemWindowInsetTop = compat.getSystemWindowInsetTop()
                // B is compared with the new top inset and then set to it, so the header's top
                // padding is recomputed only when the top inset changes.
                val previousTop = presenter.B
                val forceSkipDraw = false
                if (previousTop != systemWindowInsetTop) {
                    presenter.B = systemWindowInsetTop
                    // Top padding is 0 when presenter.c already has children or z is false, and
                    // otherwise equals the new inset; an inset of 63 with no children and z true
                    // gives 63.
                    val topPadding = if (presenter.c.childCount > 0 || !presenter.z) 0 else presenter.B
                    val header = presenter.b
                    header.setPadding(0, topPadding, 0, header.paddingBottom)
                }
                val header = presenter.b
                // Bottom padding always follows the current bottom inset, while the top padding
                // set above is kept.
                header.setPadding(0, header.paddingTop, 0, compat.getSystemWindowInsetBottom())
                // The same insets are dispatched on to presenter.c so its children can apply them.
                ViewCompat.dispatchApplyWindowInsets(presenter.c, compat)
                // forceSkipDraw is always false, so drawing depends only on whether there are
                // system window insets and b_4 is non-null.
                navigationView.setWillNotDraw(!compat.hasSystemWindowInsets() || navigationView.b_4 == null || forceSkipDraw)
                navigationView.postInvalidateOnAnimation()
                // The system window insets are consumed here, so they are not passed further in
                // the dispatch.
                return compat.consumeSystemWindowInsets()
            }
        }
    }

    public override fun build(): RequestOptions {
        // A stored options object is reused; a null target yields new default options on every
        // call.
        val options = this.target as RequestOptions?
        return options ?: RequestOptions()
    }

    public override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.kind) {
            // Kind 21 collects the held source through an OwnedCollector tagged with a new owner
            // object, passing a fresh int counter along with it.
            21 -> {
                val owner = Any()
                val ref = kotlin.jvm.internal.Ref.IntRef()
                try {
                    val holder = this.target as FlowHolder
                    SourceFlow.collectSource(holder.source as SourceFlow, OwnedCollector(ref, collector, owner, 1))
                } catch (e: AbortException) {
                    // Only the abort raised for this collection is swallowed.
                    if (e.owner !== owner) {
                        // An abort raised for another owner, such as an enclosing collection, is
                        // rethrown so that it reaches its own collector.
                        throw e
                    }
                }
            }
            else -> {
                // The collector is wrapped together with the current coroutine context, and the
                // stored block emits through that wrapper rather than the raw collector.
                val checkedCollector = CheckedCollector(collector, coroutineContext)
                try {
                    (this.target as suspend (FlowCollector<Any?>) -> kotlin.Unit).invoke(checkedCollector)
                } finally {
                    // Done in finally so that it also runs when the block throws or the collection
                    // is cancelled.
                    checkedCollector.releaseIntercepted()
                }
            }
        }
    }

    /**
     * Completion needs no action.
     */
    public override fun onComplete() {}

    public override fun createDataFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.d {
        // Each call builds a new fetcher for the given asset path, with 0 as the third argument.
        return com.bumptech.glide.load.data.j_2(manager, path, 0)
    }

    public override fun createFetcher(request: MultiModelLoaderFactory): ModelLoader {
        // Kind 10 builds an AssetLoader over the asset manager and passes this wrapper along; any
        // other kind builds a RegistryLoader over the held registry.
        return when (this.kind) {
            10 -> AssetLoader(this.target as AssetManager, this)
            else -> RegistryLoader(this.target as LoaderRegistry, 1)
        }
    }

    public override fun encodeToFile(data: Any?, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val pool = this.target as ByteArrayPool
        // A 65536-byte buffer is borrowed from the pool, and each exit path below hands it back
        // with put.
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        val encoded = false
        var output: OutputStream? = null
        try {
            try {
                // Each read of up to 65536 bytes is written at once, and -1 ends the loop; 100000
                // bytes take two writes, one of 65536 and one of 34464.
                output = FileOutputStream(file)
                while (true) {
                    val read = stream.read(buffer)
                    if (read != -1) {
                        output.write(buffer, 0, read)
                        continue
                    }
                    // Closing inside the try means a failed close is handled like any other write
                    // error and makes the method return false.
                    output.close()
                    break
                }
            } catch (e: IOException) {
                // Log level 3 is debug, and the message is logged only when debug logging is
                // enabled for this tag.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
                try {
                    output?.close()
                } catch (closeError: IOException) {}
                pool.put(buffer)
                // encoded is never reassigned, so any IOException during the copy yields false.
                return encoded
            }
            try {
                // After a successful copy the stream is already closed, and an error from this
                // second close is ignored.
                output?.close()
            } catch (e: IOException) {}
            pool.put(buffer)
            return true
        } catch (e: Throwable) {
            try {
                output?.close()
            } catch (closeError: IOException) {}
            pool.put(buffer)
            throw e
        }
    }

    public override fun onAdLoaded() {
        val task = this.target as AdLoadTask
        when (this.kind) {
            // Kind 23 stores the loaded ad as an AdEntry, and any other kind stores it as a
            // RewardedAdEntry; both go into the cache's loadedAds under the spec's key.
            23 -> (task.cache as AdCache).loadedAds.put((task.spec as AdSpec).key, task.ad as AdEntry)
            else -> (task.cache as AdCache).loadedAds.put((task.spec as AdSpec).key, task.ad as RewardedAdEntry)
        }
    }

    /**
     * A failed request marks the download as unsuccessful with total length -1, and the exception
     * itself is not examined.
     */
    public override fun aT(request: rHy_2, exception: IOException?) {
        (this.target as DownloadTask).successful = false
        (this.target as DownloadTask).totalLength = -1
    }

    /**
     * Errors go to the wrapped observer whatever the kind.
     */
    public override fun onError(error: Throwable) {
        (this.target as ResultObserver).onError(error)
    }

    /**
     * Only kind 24 forwards events; every other kind drops them.
     */
    public override fun onEvent(h: Value) {
        when (this.kind) {
            24 -> (this.target as ResultObserver).onEvent(h)
            else -> return
        }
    }

    public override fun onFailure(call: Call<Any?>, error: Throwable) {
        when (this.kind) {
            // Kind 14: a failed feedback send clears the loading state and shows the send-error
            // toast.
            14 -> {
                val activity = this.target as FeedbackActivity

                activity.setLoading(false)
                Toast.makeText(activity, activity.getString(R.string.feedback_send_error), Toast.LENGTH_SHORT).show()
            }
            16 -> {
                Log.e("PostcardsByCategory", "Ошибка загрузки открыток: " + error.message, error)

                val activity = this.target as PostcardsByCategoryActivity

                // The refresh indicator, progress bar and loading flag are reset first, so another
                // load can start.
                activity.swipeRefresh.isRefreshing = false
                activity.progressBar.visibility = View.GONE
                activity.isLoading = false

                // The empty view appears only when nothing has been loaded yet; postcards already
                // shown stay in place.
                if (activity.postcardList.isEmpty()) {
                    activity.emptyView.visibility = View.VISIBLE
                }

                // Timeouts and unknown hosts get their own messages, and every other failure gets
                // the generic loading error.
                when (error) {
                    is SocketTimeoutException -> activity.connectivityHelper.showMessage(activity.getString(R.string.error_timeout))
                    is UnknownHostException -> activity.connectivityHelper.showMessage(activity.getString(R.string.error_no_internet_connection))
                    else -> activity.connectivityHelper.showMessage(activity.getString(R.string.error_loading_postcards))
                }

                // Both exception types checked above are IOExceptions, so either of them also
                // clears the API client cache.
                if (error is IOException) {
                    Log.d("PostcardsByCategory", "Очистка кэша после ошибки ввода-вывода")
                    ApiClientHolder.clearCache()
                }
            }
            else -> {
                // Any other kind is the sticker-request screen, handled the same way as feedback.
                val activity = this.target as RequestStickerActivity

                activity.setLoading(false)
                Toast.makeText(activity, activity.getString(R.string.feedback_send_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    public override fun onFailure(call: okhttp3.Call, error: IOException) {
        // Dismissal is posted to the UI thread with GifDialogDismissTask variant 1.
        Log.e("GifDetailsActivity", "Failed to download GIF", error)
        (this.target as GifDetailsActivity).runOnUiThread(GifDialogDismissTask(this, 1))
    }

    public override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (this.kind) {
            14 -> {
                val activity = this.target as FeedbackActivity

                activity.setLoading(false)

                val rawResponse = response.raw()
                val body = response.body()
                // Success needs a 2xx response and a non-empty list body, and only the first
                // element's error flag decides which toast is shown.
                if (rawResponse.isSuccessful && body != null && (body as List<*>).isNotEmpty()) {
                    if (!(body[0] as ModelPost).isError()) {
                        Toast.makeText(activity, activity.getString(R.string.feedback_sent_success), Toast.LENGTH_SHORT).show()
                        // The screen closes only on a confirmed success.
                        activity.finish()
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.feedback_send_error), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.feedback_send_error), Toast.LENGTH_SHORT).show()
                }
            }
            16 -> {
                val activity = this.target as PostcardsByCategoryActivity

                val rawResponse = response.raw()
                val code = rawResponse.code
                if (rawResponse.isSuccessful) {
                    val body = response.body() as List<Postcard>?
                    Log.d("PostcardsByCategory", "Получено открыток: ${body?.size ?: 0} для страницы ${activity.currentPage}")
                    if (body != null && body.isNotEmpty()) {
                        // On page 1 a category object is filled in, and if the first postcard has
                        // a low-quality URL, that URL becomes its image and is stored in the image
                        // cache under the category id.
                        if (activity.currentPage == 1) {
                            val category = PostcardCategory()
                            category.cid = activity.categoryId
                            category.categoryName = activity.categoryName
                            val firstPostcard = body[0]
                            if (!firstPostcard.postcardFileLowQuality.isNullOrEmpty()) {
                                Log.d("PostcardsByCategory", "Сохраняем первую открытку ${firstPostcard.postcardFileLowQuality} " +
                                        "как обложку для категории ${activity.categoryName}")
                                category.categoryImage = firstPostcard.postcardFileLowQuality

                                activity.imageCache.putImageUrl(
                                    activity.categoryId,
                                    firstPostcard.postcardFileLowQuality
                                )
                            }
                        }

                        // Page 1 replaces the list instead of appending to it, so a refresh does
                        // not duplicate items.
                        if (activity.currentPage == 1) {
                            activity.postcardList.clear()
                        }

                        for (postcard in body) {
                            // A postcard with no low-quality URL takes its full URL in that field.
                            if (postcard.postcardFileLowQuality.isNullOrEmpty() && !postcard.postcardFile.isNullOrEmpty()) {
                                postcard.postcardFileLowQuality = postcard.postcardFile
                                Log.d("PostcardsByCategory", "Копирование URL изображения для ID: ${postcard.id} в поле с низким качеством")
                            }
                        }

                        val sb = StringBuilder("Получены открытки: ")
                        // Only the first five postcards go into the summary; with 12 postcards the
                        // summary ends with a remaining count of 7.
                        for (i in 0 until minOf(5, body.size)) {
                            val postcard = body[i]
                            sb.append("[").append(i)
                                .append(": ID=").append(postcard.id)
                                .append(", Название=").append(postcard.postcardTitle)
                                .append("] ")
                        }
                        if (body.size > 5) {
                            sb.append("... и еще ").append(body.size - 5)
                        }
                        Log.d("PostcardsByCategory", sb.toString())

                        // New items are appended after any page-1 clear, and the adapter is
                        // refreshed as a whole.
                        activity.postcardList.addAll(body)
                        Log.d("PostcardsByCategory", "Общее количество загруженных открыток: ${activity.postcardList.size}")
                        activity.postcardAdapter.notifyDataSetChanged()
                        if (body.size < 15) {
                            activity.hasMorePages = true
                        }
                        // currentPage advances only after a non-empty page, so an empty page
                        // leaves it unchanged.
                        activity.currentPage++
                    } else {
                        activity.hasMorePages = true
                        if (activity.postcardList.isEmpty()) {
                            activity.emptyView.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // For a non-2xx response, 401 and 5xx get specific messages and 5xx also
                    // clears the API cache; a 404, for example, gets the generic request-failed
                    // message.
                    Log.e("PostcardsByCategory", "Ошибка ответа API: $code - ${rawResponse.message}")
                    when {
                        code == 401 -> activity.connectivityHelper.showMessage(activity.getString(R.string.error_auth_failed))
                        code >= 500 -> {
                            activity.connectivityHelper.showMessage(activity.getString(R.string.error_server))
                            ApiClientHolder.clearCache()
                        }
                        else -> activity.connectivityHelper.showMessage(activity.getString(R.string.error_request_failed))
                    }
                    if (activity.postcardList.isEmpty()) {
                        activity.emptyView.visibility = View.VISIBLE
                    }
                }

                // The loading state is reset after every response, successful or not.
                activity.swipeRefresh.isRefreshing = false
                activity.progressBar.visibility = View.GONE
                activity.isLoading = false
            }
            else -> {
                // Any other kind is the sticker-request screen, with the same checks as feedback.
                val activity = this.target as RequestStickerActivity

                activity.setLoading(false)

                val rawResponse = response.raw()
                val body = response.body()
                if (rawResponse.isSuccessful && body != null && (body as List<*>).isNotEmpty()) {
                    if (!(body[0] as ModelPost).isError()) {
                        Toast.makeText(activity, activity.getString(R.string.feedback_sent_success), Toast.LENGTH_SHORT).show()
                        activity.finish()
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.feedback_send_error), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.feedback_send_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    public override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        val activity = this.target as GifDetailsActivity

        // On a non-2xx response, dismissal is posted with variant 0 and nothing is written.
        if (!response.isSuccessful) {
            Log.e("GifDetailsActivity", "Failed to download GIF, code: ${response.code}")
            activity.runOnUiThread(GifDialogDismissTask(this, 0))
            return
        }

        // The file name is fixed within the cache directory, so each download overwrites the
        // previous one.
        val file = File(activity.cacheDir, "share_gif.gif")
        val stream = response.body.byteStream()
        // use closes both streams even when copying throws; the exception then leaves onResponse.
        stream.use {
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(4096)
                var read = stream.read(buffer)
                while (read != -1) {
                    output.write(buffer, 0, read)
                    read = stream.read(buffer)
                }
                output.flush()
            }
        }

        // The authority is the package name plus .provider, which must match a FileProvider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", file)
        // The content URI is handed to GifTasks variant 20 on the UI thread.
        activity.runOnUiThread(GifTasks(20, this, uri))
    }

    /**
     * The value is cast to Unit: a successful cast gives an outcome of -1, and a failed cast gives
     * whatever e.k returns for the thrown error.
     */
    public override fun onSuccess(value: Any?) {
        val observer = this.target as ResultObserver
        val outcome: Any = try {
            value as Unit
            -1
        } catch (e: Throwable) {
            com.bumptech.glide.e.k(e)
        }
        // The outcome goes to onSuccess when results.Success.isSuccess accepts it, and any error
        // taken from it goes to onError.
        if (results.Success.isSuccess(outcome)) {
            observer.onSuccess(outcome)
        }
        val error = results.Success.exceptionOrNull(outcome)
        if (error != null) {
            observer.onError(error)
        }
    }

    public override fun openChannel(): FileChannel {
        // Each call opens a new stream on the file; closing the returned channel also closes that
        // stream.
        return FileInputStream(this.target as File).channel
    }

    // Reads a single unsigned byte.
    public override fun i(): Int {
        // Returns -1 at end of stream.
        return (this.target as InputStream).read()
    }

    // Reads a big-endian unsigned 16-bit value.
    public override fun a(): Int {
        val stream = this.target as InputStream
        // The first byte is the high byte, so 0x12 then 0x34 give 0x1234 = 4660; if both reads hit
        // end of stream, the masks turn -1 into 65535.
        val high = (stream.read() shl 8) and 65280
        return stream.read() and 255 or high
    }

    /**
     * The reward item is not read; the session's listener is only told that a reward was earned.
     */
    public override fun onUserEarnedReward(item: RewardItem) {
        (this.target as RewardedAdSession).listener.onUserEarnedReward()
    }

    /**
     * A null response fails the download at once with total length -1.
     */
    public override fun aT(request: rHy_2, vok: Vok?) {
        if (vok == null) {
            (this.target as DownloadTask).successful = false
            (this.target as DownloadTask).totalLength = -1
            return
        }

        var inputS: InputStream? = null
        var responseBody: Zp? = null

        // successful is taken from vok.Cb(); a false value ends the method with total length -1.
        try {
            (this.target as DownloadTask).successful = vok.Cb()

            if (!(this.target as DownloadTask).successful) {
                (this.target as DownloadTask).successful = false
                (this.target as DownloadTask).totalLength = -1
                return
            }

            // Total length is the start offset plus responseBody.aT(), so an offset of 1000 plus
            // 5000 gives 6000, which the final check compares with the file length.
            responseBody = vok.IW()
            if ((this.target as DownloadTask).successful && responseBody != null) {
                (this.target as DownloadTask).totalLength = (this.target as DownloadTask).startOffset + responseBody.aT()
                inputS = responseBody.Hmc()
            }

            // With no body stream the method returns, and the finally block still closes what was
            // opened and runs the completion check.
            if (inputS == null) {
                return
            }

            // Reads fill one 8192-byte buffer from index bytesRead onward, so several short reads
            // can build up before a write.
            val buffer = ByteArray(8192)
            var start = (this.target as DownloadTask).startOffset
            var bytesRead = 0
            var chunkLength = 0L
            var bytesChunkRead: Int

            while (inputS.read(buffer, bytesRead, 8192 - bytesRead).also { bytesChunkRead = it } != -1) {
                bytesRead += bytesChunkRead
                chunkLength += bytesChunkRead.toLong()
                // The buffer is written out when it is full or the last byte has arrived.
                val shouldLog = chunkLength % 8192 == 0L || chunkLength == ((this.target as DownloadTask).totalLength - (this.target as DownloadTask).startOffset)

                (this.target as DownloadTask).progress.Ahs()
                (this.target as DownloadTask).progress.vW()

                // When the condition holds, the buffered bytes are written at start under the
                // task's lock, start moves forward by that count and the buffer is refilled from
                // index 0.
                if (shouldLog) {
                    // Holding the lock makes this seek and write one step with respect to any
                    // other code that locks the same object.
                    synchronized((this.target as DownloadTask).lock) {
                        val output = (this.target as DownloadTask).randomAccessFile
                        // The write offset stays a long, so positions past 2 GB are kept.
                        val pos = start
                        (this.target as DownloadTask).progress.Ahs()
                        try {
                            output.seek(pos)
                            output.write(buffer, 0, bytesRead)
                        } catch (e: Throwable) {
                            // A failed seek or write fails the download, so it is never completed.
                            (this.target as DownloadTask).successful = false
                            (this.target as DownloadTask).totalLength = -1
                        }

                        // Offsets advance even after a failed write, because the failure is
                        // already recorded in successful and totalLength.
                        start += bytesRead
                        bytesRead = 0
                    }
                }
            }

            (this.target as DownloadTask).progress.vW()

        } catch (e: Throwable) {
            (this.target as DownloadTask).successful = false
            (this.target as DownloadTask).totalLength = -1
        } finally {
            // The body stream, the body and then the response are closed; completion runs only if
            // the download is still successful and the file holds exactly totalLength bytes, such
            // as 6000 in the example above, and any error here is swallowed.
            try {
                inputS?.close()
                responseBody?.close()
                vok.close()

                if ((this.target as DownloadTask).successful && (this.target as DownloadTask).file.length() == (this.target as DownloadTask).totalLength) {
                    DownloadTask.complete(this.target as DownloadTask)
                }
            } catch (e: Throwable) {
            }
        }
    }

    private fun handle(h: Value) {}

    // Skips up to four bytes and returns how many were skipped.
    public override fun g(): Long {
        val stream = this.target as InputStream
        var remaining = 4L
        // skip may return 0 before the end, so one byte is read to tell a stall from the end of
        // the stream.
        while (remaining > 0) {
            val skipped = stream.skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
                continue
            }
            if (stream.read() == -1) {
                break
            }
            remaining--
        }
        // Returns how many bytes were actually skipped, from 0 to 4; with two bytes left in the
        // stream this is 2.
        return 4 - remaining
    }

    override fun applyTypeface(typeface: Typeface?) {
        val helper = this.target as com.google.android.material.internal.c
        if (helper.t(typeface)) {
            helper.l(false)
        }
    }

    /**
     * Kind 9: events of the app-open ad that AppOpenManager shows. While the ad is on screen no
     * other one is shown.
     */
    override fun onAdShown() {
        Log.d("AppOpenManager", "Реклама показана")
        AppOpenManager.isShowingAd = true
    }

    /**
     * Kind 9: a closed ad is used up. It is dropped, the background counter starts again and the
     * next ad is loaded.
     */
    override fun onAdDismissed() {
        Log.d("AppOpenManager", "Реклама закрыта")
        val manager = this.target as AppOpenManager
        manager.appOpenAd = null
        AppOpenManager.isShowingAd = false
        AppOpenManager.backgroundCounter = 0
        manager.fetchAd()
    }

    /**
     * Kind 9: as after a close, the ad that could not be shown is dropped and the next one is
     * loaded.
     */
    override fun onAdFailedToShow(adError: AdError) {
        Log.e("AppOpenManager", "Ошибка показа рекламы: " + adError.description)
        val manager = this.target as AppOpenManager
        manager.appOpenAd = null
        AppOpenManager.isShowingAd = false
        AppOpenManager.backgroundCounter = 0
        manager.fetchAd()
    }

    /**
     * Clicks and impressions need no action.
     */
    override fun onAdClicked() {}

    override fun onAdImpression(impressionData: ImpressionData?) {}
}
