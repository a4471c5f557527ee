package listener;

/** Stand-in for RuStore's install-state update listener (not served by any registry): used only as a type. */
public interface UpdateListener {
}
