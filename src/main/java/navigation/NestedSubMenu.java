package navigation;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * A {@link SubMenuBuilder} that also notifies its parent menu when its items change.
 */
public final class NestedSubMenu extends SubMenuBuilder {
    public NestedSubMenu(Context context, MenuBuilder menu, MenuItemImpl item) {
        super(context, menu, item);
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        // The sub menu's own listeners run first, then the parent's, with the same flag. The cast
        // holds because the parent passed to the constructor is a MenuBuilder.
        super.onItemsChanged(structureChanged);
        // Relay the change to the parent menu.
        ((MenuBuilder) getParentMenu()).onItemsChanged(structureChanged);
    }
}
