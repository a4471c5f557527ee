package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;

/**
 * Stand-in for the privacysandbox ads-adservices-java helper CoroutineAdapterKt (not on the class
 * path): only the body of Deferred.asListenableFuture's resolver, which it does for real.
 */
public final class CoroutineAdapterKt {
    private CoroutineAdapterKt() {
    }

    /** Completes completer with the outcome of deferred once it is done; returns tag. */
    @SuppressWarnings("unchecked")
    public static Object a(Deferred<?> deferred, Object tag, CallbackToFutureAdapter.Completer completer) {
        deferred.invokeOnCompletion(cause -> {
            if (cause == null) {
                completer.set(deferred.getCompleted());
            } else if (cause instanceof CancellationException) {
                completer.setCancelled();
            } else {
                completer.setException(cause);
            }
            return Unit.INSTANCE;
        });
        return tag;
    }
}
