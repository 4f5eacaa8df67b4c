/*
 * Holds one source Bitmap and produces filtered copies of it on request, using BoofCV for the
 * grey, local-threshold, sharpen/stretch/blur and brighten filters and OpenCV for two Mat-based
 * filters. Callers first pass the image to setBitmap, which allocates an ARGB_8888 output bitmap
 * of the same size, rebuilds the OpenCV Mat and drops the cached BoofCV planar. setConvertImage
 * then records the chosen filter id and dispatches to one filter. BoofCV filters draw into the
 * shared filtered bitmap and return that same object, while the OpenCV filters and rotation
 * replace it with a new bitmap, so a returned bitmap can be overwritten by a later call.
 * clearImage recycles both bitmaps and releases the Mat.
 */
package com.zoho.scanner.edgev2.filter;

import logging.Logger;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import boofcv.alg.enhance.GEnhanceImageOps;
import boofcv.alg.filter.basic.GrayImageOps;
import boofcv.alg.filter.binary.GThresholdImageOps;
import boofcv.alg.filter.blur.GBlurImageOps;
import boofcv.android.ConvertBitmap;
import boofcv.android.VisualizeImageData;
import boofcv.struct.ConfigLength;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

import conversion.MatBitmapConverter;

import org.opencv.core.CvType;
import org.opencv.core.Size;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class ImageSegmentation {

    /**
     * Filter ids accepted by setConvertImage; they are not numbered in declaration order, and any
     * other value falls back to the original image.
     */
    public static final int IMAGE_ORIGINAL=1;
    public static final int IMAGE_GREY=2;
    public static final int IMAGE_BLACK_WHITE=3;
    public static final int IMAGE_TEXT_SMOOTHER=4;
    public static final int IMAGE_MAGIC=5;
    public static final int IMAGE_OPEN_CV_MAGIC=9;
    public static final int IMAGE_OPEN_CV_BW=10;
    public static final int IMAGE_BRIGHTEN=6;
    public static final int IMAGE_MAGIC_V2=7;
    public static final int IMAGE_MAGIC_V3=8;
    /**
     * Side length of the square structuring element used by both OpenCV filters; setTextThickness
     * keeps it at 1 or more.
     */
    private int textThickness = 1;
    /**
     * Last id passed to setConvertImage, stored before dispatch, so unknown ids are kept here too.
     */
    private int currentFiler=IMAGE_ORIGINAL;

    /**
     * Shared output bitmap that the BoofCV helpers render into and that every filter returns.
     */
    private Bitmap filtered;
    private Bitmap mBitmap;
    /**
     * OpenCV copy of mBitmap read by applyBWImage and applyColorImage; setImage rebuilds it.
     */
    Mat image;

    /**
     * Loads the OpenCV native code; a failure is only logged and construction still completes.
     */
    public ImageSegmentation() {
        boolean success = OpenCVLoader.initDebug();
        if (!success) {
            Logger.log("ImageSegmentation", "OpenCV initiation failed...");
        } else {
            Logger.log("ImageSegmentation", "OpenCV initiated Successfully...");
        }
    }

    /**
     * BoofCV copy of mBitmap built lazily on first use and reused by later filter calls until
     * setBitmap sets it back to null.
     */
    private Planar<GrayU8>planar=null;

    private Bitmap binaryBitmap(GrayU8 binaryImage) {
        VisualizeImageData.binaryToBitmap(binaryImage, false, filtered, null);
        return filtered;
    }

    private Bitmap getGrayBitmapImage(GrayU8 binaryImage) {
        ConvertBitmap.boofToBitmap(binaryImage, filtered, null);
        return filtered;
    }

    private Bitmap getBitmapFromBoof(Planar<GrayU8> binaryImage) {
        ConvertBitmap.boofToBitmap(binaryImage, filtered, null);
        return filtered;
    }

    /**
     * Converts once per source bitmap; the filters read from this planar and write their results
     * into new images, so the cache stays unchanged between calls.
     */
    private Planar<GrayU8> getPlanarFromBitmap(){
        if(planar==null){
            planar=ConvertBitmap.bitmapToPlanar(mBitmap,null, GrayU8.class,null);
        }
        return planar;
    }
    private Bitmap applyGrey() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        // Uses the first band alone as the grey image rather than mixing the colour bands.
        return getGrayBitmapImage(input.getBand(0));
    }

    private Bitmap applyBlackWhite() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        GrayU8 gray = input.getBand(0);
        // Convert the image into a binary one
        ConfigLength radius = ConfigLength.fixed(15);
        double k = -0.2;
        GrayU8 binary = GThresholdImageOps.localNick(gray, null, radius, (float) k, false);
        return binaryBitmap(binary);

    }

    private Bitmap applyTextSmoother() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        GrayU8 gray = input.getBand(0);
        // Convert the image into a binary one
        ConfigLength radius = ConfigLength.fixed(15);
        double k = 0.2;
        // Same neighbourhood radius as the black-and-white filter but with the Sauvola rule and k
        // = 0.2.
        GrayU8 binary = GThresholdImageOps.localSauvola(gray, null, radius, (float) k, false);
        return binaryBitmap(binary);
    }

    /**
     * Sharpens with the 8-neighbour kernel, then stretches each band linearly with gain 2.5 and
     * offset -5 clamped to 255, then applies a small Gaussian blur; for example, a value of 40
     * becomes 95 and anything from 104 up ends at 255.
     */
    private Bitmap applyMagicColor() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> denoised = input.createSameShape();
        GEnhanceImageOps.sharpen8(input,denoised);
        // deGamma is the same planar as denoised, so setBand replaces that planar's band objects
        // with the stretched and blurred results.
        Planar<GrayU8> deGamma = denoised;
        for( int i = 0; i < input.getNumBands(); i++ ){
            GrayU8 band = denoised.getBand(i);
            deGamma.setBand(i,GrayImageOps.stretch(band,2.5f,-5,255,null));
        }
        for( int i = 0; i < deGamma.getNumBands(); i++ ){
            GrayU8 band = deGamma.getBand(i);
            deGamma.setBand(i, (GrayU8) GBlurImageOps.gaussian(band ,null,1, 2,null));
        }
        return getBitmapFromBoof(deGamma);
    }

    private Bitmap applyMagicV2Color() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> denoised = input.createSameShape();
        GEnhanceImageOps.sharpen8(input,denoised);
        Planar<GrayU8> deGamma = denoised;
        for( int i = 0; i < input.getNumBands(); i++ ){
            GrayU8 band = denoised.getBand(i);
            // A sigma of -1 with radius 2 lets BoofCV derive sigma from the radius.
            GrayU8 unblured = (GrayU8) GBlurImageOps.gaussian(band ,null,-1, 2,null);
            // Gain 2 and offset -150: a value of 100 becomes 50 and 200 reaches the 255 clamp.
            deGamma.setBand(i,GrayImageOps.stretch(unblured,2d,-150,255,null));
        }
        for( int i = 0; i < deGamma.getNumBands(); i++ ){
            GrayU8 band = deGamma.getBand(i);
            GrayU8 gaussian = (GrayU8) GBlurImageOps.gaussian(band,null,-1, 2,null);
            // Second blur and stretch with gain 2.5 and offset -150: 100 stays 100 and 160 becomes
            // 250, pushing mid tones further apart.
            deGamma.setBand(i, GrayImageOps.stretch(gaussian,2.5f,-150,255,null));
        }
        return getBitmapFromBoof(deGamma);
    }

    /**
     * Three passes over the sharpened image: stretch with gain 2 and offset -5, blur, then stretch
     * with gain 2.5 and offset -250; for example, 120 becomes 235, then after the blur about 235
     * becomes 337 before clamping to 255.
     */
    private Bitmap applyMagicV3Color() {
        Planar<GrayU8> input = getPlanarFromBitmap();
        Planar<GrayU8> denoised = input.createSameShape();
        GEnhanceImageOps.sharpen8(input,denoised);
        Planar<GrayU8> deGamma = denoised;
        for( int i = 0; i < deGamma.getNumBands(); i++ ){
            GrayU8 band = deGamma.getBand(i);
            GrayU8 stretch = GrayImageOps.stretch(band, 2d, -5, 255,null);
            deGamma.setBand(i, stretch);
        }
        for( int i = 0; i < deGamma.getNumBands(); i++ ){
            GrayU8 band = deGamma.getBand(i);
            GrayU8 gaussian = (GrayU8) GBlurImageOps.gaussian(band,null,-1, 2,null);
            deGamma.setBand(i, gaussian);
        }
        for( int i = 0; i < deGamma.getNumBands(); i++ ){
            GrayU8 band = deGamma.getBand(i);
            deGamma.setBand(i,GrayImageOps.stretch(band,2.5f,-250,255,null));
        }
        return getBitmapFromBoof(deGamma);
    }




    /**
     * Adds 50 to each of the first three bands, clamping at 0xFF, so 220 becomes 255 and 100
     * becomes 150.
     */
    private Bitmap brighten(){
        Planar<GrayU8> input =getPlanarFromBitmap();
        Planar<GrayU8> brightened = input.createSameShape();
        for( int i = 0; i < 3; i++ ){
            GrayU8 band = input.getBand(i);
            brightened.setBand(i,GrayImageOps.brighten(band, 50, 0xFF, null));
        }
        return getBitmapFromBoof(brightened);
    }



    /**
     * Copies the cached planar back into filtered, giving an unaltered copy of the source.
     */
    private Bitmap setOriginal(){
       Planar<GrayU8> input =getPlanarFromBitmap();
       ConvertBitmap.planarToBitmap(input,filtered,null);
       return filtered;
    }


    /**
     * Builds a new rotated bitmap with bilinear filtering; for 90 or 270 degrees width and height
     * swap, which makes the next setConvertImage reallocate filtered because its size no longer
     * matches the source.
     */
    private Bitmap rotateImage(float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        filtered = Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), matrix, true);
        return filtered;
    }

    /**
     * Combines two masks: a Gaussian adaptive threshold over a 41-pixel block, where a pixel turns
     * white when above the weighted local mean minus 15, eroded and then closed with the thickness
     * kernel; and a global threshold that whitens every grey value above 180.
     */
    protected Bitmap applyBWImage() {
        Mat grey = new Mat();
        Imgproc.cvtColor(image, grey, Imgproc.COLOR_RGB2GRAY);
        Mat d = new Mat();
        Imgproc.adaptiveThreshold(grey, d, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 41, 15);
        Mat dili = new Mat();
        Mat eli = Mat.ones(new Size(getTextThickness(), getTextThickness()), CvType.CV_8U);
        Imgproc.morphologyEx(d, dili, Imgproc.MORPH_ERODE, eli);
        Imgproc.morphologyEx(dili, dili, Imgproc.MORPH_CLOSE, eli);
        Mat gray_abs = new Mat();
        Imgproc.threshold(grey, gray_abs, 180, 255, Imgproc.THRESH_BINARY);
        // blur refers to the same Mat as gray_abs, so both Otsu passes rewrite gray_abs in place.
        Mat blur = gray_abs;
        Imgproc.threshold(gray_abs, blur, 0, 255, Imgproc.THRESH_OTSU);
        Imgproc.GaussianBlur(gray_abs, gray_abs, new Size(1,1), 0);
        Imgproc.threshold(gray_abs, blur, 0, 255, Imgproc.THRESH_OTSU);
        // A pixel ends up white if either mask marks it white, so a grey value of 200 is white no
        // matter what the adaptive mask says.
        Core.bitwise_or(gray_abs, dili, dili);
        filtered = MatBitmapConverter.toBitmap(dili);
        // Native Mat buffers are released only after the bitmap has been built from dili.
        grey.release();
        d.release();
        dili.release();
        eli.release();
        gray_abs.release();
        return filtered;
    }
    /**
     * Erodes each channel with the thickness kernel, thresholds the merged result at 100 into a
     * 0/255 mask, and blends it as 0.4 mask plus 0.8 original. For example, an original value of
     * 150 under a white mask gives 0.4*255+0.8*150 = 222; with isMagic this becomes 2*222-150 =
     * 294, which saturates to 255.
     */
    protected Bitmap applyColorImage(boolean isMagic) {
        List<Mat> cb =new ArrayList<Mat>(3);
        Core.split(image,cb);
        // Visits channel indices 0 through 3, so the source Mat must split into at least four
        // channels.
        for(int i=0;i<=3;i++) {
            Mat morphType = Mat.ones(new Size(getTextThickness(),getTextThickness()), CvType.CV_8U);
            Imgproc.morphologyEx(cb.get(i), cb.get(i), Imgproc.MORPH_ERODE, morphType);
            morphType.release();
        }
        Mat img = new Mat();
        Core.merge(cb,img);
        for(Mat channel : cb) {
            channel.release();
        }
        Imgproc.threshold(img, img, 100, 255, Imgproc.THRESH_BINARY);
        Mat dst = new Mat();
        Core.addWeighted(img,0.4,image,0.8,0,dst);
        if(isMagic) {
            dst.convertTo(dst, -1, 2, -150);
        }
        filtered= MatBitmapConverter.toBitmap(dst);
        img.release();
        dst.release();
        return filtered;
    }

    /**
     * Releases the previous Mat's native memory before replacing it; mBitmap must already be set.
     */
    public void setImage(){
        if(image!=null){
            image.release();
        }
        this.image =MatBitmapConverter.toMat(mBitmap);
    }

    public int getCurrentFiler() {
        return currentFiler;
    }

    public Bitmap getFiltered() {
        return filtered;
    }

    public int getTextThickness() {
        return textThickness;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }
    public void rotateFilterImage(int angle) {
        this.filtered = rotateImage(angle);
    }

    /**
     * mBitmap is assigned first because setImage reads it, and planar is cleared so the next
     * BoofCV filter converts the new image.
     */
    public void setBitmap (Bitmap bitmap){
        this.mBitmap = bitmap;
        this.filtered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        setImage();
        planar=null;
    }

    /**
     * Converting the given @param imageType to its filter
     * @return the filtered @Bitmap
     */

    public Bitmap setConvertImage(int imageType) {
        // Returns null before any setBitmap call or after clearImage.
        if(mBitmap==null){
            return null;
        }
        setCurrentFiler(imageType);
        // Reallocates the output when its size differs from the source, for example after a
        // rotation turns an 800x600 result into 600x800.
        if(filtered.getWidth()!=mBitmap.getWidth() || filtered.getHeight()!=mBitmap.getHeight()){
            filtered = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // The OpenCV magic id always passes true, so the non-magic blend is never reached from
        // here.
        switch (imageType){
            case IMAGE_ORIGINAL:
                return setOriginal();
            case IMAGE_BLACK_WHITE:
                return applyBlackWhite();
            case IMAGE_BRIGHTEN:
                return brighten();
            case IMAGE_GREY:
                return applyGrey();
            case IMAGE_TEXT_SMOOTHER:
                return applyTextSmoother();
            case IMAGE_MAGIC:
                return applyMagicColor();
            case IMAGE_OPEN_CV_MAGIC:
                return applyColorImage(true);
                case IMAGE_OPEN_CV_BW:
                return applyBWImage();
            case IMAGE_MAGIC_V2:
                return applyMagicV2Color();
            case IMAGE_MAGIC_V3:
                return applyMagicV3Color();
            default:
              return setOriginal();
        }
    }

    public void setCurrentFiler(int currentFiler) {
        this.currentFiler = currentFiler;
    }

    /**
     * Values below 1 are ignored and the previous thickness stays.
     */
    public void setTextThickness(int textThickness) {
        if(textThickness>=1)
        this.textThickness = textThickness;
    }

    /**
     * Only non-recycled bitmaps are recycled and then set to null; after this, setConvertImage
     * returns null until setBitmap is called again.
     */
    public void clearImage(){
        if(mBitmap!=null && !mBitmap.isRecycled()){
            mBitmap.recycle();
            mBitmap=null;
        }
        if(filtered!=null && !filtered.isRecycled()){
            filtered.recycle();
            filtered=null;
        }
        if(image!=null){
            image.release();
            image=null;
        }
    }
}
