/*
 * Shows a modal bottom sheet for the Zia assistant, driven by a ZiaViewModel and a dismiss
 * callback. It collects the view model's UI state flow into a state holder and reads every field
 * through currentUiState. It builds the sheet only while the state is visible. The sheet body
 * shows a document picker when more than one document is available, and the assistant chat screen
 * otherwise. Each callback passed down is remembered in a composer slot and rebuilt only when the
 * view model input changes. At the end, a restart lambda is registered that calls show again with
 * the same arguments.
 */
package zia

import app.signing.ZiaViewModel
import c0.s_2
import c0.z1_2
import c1.d0_2
import c1.f5_2
import c1.q3_2
import c1.r_2
import c1.s5_2
import k1.z_2
import m3.i_2
import r1.m_2
import ui.theme.ZSSdkTheme
import z0.d2_2
import z0.u1_2

/**
 * composer and changed are threaded in by the caller; the body re-derives its own dirty bits from
 * changed and the two arguments.
 */
internal fun show(
    viewModel: ZiaViewModel,
    onDismiss: () -> Unit,
    composer: r_2,
    changed: Int,
) {
    // restartComposer is keyed -1871886292, the same key later given to d0_2.q, and every call
    // below goes through it rather than through composer.
    val restartComposer = composer.i(-1871886292)
    // Dirty flags: 4/2 for the view model, 32/16 for the dismiss callback.
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.E(viewModel)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.E(onDismiss)) 32 else 16)
    }
    // Worked example with changed = 0: if E(viewModel) is true and E(onDismiss) is false, dirty =
    // 4 or 16 = 20, and 20 and 0x13 = 16, so the body runs; if both are false, dirty = 18, which
    // matches, so L() is called when j() is true.
    if ((dirty and 0x13) == 18 && restartComposer.j()) {
        restartComposer.L()
    } else {
        if (d0_2.m()) {
            d0_2.q(-1871886292, dirty, -1, "com.zoho.sign.sdk.compose.zia.ZiaModalBottomSheet (ZSSDKZiaModalBottomSheet.kt:25)")
        }
        // uiStateHolder wraps viewModel.uiStateFlow via f5_2.b; every later read goes through
        // currentUiState, so each field is read from the holder's current value.
        val uiStateHolder: s5_2<ZiaUiState> = f5_2.b(viewModel.uiStateFlow, null, restartComposer, 0, 1)
        // The sheet state receives the negation of showCategories, so showCategories = true passes
        // false and false passes true.
        val sheetState = u1_2.T(!currentUiState(uiStateHolder).showCategories, null, restartComposer, 0, 2)

        // When isVisible is false, nothing is drawn and only the restart scope below is
        // registered.
        if (currentUiState(uiStateHolder).isVisible) {
            // ZSSdkTheme gets false as its first argument and a content lambda keyed -1801588163.
            ZSSdkTheme(
                false,
                z_2.d(
                    -1801588163,
                    true,
                    sheet@{ sheetComposer: r_2, sheetChanged: Int ->
                        if ((sheetChanged and 3) == 2 && sheetComposer.j()) {
                            sheetComposer.L()
                            return@sheet
                        }
                        if (d0_2.m()) {
                            d0_2.q(-1801588163, sheetChanged, -1, "com.zoho.sign.sdk.compose.zia.ZiaModalBottomSheet.<anonymous> (ZSSDKZiaModalBottomSheet.kt:36)")
                        }
                        // The sheet is capped at a width of i_2.m(540), taken from the theme's
                        // custom bottomSheetBackground color for its container.
                        val sheetMaxWidth = i_2.m(540)
                        val containerColor = ZSSdkTheme.getCustomColors(sheetComposer, 6).bottomSheetBackground
                        // d2_2(false, false, 1, null) supplies the sheet's properties argument.
                        val sheetProperties = d2_2(false, false, 1, null)
                        // Remembered dismiss handler: resets the view model, then notifies the caller.
                        sheetComposer.V(-806206845)
                        // Boolean or is not short-circuiting, so both E(viewModel) and
                        // U(onDismiss) are called on every pass, even when the first is already
                        // true.
                        val dismissInputsChanged = sheetComposer.E(viewModel) or sheetComposer.U(onDismiss)
                        var dismissRequest = sheetComposer.C()
                        // The stored lambda from C() is reused unless an input changed or the slot
                        // equals r_2.a.a(); in either of those cases a new one is built and
                        // written back with t().
                        if (dismissInputsChanged || dismissRequest == r_2.a.a()) {
                            // resetState runs before onDismiss, so the caller is notified only
                            // after the view model has been reset.
                            dismissRequest = {
                                viewModel.resetState()
                                onDismiss()
                            }
                            sheetComposer.t(dismissRequest)
                        }
                        val onDismissRequest = dismissRequest as () -> Unit
                        // Each V(key) in this function is followed by a matching P(); this one
                        // ends the span started by V(-806206845).
                        sheetComposer.P()
                        // u1_2.s receives the remembered dismiss handler, the sheet state, the 540
                        // width cap, the container color, the properties and a content lambda
                        // keyed 1448174235.
                        u1_2.s(
                            onDismissRequest,
                            null,
                            sheetState,
                            sheetMaxWidth,
                            false,
                            null,
                            containerColor,
                            0L,
                            0.0f,
                            0L,
                            null,
                            null,
                            sheetProperties,
                            z_2.d(
                                1448174235,
                                true,
                                body@{ sheetScope: s_2, contentComposer: r_2, contentChanged: Int ->
                                    if ((contentChanged and 0x11) == 16 && contentComposer.j()) {
                                        contentComposer.L()
                                        return@body
                                    }
                                    if (d0_2.m()) {
                                        d0_2.q(1448174235, contentChanged, -1, "com.zoho.sign.sdk.compose.zia.ZiaModalBottomSheet.<anonymous>.<anonymous> (ZSSDKZiaModalBottomSheet.kt:48)")
                                    }

                                    // The choice rests only on the document count: two or more
                                    // documents show the picker, while zero or one shows the
                                    // assistant screen.
                                    if (currentUiState(uiStateHolder).documents.size > 1) {
                                        // Each branch opens its own V key, -300065109 here and
                                        // -299634705 in the else branch, and closes it with P() at
                                        // the end of the branch.
                                        contentComposer.V(-300065109)
                                        val availableDocuments = currentUiState(uiStateHolder).documents
                                        contentComposer.V(-1395148443)
                                        val selectInputsChanged = contentComposer.E(viewModel)
                                        var documentSelected = contentComposer.C()
                                        if (selectInputsChanged || documentSelected == r_2.a.a()) {
                                            // Picking a document hands it straight to
                                            // viewModel.loadDocument; the lambda is rebuilt only
                                            // when E(viewModel) reports a change or the slot
                                            // equals r_2.a.a().
                                            documentSelected = { selectedDocument: ZiaDocument ->
                                                viewModel.loadDocument(selectedDocument)
                                            }
                                            contentComposer.t(documentSelected)
                                        }
                                        val onDocumentSelected = documentSelected as (ZiaDocument) -> Unit
                                        contentComposer.P()
                                        contentComposer.V(-1395144046)
                                        val pickerInputsChanged = contentComposer.E(viewModel)
                                        var pickerDismiss = contentComposer.C()
                                        if (pickerInputsChanged || pickerDismiss == r_2.a.a()) {
                                            // Dismissing the picker only resets the view model;
                                            // unlike the sheet's dismiss handler, it does not call
                                            // onDismiss.
                                            pickerDismiss = {
                                                viewModel.resetState()
                                            }
                                            contentComposer.t(pickerDismiss)
                                        }
                                        val onPickerDismiss = pickerDismiss as () -> Unit
                                        contentComposer.P()
                                        renderDocumentPickerScreen(
                                            availableDocuments,
                                            onDocumentSelected,
                                            onPickerDismiss,
                                            contentComposer,
                                            0,
                                        )
                                        contentComposer.P()
                                    } else {
                                        contentComposer.V(-299634705)
                                        val modifier = z1_2.g(m_2.a_5, 0.0f, 1, null)
                                        val chatItems = currentUiState(uiStateHolder).chatItems
                                        val isLoading = currentUiState(uiStateHolder).isLoading
                                        val showCategories = currentUiState(uiStateHolder).showCategories
                                        val errorMessage = currentUiState(uiStateHolder).errorMessage
                                        // The document image comes from viewModel.bitmap directly
                                        // rather than from the collected UI state, unlike the
                                        // other values passed to the screen.
                                        val docImage = viewModel.bitmap
                                        val documentName = currentUiState(uiStateHolder).selectedDocumentName
                                        contentComposer.V(-1395122924)
                                        val summaryInputsChanged = contentComposer.E(viewModel)
                                        var summaryRequest = contentComposer.C()
                                        if (summaryInputsChanged || summaryRequest == r_2.a.a()) {
                                            // The list argument is ignored; any call triggers
                                            // viewModel.requestSummary().
                                            summaryRequest = { _: List<*> ->
                                                viewModel.requestSummary()
                                            }
                                            contentComposer.t(summaryRequest)
                                        }
                                        val onSummaryRequest = summaryRequest as (List<*>) -> Unit
                                        contentComposer.P()
                                        contentComposer.V(-1395118762)
                                        val highlightsInputsChanged = contentComposer.E(viewModel)
                                        var highlightsRequest = contentComposer.C()
                                        if (highlightsInputsChanged || highlightsRequest == r_2.a.a()) {
                                            // As with the summary handler, the list argument is
                                            // ignored and viewModel.requestHighlights() is called.
                                            highlightsRequest = { _: List<*> ->
                                                viewModel.requestHighlights()
                                            }
                                            contentComposer.t(highlightsRequest)
                                        }
                                        val onHighlightsRequest = highlightsRequest as (List<*>) -> Unit
                                        contentComposer.P()
                                        contentComposer.V(-1395114626)
                                        val questionInputsChanged = contentComposer.E(viewModel)
                                        var questionSubmitted = contentComposer.C()
                                        if (questionInputsChanged || questionSubmitted == r_2.a.a()) {
                                            // The submitted question string is passed unchanged to
                                            // viewModel.askQuestion.
                                            questionSubmitted = { question: String ->
                                                viewModel.askQuestion(question)
                                            }
                                            contentComposer.t(questionSubmitted)
                                        }
                                        val onQuestionSubmitted = questionSubmitted as (String) -> Unit
                                        contentComposer.P()
                                        contentComposer.V(-1395110446)
                                        val clearInputsChanged = contentComposer.E(viewModel)
                                        var clearChat = contentComposer.C()
                                        if (clearInputsChanged || clearChat == r_2.a.a()) {
                                            // Clearing the chat calls the same
                                            // viewModel.resetState() as the picker's dismiss
                                            // handler, and does not call onDismiss.
                                            clearChat = {
                                                viewModel.resetState()
                                            }
                                            contentComposer.t(clearChat)
                                        }
                                        val onClearChat = clearChat as () -> Unit
                                        contentComposer.P()
                                        // renderAssistantScreen receives the state values read
                                        // just above, the four remembered callbacks, and the flag
                                        // values 6, 0 and 0.
                                        renderAssistantScreen(
                                            modifier,
                                            chatItems,
                                            isLoading,
                                            showCategories,
                                            errorMessage,
                                            docImage,
                                            documentName,
                                            onSummaryRequest,
                                            onHighlightsRequest,
                                            onQuestionSubmitted,
                                            onClearChat,
                                            contentComposer,
                                            6,
                                            0,
                                            0,
                                        )
                                        // Ends the span opened by V(-299634705) for the
                                        // assistant-screen branch.
                                        contentComposer.P()
                                    }
                                    if (d0_2.m()) {
                                        d0_2.p()
                                    }
                                },
                                sheetComposer,
                                54,
                            ) as (s_2, r_2, Int) -> Unit,
                            sheetComposer,
                            3072,
                            3462,
                            2994,
                        )
                        if (d0_2.m()) {
                            d0_2.p()
                        }
                    },
                    restartComposer,
                    54,
                ) as (r_2, Int) -> Unit,
                restartComposer,
                48,
                1,
            )
        }
        if (d0_2.m()) {
            d0_2.p()
        }
    }
    // Re-run this function with the same arguments when the scope is invalidated.
    val scope = restartComposer.l()
    // restartComposer.l() can return null; a restart lambda is registered only when it returns a
    // scope.
    if (scope != null) {
        // The restart uses the original changed rather than dirty, with bit 1 set: for changed =
        // 0, q3_2.a(1) is passed.
        scope.a { nextComposer: r_2, _: Int ->
            show(viewModel, onDismiss, nextComposer, q3_2.a(changed or 1))
        }
    }
}

/**
 * Returns the holder's value at the moment of the call, so separate calls within one pass each
 * read the holder again rather than sharing one snapshot.
 */
private fun currentUiState(uiStateHolder: s5_2<ZiaUiState>): ZiaUiState = uiStateHolder.value
