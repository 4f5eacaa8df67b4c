package com.zoho.sign.zohosign.templates.lordetro.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import credential.CredentialFor
import credential.CredentialFrom
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder

internal class TemplateLordeTroFragment {
    /**
     * True only for a MaterialCheckBox; null or any other value gives false.
     */
    object CheckBoxPredicate : (Any?) -> Boolean {
        override fun invoke(p1: Any?): Boolean {
            return p1 is MaterialCheckBox
        }
    }

    /**
     * Bound reference: each call passes both arguments unchanged to the fragment's handler.
     */
    private class CredentialUpdateChooserReference(private val receiver: TemplateLordeTroFragment) :
        (CredentialFrom, CredentialFor) -> Unit {
        fun onCredentialUpdateChooserClick2(credentialFrom: CredentialFrom, credentialFor: CredentialFor) {
            receiver.onCredentialUpdateChooserClick(credentialFrom, credentialFor)
        }

        override fun invoke(p1: CredentialFrom, p2: CredentialFor) {
            onCredentialUpdateChooserClick2(p1, p2)
        }
    }

    private class FolderChangedReference(private val receiver: TemplateLordeTroFragment) :
        (DomainRequestFolder) -> Unit {
        fun onFolderChanged2(folder: DomainRequestFolder) {
            receiver.onFolderChanged(folder)
        }

        override fun invoke(p1: DomainRequestFolder) {
            onFolderChanged2(p1)
        }
    }

    private class LordeTroClickedReference(private val receiver: TemplateLordeTroFragment) : () -> Unit {
        fun onLordeTroClicked2() {
            receiver.onLordeTroClicked()
        }

        override fun invoke() {
            onLordeTroClicked2()
        }
    }

    /**
     * Returns the activity's store, so the view model is shared with other fragments of that
     * activity and outlives this fragment. Throws if the fragment is not attached.
     */
    class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment,
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // An explicit producer wins; the activity's default extras are used only when no
            // producer was passed.
            return extrasProducer?.invoke() ?: fragment.requireActivity()
                .defaultViewModelCreationExtras
        }
    }

    class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /**
     * The subclass keeps the generic type at runtime, so Gson can still see DomainDocumentDetails
     * after erasure.
     */
    class LordeTroEditorLauncherDocumentDetails : TypeToken<DomainDocumentDetails>()

    class CreatorLauncherDocumentDetails : TypeToken<DomainDocumentDetails>()

    class UseTemplateCreatorLauncherDocumentDetails : TypeToken<DomainDocumentDetails>()

    class EditorLauncherDocumentDetails : TypeToken<DomainDocumentDetails>()

    /**
     * Same test as CheckBoxPredicate.
     */
    object CheckBoxFilter : (Any?) -> Boolean {
        override fun invoke(p1: Any?): Boolean {
            return p1 is MaterialCheckBox
        }
    }

}
