/*
 * Keeps a single UpdateListener in a final field that is fixed at construction.
 */
package appupdate;

import listener.UpdateListener;

/**
 * Holds an {@link UpdateListener} instance.
 */
public final class ListenerHolder {
    public final UpdateListener listener;

    public ListenerHolder(UpdateListener listener) {
        this.listener = listener;
    }
}
