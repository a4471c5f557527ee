package di;

/** Stand-in for RuStore review's analytics mapper (not served by any registry): plain. */
public final class ReviewMapper {
}
