/*
 * Saves a form link through saveFormAsUri, then reads the PNG back from the forms cache file under
 * the same name. It decodes the image with ZXing as a pure barcode and checks that the text equals
 * the link. It also checks that the returned URI uses the SDK's file-provider authority under the
 * package name.
 */
package app.screen

import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zoho.sign.sdk.util.CacheFileUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// the rows and the QR file need no signed-in app, only a plain application
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormFileTest {

    @Test
    fun savedFormIsAQrCodeOfItsLinkInTheFormsCacheFileSharedThroughTheFileProvider() {
        val context = RuntimeEnvironment.getApplication()
        val link = "https://forms.example.test/f/42?lang=en"

        val uri = context.saveFormAsUri("Leave form", link)

        val png = CacheFileUtils.getQrCodeFile(context, "Leave form").readBytes()
        val bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)
        // ten pixels a module, no quiet zone
        assertEquals(0, bitmap.width % 10)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells the reader the image holds only the code, which fits the
        // zero-quiet-zone rendering the width check relies on.
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true))
        assertEquals(link, decoded.text)
        assertEquals(context.packageName + ".sign.sdk.fileprovider", uri?.authority)
    }
}
