package app.screen

import android.content.Context
import android.net.Uri
import com.zoho.sign.sdk.util.CacheFileUtils
import com.zoho.sign.zohosign.util.renderQrPng
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONException

/**
 * Writes the content obtained for the given form link to the file for the given form name and returns its Uri.
 *
 * @param formName The name of the form.
 * @param formLink The form link.
 * @return The file Uri.
 */
@Throws(IOException::class, JSONException::class)
internal fun Context.saveFormAsUri(
    formName: String,
    formLink: String
): Uri? {
    val file = CacheFileUtils.getQrCodeFile(this, formName)
    // Any failure here happens before the file is opened, so an earlier file keeps its content.
    // Opening it later overwrites it.
    val formBytes = renderQrPng(formLink, cellSize = 10, lightColor = -1, margin = 0)
    /* save */
    FileOutputStream(file).use { out ->
        out.write(formBytes)
    }
    return CacheFileUtils.getShareUri(this, file)
}
