package com.vansuita.pickimage.bundle;

/**
 * Stand-in for PickImage's PickSetup (the library is not served): the largest width and height
 * of the picked bitmap.
 */
public class PickSetup {
    int width;
    int height;

    public PickSetup setWidth(int width) {
        this.width = width;
        return this;
    }

    public PickSetup setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
