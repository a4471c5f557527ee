package runtime;

/**
 * Stand-in for the result holder of RuStore's task (not served by any registry): the value, or the
 * kotlin.Result failure made by com.bumptech.glide.e.k.
 */
public final class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
