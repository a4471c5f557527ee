/*
 * Exposes the groups of matcher.a as a list of strings, sized groupCount() + 1 so that group 0 is
 * included.
 */
package regex;

import regex.i_2;
import kotlin.collections.AbstractList;

public final class RegexGroupList extends AbstractList {
  public final i_2 matcher;

  public RegexGroupList(i_2 matcher) {
    this.matcher = matcher;
  }

  /**
   * Any non-String argument returns false here, and -1 in the two index methods, without scanning
   * the list.
   */
  public final boolean contains(Object element) {
    if (!(element instanceof String)) {
      return false;
    }
    return super.contains((String)element);
  }

  public final Object get(int index) {
    String group;
    // A null group becomes an empty string.
    return (group = this.matcher.a.group(index)) == null ? "" : group;
  }

  public final int getSize() {
    return this.matcher.a.groupCount() + 1;
  }

  public final int indexOf(Object element) {
    if (!(element instanceof String)) {
      return -1;
    }
    return super.indexOf((String)element);
  }

  public final int lastIndexOf(Object element) {
    if (!(element instanceof String)) {
      return -1;
    }
    return super.lastIndexOf((String)element);
  }
}
