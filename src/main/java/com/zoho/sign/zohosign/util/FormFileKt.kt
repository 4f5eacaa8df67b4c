package com.zoho.sign.zohosign.util

import android.content.Context
import android.net.Uri
import com.zoho.sign.sdk.extension.drawableToBitmap
import com.zoho.sign.sdk.extension.dpToPixels
import app.resources.DrawableRes
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream

fun Context.saveFormToUri(
        formName: String,
        formLink: String,
    ): Uri? {

        // The logo is drawn as a 150 dp square; if it is missing or cannot be converted, no file
        // is written and null is returned.
        val qrSize = 150
        val qrDrawable = AppUtils.getInstance()
            .getDrawable(DrawableRes.formQrLogo, this)
        qrDrawable?.drawableToBitmap(
            qrSize.dpToPixels().toInt(),
            qrSize.dpToPixels().toInt()
        ) ?: return null


        val qrHelper = QrFileHelper
        val file = qrHelper.getFormQrFile(this,formName)
        val data = renderQrPng(formLink, cellSize = 10, lightColor = -1, margin = 0)

        // outputStream truncates any existing file of the same form name, so the QR image replaces
        // an earlier one.
        file.outputStream().use {
            it.write(data)
        }

        return qrHelper.getShareUri(this,file)
    }

/**
 * Encodes text as a QR code and returns it as PNG bytes: each module is cellSize pixels square,
 * dark modules black on lightColor, with margin modules of quiet zone around the code.
 */
internal fun renderQrPng(text: String, cellSize: Int, lightColor: Int, margin: Int): ByteArray {
    // Width and height 0 give the bare module matrix, one cell per module.
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to margin))
    val bitmap = Bitmap.createBitmap(matrix.width * cellSize, matrix.height * cellSize, Bitmap.Config.ARGB_8888)
    for (y in 0 until bitmap.height) {
        for (x in 0 until bitmap.width) {
            bitmap.setPixel(x, y, if (matrix[x / cellSize, y / cellSize]) Color.BLACK else lightColor)
        }
    }
    return ByteArrayOutputStream().use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        it.toByteArray()
    }
}
