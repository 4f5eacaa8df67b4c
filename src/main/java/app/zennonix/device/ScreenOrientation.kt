/*
 * Maps portrait and landscape orientations to integer values 0 and 1.
 */
package app.zennonix.device

enum class ScreenOrientation(val value: Int) {
  PORTRAIT(0), LANDSCAPE(1);
}
