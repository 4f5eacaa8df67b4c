package conversion;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

/**
 * Converts between Android bitmaps and OpenCV matrices. toMat gives an RGBA matrix (CV_8UC4), and
 * toBitmap returns a new ARGB_8888 bitmap of the matrix size.
 */
public final class MatBitmapConverter {

    private MatBitmapConverter() {
    }

    public static Mat toMat(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        return mat;
    }

    public static Bitmap toBitmap(Mat mat) {
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }
}
