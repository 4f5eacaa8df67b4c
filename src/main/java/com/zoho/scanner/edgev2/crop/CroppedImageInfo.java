/*
 * Carries one crop result from the crop tasks to their listener: the image, the four corner points
 * used, the file it was written to, whether a crop was applied, and the rotation. It is a plain
 * holder with no checks, so unset fields stay null, false or zero.
 */
package com.zoho.scanner.edgev2.crop;

import android.graphics.Bitmap;

import java.util.List;

import georegression.struct.point.Point2D_F64;

public class CroppedImageInfo {
    private Bitmap bitmap;
    private List<Point2D_F64> cropPoints;
    private String savedPath;
    private boolean isCropped;
    private int rotatedDegree;


    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public List<Point2D_F64> getCropPoints() {
        return this.cropPoints;
    }

    public int getRotatedDegree() {
        return this.rotatedDegree;
    }

    public String getSavedPath() {
        return this.savedPath;
    }

    public boolean isCropped() {
        return this.isCropped;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCropPoints(List<Point2D_F64> cropPoints) {
        this.cropPoints = cropPoints;
    }

    public void setCropped(boolean isCropped) {
        this.isCropped = isCropped;
    }

    public void setRotatedDegree(int rotatedDegree) {
        this.rotatedDegree = rotatedDegree;
    }

    public void setSavedPath(String savedPath) {
        this.savedPath = savedPath;
    }
}
