package state;

/** Stand-in for RuStore's single-value state holder (not served by any registry): the latest value. */
public final class StateBox {
    private volatile Object value;

    public StateBox(Object initial) {
        value = initial;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
