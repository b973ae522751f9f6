// Stand-in for TakePhoto (org.devio.takephoto).
package org.devio.takephoto.model;

/**
 * A taken photo: its compressed copy (the taken file itself when not compressed).
 */
public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
