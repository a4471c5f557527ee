/** Stand-in for a kotlinx-coroutines operator flow holding its upstream (renamed internals): only the members this project calls. */
package flow;

public class FlowHolder {
    /** The upstream flow (a SourceFlow). */
    public Object source;
}
