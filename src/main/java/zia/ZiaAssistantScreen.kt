/*
 * Builds a chat-style assistant panel in Compose: a header with a close icon, a greeting, then
 * either two starter chips or the scrolling message list, an input field and a disclaimer.
 * ZiaAssistantScreen keeps its own state for the messages, a waiting flag, whether the chips show,
 * the input text and the index of the message being read aloud. It copies the caller's items,
 * isLoading and errorMessage into that state. User actions pass a network check before reaching
 * the caller's callbacks. A TextToSpeech engine reads messages aloud, and its progress listener
 * and a lifecycle observer reset the speaking index.
 */
package zia

import android.graphics.Bitmap
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zoho.sign.sdk.extension.isNetworkAvailable
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainChatItem
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import sdk.R
import ui.theme.ZSSdkTheme as AppTheme

@Composable
fun ZiaAssistantScreen(
    modifier: Modifier = Modifier,
    items: List<DomainChatItem> = emptyList(),
    isLoading: Boolean = false,
    showCategories: Boolean = true,
    errorMessage: String? = null,
    currentUserImage: Bitmap? = null,
    userName: String = "",
    onCategorySelected: (List<DomainChatItem>) -> Unit = {},
    onSuggestionSelected: (List<DomainChatItem>) -> Unit = {},
    onSendMessage: (String) -> Unit = {},
    onClose: () -> Unit = {}
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    var messages by remember { mutableStateOf(emptyList<DomainChatItem>()) }
    var isWaitingForResponse by remember { mutableStateOf(false) }
    // Seeded from showCategories on the first composition only, because remember has no key, so
    // later changes to that parameter are ignored; the shown code only ever sets it to false.
    var isCategoriesVisible by remember { mutableStateOf(showCategories) }
    var inputText by remember { mutableStateOf("") }
    // Holds the list index of the message being read aloud, or null; only the item whose index
    // matches gets true for its speaking flag.
    var speakingIndex by remember { mutableStateOf<Int?>(null) }
    val scope = rememberCoroutineScope()

    // Created once and kept across recompositions; the init callback only reports failure with a
    // toast, and later speak calls rely on the SUCCESS check further down.
    val tts = remember {
        TextToSpeech(context) { status ->
            if (status != TextToSpeech.SUCCESS) {
                context.showToast(context.getString(R.string.tts_initialization_failed))
            }
        }.apply {
            // These callbacks are not called on the main thread, so the state writes are posted
            // through the composition's coroutine scope.
            setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onDone(utteranceId: String?) {
                    scope.launch { speakingIndex = null }
                }

                override fun onError(utteranceId: String?) {
                    scope.launch { speakingIndex = null }
                }

                // Nothing to do here because speakingIndex is already set from speak's return
                // value.
                override fun onStart(utteranceId: String?) {}
            })
        }
    }

    // Stops speech when the screen is paused or stopped and releases the engine when the effect leaves
    LaunchedEffect(lifecycleOwner, tts) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                    tts.stop()
                    speakingIndex = null
                }

                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // awaitCancellation suspends until the effect leaves composition or its keys change, so
        // the finally block is the only teardown path; the listener is detached before stop and
        // shutdown so no late callback writes state.
        try {
            awaitCancellation()
        } finally {
            lifecycleOwner.lifecycle.removeObserver(observer)
            tts.setOnUtteranceProgressListener(null)
            tts.stop()
            tts.shutdown()
            speakingIndex = null
        }
    }

    val listState = rememberLazyListState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // An empty items list is ignored, so a one-item list set by a chip tap stays visible until the
    // caller sends a non-empty list. A non-empty errorMessage clears the waiting flag even then:
    // items=[] and errorMessage="timeout" leave messages unchanged and set waiting to false.
    LaunchedEffect(items, isLoading, errorMessage) {
        if (items.isNotEmpty()) {
            messages = items
            isWaitingForResponse = isLoading
        }
        if (!errorMessage.isNullOrEmpty()) {
            isWaitingForResponse = false
        }
    }

    // Keyed on the count, so it scrolls only when the list grows or shrinks; going from 3 to 4
    // items scrolls to index 3, while a same-length replacement does not scroll.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) {
            listState.animateScrollToItem(messages.lastIndex)
        }
    }

    // Resolved here because stringResource is composable and cannot be called inside the click
    // lambdas below.
    val noInternetMessage = stringResource(R.string.no_internet_connection)

    Column(modifier = modifier.fillMaxWidth().padding(24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.zia_assistant_title),
                modifier = Modifier.weight(1f),
                color = AppTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.titleLarge.copy(fontSize = 20.sp)
            )
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier.clickable { onClose() },
                tint = AppTheme.customColors.closeIconColor
            )
        }
        Text(
            text = stringResource(R.string.zia_greeting, userName),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 16.dp),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.customColors.lightTextColor)
        )
        if (isCategoriesVisible) {
            ZiaCategoriesChips(
                onItemChosen = { chosen ->
                    if (!isNetworkAvailable()) {
                        context.showToast(noInternetMessage)
                        return@ZiaCategoriesChips
                    }
                    messages = chosen
                    isWaitingForResponse = true
                    isCategoriesVisible = false
                    onCategorySelected(chosen)
                },
                onQuestionAsked = { chosen ->
                    if (!isNetworkAvailable()) {
                        context.showToast(noInternetMessage)
                        return@ZiaCategoriesChips
                    }
                    messages = chosen
                    isWaitingForResponse = true
                    isCategoriesVisible = false
                    onSuggestionSelected(chosen)
                }
            )
            Spacer(Modifier.fillMaxWidth())
        } else {
            // weight(1f) lets the list take the height left over, which keeps the input field and
            // disclaimer below it.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Every item gets the same waiting flag and errorMessage. The first lambda stops
                // any current speech before speaking, and QUEUE_FLUSH also drops anything queued;
                // the utterance id carries the index.
                itemsIndexed(messages) { index, chatItem ->
                    chatItemScreen(
                        chatItem,
                        isWaitingForResponse,
                        currentUserImage,
                        errorMessage,
                        speakingIndex == index,
                        { speechText ->
                            tts.stop()
                            if (speechText.isNotBlank()) {
                                // Only a SUCCESS return marks this item as speaking; any other
                                // result clears the index, so no item appears to be reading.
                                speakingIndex = if (tts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, "zia_utterance_$index") == TextToSpeech.SUCCESS) index else null
                            } else {
                                speakingIndex = null
                            }
                        },
                        {
                            // The second lambda stops playback outright and clears the highlighted
                            // item.
                            tts.stop()
                            speakingIndex = null
                        }
                    )
                }
            }
        }
        // The send button is enabled only while no reply is pending and the text is not blank; the
        // network check in onDone runs before the blank check.
        ZiaInputField(
            value = inputText,
            onValueChange = { inputText = it },
            onDone = {
                if (!isNetworkAvailable()) {
                    context.showToast(noInternetMessage)
                    return@ZiaInputField
                }
                if (inputText.isNotBlank()) {
                    keyboardController?.hide()
                    onSendMessage(inputText)
                    inputText = ""
                    isWaitingForResponse = true
                    isCategoriesVisible = false
                }
            },
            enabled = !isWaitingForResponse && inputText.isNotBlank()
        )
        Text(
            text = stringResource(R.string.zia_disclaimer),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.labelMedium.copy(color = AppTheme.customColors.lightTextColor)
        )
    }
}

/**
 * Shows two fixed chips. The first label goes to onItemChosen and the second to onQuestionAsked,
 * each wrapped as a single DomainChatItem whose second argument is empty. The labels are resolved
 * before the lambdas because stringResource cannot run inside a click handler.
 */
@Composable
fun ZiaCategoriesChips(
    onItemChosen: (List<DomainChatItem>) -> Unit = {},
    onQuestionAsked: (List<DomainChatItem>) -> Unit = {}
) {
    val firstCategoryLabel = stringResource(R.string.zia_first_category)
    val secondCategoryLabel = stringResource(R.string.zia_second_category)
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ZiaChip(text = firstCategoryLabel, onClick = {
            onItemChosen(listOf(DomainChatItem(firstCategoryLabel, "")))
        })
        ZiaChip(text = secondCategoryLabel, onClick = {
            onQuestionAsked(listOf(DomainChatItem(secondCategoryLabel, "")))
        })
    }
}

/**
 * Renders a rounded, bordered card. Background and border come before clickable, so the click
 * ripple fills the rounded card; padding comes last, so the padded area is clickable too.
 */
@Composable
fun ZiaChip(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier
            .background(AppTheme.customColors.ziaResponseCard, RoundedCornerShape(8.dp))
            .border(1.dp, AppTheme.customColors.ziaCardBorder, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp)
    ) {
        Text(
            text = text,
            color = AppTheme.colorScheme.onSurface,
            style = AppTheme.typography.bodyMedium
        )
    }
}

/**
 * Draws a rounded outlined text field whose only submit path is the trailing send button; enabled
 * affects only that button and its tint, so the text stays editable while a reply is pending.
 */
@Composable
fun ZiaInputField(
    value: String,
    onValueChange: (String) -> Unit = {},
    onDone: () -> Unit = {},
    enabled: Boolean = true
) {
    val submitColor = AppTheme.customColors.ziaAccent
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.padding(top = 4.dp).fillMaxWidth(),
        textStyle = AppTheme.typography.labelMedium,
        placeholder = { Text(stringResource(R.string.zia_input_placeholder)) },
        trailingIcon = {
            IconButton(
                onClick = onDone,
                modifier = Modifier.size(36.dp),
                enabled = enabled
            ) {
                Icon(
                    imageVector = Icons.Filled.Send,
                    contentDescription = stringResource(R.string.send),
                    modifier = Modifier.size(20.dp),
                    tint = if (enabled) submitColor else AppTheme.customColors.lightTextColor
                )
            }
        },
        shape = RoundedCornerShape(24.dp),
        colors = OutlinedTextFieldDefaults.colors(
            cursorColor = submitColor,
            focusedBorderColor = submitColor,
            unfocusedBorderColor = AppTheme.customColors.lightTextColor
        )
    )
}
