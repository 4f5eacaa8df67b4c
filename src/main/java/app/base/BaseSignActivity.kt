/*
 * Shared base activity for the signing screens, built on the SDK settings singleton that every
 * instance reads. Its onCreate applies that singleton's theme and orientation rules before the
 * platform creates the window. Subclasses change the orientation by overriding the two open hooks.
 * It also gives screens helpers to name or create timestamped files in the cache folder and to
 * crop a bitmap to its content.
 */
package app.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.zoho.sign.sdk.extension.DefinedEventMediator
import com.zoho.sign.sdk.extension.ensureCacheFolder
import com.zoho.sign.sdk.util.SignSdkUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class BaseSignActivity : AppCompatActivity() {

    /**
     * One singleton shared by all screens, so a mediator registered here stays in the settings
     * object whichever activity registered it.
     */
    val settings: SignSdkUtil = SignSdkUtil.getInstance()

    fun registerEventMediator(definedEventMediator: DefinedEventMediator){
        settings.clientCallback.registerEventMediator(definedEventMediator)
    }

    /**
     * Only builds the path and does not create the file. The timestamp has one-second resolution,
     * so two calls with the same name and extension in the same second return the same path.
     */
    fun createTimestampedFile(fileName: String, extension: String): File {
        val cacheFolder: File = this.ensureCacheFolder()
        val timeStamp: String =
            SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.ENGLISH).format(Date())
        return File(cacheFolder, "${fileName}_${timeStamp}${extension}")
    }

    /**
     * Unlike createTimestampedFile, this creates an empty file on disk. File.createTempFile adds
     * its own characters between the prefix and the extension, so repeated calls give distinct
     * files.
     */
    fun createTempFile(fileName: String, extension: String = ".png"): File {
        val cacheFolder: File = this.ensureCacheFolder()
        val timeStamp: String =
            SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.ENGLISH).format(Date())
        val fileName = "${fileName}_${timeStamp}"
        return File.createTempFile(fileName, extension, cacheFolder)
    }

    /**
     * Read once in onCreate; returning false makes onCreate use getDefaultOrientation instead of
     * the tablet and phone rules.
     */
    open fun usesCustomOrientation(): Boolean = true

    @SuppressLint("SourceLockedOrientationActivity")
    open fun getDefaultOrientation(): Int = SCREEN_ORIENTATION_PORTRAIT

    /**
     * Crops the bitmap to its non-transparent content, keeping a small margin where it fits.
     */
    fun cropToContent(bitmap: Bitmap, callback: (Bitmap) -> Unit, ) {
        // Four scans in turn: left, right, top, then bottom, each stopping at its first row or
        // column that is not exactly Color.TRANSPARENT (zero). Any other ARGB value, even with
        // zero alpha, counts as content. The callback runs synchronously on the calling thread.
        val heightBitmap: Int = bitmap.height
        val widthBitmap: Int = bitmap.width

        val pixels = IntArray(widthBitmap * heightBitmap)
        bitmap.getPixels(pixels, 0, widthBitmap, 0, 0, widthBitmap, heightBitmap)
        var cropRight = -1
        var cropBottom = 0
        var cropX = -1
        var cropY = -1
        var fullX: Int

        fullX = 0
        while (fullX < widthBitmap && cropX == -1) {
            for (y in 0 until heightBitmap) {
                if (pixels[fullX + y * widthBitmap] != Color.TRANSPARENT) {
                    // Each bound sits one pixel outside the content to leave a margin, where it fits.
                    cropX = maxOf(fullX - 1, 0)
                    break
                }
            }
            ++fullX
        }

        if (cropX == -1) {
            // Nothing opaque to crop to.
            callback(bitmap)
            return
        }

        // Always finds a column, because the left scan already met content at or after cropX. The
        // right bound has no margin yet; the margin is added below.
        fullX = widthBitmap - 1
        while (fullX >= cropX && cropRight == -1) {
            for (y in heightBitmap - 1 downTo 0) {
                if (pixels[fullX + y * widthBitmap] != Color.TRANSPARENT) {
                    cropRight = fullX
                    break
                }
            }
            --fullX
        }

        // The vertical scans only look at columns cropX..cropRight, which already contain all the
        // content.
        var fullY = 0
        while (fullY < heightBitmap && cropY == -1) {
            for (x in cropX..cropRight) {
                if (pixels[x + fullY * widthBitmap] != Color.TRANSPARENT) {
                    cropY = maxOf(fullY - 1, 0)
                    break
                }
            }
            ++fullY
        }

        fullY = heightBitmap - 1
        // If the only content is in row 0, cropBottom stays 0 and the loop runs until it passes
        // cropY, which still gives the right result.
        while (fullY >= cropY && cropBottom == 0) {
            for (x in cropX..cropRight) {
                if (pixels[x + fullY * widthBitmap] != Color.TRANSPARENT) {
                    cropBottom = fullY
                    break
                }
            }
            --fullY
        }

        // These become exclusive bounds with a one-pixel margin, clamped to the bitmap. With width
        // 100 and content in columns 10..49: cropX 9, cropRight 51, so 42 columns.
        cropRight = if (cropRight == widthBitmap || cropRight + 1 == widthBitmap) widthBitmap else cropRight + 2
        // Clamped like cropRight. With height 50 and content ending at row 48, 48 + 1 == 50, so
        // the bound is 50 and there is no margin row.
        cropBottom = if (cropBottom == heightBitmap || cropBottom + 1 == heightBitmap) heightBitmap else cropBottom + 2
        val cropImg = Bitmap.createBitmap(bitmap, cropX, cropY, cropRight - cropX, cropBottom - cropY)
        callback(cropImg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that the window created there uses it.
        settings.applyIfSupported(this)
        setTheme(settings.themeRes)
        if (usesCustomOrientation()) {
            // Tablets may rotate freely. Phones are only forced to portrait when they are not
            // already portrait; otherwise the requested orientation is left unchanged.
            if (settings.isTablet) {
                requestedOrientation = SCREEN_ORIENTATION_USER
            } else {
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                }
            }
        } else {
            requestedOrientation = getDefaultOrientation()
        }
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }


}
