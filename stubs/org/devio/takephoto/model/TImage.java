package org.devio.takephoto.model;

import java.io.Serializable;

/** Stand-in for TakePhoto's TImage (not served): a picked image as file paths in the app's cache. */
public class TImage implements Serializable {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The file to use: the compressed copy, or the original copy when compression is off. */
    public String getCompressPath() {
        return compressPath;
    }
}
