// Stand-in for TakePhoto (org.devio.takephoto).
package org.devio.takephoto.compress;

/**
 * How far a taken photo is compressed: at most maxSize bytes.
 */
public class CompressConfig {
    private int maxSize;

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
