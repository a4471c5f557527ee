/** okio's public Source under the name this project uses. */
package raw;

public interface RawSource extends okio.Source {
}
