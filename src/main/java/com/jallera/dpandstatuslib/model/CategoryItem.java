package com.jallera.dpandstatuslib.model;

/**
 * A category tile: its name, its drawable and the id the server knows it by.
 */
public class CategoryItem {

    String name;
    int image;
    int id;

    /**
     * Values are stored as given with no checks; a null name comes back unchanged from getName.
     */
    public CategoryItem(String name, int image, int id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public String getName() { return name; }
    public int getImage() { return image; }
    public int getId() { return id; }
}
