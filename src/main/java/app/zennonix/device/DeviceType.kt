/*
 * Lists device form factors, each carrying a display label string.
 */
package app.zennonix.device

enum class DeviceType(val label: String) {
  PHONE("phone"),
  TAB("tablet"),
  TV("Android TV"),
  CHROMEBOOK("Chromebook"),
  FOLDABLE("Foldables")
}
