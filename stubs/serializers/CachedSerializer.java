package serializers;

import kotlinx.serialization.KSerializer;

/** Stand-in for kotlinx.serialization's internal cache entry (library internal): the serializer, or null. */
public final class CachedSerializer {
    public final KSerializer<?> serializer;

    public CachedSerializer(KSerializer<?> serializer) {
        this.serializer = serializer;
    }
}
