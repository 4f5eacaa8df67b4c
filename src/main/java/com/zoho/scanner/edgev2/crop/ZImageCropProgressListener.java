package com.zoho.scanner.edgev2.crop;

/**
 * Callbacks of the crop tasks; they are called on the main thread once a task ends.
 */
public interface ZImageCropProgressListener {

    interface ImageCroppedListener {
        void imageCroppedSuccess(CroppedImageInfo croppedImageInfo);

        void imageCroppedFailed();
    }
}
