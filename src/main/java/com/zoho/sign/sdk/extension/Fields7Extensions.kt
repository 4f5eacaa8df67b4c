package com.zoho.sign.sdk.extension

import android.content.res.Resources
import app.resources.ColorRes

/**
 * The palette colour resource at [position] of the field editor's eight colour circles, the
 * inverse of FieldSettingsViewModel.getColorIndex; positions outside 0..7 give the first colour.
 */
fun getColorForPosition(position: Int): Int = when (position) {
    1 -> ColorRes.paletteColor1
    2 -> ColorRes.paletteColor2
    3 -> ColorRes.paletteColor3
    4 -> ColorRes.paletteColor4
    5 -> ColorRes.paletteColor5
    6 -> ColorRes.paletteColor6
    7 -> ColorRes.paletteColor7
    else -> ColorRes.paletteColor0
}

/** The position of a name format in the name-format list, or -1 when it is not there. */
fun Resources.indexOfName(nameFormat: String): Int = getSecondaryStringList().indexOf(nameFormat)

/** A field with no font is drawn in Roboto, the default of DomainTextFieldProperty.font. */
fun orDefaultFontName(fontName: String?): String = if (fontName.isNullOrEmpty()) "Roboto" else fontName
