/** Stand-in for an OkHttp 5 socket connection as its source/sink pair reads it (internal): only the members this project calls. */
package socket;

public class Connection {
    /** The raw input (an okio.Source). */
    public Object input;
    /** The raw output (an okio.Sink). */
    public Object output;
}
