/*
 * Loads a bundled typeface by picking a style folder name from a per-font string array resource,
 * then reading font.ttf from assets under that folder.
 */
package com.zoho.sign.sdk.extension

import android.content.Context
import android.graphics.Typeface

import androidx.annotation.Keep

@Keep
public enum class ZSSDKFontStyle(private val fontArrayName: String) {
    ROBOTO("robotoFont"),
    TEXGYRECURSOR("texgyrecursorFont"),
    LIBERATIONSERIF("liberationserifFont"),
    DEJAVUSANS("dejavusansFont"),
    HEURISTICA("heuristicaFont"),
    FIRASANS("firasansFont"),
    CARLITO("carlitoFont");

    companion object {
        /**
         * Indices into each font's string array, so every array needs at least four entries in
         * this order.
         */
        const val BOLD = 0
        const val ITALIC = 1
        const val BOLD_ITALIC = 2
        const val REGULAR = 3
    }

    private fun getFontFolderName(context: Context, isBold: Boolean, isItalic: Boolean): String {
        val styleIndex = when {
            isBold && isItalic -> BOLD_ITALIC
            isBold -> BOLD
            isItalic -> ITALIC
            else -> REGULAR
        }

        // Resolves the array by name at runtime; a missing array gives id 0, and getStringArray
        // then throws.
        return context.resources.getStringArray(
            context.resources.getIdentifier(
                fontArrayName, "array", context.packageName
            )
        )[styleIndex]
    }

    fun getTypeface(context: Context, isBold: Boolean = false, isItalic: Boolean = false): Typeface {
        val folder = getFontFolderName(context, isBold, isItalic)
        // Typeface.Builder with an AssetManager requires API 26 or newer.
        return Typeface.Builder(context.assets, "fonts/webfonts/$folder/font.ttf").build()
    }
}
