package ui.theme

object CustomColorsDefaults {
    /**
     * Neither set passes the oblavo colours, so both take the constructor defaults. ziaBg and
     * logoTint are black and white here, and swapped in darkCustomColors.
     */
    val lightCustomColors = CustomColorScheme(
        ziaUserMessageCard = ZsPalette.lightZiaUserMessageCard,
        lightTextColor = ZsPalette.lightTextColor,
        ziaResponseCard = ZsPalette.lightZiaResponseCard,
        ziaCardBorder = ZsPalette.lightZiaCardBorder,
        ziaAccent = ZsPalette.lightZiaAccent,
        ziaBg = ZsPalette.black,
        windowBg = ZsPalette.lightWindowBg,
        logoTint = ZsPalette.white,
        closeIconColor = ZsPalette.lightCloseIconColor
    )

    val darkCustomColors = CustomColorScheme(
        ziaUserMessageCard = ZsPalette.darkZiaUserMessageCard,
        lightTextColor = ZsPalette.darkLightTextColor,
        ziaResponseCard = ZsPalette.darkZiaResponseCard,
        ziaCardBorder = ZsPalette.darkZiaCardBorder,
        ziaAccent = ZsPalette.darkZiaAccent,
        ziaBg = ZsPalette.white,
        windowBg = ZsPalette.darkWindowBg,
        logoTint = ZsPalette.black,
        closeIconColor = ZsPalette.darkCloseIconColor
    )
}
