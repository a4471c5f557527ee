package analytics;

/**
 * Stand-in for the Firebase analytics connector interface (AnalyticsConnector, renamed; not on the
 * class path): the code calls none of its members.
 */
public interface AnalyticsSink {
}
