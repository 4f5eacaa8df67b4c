package app.signing

import com.zoho.sign.sdk.ZSSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zia.ZiaDocumentItem

/** The assistant sheet lists several documents to pick from and opens a single one at once. */
@RunWith(RobolectricTestRunner::class)
class ZiaViewModelTest {

    @Test
    fun documentsArePickedOrOpenedAndBlankQuestionsIgnored() {
        ZSSDK.getInstance(RuntimeEnvironment.getApplication())
        val viewModel = ZiaViewModel()

        viewModel.loadDocuments(listOf(ZiaDocumentItem("d1", "Lease.pdf"), ZiaDocumentItem("d2", "Offer.pdf")))
        var state = viewModel.uiStateFlow.value
        assertTrue(state.isVisible)
        assertEquals(2, state.documents.size)
        assertEquals("", viewModel.documentId)

        viewModel.loadDocument(state.documents[1])
        state = viewModel.uiStateFlow.value
        assertEquals("d2", viewModel.documentId)
        assertEquals("Offer.pdf", state.selectedDocumentName)
        assertTrue(state.documents.isEmpty())

        viewModel.loadDocuments(listOf(ZiaDocumentItem("d3", "Deed.pdf")))
        assertEquals("d3", viewModel.documentId)
        assertEquals("Deed.pdf", viewModel.uiStateFlow.value.selectedDocumentName)

        viewModel.askQuestion("   ")
        assertTrue(viewModel.uiStateFlow.value.chatItems.isEmpty())
    }
}
