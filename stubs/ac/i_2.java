/** Stand-in for OkHttp 5's internal Exchange under the name the code uses: only the members this project calls. */
package ac;

public class i_2 {
    public final ExchangeCodec c;

    public i_2(ExchangeCodec codec) {
        this.c = codec;
    }
}
