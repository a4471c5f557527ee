/** Stand-in for an OkHttp 5 socket connection as its source/sink pair reads it (internal): only the members this project calls. */
package socket;

public class Connection {
    /** The raw input (a raw.RawSource). */
    public Object input;
    /** The raw output (a raw.RawSink). */
    public Object output;
}
