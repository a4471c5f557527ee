package single;

/** Stand-in for a RuStore reactive single that a mapping observer reads from (not served by any registry). */
public interface ResultSource {
}
