package regex;

import java.util.regex.Matcher;

/** Stand-in for Kotlin's internal MatcherMatchResult under the name the code uses: holds the matcher. */
public class i_2 {
    public final Matcher a;

    public i_2(Matcher matcher) {
        this.a = matcher;
    }
}
