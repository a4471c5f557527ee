package navigation;

import androidx.appcompat.view.menu.MenuView;

/**
 * Menu item view that can be expanded, or shown only when expanded.
 */
public interface ExpandableItemView extends MenuView.ItemView {
    /**
     * Both setters push the new state in; there are no getters, so callers keep track of it.
     */
    void setExpanded(boolean isExpanded);

    void setOnlyShowWhenExpanded(boolean isOnlyShowWhenExpanded);
}
