package org.devio.takephoto.model;

import java.util.ArrayList;

/** Stand-in for TakePhoto's TResult (not served): the images of one pick. */
public class TResult {

    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return images.get(0);
    }
}
