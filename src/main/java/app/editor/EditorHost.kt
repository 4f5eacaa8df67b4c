/*
 * Contract through which editor code reaches its hosting screen: the activity, fragment manager,
 * view binding, several view models, resources and settings. It also supplies callbacks for
 * snackbars, navigation, refresh, finishing and clearing the selection. Because it extends
 * LifecycleOwner, code can scope work to the host's lifecycle.
 */
package app.editor

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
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
import com.google.android.material.badge.BadgeDrawable
import ui.binding.DocumentEditorBinding

interface EditorHost : LifecycleOwner {

    val activity: ZSSDKEditorActivity

    val fieldCountBadge: BadgeDrawable
    val navigator: EditorMenuItems
    val actionState: ActionState

    val fragmentManager: FragmentManager
    val signerState: SignViewModel
    val templateViewModel: TemplateViewModel
    val documentViewModel: DocumentViewModel
    val oblavoViewModel: OblavoViewModel



    val binding: DocumentEditorBinding

    val signingViewModel: SigningViewModel
    val secondaryAnnotations: Resources
    val dragTarget: DragTarget





    fun showSnackbar(key: SnackbarKey)

    /**
     * Reports whether the snackbar for a key is shown, using the same keys as showSnackbar.
     */
    fun isSnackbarShown(key: SnackbarKey): Boolean
    val settings: SignSdkUtil


    // actions host must provide
    fun refresh()
    fun finish()


    fun getString(resId: Int): String

    /**
     * Varargs overload that takes format arguments, which may include nulls.
     */
    fun getString(resId: Int, vararg formatArgs: Any?): String


    val isReadOnly: Boolean

    fun navigateToNextScope(nextScopeItem: Int)

    fun clearSelection()
    fun registerEventMediator(definedEventMediator: DefinedEventMediator)


}
