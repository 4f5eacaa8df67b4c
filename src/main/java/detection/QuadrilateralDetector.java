package detection;

import android.graphics.Bitmap;

import boofcv.abst.distort.FDistort;
import boofcv.abst.geo.Estimate1ofEpipolar;
import boofcv.alg.distort.PointTransformHomography_F32;
import boofcv.alg.filter.binary.BinaryImageOps;
import boofcv.alg.filter.binary.Contour;
import boofcv.alg.filter.binary.GThresholdImageOps;
import boofcv.alg.interpolate.InterpolationType;
import boofcv.alg.misc.GImageMiscOps;
import boofcv.alg.shapes.ShapeFittingOps;
import boofcv.android.ConvertBitmap;
import boofcv.factory.geo.FactoryMultiView;
import boofcv.struct.ConnectRule;
import boofcv.struct.PointIndex_I32;
import boofcv.struct.geo.AssociatedPair;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

import georegression.struct.point.Point2D_F64;

import org.ejml.data.DMatrixRMaj;
import org.ejml.data.FMatrixRMaj;
import org.ejml.ops.ConvertMatrixData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the outline of a document in a photo and cuts it out with the perspective removed.
 * Corners are given in the order top-left, top-right, bottom-right, bottom-left.
 */
public class QuadrilateralDetector {

    /**
     * An outline must cover at least this share of the image to be taken as the document.
     */
    private static final double MIN_AREA_FRACTION = 0.1;
    private static final int MIN_SIDE = 10;
    private static final double CORNER_PENALTY = 0.25;

    /**
     * Returns the corners of the largest four-sided outline, in image pixels, or null when the
     * image has none. The page is taken to be brighter than what lies around it.
     */
    public List<Point2D_F64> detectCorners(Bitmap bitmap, int width, int height) {
        GrayU8 gray = ConvertBitmap.bitmapToGray(bitmap, (GrayU8) null, null);
        double threshold = GThresholdImageOps.computeOtsu(gray, 0, 255);
        GrayU8 binary = GThresholdImageOps.threshold(gray, null, threshold, false);
        List<Contour> contours = BinaryImageOps.contourExternal(binary, ConnectRule.EIGHT);

        List<Point2D_F64> best = null;
        double bestArea = MIN_AREA_FRACTION * width * height;
        for (Contour contour : contours) {
            List<PointIndex_I32> vertices = ShapeFittingOps.fitPolygon(contour.external, true, MIN_SIDE, CORNER_PENALTY);
            if (vertices.size() != 4) {
                continue;
            }
            List<Point2D_F64> corners = new ArrayList<>();
            for (PointIndex_I32 vertex : vertices) {
                corners.add(new Point2D_F64(vertex.x, vertex.y));
            }
            double area = area(corners);
            if (area > bestArea) {
                bestArea = area;
                best = corners;
            }
        }
        return best == null ? null : order(best);
    }

    /**
     * Cuts out the area inside the corners (top-left, top-right, bottom-right, bottom-left) as an
     * upright rectangle.
     */
    public Bitmap cropImage(Planar<GrayU8> input, List<Point2D_F64> corners) {
        return toBitmap(removePerspective(input, corners));
    }

    public Bitmap cropAndRotate(Planar<GrayU8> input, List<Point2D_F64> corners, int rotation) {
        return toBitmap(rotate(removePerspective(input, corners), rotation));
    }

    /**
     * Turns the image clockwise by a multiple of 90 degrees; other angles leave it as it is.
     */
    public Planar<GrayU8> rotate(Planar<GrayU8> input, int degrees) {
        switch (((degrees % 360) + 360) % 360) {
            case 90:
                return GImageMiscOps.rotateCW(input, input.createNew(input.height, input.width));
            case 180:
                Planar<GrayU8> quarter = GImageMiscOps.rotateCW(input, input.createNew(input.height, input.width));
                return GImageMiscOps.rotateCW(quarter, input.createNew(input.width, input.height));
            case 270:
                return GImageMiscOps.rotateCCW(input, input.createNew(input.height, input.width));
            default:
                return input;
        }
    }

    public Bitmap toBitmap(Planar<GrayU8> image) {
        Bitmap bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888);
        ConvertBitmap.planarToBitmap(image, bitmap, null);
        return bitmap;
    }

    /**
     * The output is as wide as the longer of the top and bottom edges and as tall as the longer of
     * the side edges, so the page keeps its resolution.
     */
    private Planar<GrayU8> removePerspective(Planar<GrayU8> input, List<Point2D_F64> corners) {
        Point2D_F64 tl = corners.get(0);
        Point2D_F64 tr = corners.get(1);
        Point2D_F64 br = corners.get(2);
        Point2D_F64 bl = corners.get(3);
        int width = (int) Math.round(Math.max(tl.distance(tr), bl.distance(br)));
        int height = (int) Math.round(Math.max(tl.distance(bl), tr.distance(br)));

        // The homography takes a pixel of the output rectangle to its place in the input.
        List<AssociatedPair> pairs = Arrays.asList(
                new AssociatedPair(new Point2D_F64(0, 0), tl),
                new AssociatedPair(new Point2D_F64(width - 1, 0), tr),
                new AssociatedPair(new Point2D_F64(width - 1, height - 1), br),
                new AssociatedPair(new Point2D_F64(0, height - 1), bl));
        Estimate1ofEpipolar estimator = FactoryMultiView.homographyDLT(true);
        DMatrixRMaj homography = new DMatrixRMaj(3, 3);
        if (!estimator.process(pairs, homography)) {
            throw new IllegalArgumentException("Corners do not describe a quadrilateral: " + corners);
        }
        FMatrixRMaj homographyF = new FMatrixRMaj(3, 3);
        ConvertMatrixData.convert(homography, homographyF);

        Planar<GrayU8> output = input.createNew(width, height);
        new FDistort(input, output)
                .interp(InterpolationType.BILINEAR)
                .transform(new PointTransformHomography_F32(homographyF))
                .apply();
        return output;
    }

    private static double area(List<Point2D_F64> polygon) {
        double sum = 0;
        for (int i = 0; i < polygon.size(); i++) {
            Point2D_F64 a = polygon.get(i);
            Point2D_F64 b = polygon.get((i + 1) % polygon.size());
            sum += a.x * b.y - b.x * a.y;
        }
        return Math.abs(sum) / 2;
    }

    /**
     * Top-left has the smallest x + y and bottom-right the largest; top-right has the largest
     * x - y and bottom-left the smallest.
     */
    private static List<Point2D_F64> order(List<Point2D_F64> corners) {
        Point2D_F64 tl = corners.get(0), tr = tl, br = tl, bl = tl;
        for (Point2D_F64 p : corners) {
            if (p.x + p.y < tl.x + tl.y) tl = p;
            if (p.x + p.y > br.x + br.y) br = p;
            if (p.x - p.y > tr.x - tr.y) tr = p;
            if (p.x - p.y < bl.x - bl.y) bl = p;
        }
        return new ArrayList<>(Arrays.asList(tl, tr, br, bl));
    }
}
