/*
 * Names six screen size classes, each with a landscape variant. fromSpec maps an exact,
 * case-sensitive name to its constant and returns null for any other string.
 */
package app.screen

enum class ScreenSize {
    REGULAR,
    REGULAR_LAND,
    TABLET,
    TABLET_LAND,
    LARGE_TABLET,
    LARGE_TABLET_LAND;

    companion object {
        fun fromSpec(spec: String): ScreenSize? = when (spec) {
            "REGULAR" -> REGULAR
            "REGULAR_LAND" -> REGULAR_LAND
            "TABLET" -> TABLET
            "TABLET_LAND" -> TABLET_LAND
            "LARGE_TABLET" -> LARGE_TABLET
            "LARGE_TABLET_LAND" -> LARGE_TABLET_LAND
            else -> null
        }
    }
}
