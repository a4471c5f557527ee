package filtering;

/**
 * Stand-in for the immutable list type of {@link AnalyticsFilters#blockedParams} (SDK internal):
 * its element count and element access.
 */
public final class FilterList {
    private final Object[] items;
    public final int count;

    public FilterList(Object... items) {
        this.items = items;
        this.count = items.length;
    }

    public Object get(int index) {
        return items[index];
    }
}
