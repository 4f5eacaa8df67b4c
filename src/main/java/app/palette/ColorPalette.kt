package app.palette

import kotlin.math.abs

/**
 * A class for mapping a string to a color from a palette of colors.
 */
class ColorPalette private constructor(
    private val lightColors: List<Int>,
    private val darkColors: List<Int>
) {

    /**
     * Gets a color for a string, using its hash. Will always return the same color for the same
     * [key].
     */
    fun colorFor(key: Any, isDarkTheme: Boolean): Int {
        val colors = if (isDarkTheme) darkColors else lightColors
        // Taking the index from lightColors.size also fits darkColors, because build requires both
        // lists to be the same length. With the 13 default colors, a key whose hash is 27 maps to
        // index 1.
        val index = abs(key.hashCode() % lightColors.size)
        return colors[index]
    }

    companion object factory {
        /**
         * Both default lists hold 13 colors, so they pass the length check in build.
         */
        private val DEFAULT =
            build(
                listOf(
                    0xFFEADDFF.toInt(), 0xFFCCC2DC.toInt(), 0xFFE8DEF8.toInt(), 0xFFF9DEDC.toInt(),
                    0xFFD0F8CE.toInt(), 0xFFDEECFA.toInt(), 0xFFFFF2CF.toInt(), 0xFFFBE2DD.toInt(),
                    0xFFF0E1FF.toInt(), 0xFFD1E8FF.toInt(), 0xFFCCEED1.toInt(), 0xFFFFD8E4.toInt(),
                    0xFFF8E1F4.toInt(),
                ),
                listOf(
                    0xFF4F378B.toInt(), 0xFF4A4458.toInt(), 0xFF633B48.toInt(), 0xFF8C1D18.toInt(),
                    0xFF386A20.toInt(), 0xFF2966AC.toInt(), 0xFF6650A4.toInt(), 0xFF7D5260.toInt(),
                    0xFF625B71.toInt(), 0xFF2F70AF.toInt(), 0xFF3C6F41.toInt(), 0xFF7F4A4A.toInt(),
                    0xFF824CA0.toInt(),
                )
            )

        /**
         * Create a new ColorPalette using a list of colors.
         *
         * @param lightColors a list of colors in light mode.
         * @param darkColors a list of colors in dark mode. Must be the same length as
         * [lightColors].
         * @return a new [ColorPalette].
         * @throws IllegalArgumentException when the two lists are different sizes.
         */
        private fun build(
            lightColors: List<Int>,
            darkColors: List<Int>
        ): ColorPalette {
            // This check lets colorFor take its index from one list and read the other without
            // going out of bounds.
            require(lightColors.size == darkColors.size) { "Light and dark color palettes must be the same length." }

            return ColorPalette(
                lightColors = lightColors,
                darkColors = darkColors
            )
        }

        /**
         * Gets the default color palette.
         */
        fun getDefault(): ColorPalette = DEFAULT

        /**
         * The default color palette, under the name the view holders call.
         */
        fun create(): ColorPalette = DEFAULT
    }
}
