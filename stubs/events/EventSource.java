package events;

/** Stand-in for a Material animation event-source type (library internal, renamed): used only as a type. */
public interface EventSource {
}
