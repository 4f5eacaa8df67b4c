/*
 * Turns a font family plus bold and italic flags into a Typeface. getTypeface first calls
 * getFontFolderName, which reads a folder name from a string-array resource named by the constant.
 * The companion constants pick the array entry for each variant, and the font then loads from
 * fonts/webfonts/<folder>/font.ttf in assets.
 */
package com.zoho.sign.sdk.extension

import android.content.Context
import android.graphics.Typeface
import android.os.Build

import androidx.annotation.Keep

@Keep
enum class SignSDKFontStyle(
    private val fontArrayName: String
) {
    ROBOTO(fontArrayName = "robotoFont"),
    TEXGYRECURSOR(fontArrayName = "texgyrecursorFont"),
    LIBERATIONSERIF(fontArrayName = "liberationserifFont"),
    DEJAVUSANS(fontArrayName = "dejavusansFont"),
    HEURISTICA(fontArrayName = "heuristicaFont"),
    FIRASANS(fontArrayName = "firasansFont"),
    CARLITO(fontArrayName = "carlitoFont");

    private fun getFontFolderName(context: Context, isBold : Boolean, isItalic : Boolean): String {
        // Bold with italic is checked first, so it wins over either flag alone. With neither flag
        // the index is REGULAR (3), so each array needs at least four entries.
        val index = when {
            isBold && isItalic -> BOLD_ITALIC
            isItalic -> ITALIC
            isBold -> BOLD
            else -> REGULAR
        }
        // The array is found by name at runtime through getIdentifier. If no array has that name,
        // the identifier is 0 and getStringArray throws Resources.NotFoundException.
        return context.resources.getStringArray(
            context.resources.getIdentifier(
                this@SignSDKFontStyle.fontArrayName,
                "array",
                context.packageName
            )
        )[index]
    }

    fun getTypeface(
        context: Context,
        isBold : Boolean = false,
        isItalic : Boolean = false
    ): Typeface {

        val folderName = this@SignSDKFontStyle.getFontFolderName(context, isBold , isItalic)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface.Builder(context.assets, "fonts/webfonts/${folderName}/font.ttf").build()
        } else {
            Typeface.createFromAsset(context.assets, "fonts/webfonts/${folderName}/font.ttf")
        }
    }

    companion object {
        /**
         * Each resource array is ordered bold, italic, bold-italic, regular.
         */
        const val REGULAR = 3
        const val BOLD = 0
        const val ITALIC = 1
        const val BOLD_ITALIC = 2
    }
}
