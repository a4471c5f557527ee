/** Stand-in for Guava-style MoreObjects.ToStringHelper.ValueHolder (private): a node of the helper's value list. */
package format;

public class ValueHolder {
    public Object value;
    public ValueHolder next;
}
