/** Stand-in for an okio/OkHttp socket view (a sink and a source of one connection): only the members this project calls. */
package nc;

public interface i0_2 {
    okio.Sink getSink();

    okio.Source getSource();
}
