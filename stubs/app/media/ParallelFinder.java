package app.media;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Stand-in for OkHttp's FastFallbackExchangeFinder (renamed), whose private fields the code reads:
 * the connects in flight and their results.
 */
public class ParallelFinder {
    public final CopyOnWriteArrayList<Exchange> pending = new CopyOnWriteArrayList<>();
    public final LinkedBlockingDeque<ResultPair> results = new LinkedBlockingDeque<>();
}
