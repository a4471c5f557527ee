package com.brilavia.emojistickerspack.models;

/**
 * A chip of the Tenor tab: its name is also the search term; one chip at a time is selected.
 */
public class TenorCategory {
    private final String name;
    private boolean selected;

    public TenorCategory(String name) {
        this(name, false);
    }

    public TenorCategory(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
