/*
 * Immutable bottom-sheet snapshot: visibility, loading and category flags, chat items, an optional
 * error, candidate documents and the selected name.
 */
package zia

import com.zoho.sign.sdk.network.domainmodel.DomainChatItem

internal data class ZiaBottomSheetState(
    val isVisible: Boolean = false,
    val isLoading: Boolean = false,
    val showCategories: Boolean = true,
    val chatItems: List<DomainChatItem> = emptyList(),
    val errorMessage: String? = null,
    val documents: List<ZiaDocumentItem> = emptyList(),
    val selectedDocumentName: String = "",
)
