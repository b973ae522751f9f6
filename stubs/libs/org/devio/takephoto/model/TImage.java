// Stand-in for TakePhoto (org.devio.takephoto).
package org.devio.takephoto.model;

/**
 * A taken photo: the file it was written to and the compressed copy (the same file when not compressed).
 */
public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
