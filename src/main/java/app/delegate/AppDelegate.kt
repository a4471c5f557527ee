/*
 * Bundles many unrelated callback roles into one class, where each instance picks its role by the
 * integer kind and keeps its single collaborator in target. Each override casts target to the type
 * its role needs. The roles cover reading image headers from an InputStream, forwarding reactive
 * results and errors to a downstream observer, completing a task state once, planning network
 * connections with retries, applying window insets, updating list screens from network responses,
 * and storing loaded ads. The constructor taking a Context also starts an asynchronous store
 * request chain as a side effect. An instance must only receive the calls that match its kind,
 * because a mismatched target fails with ClassCastException.
 */
package app.delegate

import adcache.AdCache
import adloading.AdLoadTask
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import calls.ApiCall
import com.bumptech.glide.e
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilavia.emojistickerspack.AppController
import com.brilavia.emojistickerspack.R
import com.brilavia.emojistickerspack.adapters.PostcardPreviewAdapter
import com.brilavia.emojistickerspack.adapters.PostcardScaleListener
import com.brilavia.emojistickerspack.models.GifItem
import com.brilavia.emojistickerspack.models.Postcard
import com.brilavia.emojistickerspack.models.PostcardHomeResponse
import com.brilavia.emojistickerspack.screens.GifCategoryActivity
import com.brilavia.emojistickerspack.screens.PostcardsActivity
import com.brilavia.emojistickerspack.screens.PostcardsHomeActivity
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity
import com.brilavia.emojistickerspack.utils.AdsManager
import com.brilavia.emojistickerspack.utils.AppOpenManager
import com.brilavia.emojistickerspack.utils.ClickCallback
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import components.ComponentHolder
import config.LoaderFlags
import connection.Connection
import connection.ExchangeFinder
import connection.RoutePlanner
import continuations.Continuation
import errors.StoreTimeoutException
import failures.WrappedException
import flow.Flow
import flow.FlowCollector
import flow.ForwardingCollector
import com.google.android.material.resources.CancelableFontCallback.ApplyFont
import app.image.TaggedHolder
import retrofit2.Call
import api.ApiCallback
import retrofit2.Response
import imageheader.EndOfStreamException
import imageheader.HeaderReader
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeoutException
import listeners.ListenerDispatch
import loaders.AssetFetcherFactory
import loaders.AssetLoader
import loaders.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelCache
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import mediation.AdLoadCallback
import mediation.AdRequest
import messaging.HandlerCallback
import reactive.CallableSingle
import reactive.MappedSingle
import reactive.SingleObserver
import reactive.Subscription
import rewarded.LoadedAd
import rewarded.RewardTask
import runtime.ResultBox
import scheduling.Disposable
import scheduling.Schedulers
import com.google.android.material.shape.AdjustedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
import com.google.android.material.shape.RelativeCornerSize
import shapes.ShapeDrawable
import sheets.EdgeToEdgeCallback
import sheets.SheetDialog
import storage.ContextStore
import storeclient.RequestHeaders
import storeclient.StoreClientConfig
import storeclient.StoreClientFactory
import storeclient.StoreHandlers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tasks.ListenerAction
import tasks.TaskAction
import tasks.TaskState
import urlloaders.UrlLoader
import zoom.ZoomAttacher

/**
 * Overrides that contain a when on kind serve several roles. The others ignore kind and rely only
 * on the runtime type of target. Kinds visible here include 5 for a collapsing layout, 8 and 9 for
 * ads, 10 for assets, 15 and 16 for list screens, 25 for an observer and 28 for the store.
 */
class AppDelegate : ExchangeFinder,
    OnApplyWindowInsetsListener,
    ApplyFont,
    InterstitialAdLoadListener,
    AppOpenAdLoadListener,
    ModelLoaderFactory,
    AssetFetcherFactory,
    CornerSizeUnaryOperator,
    ApiCallback,
    ClickCallback,
    HeaderReader,
    Flow,
    AdLoadCallback,
    SingleObserver,
    OnUserEarnedRewardListener {
    /**
     * Set once by every constructor and never changed. It decides which branch runs in
     * onApplyWindowInsets, createFetcher, onFailure, onResponse and onAdFailedToLoad.
     */
    @JvmField
    val kind: Int
    /**
     * Its type depends on kind: for example, an InputStream for the header reads, a TaskState for
     * failWith and resolveWith, or an activity for the response callbacks. Every override casts it
     * without checking first.
     */
    @JvmField
    var target: Any? = null

    /** Kind 28: the store's context holder that the review requests run against (the target). */
    val registry: Any?
        get() = target

    /**
     * Sets only kind and leaves target null, so the caller must assign target before any override
     * that casts it runs.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The general form, which pairs a role with its collaborator directly.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 28: target becomes a ContextStore over the given context. The constructor then fires a
     * store request whose result arrives later on other threads, after the constructor has
     * returned.
     */
    constructor(context: Context) {
        kind = 28
        target = ContextStore(context, 3)
        // Locking on the StoreClientFactory class makes concurrent first callers share one
        // ComponentHolder instead of each creating and publishing its own.
        val holder = synchronized(StoreClientFactory::class.java) {
            var current = ComponentHolder.instance
            if (current == null) {
                current = ComponentHolder(context)
                ComponentHolder.instance = current
            }
            current
        }
        // Reading value forces the lazy configuration on first use, so the first instance of this
        // kind pays the setup cost.
        val config = holder.lazyConfig.value
        val headers = RequestHeaders(config.lazyHeaders.value)
        val api = config.api
        // The ApiCall is wrapped in a CallableSingle so the request runs when the chain is
        // subscribed, not here.
        val call = ApiCall(3, api, headers)
        val single = CallableSingle(call)
        val mapper = TaskAction(api, 1)
        val mapped = MappedSingle(single, mapper)
        // The mapped single is handed on together with Schedulers.io(), so the blocking request is
        // kept off the calling thread. This matters when the constructor runs on the main thread.
        val scheduled = com.bumptech.glide.d.C(mapped, Schedulers.io())
        val handler = StoreHandlers.MAPPER
        // Subscribing is the step that starts the request. StoreHandlers.MAPPER shapes the result,
        // and StoreHandlers.CONSUMER receives it.
        Helpers.subscribe(MappedSingle(scheduled, handler), StoreHandlers.CONSUMER)
    }

    /**
     * Kind 25: target is the downstream observer that onSubscribe, onSuccess and onError forward
     * to.
     */
    constructor(observer: SingleObserver, subscription: Subscription) {
        kind = 25
        target = observer
    }

    /**
     * Chooses the target from kind alone. Kinds 6, 11, 12 and 21 get their own setup, and every
     * other kind gets a fresh LoaderFlags with enabled true, forced false and no extra.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> target = HashMap<Any?, Any?>()
            // A Glide ModelCache bounded at 500 entries.
            11 -> target = ModelCache<Any?, Any?>(500L)
            // Kind 12 wraps a new kind-11 delegate. The kind-12 createFetcher then hands that
            // cache-holding delegate to UrlLoader.
            12 -> target = AppDelegate(11)
            21 -> {
                // Kind 21 keeps a plain object as its target and builds a main-looper Handler
                // whose callback is this instance.
                target = Any()
                Handler(Looper.getMainLooper(), HandlerCallback(this, 0))
            }
            else -> {
                val flags = LoaderFlags()
                flags.enabled = true
                flags.forced = false
                flags.extra = null
                DefaultState()
                target = flags
            }
        }
    }

    /**
     * Loops because InputStream.skip may skip fewer bytes than asked, or none without being at the
     * end. When skip returns zero or less, one read tells a stall from end of stream. Example:
     * count 10, skip returns 4, then 0 while read gets a byte (counted as 1), then skip returns 5,
     * so the result is 10. If the stream ends after the first 4 bytes, the result is 4.
     */
    override fun skip(count: Long): Long {
        var n: Long
        val stream = target as InputStream
        // A zero or negative count returns 0 without touching the stream.
        if (count <= 0) {
            return 0L
        }
        var remaining = count
        while (remaining > 0) {
            n = stream.skip(remaining)
            if (n > 0) {
            } else if (stream.read() == -1) {
                break
            } else {
                n = 1L
            }
            remaining -= n
        }
        return count - remaining
    }
    /**
     * Returns the byte as 0 to 255 in a Short. At end of stream it throws EndOfStreamException
     * instead of returning -1, so header parsers need no sentinel check.
     */
    override fun readByte(): Short {
        val n = (target as InputStream).read()
        if (n == -1) {
            throw EndOfStreamException()
        }
        return n.toShort()
    }
    /**
     * Big-endian: the first byte read is the high byte, so bytes 0x12 then 0x34 give 0x1234, which
     * is 4660. Either read may throw EndOfStreamException.
     */
    override fun readUnsignedShort(): Int {
        val hi = readByte().toInt()
        return (hi shl 8) or readByte().toInt()
    }
    /**
     * Fills bs from index 0 with up to n bytes, looping over short reads, and returns how many
     * bytes arrived, which can be fewer than n at end of stream. Example: n = 8 with 5 bytes left
     * returns 5. The next call then throws.
     */
    override fun readFully(bs: ByteArray, n: Int): Int {
        val inputStream = target as InputStream
        var off = 0
        var bytesRead = 0
        while (off < n) {
            bytesRead = inputStream.read(bs, off, n - off)
            if (bytesRead == -1) break
            off += bytesRead
        }
        // Throws only when nothing was read and the stream reported its end. With n = 0 the loop
        // never runs, bytesRead stays 0, and 0 is returned.
        if (off == 0 && bytesRead == -1) {
            throw EndOfStreamException()
        }
        return off
    }
    override fun onSubscribe(disposable: Disposable) {
        (target as SingleObserver).onSubscribe(disposable)
    }
    /**
     * Relative (fractional) corner sizes pass through unchanged. Absolute ones are wrapped with
     * the negated stroke inset of the target drawable, so the corner is measured from inside the
     * stroke.
     */
    override fun apply(cornerSize: CornerSize): CornerSize {
        return if (cornerSize is RelativeCornerSize) cornerSize else AdjustedCornerSize(-(target as ShapeDrawable).strokeInset(), cornerSize)
    }
    /**
     * Kind 10 builds an AssetLoader and passes this instance as its fetcher factory, so
     * createDataFetcher below serves that loader. All other kinds build a UrlLoader whose delegate
     * is target, which for kind 12 is the kind-11 cache holder.
     */
    override fun createFetcher(registry: MultiModelLoaderFactory): ModelLoader {
        return when (kind) {
            10 -> AssetLoader(target as AssetManager, this)
            else -> UrlLoader(target as AppDelegate)
        }
    }
    /**
     * Builds the data fetcher for one asset path from the given AssetManager.
     */
    override fun createDataFetcher(am: AssetManager, filename: String): com.bumptech.glide.load.data.d {
        return com.bumptech.glide.load.data.j_2(am, filename, 1)
    }
    /**
     * The follow-up call on the helper runs only when the helper accepts the new typeface.
     */
    override fun apply(typeface: Typeface) {
        val helper = (target as com.google.android.material.internal.c)
        if (helper.z(typeface)) {
            helper.l(false)
        }
    }
    /**
     * Completes the shared task state with a failure. The first completion wins: if a result is
     * already stored, this call does nothing.
     */
    fun failWith(throwable: Throwable) {
        val state = target as TaskState
        // Storing the result and dispatching to both listener lists both happen inside the state's
        // lock. Other threads therefore cannot see a stored result before the dispatch has been
        // issued.
        synchronized(state) {
            if (state.result == null) {
                val throwableAsValue: Any = e.k(throwable)
                state.result = ResultBox(throwableAsValue)
                ListenerDispatch.dispatch(state.successListeners, ListenerAction(state, throwable, 1))
                ListenerDispatch.dispatch(state.completeListeners, ListenerAction(state, throwable, 0))
                return
            }
        }
    }
    /**
     * Completes the task state with a value under the same first-wins rule as failWith. A null
     * value is still boxed in a ResultBox, so result becomes non-null and a second completion is
     * ignored even when the value was null.
     */
    fun resolveWith(nullable: Any?) {
        val state = target as TaskState
        synchronized(state) {
            if (state.result == null) {
                state.result = ResultBox(nullable)
                ListenerDispatch.dispatch(state.successListeners, TaskAction(state, nullable))
                ListenerDispatch.dispatch(state.completeListeners, ListenerAction(state, null, 0))
                return
            }
        }
    }
    /**
     * Delegates to the upstream flow through a ForwardingCollector. If the upstream suspends,
     * COROUTINE_SUSPENDED is passed back so the caller's continuation resumes later. Otherwise the
     * call finished, and Unit is returned.
     */
    override fun collect(collector: FlowCollector, continuation: Continuation): Any? {
        val collectResult = (target as Flow).collect(ForwardingCollector(collector, 3), continuation)
        return if (collectResult === COROUTINE_SUSPENDED) collectResult else Unit
    }
    override fun getHeaders(): RoutePlanner {
        return target as RoutePlanner
    }
    /**
     * Tries connection plans until one yields a connection. Follow-up plans are retried, every
     * IOException is collected, and the loop gives up only when the planner has nothing left.
     */
    override fun getPayload(): Connection {
        var firstEx: IOException? = null
        val call = target as RoutePlanner
        while (true) {
            // Checked at the start of each pass, so a cancelled owner stops further attempts, not
            // just the current one.
            if (call.owner.canceled) {
                throw IOException("Canceled")
            }
            try {
                val inPayload = call.plan()
                if (inPayload.isReady()) {
                    return inPayload.complete()
                }
                var nextStep = inPayload.connect()
                // When connect neither failed nor proposed another plan, the connection is
                // finished here. Its outcome is then handled by the same checks below.
                if (nextStep.nextPlan == null && nextStep.failure == null) {
                    nextStep = inPayload.finishConnect()
                }
                val nextRequest = nextStep.nextPlan
                val nextException = nextStep.failure
                if (nextException != null) {
                    throw nextException
                }
                if (nextRequest != null) {
                    // The follow-up plan goes to the front of deferredPlans, ahead of any earlier
                    // deferred plans.
                    call.deferredPlans.addFirst(nextRequest)
                    continue
                }
                return inPayload.complete()
            } catch (ex: IOException) {
                if (firstEx == null) {
                    firstEx = ex
                } else {
                    Helpers.addSuppressed(firstEx, ex)
                }
                if (!call.hasNext(null)) {
                    throw firstEx
                }
            }
        }
    }
    /**
     * Only a TimeoutException is replaced, by a StoreTimeoutException with a fixed message. Any
     * other error reaches the observer unchanged. If building the replacement throws, the observer
     * receives a WrappedException around the original error instead.
     */
    override fun onError(error: Throwable) {
        var failure = error
        try {
            if (failure is TimeoutException) {
                failure = StoreTimeoutException("Connect to RuStore timeout exception")
            }
        } catch (ex: Throwable) {
            failure = WrappedException(Helpers.messageOf(ex), failure)
        }
        (target as SingleObserver).onError(failure)
    }
    /**
     * Kind 5 stores the insets on the collapsing layout, or null when it does not fit system
     * windows. It requests layout only when that value changed, then consumes the system window
     * insets so child views do not apply them again. Other kinds rebuild the bottom sheet's
     * edge-to-edge callback for the new insets and return them unconsumed.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            5 -> {
                val layout = target as CollapsingLayout
                val insets: WindowInsetsCompat? = if (layout.fitsSystemWindows) compat else null
                // ObjectsCompat.equals treats two nulls as equal, so repeated dispatches to a
                // layout that does not fit system windows cause no relayout.
                if (!ObjectsCompat.equals(layout.F, insets)) {
                    layout.F = insets
                    layout.requestLayout()
                }
                compat.consumeSystemWindowInsets()
            }
            else -> {
                val dialog = target as SheetDialog
                val current = dialog.edgeToEdgeCallback
                // The previous callback is removed first, so repeated inset dispatches do not
                // leave stale callbacks attached to the sheet behavior.
                if (current != null) {
                    dialog.behavior.b0.remove(current)
                }
                if (compat != null) {
                    val created = EdgeToEdgeCallback(dialog.bottomSheet, compat)
                    dialog.edgeToEdgeCallback = created
                    created.setWindow(dialog.window)
                    val behavior = dialog.behavior
                    val added = dialog.edgeToEdgeCallback
                    val callbacks = behavior.b0
                    // The contains check keeps the callback from being registered twice.
                    if (!callbacks.contains(added)) {
                        callbacks.add(added)
                    }
                }
                compat
            }
        }
    }
    /**
     * Kind 15 clears the loading flag so a later page can be requested, hides the progress
     * indicators and refreshes the screen state. Kind 16 and the default show the no-internet
     * toast and the empty view.
     */
    override fun onFailure(call: Call<*>, t: Throwable) {
        when (kind) {
            15 -> {
                val activity = target as GifCategoryActivity
                activity.loading = false
                activity.progressBar.visibility = View.GONE
                activity.swipeRefresh.setRefreshing(false)
                GifCategoryActivity.updateState(activity)
            }
            16 -> {
                val activity = target as PostcardsActivity
                activity.connectivityHelper.showToast(activity.getString(R.string.no_internet))
                activity.emptyView.visibility = View.VISIBLE
                activity.progressBar.visibility = View.GONE
                activity.swipeRefresh.isRefreshing = false
            }
            else -> {
                val activity = target as PostcardsHomeActivity
                activity.connectivityHelper.showToast(activity.getString(R.string.no_internet))
                activity.emptyView.visibility = View.VISIBLE
                activity.progressBar.visibility = View.GONE
                activity.swipeRefresh.isRefreshing = false
            }
        }
    }
    /**
     * Fills the matching screen from the response body, and each branch hides the progress
     * indicators.
     */
    override fun onResponse(call: Call<*>, response: Response<*>) {
        when (kind) {
            15 -> {
                val activity = target as GifCategoryActivity
                activity.loading = false
                activity.progressBar.visibility = View.GONE
                activity.swipeRefresh.isRefreshing = false
                // For kind 15, an unsuccessful response or a null body leaves the list unchanged.
                // An empty page sets endReached so paging stops. A non-empty page is appended to
                // the list, not swapped in.
                if (response.raw().isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val list = body as List<GifItem>
                        if (list.isEmpty()) {
                            activity.endReached = true
                        } else {
                            activity.gifs.addAll(list)
                            activity.adapter.notifyDataSetChanged()
                        }
                    }
                }
                GifCategoryActivity.updateState(activity)
            }
            16 -> {
                val activity = target as PostcardsActivity
                // Kind 16 replaces the whole list. A null or empty body shows the empty view
                // without a toast, while an unsuccessful response also shows the no-internet
                // toast.
                if (response.raw().isSuccessful) {
                    val list = response.body() as List<Postcard>?
                    if (list != null && !list.isEmpty()) {
                        activity.postcardList.clear()
                        activity.postcardList.addAll(list)
                        activity.postcardAdapter.notifyDataSetChanged()
                        activity.emptyView.visibility = View.GONE
                    } else {
                        activity.emptyView.visibility = View.VISIBLE
                    }
                } else {
                    activity.connectivityHelper.showToast(activity.getString(R.string.no_internet))
                    activity.emptyView.visibility = View.VISIBLE
                }
                activity.progressBar.visibility = View.GONE
                activity.swipeRefresh.isRefreshing = false
            }
            else -> {
                val activity = target as PostcardsHomeActivity
                val response2 = response.raw()
                val body = response.body()
                // The home screen expects a list whose first element is the whole home response.
                // An empty list is handled exactly like a failed request.
                if (!response2.isSuccessful || body == null || (body as List<*>).isEmpty()) {
                    activity.connectivityHelper.showToast(activity.getString(R.string.no_internet))
                    activity.emptyView.visibility = View.VISIBLE
                } else {
                    val homeResponse = (body as List<*>)[0] as PostcardHomeResponse
                    // Featured
                    activity.featuredList.clear()
                    if (homeResponse.getFeatured() != null && !homeResponse.getFeatured().isEmpty()) {
                        activity.featuredList.addAll(homeResponse.getFeatured())
                        activity.findViewById<View>(R.id.featuredTitleText).visibility = View.VISIBLE
                    } else {
                        activity.findViewById<View>(R.id.featuredTitleText).visibility = View.GONE
                    }
                    activity.featuredAdapter.notifyDataSetChanged()
                    // Latest
                    activity.latestList.clear()
                    if (homeResponse.getLatest() != null && !homeResponse.getLatest().isEmpty()) {
                        activity.latestList.addAll(homeResponse.getLatest())
                        activity.findViewById<View>(R.id.latestTitleText).visibility = View.VISIBLE
                    } else {
                        activity.findViewById<View>(R.id.latestTitleText).visibility = View.GONE
                    }
                    activity.latestAdapter.notifyDataSetChanged()
                    // Categories
                    activity.categoryList.clear()
                    if (homeResponse.getCategories() != null && !homeResponse.getCategories().isEmpty()) {
                        val categories = homeResponse.getCategories()
                        // Сохраняем категории в кэш
                        activity.imageCache.applyCachedImages(categories)
                        
                        // Categories without an image borrow one from the postcards, but only when
                        // both the featured and latest lists are non-empty.
                        if (homeResponse.getFeatured() != null && !homeResponse.getFeatured().isEmpty()
                            && homeResponse.getLatest() != null && !homeResponse.getLatest().isEmpty()) {
                            val allPostcards = ArrayList<Postcard>()
                            allPostcards.addAll(homeResponse.getFeatured())
                            allPostcards.addAll(homeResponse.getLatest())
                            // For a category with cid 7 and no image, the first postcard with cid
                            // 7 and a non-empty low-quality file supplies the image, which is also
                            // cached under 7. Featured postcards are checked before latest ones
                            // because of the order they were added.
                            for (category in categories) {
                                if (category.getCategoryImage() == null || category.getCategoryImage().isEmpty()) {
                                    for (postcard in allPostcards) {
                                        if (postcard.getCid() == category.getCid() &&
                                            postcard.getPostcardFileLowQuality() != null &&
                                            !postcard.getPostcardFileLowQuality().isEmpty()) {
                                            category.setCategoryImage(postcard.getPostcardFileLowQuality())
                                            // Сохраняем изображение в кэш
                                            activity.imageCache.putImageUrl(category.getCid(), postcard.getPostcardFileLowQuality())
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        activity.categoryList.addAll(categories)
                        // Если изображения не загружены, пытаемся загрузить из кэша или через API
                        for (category2 in activity.categoryList) {
                            if (category2.getCategoryImage() == null || category2.getCategoryImage().isEmpty()) {
                                val cachedImageUrl = activity.imageCache.getImageUrl(category2.getCid())
                                if (cachedImageUrl != null && !cachedImageUrl.isEmpty()) {
                                    // Использование кэшированного изображения
                                    Log.d("PostcardsHomeActivity", "Использование кэшированного изображения для категории: ${category2.getCategoryName()}, ID: ${category2.getCid()}")
                                    category2.setCategoryImage(cachedImageUrl)
                                    // indexOf finds the row to refresh, and -1 skips the refresh.
                                    val idx = activity.categoryList.indexOf(category2)
                                    if (idx != -1) activity.categoryAdapter.notifyItemChanged(idx)
                                } else {
                                    val service = activity.postcardApi
                                    AppController.getInstance()
                                    (service.getPostcardsByCategory("stickserver", category2.getCid(), 1) as Call<Any?>).enqueue(
                                        TaggedHolder(activity, category2, false, 11)
                                    )
                                }
                            }
                        }
                        activity.findViewById<View>(R.id.categoryTitleText).visibility = View.VISIBLE
                    } else {
                        activity.findViewById<View>(R.id.categoryTitleText).visibility = View.GONE
                    }
                    // Runs after the loop, so every row is redrawn even when some rows were
                    // already refreshed one by one.
                    activity.categoryAdapter.notifyDataSetChanged()
                    activity.emptyView.visibility = View.GONE
                }
                // Reached on both the success and failure paths, so the spinner and
                // pull-to-refresh always stop.
                activity.progressBar.visibility = View.GONE
                activity.swipeRefresh.isRefreshing = false
            }
        }
    }
    override fun onSuccess(o: Any?) = (target as SingleObserver).onSuccess(o)
    /**
     * Stores the loaded ad in the cache map under its request id. A second load with the same id
     * replaces the earlier entry.
     */
    override fun onAdLoaded() {
        val helper = target as AdLoadTask
        (helper.cache as AdCache).ads.put((helper.request as AdRequest).id, helper.ad as LoadedAd)
    }
    /**
     * Kind 8 clears the stored interstitial so no stale ad remains after a failed load. Other
     * kinds only log the error description.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        when (kind) {
            8 -> {
                val helper = target as AdsManager
                helper.interstitialAd = null
            }
            else -> Log.d("AppOpenManager", "Failed to load ad: ${error.description}")
        }
    }
    /**
     * Keeps the freshly loaded interstitial on the ads manager.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        val helper = target as AdsManager
        helper.interstitialAd = ad
    }
    /**
     * Kind 9: keeps the app-open ad and its load time, which AppOpenManager.isAdAvailable checks
     * against the four-hour limit.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        val manager = target as AppOpenManager
        manager.appOpenAd = ad
        manager.lastAdLoadTime = Date().time
    }
    /**
     * The reward item's type and amount are not passed on, because the listener is called without
     * arguments.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val helper = target as RewardTask
        helper.listener.onUserEarnedReward()
    }
    /**
     * Scales around the point (x, y) while the current scale is below maxScale, and always allows
     * zooming out. Example: with maxScale 3 and scale 3, a factor of 1.1 is ignored, while 0.9 is
     * applied. The adapter is told about the change before the matrix is updated and applied.
     */
    fun applyZoom(factor: Float, x: Float, y: Float) {
        val helper = target as ZoomAttacher
        if (helper.getScale() < helper.maxScale || factor < 1.0f) {
            val listener = helper.scaleListener
            if (listener != null) {
                PostcardPreviewAdapter.onScaleChanged((listener as PostcardScaleListener).adapter as PostcardPreviewAdapter, factor, x, y)
            }
            helper.matrix.postScale(factor, factor, x, y)
            helper.applyMatrix()
        }
    }
    /**
     * Shares a plain-text message through a chooser. The message is built from string resources
     * and the application's own package name.
     */
    override fun onClick(packageName: String) {
        val activity = target as StickerDetailsActivity
        val app = activity.application
        val pkg = app.packageName
        val head = activity.resources.getString(R.string.innovativeStickerApp)
        var msg = "$head\n\n"
        msg += "Download " + activity.getString(R.string.packsName)
        msg += " From :  https://www.rustore.ru/catalog/app/" + pkg
        val share = android.content.Intent(android.content.Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(android.content.Intent.EXTRA_TEXT, msg)
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.packsName))
        activity.startActivity(android.content.Intent.createChooser(share, activity.resources.getString(R.string.packsName)))
    }

    companion object {
        @JvmField
        var defaultInstance: AppDelegate? = null
        @JvmField
        var cachedInstance: AppDelegate? = null
    }
}
