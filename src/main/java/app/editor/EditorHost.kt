package app.editor

import android.content.res.Resources
import androidx.fragment.app.FragmentManager as j0_2
import androidx.lifecycle.LifecycleOwner as r_2
import app.document.download.ActionState
import app.document.download.DocumentViewModel
import app.document.download.SigningViewModel
import app.document.download.TemplateViewModel
import app.document.download.SignViewModel
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.extension.DefinedEventMediator
import com.zoho.sign.sdk.extension.SnackbarKey
import com.zoho.sign.sdk.util.SignSdkUtil
import oblavo.ui.OblavoViewModel
import com.google.android.material.badge.BadgeDrawable as AnalyticsTracker
import ui.binding.DocumentEditorBinding as MainScreenBinding

/**
 * Contract the editor code uses to reach its host: view models, binding, resources, snackbars and
 * navigation.
 */
interface EditorHost : r_2 {

    val activity: ZSSDKEditorActivity

    val analytics: AnalyticsTracker
    val navigator: EditorMenuItems
    val options: ActionState

    val fragmentManager: j0_2
    val signerState: SignViewModel
    val viewState: TemplateViewModel
    val flags: DocumentViewModel
    val sessionManager: OblavoViewModel



    val binding: MainScreenBinding

    val fieldsState: SigningViewModel
    val secondaryAnnotations: Resources
    val dragTarget: DragTarget





    /**
     * Snackbars are keyed by SnackbarKey, so isSnackbarShown can be checked before showing the
     * same key again.
     */
    fun showSnackbar(key: SnackbarKey)

    fun isSnackbarShown(key: SnackbarKey): Boolean
    val settings: SignSdkUtil


    // actions host must provide
    fun refresh()
    fun finish()


    fun getString(resId: Int): String

    /**
     * The formatArgs fill the placeholders of a format-string resource.
     */
    fun getString(resId: Int, vararg formatArgs: Any?): String


    val isReadOnly: Boolean

    fun navigateToNextScope(nextScopeItem: Int)

    fun clearSelection()
    fun registerEventMediator(definedEventMediator: DefinedEventMediator)


}
