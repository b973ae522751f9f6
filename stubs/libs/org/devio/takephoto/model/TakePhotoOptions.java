// Stand-in for TakePhoto (org.devio.takephoto).
package org.devio.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {
        /** Photos are not turned upright here. */
        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
