/*
 * Loads an image from disk into a crop view, lets the user adjust four corner points and rotate or
 * filter it, and writes the perspective-corrected crop back to disk. Loading runs in LoadTask: it
 * decodes the file into a full-resolution planar buffer (buff) and a copy shrunk by ratio
 * (buffScaled), which is shown on screen. makeDefault then places four sorted corner points on the
 * HighlightView. Points shown on screen are in scaled coordinates, so saving and getCropAttr
 * multiply them by ratio to address buff, while CropPartTask works on buffScaled with the
 * on-screen points as they are. All image work runs in AsyncTasks, and each task reports back
 * through a ZImageCropProgressListener callback.
 */
package com.zoho.scanner.edgev2.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;

import logging.Logger;

import boofcv.alg.distort.RemovePerspectiveDistortion;
import boofcv.android.ConvertBitmap;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.Planar;

import com.zoho.scanner.edgev2.filter.ImageSegmentation;

import geometry.CropPoint;
import geometry.PointD;
import defaults.ColorDefaults;
import defaults.MagnifierDefaults;
import detection.QuadrilateralDetector;
import model.ImageSize;

import org.opencv.android.OpenCVLoader;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ZCropper extends CropImageView {

  private static final String TAG = "ZCropper";

  /**
   * Image on display together with its rotation; null before a load succeeds and after
   * onCropDestroy, and most public methods do nothing while it is null.
   */
  private RotatableBitmap mRBitmap;
  /**
   * Corner points for the view in scaled coordinates; resetPoints and isImageChanged compare
   * against this baseline.
   */
  private List<PointD> mCropPoints;
  /**
   * Sorted points from the first edge detection; once set, makeDefault stops detecting again and
   * reuses mCropPoints.
   */
  private List<PointD> autoDetectionPoints;
  private String mImagePath;
  /**
   * Set by LoadTask from the output path's extension and later used by CropSaveTask to encode the
   * file.
   */
  private Bitmap.CompressFormat mFormat = Bitmap.CompressFormat.JPEG;
  private int cropEdgeColor = ColorDefaults.EDGE_COLOR;
  private int cropLineBorderColor = ColorDefaults.LINE_BORDER_COLOR;
  private int magnifierRadius = MagnifierDefaults.RADIUS;
  private boolean clearRectPoint;
  private boolean cropPointsMovable = true;
  private boolean isNeedAutoEdge = false;
  private boolean isImageEditChanged = false;
  /**
   * Rotation given at load time, restored by resetImage; userDegree holds the rotation the user
   * has built up since then.
   */
  private int constDegree = 0;
  private int cropFilterType = 1;
  LoadTask imageBackGroundTask;
  private ImageSegmentation mFilter;
  private HighlightView mCurrentView;
  Bitmap defaultDrawingCache = null;
  QuadrilateralDetector drl = null;
  private int userDegree = 0;
  /**
   * Divisor from full-resolution pixels to display pixels; LoadTask raises it by one when decoding
   * runs out of memory.
   */
  private float ratio = 2;

  /**
   * Full-resolution planes used for the final save; buffScaled holds the display-sized planes used
   * for previews.
   */
  Planar<GrayU8> buff;
  Planar<GrayU8> buffScaled;

  static {
    // Loads the native OpenCV library once, when the class is first used, and logs whether it
    // loaded.
    boolean initialize = OpenCVLoader.initDebug();
    Logger.info(TAG, initialize ? "OpenCV initiated Successfully..." : "OpenCV initiation failed...");
  }

  public ZCropper(Context context) {
    super(context, (AttributeSet) null);
  }

  public ZCropper(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public ZCropper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Sets up the highlight view for a freshly loaded or reset image, using the whole bitmap as its
   * bounds. The view is added with a callback that runs once it is attached. On the first draw,
   * that callback snapshots the drawing cache into defaultDrawingCache, and the snapshot is reused
   * on later calls. If the view has already been drawn, the callback only re-centres the image.
   */
  private void makeDefault() {
    this.destroyDrawingCache();
    if (this.mCurrentView == null) {
      this.mCurrentView = new HighlightView(this);
    }

    setHighLightViewParams();

    int width = this.mRBitmap.getWidth();
    int height = this.mRBitmap.getHeight();

    Rect cropRect = new Rect(0, 0, width, height);
    // Detection runs only until autoDetectionPoints has been set, so resetImage keeps the current
    // mCropPoints instead of detecting again.
    if (this.autoDetectionPoints == null) {
      this.mCropPoints = detectEdges(width, height, this.mCropPoints, isNeedAutoEdge());
    }

    CropImageView.DrawAction action = new CropImageView.DrawAction() {
      @Override
      public void onAdded() {
        ZCropper.this.buildDrawingCache();
        if (!ZCropper.this.mCurrentView.isDrawn()) {
          ZCropper.this.mCurrentView.setup(cropRect, ZCropper.this.mCropPoints);
          if (ZCropper.this.defaultDrawingCache == null) {
            ZCropper.this.defaultDrawingCache = ZCropper.this.getDrawingCache().copy(ZCropper.this.getDrawingCache().getConfig(), true);
          }
          ZCropper.this.mCurrentView.setCacheBitmap(ZCropper.this.defaultDrawingCache);
          ZCropper.this.add(ZCropper.this.mCurrentView);
          ZCropper.this.mCurrentView.setFocused(true);
        } else {
          ZCropper.this.setmRotateStatus(doNothing);
          ZCropper.this.center(true, true);
        }

      }
    };
    this.add(this.mCurrentView, action);
  }

  /**
   * The filter result is already in mRBitmap, so only the base matrix needs rebuilding; the
   * highlight view is left as it is.
   */
  private void makeFilterDefault() {
    this.setImageRotateBitmapResetBase(this.mRBitmap, true);
  }

  /**
   * Rebuilds the display after a rotation or layout change and reuses the existing corner points.
   * Unlike makeDefault, it hands the view the live drawing cache and does nothing until
   * makeDefault has created mCurrentView.
   */
  private void makeRotateDefault() {
    this.destroyDrawingCache();
    if (this.mCurrentView != null) {
      this.setImageRotateBitmapResetBase(this.mRBitmap, true);
      this.setHighLightViewParams();
      CropImageView.DrawAction action = new CropImageView.DrawAction() {
        @Override
        public void onAdded() {
          ZCropper.this.buildDrawingCache();
          if (!ZCropper.this.mCurrentView.isDrawn()) {
            ZCropper.this.mCurrentView.setCacheBitmap(ZCropper.this.getDrawingCache());
            ZCropper.this.add(ZCropper.this.mCurrentView);
            ZCropper.this.mCurrentView.setFocused(true);
          } else {
            ZCropper.this.setmRotateStatus(doNothing);
            ZCropper.this.center(true, true);
          }

        }
      };
      this.add(this.mCurrentView, action);
    }

  }

  /**
   * When corner points are to be cleared, the view is re-added with an empty callback so it
   * redraws without them; otherwise the normal rotation redraw runs.
   */
  private void setClearCropRectPoint() {
    if (this.isClearRectPoint()) {
      this.destroyDrawingCache();
      if (this.mCurrentView != null) {
        CropImageView.DrawAction action = new CropImageView.DrawAction() {
          @Override
          public void onAdded() {
          }
        };
        this.add(this.mCurrentView, action);
      }
    } else {
      this.makeRotateDefault();
    }

  }

  public void onLayoutChanged() {
    this.setImageRotateBitmapResetBase(this.mRBitmap, true);
    this.makeRotateDefault();
  }

  /**
   * Pushes the current colours, magnifier radius and flags to the view, so every setter that calls
   * it takes effect on a view that is already shown.
   */
  private void setHighLightViewParams() {
    if (this.mCurrentView != null) {
      this.mCurrentView.setViewParams(this.getCropEdgeColor(), this.getCropLineBorderColor(), this.getMagnifierRadius(), this.isCropPointsMovable(), this.isClearRectPoint());
    }

  }

  // Orders the points as top-left, bottom-left, bottom-right, top-right.
  private List<PointD> getSortedPoints(List<PointD> points) {
    List xList = new ArrayList();
    List yList = new ArrayList();
    List sortedPoints = new ArrayList();
    Collections.sort(points, new Comparator<PointD>() {
      public int compare(PointD point1, PointD point2) {
        return Double.compare(point1.y, point2.y);
      }
    });
    xList.add((PointD) points.get(0));
    xList.add((PointD) points.get(1));
    Collections.sort(xList, new Comparator<PointD>() {
      public int compare(PointD point1, PointD point2) {
        return Double.compare(point1.x, point2.x);
      }
    });
    yList.add((PointD) points.get(2));
    yList.add((PointD) points.get(3));
    Collections.sort(yList, new Comparator<PointD>() {
      public int compare(PointD point1, PointD point2) {
        return Double.compare(point1.x, point2.x);
      }
    });
    sortedPoints.add(xList.get(0));
    sortedPoints.add(yList.get(0));
    sortedPoints.add(yList.get(1));
    sortedPoints.add(xList.get(1));
    return sortedPoints;
  }

  /**
   * Decodes the file and fills buff at full size. It then returns a bitmap shrunk by ratio and
   * fills buffScaled from it. For example, with ratio 2, a 4000x3000 image becomes 2000x1500. With
   * a ratio of 1 or less, the bitmap is copied unscaled and buffScaled is a clone of buff. The
   * decoded original is recycled in both branches.
   */
  public Bitmap resizeMat(String path) {
    Bitmap bitmap = BitmapFactory.decodeFile(path);
    buff = ConvertBitmap.bitmapToPlanar(bitmap, null, GrayU8.class, null);
    if (ratio > 1) {
      Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() / ratio), Math.round(bitmap.getHeight() / ratio), false);
      bitmap.recycle();
      buffScaled = ConvertBitmap.bitmapToPlanar(bitmapScaled, null, GrayU8.class, null);
      return bitmapScaled;
    } else {
      Bitmap newBitmapImage = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
      buffScaled = buff.clone();
      bitmap.recycle();
      return newBitmapImage;
    }
  }

  /**
   * Points given by the caller are treated as full-resolution and divided down to display
   * coordinates. With no caller points, the points come from the detector, or from its default
   * points when auto-edge is off. Either way, the result is sorted and also stored as
   * autoDetectionPoints.
   */
  private List<PointD> detectEdges(int width, int height, List<PointD> clickPoints, Boolean isClickAutoDetect) {

    if (clickPoints == null) {
      if (isClickAutoDetect) {
        clickPoints = this.getDetectorObject().detectPoints(mRBitmap.getBitmap(), width, height);
      } else {
        clickPoints = this.getDetectorObject().getDefaultPoints(width, height);
      }
    } else {
      // Divides each point in place; with ratio 2, (800,600) becomes (400,300).
      for (int i = 0; i < clickPoints.size(); i++) {
        clickPoints.set(i, getScaledPoint(clickPoints.get(i), ratio));
      }
    }
    autoDetectionPoints = getSortedPoints(clickPoints);
    return autoDetectionPoints;
  }

  private PointD getScaledPoint(PointD point, float ratio) {
    double x = point.x/ratio;
    double y = point.y/ratio;
    PointD scaledPoint= new PointD(x,y);
    return scaledPoint;
  }

  /**
   * Creates the detector lazily and reuses it for edge detection and for rotating cropped planes.
   */
  private QuadrilateralDetector getDetectorObject() {

    if (drl == null) {
      drl = new QuadrilateralDetector();
    }
    return drl;
  }

  /**
   * Checks the degree, records the load settings and starts LoadTask. The image is decoded from
   * _sourcePath, while _path sets the output format and the save destination. Only multiples of 90
   * pass, so 270 or -90 load, while 45 fails at once through imageLoadedFailed on the calling
   * thread.
   */
  public void setImageToCrop(String _sourcePath, String _path, List<PointD> _Croppoints, int _degree, int _cropFilterType, final ZImageCropProgressListener.ImageLoadedListener l, Boolean _isNeedAutoEdge) {
    constDegree = _degree;
    isNeedAutoEdge = _isNeedAutoEdge;
    cropFilterType = _cropFilterType;
    if (constDegree % 90 == 0) {
      userDegree = constDegree;
      imageBackGroundTask = new LoadTask(_sourcePath, _path, _Croppoints, constDegree, cropFilterType, l);
      imageBackGroundTask.execute(this);

    } else {
      String errorMsg = "Please Enter valid degree";
      Logger.debug(TAG, errorMsg);
      l.imageLoadedFailed(errorMsg);
    }
  }

  /**
   * Sets the crop points and loads the image based on the configured parameters.
   *
   * @param _path          image Local Reference
   * @param _Croppoints    initial CropPoints
   * @param _degree        rotate degree
   * @param _cropFilterType PRE-PROCESS
   * @param l              notified when loading succeeds or fails
   */

  public void setImageToCrop(String _path, List<PointD> _Croppoints, int _degree, int _cropFilterType, final ZImageCropProgressListener.ImageLoadedListener l, Boolean _isNeedAutoEdge) {
    constDegree = _degree;
    cropFilterType = _cropFilterType;
    isNeedAutoEdge = _isNeedAutoEdge;
    if (constDegree % 90 == 0) {
      userDegree = constDegree;
      // Unlike the seven-argument variant, this one keeps no reference to the task, and the image
      // is decoded from and saved to the same path.
      new LoadTask(_path, _Croppoints, constDegree, cropFilterType, l).execute(this);
    } else {
      String errorMsg = "Please Enter valid degree";
      l.imageLoadedFailed(errorMsg);
    }
  }

  /**
   * Puts the view's corners back to the baseline mCropPoints, discarding the user's drags.
   */
  public void resetPoints() {
    if (this.mCurrentView == null) {
      this.mCurrentView = new HighlightView(this);
    }

    int width = this.mRBitmap.getWidth();
    int height = this.mRBitmap.getHeight();
    Rect cropRect = new Rect(0, 0, width, height);
    this.mCurrentView.setup(cropRect, this.mCropPoints);
    this.mCurrentView.refresh();
  }

  /**
   * Runs detection again on the displayed bitmap and makes the result the new baseline. This
   * happens only after the first detection has stored a non-empty autoDetectionPoints; otherwise
   * the view is simply reset to mCropPoints.
   */
  public void setAutoDetectionPoint() {
    if (this.mCurrentView == null) {
      this.mCurrentView = new HighlightView(this);
    }

    int width = this.mRBitmap.getWidth();
    int height = this.mRBitmap.getHeight();
    if ((this.autoDetectionPoints != null) && (!this.autoDetectionPoints.isEmpty())) {
      this.mCropPoints = getSortedPoints(getDetectorObject().detectPoints(mRBitmap.getBitmap(), width, height));
    }
    Rect cropRect = new Rect(0, 0, width, height);
    this.mCurrentView.setup(cropRect, this.mCropPoints);
    this.mCurrentView.refresh();
  }

  /**
   * The task starts only once the base class has a highlight view; otherwise the listener is never
   * called.
   */
  public void getCurrentImagePart(ZImageCropProgressListener.ImageCurrentCroppingPart l) {
    if (this.mHighlightView != null) {
      new ZCropper.CropPartTask(l).execute(this);
    }

  }

  public void saveCrop(ZImageCropProgressListener.ImageCroppedListener l) {
    if (this.mHighlightView != null) {
      new ZCropper.CropSaveTask(l).execute(this);
    }
  }

  /**
   * Reports the current corners without cropping, scaled up by ratio to full-resolution pixels,
   * together with the rotation and the save path. For example, with ratio 2, a view point at
   * (400,300) is reported as (800,600). It returns null when no image or view exists yet.
   */
  public CroppedImageInfo getCropAttr() {
    if (this.mRBitmap == null) {
      return null;
    } else if (this.mCurrentView == null) {
      return null;
    } else {

      CroppedImageInfo cropinfo = new CroppedImageInfo();

      List<PointD> mDetectedPoints = mCurrentView.getCropPoints();
      CropPoint tl = new CropPoint(mDetectedPoints.get(0).x * ratio, mDetectedPoints.get(0).y * ratio);
      CropPoint tr = new CropPoint(mDetectedPoints.get(1).x * ratio, mDetectedPoints.get(1).y * ratio);
      CropPoint br = new CropPoint(mDetectedPoints.get(2).x * ratio, mDetectedPoints.get(2).y * ratio);
      CropPoint bl = new CropPoint(mDetectedPoints.get(3).x * ratio, mDetectedPoints.get(3).y * ratio);

      ArrayList<CropPoint> polygonCovexPoints = new ArrayList<CropPoint>(Arrays.asList(tl, tr, br, bl));
      cropinfo.setCropPoints(polygonCovexPoints);
      cropinfo.setRotatedDegree(mRBitmap.getRotation());
      cropinfo.setSavedPath(mImagePath);
      return cropinfo;
    }
  }

  /**
   * Maps a lower-cased extension to an encoder; jpeg and jpg give JPEG, png gives PNG, and
   * anything else gives null, which LoadTask reports as an unsupported format.
   */
  private Bitmap.CompressFormat getValidFormat(String ext) {
    Bitmap.CompressFormat croppedExt;
    switch (ext) {
      case "jpeg":
      case "jpg":
        croppedExt = Bitmap.CompressFormat.JPEG;
        break;
      case "png":
        croppedExt = Bitmap.CompressFormat.PNG;
        break;
      default:
        croppedExt = null;
    }

    return croppedExt;
  }

  /**
   * Takes effect only for images loaded afterwards; points already shown stay scaled by the old
   * value.
   */
  public void setScaleRatio(float stretchScale) {
    ratio = stretchScale;
  }

  /**
   * Releases the bitmaps and the filter state; afterwards mRBitmap is null, so rotate, reset and
   * filter calls do nothing or fail through their listeners.
   */
  public void onCropDestroy() {
    if (mRBitmap != null) { // if there is any bitmap reference, destroy it.
      mRBitmap.recycle();
      mRBitmap = null;
    }
    if (defaultDrawingCache != null && !defaultDrawingCache.isRecycled()) { // release the default drawing cache
      defaultDrawingCache.recycle();
      defaultDrawingCache = null;
    }
    if (mFilter != null) {
      mFilter.clearImage();
      mFilter = null;
    }

    System.gc();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    onCropDestroy();
  }


  public boolean isCropPointsMovable() {
    return cropPointsMovable;
  }

  /**
   * Returns true after a rotation or filter, or when the view's points differ from the baseline;
   * the points are compared through their string forms, and mCurrentView must already exist.
   */
  public boolean isImageChanged() {
    return isImageEditChanged || (!mCurrentView.getCropPoints().toString().equals(mCropPoints.toString()));
  }

  public int getCropEdgeColor() {
    return cropEdgeColor;
  }

  public void setCropPointsMovable(boolean cropPointsMovable) {
    this.cropPointsMovable = cropPointsMovable;
    setHighLightViewParams();
  }

  public boolean isClearRectPoint() {
    return clearRectPoint;
  }

  /**
   * The flag is stored even without a view, but the redraw happens only once the view exists.
   */
  public void setClearRectPoint(boolean clearRectPoint) {
    this.clearRectPoint = clearRectPoint;
    if (this.mCurrentView != null) {
      this.mCurrentView.setClearRectPoint(clearRectPoint);
      setClearCropRectPoint();
    }
  }

  public void setCropEdgeColor(int cropEdgeColor) {
    this.cropEdgeColor = cropEdgeColor;
    setHighLightViewParams();
  }

  public int getCropLineBorderColor() {
    return cropLineBorderColor;
  }

  public void setCropLineBorderColor(int cropLineBorderColor) {
    this.cropLineBorderColor = cropLineBorderColor;
    setHighLightViewParams();
  }

  public int getMagnifierRadius() {
    return magnifierRadius;
  }

  public void setMagnifierRadius(int magnifierRadius) {
    this.magnifierRadius = magnifierRadius;
    setHighLightViewParams();
  }

  /**
   * Returns to the state right after loading: it restores the load-time rotation and rebuilds the
   * bitmap from mFilter with the load-time filter type. mFilter must exist, which holds whenever
   * mRBitmap is non-null after a load.
   */
  public void resetImage() {

    if (mRBitmap != null) {
      requestLayout();
      mRBitmap.setRotation(constDegree);
      userDegree = constDegree;
      mRBitmap.setBitmap(mFilter.setConvertImage(cropFilterType));
      setImageRotateBitmapResetBase(mRBitmap, false);
      isImageEditChanged = false;
      makeDefault();
    }
  }

  /**
   * Adds 90 degrees and wraps 360 back to 0, so starting from 270 the result is 0, and from 180 it
   * is 270.
   */
  public void rotate90Clockwise() {
    if (mRBitmap != null) {
      requestLayout();
      userDegree += 90;
      if (userDegree >= 360) {
        userDegree = 0;
      }
      isImageEditChanged = true;
      mRBitmap.setRotation(userDegree);
      setImageRotateBitmapResetBase(mRBitmap, true);
      makeRotateDefault();
    }

  }

  /**
   * Subtracts 90 degrees and wraps -360 back to 0, so the value stays between -270 and 270.
   */
  public void rotate90AntiClockwise() {
    if (mRBitmap != null) {
      requestLayout();
      userDegree -= 90;
      if (userDegree <= -360) {
        userDegree = 0;
      }
      isImageEditChanged = true;
      mRBitmap.setRotation(userDegree);
      setImageRotateBitmapResetBase(mRBitmap, true);
      makeRotateDefault();
    }

  }

  public int getCropFilterType() {
    return cropFilterType;
  }

  /**
   * Reports whether the view recorded point movement, unlike isImageChanged, which compares point
   * values and also counts rotation and filtering.
   */
  public boolean isCroppedPointChanged() {
    if (mCurrentView != null) {
      return mCurrentView.isPointChanged();
    } else {
      return false;
    }
  }

  public boolean isNeedAutoEdge() {
    return isNeedAutoEdge;
  }

  public void setNeedAutoEdge(boolean _isNeedAutoEdge) {
    isNeedAutoEdge = _isNeedAutoEdge;
  }

  public void setCropFilterType(int _cropFilterType) {
    cropFilterType = _cropFilterType;
  }

  /**
   * Returns the size of the decoded full-resolution image, not the scaled display size; null
   * before any load.
   */
  public ImageSize getImageCompressedImageSize() {
    if (buff != null) {
      ImageSize imageSize = new ImageSize(buff.width, buff.height);
      return imageSize;
    } else {
      return null;
    }
  }

  /**
   * Only records the filter choice in mFilter without redrawing; CropSaveTask later applies it
   * through getCurrentFiler.
   */
  public void setFilter(int type) {
    if (mFilter != null && mRBitmap != null) {
      mFilter.setCurrentFiler(type);
    }
  }

  /**
   * Applies the filter in the background and then redraws; with no image loaded, it fails at once
   * through the listener.
   */
  public void setConvert(int type, final ZImageCropProgressListener.ImageFilterListener l) {
    if (mFilter != null && mRBitmap != null) {
      FilterTask task = new FilterTask(this, l);
      task.execute(type);
    } else {
      l.imageFilterFailed();
    }
  }

  /**
   * Returns a new bitmap rotated about the origin with bilinear filtering; the source bitmap is
   * not changed.
   */
  public Bitmap rotateImage(Bitmap source, float angle) {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
  }

  /**
   * Decodes and prepares the image off the main thread, then finishes setting up the view on the
   * main thread. A failure is recorded in errorMessage and signalled by returning null.
   */
  private static class LoadTask extends AsyncTask<ZCropper, Void, ZCropper> {
    private String imagePath;
    private String alternatePath;
    private int degree;
    private ZImageCropProgressListener.ImageLoadedListener loadedListener;
    private List<PointD> cropPoints;
    private int filterType;
    private String errorMessage;

    LoadTask(String sourcePath, String path, List<PointD> points, int _degree, int filter, ZImageCropProgressListener.ImageLoadedListener l) {
      this.imagePath = path;
      this.alternatePath = sourcePath;
      this.cropPoints = points;
      this.loadedListener = l;
      this.degree = _degree;
      this.filterType = filter;
    }

    LoadTask(String path, List<PointD> points, int _degree, int filter, ZImageCropProgressListener.ImageLoadedListener l) {
      this.imagePath = path;
      this.cropPoints = points;
      this.loadedListener = l;
      this.degree = _degree;
      this.filterType = filter;
    }

    @Override
    @SuppressLint({"WrongThread"})
    protected ZCropper doInBackground(ZCropper... params) {
      ZCropper croppingUtil = new WeakReference<ZCropper>(params[0]).get();
      croppingUtil.mCropPoints = this.cropPoints;
      // The extension is taken from the text after the last dot of the save path, lower-cased, so
      // "scan.PNG" gives PNG.
      String[] parts = imagePath.split("\\.");
      croppingUtil.mFormat = croppingUtil.getValidFormat(parts[parts.length - 1].toLowerCase());
      Bitmap bitmap = null;
      if (params[0].mFormat != null) {
        croppingUtil.mImagePath = this.imagePath;
        try {
          bitmap = croppingUtil.resizeMat((alternatePath == null) ? this.imagePath : this.alternatePath);
        } catch (OutOfMemoryError e) {
          // After an out-of-memory error, the decode is retried once with the ratio one step
          // higher, for example from 2 to 3. This shrinks the display image and buffScaled; buff
          // is still filled at full size.
          croppingUtil.ratio++;
          Logger.debug(TAG, "OutOfMemoryError image scale ratio incremented:");
          bitmap = croppingUtil.resizeMat((alternatePath == null) ? this.imagePath : this.alternatePath);
        } catch (Exception e) {
          Logger.error(TAG, "resize image:" + e.getMessage());
        } finally {
          Logger.debug(TAG, "final Image scale ratio:" + croppingUtil.ratio);
        }
        if (bitmap != null) {
          croppingUtil.mFilter = new ImageSegmentation();
          croppingUtil.mFilter.setBitmap(bitmap);
          croppingUtil.mRBitmap = new RotatableBitmap(bitmap);
          // Filter types above 1 show the filtered version on load; type 1 or lower shows the raw
          // decoded bitmap.
          if (1 < filterType) {
            croppingUtil.mRBitmap = new RotatableBitmap(croppingUtil.mFilter.setConvertImage(filterType));
          } else {
            croppingUtil.mRBitmap = new RotatableBitmap(bitmap);
          }
          Logger.debug(TAG, "Bitmap generate success");
          return croppingUtil;
        } else {
          String errorMsg = "Bitmap generate failed";
          Logger.error(TAG, errorMsg);
          // This failure is kept and returns null, so onPostExecute reports it on the main thread.
          this.errorMessage = errorMsg;
          return null;
        }
      } else {
        String errorMsg = "UnSupported image format";
        Logger.debug(TAG, errorMsg);
        this.errorMessage = errorMsg;
        return null;
      }
    }

    @Override
    protected void onPostExecute(ZCropper result) {
      if (result != null) {
        ZCropper croppingUtil = new WeakReference<ZCropper>(result).get();
        // Applies the initial rotation before makeDefault, so the points are placed on the rotated
        // view; success is reported 100 ms after the view setup has been queued.
        croppingUtil.isImageEditChanged = false;
        croppingUtil.mRBitmap.setRotation(degree);
        croppingUtil.setImageRotateBitmapResetBase(croppingUtil.mRBitmap, true);
        croppingUtil.makeDefault();
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            Logger.debug(TAG, "imageLoadedSuccess");
            loadedListener.imageLoadedSuccess();
          }
        }, 100);
      } else if (errorMessage != null) {
        loadedListener.imageLoadedFailed(errorMessage);
      }
    }
  }

  /**
   * Maps the view's corners to full resolution, removes perspective distortion from buff, and
   * rotates the result to the current rotation. It then applies the selected filter and overwrites
   * mImagePath with the result at quality 100. The returned info holds the full-resolution
   * corners, the rotation and the path, or null on any caught failure.
   */
  private static class CropSaveTask extends AsyncTask<ZCropper, Void, CroppedImageInfo> {

    ZImageCropProgressListener.ImageCroppedListener listener;

    CropSaveTask(ZImageCropProgressListener.ImageCroppedListener l) {
      this.listener = l;
    }

    @Override
    @SuppressLint({"WrongThread"})
    protected CroppedImageInfo doInBackground(ZCropper... params) {
      ZCropper croppingUtil = new WeakReference<ZCropper>(params[0]).get();
      CroppedImageInfo imgInfo = null;
      if (croppingUtil.mRBitmap == null) {
        return null;
      }
      if (croppingUtil.mCurrentView == null) {
        return null;
      }
      imgInfo = new CroppedImageInfo();

      List<PointD> mDetectedPoints = croppingUtil.mCurrentView.getCropPoints();

      float ratio = croppingUtil.ratio;

      CropPoint tl = new CropPoint(mDetectedPoints.get(0).x * ratio,
          mDetectedPoints.get(0).y * ratio);
      CropPoint tr = new CropPoint(mDetectedPoints.get(1).x * ratio,
          mDetectedPoints.get(1).y * ratio);
      CropPoint br = new CropPoint(mDetectedPoints.get(2).x * ratio,
          mDetectedPoints.get(2).y * ratio);
      CropPoint bl = new CropPoint(mDetectedPoints.get(3).x * ratio,
          mDetectedPoints.get(3).y * ratio);

      // The output size comes from the top edge's x span and the left edge's y span. For example,
      // tl (200,100), tr (1400,120) and bl (180,1900) give 1200 x 1800; intValue truncates any
      // fraction.
      Double width = tr.x - tl.x;
      Double height = bl.y - tl.y;

      try {
        RemovePerspectiveDistortion remove = new RemovePerspectiveDistortion(width.intValue(),
            height.intValue(), ImageType.pl(3, GrayU8.class));

        if (remove.apply(croppingUtil.buff, tl, tr, br, bl)) {
          Planar<GrayU8> output = (Planar<GrayU8>) remove.getOutput();
          Planar<GrayU8> output2 = croppingUtil.getDetectorObject().rotatePlanar(output, croppingUtil.mRBitmap.getRotation());

          // The cropped bitmap replaces the image inside mFilter, so the filter applied below runs
          // on the crop rather than on the full image.
          croppingUtil.mFilter.clearImage();
          Bitmap croppedBitmap = Bitmap.createBitmap(output2.width, output2.height, Bitmap.Config.ARGB_8888);
          ConvertBitmap.planarToBitmap(output2, croppedBitmap, null);
          croppingUtil.mFilter.setBitmap(croppedBitmap);

        } else {
          throw new RuntimeException("Failed!?!?");
        }
      } catch (OutOfMemoryError error) {
        Logger.debug(TAG, "outOfMemory exception handled on crop - resolution changed to 2");
        // Retry at half resolution
        RemovePerspectiveDistortion remove = new RemovePerspectiveDistortion(width.intValue() / 2,
            height.intValue() / 2, ImageType.pl(3, GrayU8.class));

        if (remove.apply(croppingUtil.buff, tl, tr, br, bl)) {
          Planar<GrayU8> output = (Planar<GrayU8>) remove.getOutput();
          Planar<GrayU8> output2 = croppingUtil.getDetectorObject().rotatePlanar(output, croppingUtil.mRBitmap.getRotation());

          croppingUtil.mFilter.clearImage();
          Bitmap croppedBitmap = Bitmap.createBitmap(output2.width, output2.height, Bitmap.Config.ARGB_8888);
          ConvertBitmap.planarToBitmap(output2, croppedBitmap, null);
          croppingUtil.mFilter.setBitmap(croppedBitmap);

        } else {
          throw new RuntimeException("Failed!?!?");
        }
      }


      // Encodes the filtered crop with the format chosen from the file extension; an I/O failure
      // is logged and reported through imageCroppedFailed.
      Bitmap temp = croppingUtil.mFilter.setConvertImage(croppingUtil.mFilter.getCurrentFiler());
      try {
        OutputStream outputStream;
        outputStream = new BufferedOutputStream(new FileOutputStream(croppingUtil.mImagePath));
        temp.compress(croppingUtil.mFormat, 100, outputStream);
        temp.recycle();
        outputStream.close();

      } catch (Exception e) {
        String errorMsg = e.getMessage();
        Logger.error(TAG, errorMsg);
        return null;
      }
      ArrayList<CropPoint> polygonCovexPoints = new ArrayList<CropPoint>(Arrays.asList(tl, tr, br, bl));
      imgInfo.setCropPoints(polygonCovexPoints);
      imgInfo.setRotatedDegree(croppingUtil.mRBitmap.getRotation());
      imgInfo.setSavedPath(croppingUtil.mImagePath);

      return imgInfo;

    }

    @Override
    protected void onPostExecute(CroppedImageInfo result) {
      super.onPostExecute(result);
      if (result != null) {
        listener.imageCroppedSuccess(result);
      } else {
        listener.imageCroppedFailed();
      }

    }
  }

  /**
   * Builds a preview of the current crop from the display-sized buffScaled, using the view's
   * points as they are, without ratio. Nothing is written to disk and no filter is applied. Any
   * exception, including a failed perspective fit, yields null and the failure callback.
   */
  private static class CropPartTask extends AsyncTask<ZCropper, Void, Bitmap> {

    ZImageCropProgressListener.ImageCurrentCroppingPart partListener;

    CropPartTask(ZImageCropProgressListener.ImageCurrentCroppingPart l) {
      this.partListener = l;
    }

    @Override
    @SuppressLint({"WrongThread"})
    protected Bitmap doInBackground(ZCropper... params) {
      ZCropper croppingUtil = new WeakReference<ZCropper>(params[0]).get();
      if (croppingUtil.mRBitmap == null) {
        return null;
      }
      if (croppingUtil.mCurrentView == null) {
        return null;
      }

      Bitmap temp = null;
      try {
        List<PointD> mDetectedPoints = croppingUtil.mCurrentView.getCropPoints();
        CropPoint tl = new CropPoint(mDetectedPoints.get(0).x, mDetectedPoints.get(0).y);
        CropPoint tr = new CropPoint(mDetectedPoints.get(1).x, mDetectedPoints.get(1).y);
        CropPoint br = new CropPoint(mDetectedPoints.get(2).x, mDetectedPoints.get(2).y);
        CropPoint bl = new CropPoint(mDetectedPoints.get(3).x, mDetectedPoints.get(3).y);

        Double width = tr.x - tl.x;
        Double height = bl.y - tl.y;

        RemovePerspectiveDistortion remove = new RemovePerspectiveDistortion(width.intValue(), height.intValue(), ImageType.pl(3, GrayU8.class));

        if (!remove.apply(croppingUtil.buffScaled, tl, tr, br, bl)) {
          throw new RuntimeException("Failed!?!?");
        }
        Planar<GrayU8> output = (Planar<GrayU8>) remove.getOutput();
        Planar<GrayU8> output2 = croppingUtil.getDetectorObject().rotatePlanar(output, croppingUtil.mRBitmap.getRotation());
        temp = Bitmap.createBitmap(output2.width, output2.height, Bitmap.Config.ARGB_8888);
        ConvertBitmap.planarToBitmap(output2, temp, null);

      } catch (Exception e) {
        String errorMsg = e.getMessage();
        Logger.warn(TAG, errorMsg);
        return null;
      }
      return temp;

    }

    @Override
    protected void onPostExecute(Bitmap result) {
      super.onPostExecute(result);
      if (result != null) {
        partListener.imageCroppedPartSuccess(result);
      } else {
        partListener.imageCroppedPartFailed();
      }

    }
  }

  /**
   * Runs the chosen filter on mFilter's image and swaps the result into mRBitmap in the
   * background. Back on the main thread, it rebuilds the display, marks the image as edited and
   * notifies the listener.
   */
  static class FilterTask extends AsyncTask<Integer, Bitmap, Void> {
    WeakReference cropperRef;
    ZImageCropProgressListener.ImageFilterListener listener;

    FilterTask(ZCropper cropper, ZImageCropProgressListener.ImageFilterListener l) {
      this.listener = l;
      cropperRef = new WeakReference(cropper);
    }

    @Override
    protected Void doInBackground(Integer... params) {
      ZCropper cropper = (ZCropper) this.cropperRef.get();
      cropper.mRBitmap.setBitmap(cropper.mFilter.setConvertImage(params[0].intValue()));
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      ZCropper cropper = (ZCropper) this.cropperRef.get();
      cropper.makeFilterDefault();
      cropper.isImageEditChanged = true;
      listener.imageFilterSuccess();


    }
  }
}
