/*
 * Maps each style constant to a TTF file under the assets fonts folder and loads that file as a
 * Typeface.
 */
package com.zoho.sign.sdk.extension

import android.content.Context
import android.graphics.Typeface
import android.os.Build

import androidx.annotation.Keep

@Keep
enum class SelectTextImageFontStyle(
    private val fontFileName: String,
) {
    PRETTY(fontFileName = "Pretty-Pen-Regular"),
    FANCY(fontFileName = "Fancy-Signature"),
    SWEETLY(fontFileName = "Sweetly-Broken");

    fun getTypeface(
        context: Context
    ): Typeface {

        // API 26 and up use Typeface.Builder, and older versions use createFromAsset on the same
        // path; for example, PRETTY loads fonts/Pretty-Pen-Regular.ttf.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface.Builder(context.assets, "fonts/${this@SelectTextImageFontStyle.fontFileName}.ttf").build()
        } else {
            Typeface.createFromAsset(context.assets, "fonts/${this@SelectTextImageFontStyle.fontFileName}.ttf")
        }
    }
}
