package serializers;

/** Stand-in for kotlinx.serialization's internal class-value serializer cache (library internal): its factory. */
public final class SerializerCache {
    /** A (KClass) -> KSerializer function. */
    public final Object factory;

    public SerializerCache(Object factory) {
        this.factory = factory;
    }
}
