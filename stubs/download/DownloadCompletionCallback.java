package download;

/** Stand-in for a RuStore SDK-info callback (not served by any registry): plain. */
public final class DownloadCompletionCallback {
    public final int kind;

    public DownloadCompletionCallback(int kind) {
        this.kind = kind;
    }
}
