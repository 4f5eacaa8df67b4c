/*
 * Shows the available recipient languages in a bottom sheet, with the row for the passed language
 * code marked as selected. The companion `show` puts the selected code in the arguments.
 * `onViewCreated` reads it and builds the adapter. A tap reports the language through the listener
 * field and closes the sheet.
 */
package app.recipient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.upload.LanguageAdapter
import com.zoho.sign.sdk.creator.model.RecipientLanguageWithEmoji
import com.zoho.sign.sdk.extension.loadRecipientLanguages
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import dialogs.BottomSheetFragment
import ui.binding.RecyclerBinding

/**
 * Bottom sheet that shows the list of available languages.
 */
class RecipientLanguageDialog : BottomSheetFragment() {

    private var binding: RecyclerBinding? = null
    private lateinit var adapter: LanguageAdapter

    private var onLanguageSelected: ((RecipientLanguageWithEmoji) -> Unit)? = null

    companion object {

        fun show(fragmentManager: FragmentManager, selectedCode: String) {
            // The tag check stops a second sheet from opening while one is already attached.
            if (fragmentManager.findFragmentByTag("recipient_language") != null) return
            val dialog =
                RecipientLanguageDialog().apply {
                    arguments = Bundle().apply {
                        putString("selected_language_code", selectedCode)
                    }
                }
            dialog.show(fragmentManager, "recipient_language")
        }

    }

    private fun loadSelectedLanguage() {
        // The stored code is passed through `nullLiteralOrDefault` with "en" as the default before
        // it is used to mark the selected row.
        val languageCode =
            requireArguments().getString("selected_language_code").nullLiteralOrDefault("en")
        setupAdapter(languageCode)
    }

    private fun setupAdapter(selectedLanguageCode: String) {
        adapter =
            LanguageAdapter { onLanguageClicked(it) }.apply {
                // The selected code is set before the list is submitted, so the first bind already
                // shows the selection.
                setSelectedLanguageCode(selectedLanguageCode)
            }
        // The binding is only set in `onCreateView`, so this method must run from `onViewCreated`
        // or later, or the adapter is never attached.
        binding?.list?.adapter = adapter
        adapter.submitList(loadRecipientLanguages(requireContext()))
    }

    private fun onLanguageClicked(currentLanguage: RecipientLanguageWithEmoji) {
        onLanguageSelected?.invoke(currentLanguage)
        // The sheet is dismissed after the listener call, even when no listener was set.
        dismiss()
    }

    fun setOnLanguageSelectedListener(listener: ((RecipientLanguageWithEmoji) -> Unit)?) {
        onLanguageSelected = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSelectedLanguage()
    }
}
