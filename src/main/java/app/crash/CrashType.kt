/*
 * Lists three crash kinds, each tagged with a private lowercase framework name.
 */
package app.crash

enum class CrashType(private val frameworkName: String) {
    NATIVE_CRASH("native_crash"),
    JS_CRASH("js_crash"),
    FLUTTER_CRASH("flutter_crash")
}
