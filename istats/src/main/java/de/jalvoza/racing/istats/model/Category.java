/*
 * Lists the racing categories, each paired with a fixed integer code returned by getCategory.
 */
package de.jalvoza.racing.istats.model;

public enum Category {
    OVAL(1),
    ROAD(2),
    DIRT_OVAL(3),
    DIRT_ROAD(4);

    private int category;

    Category(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }
}
