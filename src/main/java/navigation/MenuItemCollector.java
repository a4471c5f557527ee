package navigation;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;

/**
 * Builds a flat list of the {@link MenuItem}s of a {@link MenuBuilder} and its sub menus, with
 * {@link EmptyMenuItem} separators around each sub menu, and counts the items.
 */
public final class MenuItemCollector {
    public final MenuBuilder menu;
    public final ArrayList<MenuItem> items;
    /**
     * Counts real items only: sub menu headers and separators are in items but never counted.
     */
    public int totalCount = 0;
    public int visibleCount = 0;
    /**
     * Counts only visible items that sit directly in the menu, outside any sub menu.
     */
    public int visibleLeafCount = 0;

    public MenuItemCollector(MenuBuilder menu) {
        this.menu = menu;

        items = new ArrayList<>();
        // Build the list right away so the counters are valid after construction.
        rebuild();
    }

    /**
     * Get the {@link MenuItem} at the given index of the built list.
     *
     * @param index Index of the requested item.
     */
    public MenuItem getItem(int index) {
        return items.get(index);
    }

    /** Rebuilds {@link #items} and the counters from {@link #menu}. */
    public void rebuild() {
        // The counters are reset together with the list, so calling rebuild again never double
        // counts.
        items.clear();
        totalCount = 0;
        visibleCount = 0;
        visibleLeafCount = 0;

        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.hasSubMenu()) {
                // Separate a visible sub menu from the items before it.
                if (!items.isEmpty()
                        && !(androidx.constraintlayout.core.a_2.c(items, 1) instanceof EmptyMenuItem)
                        && menuItem.isVisible()) {
                    // No separator leads the list or follows another one, such as the one that
                    // closes the previous sub menu.
                    items.add(new EmptyMenuItem());
                }

                // The sub menu's own item is listed as a header but not counted.
                items.add(menuItem);
                Menu subMenu = menuItem.getSubMenu();
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    // Items of a hidden sub menu are hidden as well.
                    if (!menuItem.isVisible()) {
                        // This hides the real sub menu item, and nothing in rebuild ever makes it
                        // visible again.
                        subMenuItem.setVisible(false);
                    }
                    items.add(subMenuItem);
                    totalCount++;
                    if (subMenuItem.isVisible()) {
                        visibleCount++;
                    }
                }
                // Separator after the sub menu.
                items.add(new EmptyMenuItem());
            } else {
                items.add(menuItem);
                totalCount++;
                if (menuItem.isVisible()) {
                    visibleCount++;
                    visibleLeafCount++;
                }
            }
        }

        // Remove a trailing separator.
        if (!items.isEmpty() && androidx.constraintlayout.core.a_2.c(items, 1) instanceof EmptyMenuItem) {
            // Separators never appear twice in a row, so removing one is enough.
            items.remove(items.size() - 1);
        }
    }
}
