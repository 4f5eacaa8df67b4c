/*
 * Crops document photos off the main thread with AsyncTask and reports each outcome through
 * ImageCroppedListener on the main thread. CropTask finds the page itself: it downsamples the
 * image, asks QuadrilateralDetector for four corners, scales them back to full size and crops the
 * full-size planar image. It writes a JPEG only when the input came from a file. ManualCropTask
 * takes given corners and a rotation, or only a rotation, optionally converts the result with
 * ImageSegmentation, and writes a JPEG. Each start method builds a new task, so each task object
 * runs once.
 */
package com.zoho.scanner.edgev2.detector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import androidx.exifinterface.media.ExifInterface;

import boofcv.android.ConvertBitmap;
import boofcv.alg.filter.misc.AverageDownSampleOps;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

import com.zoho.scanner.edgev2.crop.CroppedImageInfo;
import com.zoho.scanner.edgev2.crop.ZImageCropProgressListener.ImageCroppedListener;
import com.zoho.scanner.edgev2.filter.ImageSegmentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import detection.QuadrilateralDetector;
import georegression.struct.point.Point2D_F64;
import logging.Logger;

public class EdgeDetector {
     /**
      * Only the most recent automatic task is kept, and each start call replaces it.
      */
     private CropTask imageCropper = null;

    /**
     * Runs on the thread pool, so bitmap crops may overlap. The file-path variants use execute
     * instead and run one after another on the serial executor. The result keeps the bitmap and
     * has no saved path.
     */
    public void startCropFromBitmap(Context param, Bitmap bitmap, ImageCroppedListener callback) {
        imageCropper = new CropTask();
        imageCropper.setBitmapSource(bitmap, callback);
        imageCropper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
    }

    /**
     * The cropped image is written back over the input file, since no output path is set.
     */
    public void startCropFromFilePath(Context param, String paramFilePath,ImageCroppedListener callback) {
        imageCropper = new CropTask();
        imageCropper.setFilePath(paramFilePath,callback);
        imageCropper.execute(param);
    }

    public void startCropFromFilePath(Context param, String paramFilePath, String outPath, ImageCroppedListener callback) {
        imageCropper = new CropTask();
        imageCropper.setFilePaths(paramFilePath,outPath, callback);
        imageCropper.execute(param);
    }

    /**
     * The file check runs on the calling thread, so a missing file calls imageCroppedFailed before
     * this method returns. strokeWidth only matters when type is above 1.
     */
    public void startManualCropFromPath(Context param, int type, String inputPath,String outputPath, int rotateDegree, List<Point2D_F64> cropPoints, int strokeWidth, ImageCroppedListener callback) {

        File f = new File(inputPath);
        if(f.exists()){
            ManualCropTask imageCropper = new ManualCropTask();
            imageCropper.setParams(inputPath, outputPath, type, rotateDegree, cropPoints, callback);
            imageCropper.textThickness = strokeWidth;
            imageCropper.execute(param);
        }else{
            callback.imageCroppedFailed();
        }
    }

    /**
     * Same as the overload above, but keeps the default text thickness of 1.
     */
    public void startManualCropFromPath(Context param, int type, String inputPath,String outputPath, int rotateDegree, List<Point2D_F64> cropPoints, ImageCroppedListener callback) {

        File f = new File(inputPath);
        if(f.exists()){
            ManualCropTask imageCropper = new ManualCropTask();
            imageCropper.setParams(inputPath, outputPath, type, rotateDegree, cropPoints, callback);
            imageCropper.execute(param);
        }else{
            callback.imageCroppedFailed();
        }
    }



    /**
     * Automatic crop of one image. One of setBitmapSource, setFilePath or setFilePaths must be
     * called before execute, because doInBackground reads the fields they set.
     */
    private static class CropTask extends AsyncTask<Context, Void, CroppedImageInfo> {
        Bitmap bitmap;
        boolean loadedFromPath;
        ImageCroppedListener listener;
        QuadrilateralDetector detector = null;
        String imagePath;
        String savedPath;

        CropTask() {
        }

        @Override
        protected CroppedImageInfo doInBackground(Context... contexts) {
            FileOutputStream out = null;
            try {
                CroppedImageInfo croppedImageInfo = new CroppedImageInfo();
                // A file is loaded only when no bitmap was given and a path was. With neither set,
                // bitmap stays null and the task fails.
                boolean isNullBitmap = true;
                if (this.bitmap != null || this.imagePath == null) {
                    isNullBitmap = false;
                }
                this.loadedFromPath = isNullBitmap;
                if (isNullBitmap) {
                    this.bitmap = loadBitmap(this.imagePath);
                }
                if (this.bitmap == null) {
                    return null;
                }
                // Corners are detected on a downscaled copy and scaled back up afterwards
                int downSize = this.bitmap.getWidth() / 400;
                // The factor is the larger of width/400 and height/400, using integer division,
                // and at least 1.
                // Example: 3000x4000 gives 7 and 10, so the factor is 10.
                int heightDownSize = this.bitmap.getHeight() / 400;
                if (downSize <= heightDownSize) {
                    downSize = heightDownSize;
                }
                // Images under 400 pixels on both sides give 0, as 300x350 does, and are then
                // processed at full size.
                if (downSize < 1) {
                    downSize = 1;
                }
                Planar<GrayU8> input = ConvertBitmap.bitmapToPlanar(this.bitmap, null, GrayU8.class, null);
                Planar<GrayU8> smallImage = input.createNew(AverageDownSampleOps.downSampleSize(input.width, downSize), AverageDownSampleOps.downSampleSize(input.height, downSize));
                AverageDownSampleOps.down(input, downSize, smallImage);
                Bitmap smallBitMap = Bitmap.createBitmap(smallImage.width, smallImage.height, Bitmap.Config.ARGB_8888);
                ConvertBitmap.planarToBitmap(smallImage, smallBitMap, null);
                // Corners are found on the small copy, so they are in its pixel units.
                List<Point2D_F64> cornerPoints = getDetector().detectCorners(smallBitMap, smallBitMap.getWidth(), smallBitMap.getHeight());
                if (cornerPoints != null) {
                    List<Point2D_F64> actualCornerPoints = new ArrayList<>();
                    // Each corner is multiplied by the factor: with factor 10, the point (30.5,
                    // 40) becomes (305, 400) in the full image. Four points are read, so a
                    // non-null result must hold at least four.
                    actualCornerPoints.add(new Point2D_F64(((float) downSize) * cornerPoints.get(0).x, ((float) downSize) * cornerPoints.get(0).y));
                    actualCornerPoints.add(new Point2D_F64(((float) downSize) * cornerPoints.get(1).x, ((float) downSize) * cornerPoints.get(1).y));
                    actualCornerPoints.add(new Point2D_F64(((float) downSize) * cornerPoints.get(2).x, ((float) downSize) * cornerPoints.get(2).y));
                    actualCornerPoints.add(new Point2D_F64(((float) downSize) * cornerPoints.get(3).x, ((float) downSize) * cornerPoints.get(3).y));
                    // Cropping works from the planar copy, so a bitmap loaded from a path can be
                    // freed first.
                    if (this.loadedFromPath) {
                        // A caller-supplied bitmap is left alone because the caller still holds
                        // it.
                        this.bitmap.recycle();
                    }
                    croppedImageInfo.setBitmap(getDetector().cropImage(input, actualCornerPoints));
                    croppedImageInfo.setCropped(true);
                    croppedImageInfo.setCropPoints(actualCornerPoints);
                } else {
                    // Without corners, the uncropped bitmap itself becomes the result and
                    // isCropped stays false.
                    croppedImageInfo.setBitmap(this.bitmap);
                }
                // Bitmap input ends here with the live bitmap and no saved path, so nothing is
                // written.
                if (!this.loadedFromPath) {
                    return croppedImageInfo;
                }
                try {
                    // Without an output path, the input file is overwritten.
                    if (this.savedPath != null) {
                        out = new FileOutputStream(this.savedPath);
                        croppedImageInfo.setSavedPath(this.savedPath);
                    } else {
                        out = new FileOutputStream(this.imagePath);
                        croppedImageInfo.setSavedPath(this.imagePath);
                    }
                    croppedImageInfo.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    Logger.log("EdgeDetector", e.getMessage());
                    if (croppedImageInfo.getBitmap() != null) {
                        croppedImageInfo.getBitmap().recycle();
                        croppedImageInfo.setBitmap(null);
                    }
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                    return null;
                } catch (Throwable throwable) {
                    if (croppedImageInfo.getBitmap() != null) {
                        croppedImageInfo.getBitmap().recycle();
                        croppedImageInfo.setBitmap(null);
                    }
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                    throw throwable;
                }
                // For file input the bitmap is freed once saved, so the listener gets the path,
                // corners and flag but no bitmap.
                if (croppedImageInfo.getBitmap() != null) {
                    croppedImageInfo.getBitmap().recycle();
                    croppedImageInfo.setBitmap(null);
                }
                out.flush();
                out.close();
                return croppedImageInfo;
            } catch (Exception e) {
                Logger.log("EdgeDetector", e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(CroppedImageInfo result) {
            super.onPostExecute(result);
            // Runs on the main thread. A null result stands for every failure path in
            // doInBackground.
            if (result != null) {
                this.listener.imageCroppedSuccess(result);
            } else {
                this.listener.imageCroppedFailed();
            }
        }

        private Bitmap rotateBitmap(Bitmap source, int angle) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) angle);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }

        // Decodes the file and applies its EXIF orientation
        Bitmap loadBitmap(String path) {
            Bitmap loaded;
            try {
                // EXIF orientations 3, 6 and 8 mean rotations of 180, 90 and 270 degrees. Any
                // other value, including the default 1 when the tag is missing, decodes the file
                // unrotated. The checks go 3, then 6, then anything but 8, so 8 reaches the last
                // branch.
                int orientation = new ExifInterface(path).getAttributeInt("Orientation", 1);
                if (orientation == 3) {
                    loaded = rotateBitmap(BitmapFactory.decodeFile(path), 180);
                } else if (orientation == 6) {
                    loaded = rotateBitmap(BitmapFactory.decodeFile(path), 90);
                } else if (orientation != 8) {
                    loaded = BitmapFactory.decodeFile(path);
                } else {
                    loaded = rotateBitmap(BitmapFactory.decodeFile(path), 270);
                }
                return loaded;
            } catch (IOException e) {
                // When the EXIF data cannot be read, the file is decoded without rotation. A null
                // decode is handled by the caller.
                Logger.log("EdgeDetector", e.getMessage());
                return BitmapFactory.decodeFile(path);
            }
        }

        /**
         * Created on first use and reused for both corner detection and cropping within the same
         * task.
         */
        private QuadrilateralDetector getDetector() {
            if (this.detector == null) {
                this.detector = new QuadrilateralDetector();
            }
            return this.detector;
        }

        void setBitmapSource(Bitmap source,ImageCroppedListener imageCroppedListener) {
            this.bitmap = source;
            this.listener = imageCroppedListener;
        }

        void setFilePath(String filePath,ImageCroppedListener callback) {
            this.imagePath = filePath;
            this.listener = callback;
        }

        /**
         * The output path is used only for file input, because bitmap input is never saved.
         */
        void setFilePaths(String filePath,String outPath,ImageCroppedListener callback) {
            this.imagePath = filePath;
            savedPath = outPath;
            this.listener = callback;
        }
    }

    /**
     * Applies a crop or rotation chosen by the caller to a file, then saves the result as JPEG.
     */
    private static class ManualCropTask extends AsyncTask<Context, Void, CroppedImageInfo> {
        /**
         * Values above 1 run an ImageSegmentation conversion on the result. Values 0 and 1 save
         * the image as cropped or rotated.
         */
        int mode = 0;
        int rotation = 0;
        ImageCroppedListener listener;
        String imagePath;
        String savedPath;
        List<Point2D_F64> cropPoints;
        /**
         * Defaults to 1; setParams does not change it.
         */
        int textThickness = 1;

        ManualCropTask() {
        }

        @Override
        protected CroppedImageInfo doInBackground(Context... contexts) {
            FileOutputStream out = null;
            try {
                CroppedImageInfo croppedImageInfo = new CroppedImageInfo();
                // EXIF orientation is not applied here, so the only rotation is the rotation
                // field.
                Bitmap imageBitmap = BitmapFactory.decodeFile(this.imagePath);
                if (imageBitmap == null)
                    return null;

                Planar<GrayU8> gray = ConvertBitmap.bitmapToPlanar(imageBitmap, null, GrayU8.class, null);
                QuadrilateralDetector detector = new QuadrilateralDetector();
                Bitmap imageToSave;
                if (this.cropPoints != null) {
                    // The decoded bitmap is freed once copied into the planar image, which all
                    // later steps use.
                    imageBitmap.recycle();
                    imageToSave = detector.cropAndRotate(gray, this.cropPoints, this.rotation);
                    croppedImageInfo.setBitmap(imageToSave);
                    croppedImageInfo.setCropped(true);
                    croppedImageInfo.setCropPoints(cropPoints);
                } else {
                    imageBitmap.recycle();
                    Planar<GrayU8> rotated;
                    // Rotation 0 skips the rotate step and converts the planar image as is.
                    if (this.rotation != 0) {
                        rotated = detector.rotate(gray, this.rotation);
                    } else {
                        rotated = gray;
                    }
                    croppedImageInfo.setBitmap(detector.toBitmap(rotated));
                }

                // The mode is passed through to ImageSegmentation together with the stroke width.
                if (this.mode > 1) {
                    ImageSegmentation detectDocument = new ImageSegmentation();
                    detectDocument.setBitmap(croppedImageInfo.getBitmap());
                    detectDocument.setTextThickness(this.textThickness);
                    Bitmap convertedImage = detectDocument.setConvertImage(this.mode);
                    croppedImageInfo.setBitmap(convertedImage);
                }

                try {

                    String path = "";
                    // Without an output path, the input file is overwritten.
                    if (this.savedPath != null) {
                        path = this.savedPath;
                        out = new FileOutputStream(path);
                        croppedImageInfo.setSavedPath(path);

                    } else {
                        path = this.imagePath;
                        out = new FileOutputStream(path);
                        croppedImageInfo.setSavedPath(path);
                    }

                    croppedImageInfo.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // The rotation is recorded only after the JPEG was written.
                    croppedImageInfo.setRotatedDegree(this.rotation);
                } catch (Exception e) {
                    Logger.log("EdgeDetector File IO", e.getMessage());
                    return null;
                } finally {
                    if (croppedImageInfo.getBitmap() != null) {
                        croppedImageInfo.getBitmap().recycle();
                        croppedImageInfo.setBitmap(null);
                    }

                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                }
                return croppedImageInfo;
            } catch (Exception e) {
                Logger.log("EdgeDetector", e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(CroppedImageInfo croppedImageInfo) {
            super.onPostExecute(croppedImageInfo);
            if (croppedImageInfo != null) {
                this.listener.imageCroppedSuccess(croppedImageInfo);
            } else {
                this.listener.imageCroppedFailed();
            }
        }

        /**
         * type is stored as mode. All of these must be set before execute.
         */
        void setParams(String imagePath, String savedPath, int type, int rotationDegree, List<Point2D_F64> cropPoints, ImageCroppedListener callback) {
            this.imagePath = imagePath;
            this.savedPath = savedPath;
            this.cropPoints = cropPoints;
            this.rotation = rotationDegree;
            this.listener = callback;
            this.mode = type;
        }
    }
}
