package com.pelrolio.minecomponent.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The wheel's sectors as loaded off the main thread: each prize's name and picture.
 */
public class MinePrizeDrawItemAsyEntity {
    private String[] contents;
    private ArrayList<Bitmap> bitmaps;

    public String[] getContents() {
        return contents;
    }

    public void setContents(String[] contents) {
        this.contents = contents;
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }
}
