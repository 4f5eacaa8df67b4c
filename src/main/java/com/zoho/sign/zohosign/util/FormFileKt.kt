package com.zoho.sign.zohosign.util

import android.content.Context
import android.net.Uri
import com.zoho.sign.sdk.extension.drawableToBitmap
import com.zoho.sign.sdk.extension.dpToPixels
import app.resources.DrawableRes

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
        val data =  lk.c_2.q.b()
            .l(10)
            .j(-1)
            .k(0)
            .e(formLink)
            .k()

        // outputStream truncates any existing file of the same form name, so the QR image replaces
        // an earlier one.
        file.outputStream().use {
            it.write(data)
        }

        return qrHelper.getShareUri(this,file)
    }
