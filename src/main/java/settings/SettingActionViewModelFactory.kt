/*
 * Builds ViewModels whose constructor takes a SettingAction. A singleton looked up by class name
 * is used first, and the constructor argument is the fallback.
 */
package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SettingActionViewModelFactory(private val settingAction: SettingAction) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Prefer the fake implementation when it is on the classpath
        val fakeClassInstance =
            try {
                // Reads the static INSTANCE field of a Kotlin object. A missing class or field, or
                // a failed cast, falls into the catch.
                Class.forName("com.zoho.zennonix.core.SettingActionFake").getDeclaredField("INSTANCE").get(null) as SettingAction
            } catch (e: Exception) {
                settingAction
            }
        // modelClass needs a public constructor with one SettingAction parameter, or
        // getConstructor throws NoSuchMethodException.
        return modelClass.getConstructor(SettingAction::class.java).newInstance(fakeClassInstance)
    }
}
