/*
 * Tests EdgeDetector on a synthetic photo: a light quadrilateral page on a dark background, drawn
 * pixel by pixel from the four corners in `page`. Native graphics mode gives the bitmaps real
 * pixel data. The crop runs as a task that reports to an ImageCroppedListener, and await pumps the
 * main looper for up to thirty seconds until a callback arrives.
 */
package com.zoho.scanner.edgev2.detector

import android.graphics.Bitmap
import android.os.Looper
import com.zoho.scanner.edgev2.crop.CroppedImageInfo
import com.zoho.scanner.edgev2.crop.ZImageCropProgressListener
import georegression.struct.point.Point2D_F64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EdgeDetectorTest {

    private val context = RuntimeEnvironment.getApplication()

    // A tilted white page on a dark table, corners top-left, top-right, bottom-right, bottom-left.
    private val page = listOf(Point2D_F64(150.0, 100.0), Point2D_F64(850.0, 140.0), Point2D_F64(820.0, 700.0), Point2D_F64(120.0, 660.0))

    /**
     * Pixel i sits at column i % width and row i / width, and the 0.5 tests it at its centre.
     */
    private fun photo(width: Int, height: Int): Bitmap {
        val pixels = IntArray(width * height) { i ->
            if (inside(i % width + 0.5, i / width + 0.5)) 0xFFF0F0F0.toInt() else 0xFF202020.toInt()
        }
        // A bitmap made from a pixel array is immutable, so it is copied into a mutable one.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * A point is inside when the cross product puts it on the non-negative side of every edge a→b.
     * For (500, 400) the first edge gives 700·300 − 40·350 = 196000, so that edge passes. Points
     * lying on an edge count as inside.
     */
    private fun inside(x: Double, y: Double): Boolean = page.indices.all { i ->
        val a = page[i]
        val b = page[(i + 1) % page.size]
        (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x) >= 0
    }

    private class Outcome(var done: Boolean = false, var info: CroppedImageInfo? = null)

    private fun await(start: (ZImageCropProgressListener.ImageCroppedListener) -> Unit): Outcome {
        val outcome = Outcome()
        start(object : ZImageCropProgressListener.ImageCroppedListener {
            override fun imageCroppedSuccess(croppedImageInfo: CroppedImageInfo) {
                outcome.info = croppedImageInfo
                outcome.done = true
            }

            override fun imageCroppedFailed() {
                outcome.done = true
            }
        })
        val deadline = System.currentTimeMillis() + 30_000
        while (!outcome.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("crop task did not finish", outcome.done)
        return outcome
    }

    @Test
    fun detectedCornersAreScaledBackToTheFullPhoto() {
        // 1000 x 800 is searched at a factor of max(1000 / 400, 800 / 400) = 2.
        val info = await { EdgeDetector().startCropFromBitmap(context, photo(1000, 800), it) }.info

        assertNotNull(info)
        assertTrue(info!!.isCropped)
        assertEquals(4, info.cropPoints.size)
        // Corners come back in the same order as `page`, each within 8 pixels of its expected
        // position.
        info.cropPoints.zip(page).forEach { (found, expected) ->
            assertTrue("$found is not near $expected", found.distance(expected) < 8.0)
        }
        // The page is cut out upright, as wide as its longer horizontal edge.
        assertEquals(page[0].distance(page[1]), info.bitmap.width.toDouble(), 10.0)
        assertEquals(page[0].distance(page[3]).coerceAtLeast(page[1].distance(page[2])), info.bitmap.height.toDouble(), 10.0)
    }

    @Test
    fun missingInputFailsBeforeAnyTaskStarts() {
        var failed = false
        // The file does not exist, and the failure is asserted right after without pumping the
        // looper, so it is reported before the call returns.
        EdgeDetector().startManualCropFromPath(context, 1, "/no/such/page.jpg", null, 0, page,
            object : ZImageCropProgressListener.ImageCroppedListener {
                override fun imageCroppedSuccess(croppedImageInfo: CroppedImageInfo) = Unit
                override fun imageCroppedFailed() {
                    failed = true
                }
            })
        assertTrue(failed)
    }
}
