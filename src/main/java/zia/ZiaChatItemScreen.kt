/*
 * Draws one chat exchange in Compose. chatItemScreen reads a DomainChatItem and decides whether to
 * show the user's bubble, and which reply bubble to show: the stored reply, a fallback text, or a
 * spinner. The user bubble sits on the right, with a title and either the given bitmap avatar or a
 * placeholder drawable. The reply bubble sits on the left under the ziaIcon and title. Each reply
 * card ends in three buttons: copy the text to the clipboard, open the system share sheet, or pass
 * the text to onAction or call onClose. Colors, borders and type all come from SdkTheme.
 */
package zia

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.domainmodel.DomainChatItem
import app.resources.DrawableRes
import app.resources.IntResourceIds
import ui.theme.ZSSdkTheme as SdkTheme

/**
 * Spinner card for a pending reply. It uses the reply card's container color and border so it can
 * take that card's place. Unlike the reply card it has no 32dp end inset, and it only wraps the
 * indicator.
 */
@Composable
fun loadingCard() {
    Card(
        modifier = androidx.compose.ui.Modifier.wrapContentWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = SdkTheme.customColors.ziaResponseCard
        ),
        border = BorderStroke(
            width = 1.dp,
            color = SdkTheme.customColors.ziaCardBorder
        )
    ) {
        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
    }
}

/**
 * Right-aligned bubble for the user's text. The header row puts the title before the avatar, so
 * the avatar ends up at the outer edge of the right-aligned column.
 */
@Composable
private fun userMessageLayout(userMessage: String, userAvatar: Bitmap? = null) {
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalAlignment = Alignment.End
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(IntResourceIds.userTitle),
                style = SdkTheme.typography.titleSmall.copy(color = SdkTheme.customColors.lightTextColor)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // A supplied bitmap is cropped to a 36dp circle. With null, the placeholder drawable
            // is drawn at the same size and shape, so the header height is the same either way.
            if (userAvatar != null) {
                Image(
                    bitmap = userAvatar.asImageBitmap(),
                    contentDescription = stringResource(IntResourceIds.userAvatarDescription),
                    modifier = androidx.compose.ui.Modifier
                        .size(36.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(DrawableRes.userAvatarPlaceholder),
                    contentDescription = stringResource(IntResourceIds.userAvatarDescription),
                    modifier = androidx.compose.ui.Modifier
                        .size(36.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The 32dp start inset keeps the user card off the left edge. It mirrors the reply card's
        // 32dp end inset, so the two sides stay visually distinct.
        Card(
            modifier = androidx.compose.ui.Modifier
                .wrapContentWidth()
                .padding(start = 32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = SdkTheme.customColors.ziaUserMessageCard
            ),
            border = BorderStroke(
                width = 1.dp,
                color = SdkTheme.customColors.ziaCardBorder
            )
        ) {
            Column(
                modifier = androidx.compose.ui.Modifier.padding(8.dp)
            ) {
                Text(
                    text = userMessage,
                    modifier = androidx.compose.ui.Modifier.padding(4.dp),
                    style = SdkTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Left-aligned reply bubble. With isLoading true, loadingCard replaces the text card and its
 * action row, so ziaResponse, showActions and both callbacks go unused. Otherwise the text and the
 * three actions are drawn together in one card.
 */
@Composable
fun ziaResponseLayout(
    ziaResponse: String,
    isLoading: Boolean = false,
    showActions: Boolean = false,
    onAction: (String) -> Unit = {},
    onClose: () -> Unit = {}
) {
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // The background is applied before clip and padding. So the ziaBg circle fills the
            // full 36dp, while the tinted icon is drawn 4dp inside it.
            Image(
                painter = painterResource(DrawableRes.ziaIcon),
                contentDescription = stringResource(IntResourceIds.ziaIconDescription),
                modifier = androidx.compose.ui.Modifier
                    .size(36.dp)
                    .background(SdkTheme.customColors.ziaBg, CircleShape)
                    .clip(CircleShape)
                    .padding(4.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(SdkTheme.customColors.logoTint)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(IntResourceIds.ziaTitle),
                style = SdkTheme.typography.titleSmall.copy(color = SdkTheme.customColors.lightTextColor)
            )
        }

        if (isLoading) {
            loadingCard()
        } else {
            Card(
                modifier = androidx.compose.ui.Modifier
                    .wrapContentWidth()
                    .padding(end = 32.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = SdkTheme.customColors.ziaResponseCard
                ),
                border = BorderStroke(
                    width = 1.dp,
                    color = SdkTheme.customColors.ziaCardBorder
                )
            ) {
                Column(
                    modifier = androidx.compose.ui.Modifier.padding(8.dp)
                ) {
                    Text(
                        text = ziaResponse,
                        modifier = androidx.compose.ui.Modifier.padding(4.dp),
                        color = SdkTheme.colorScheme.onSurface,
                        style = SdkTheme.typography.bodyMedium
                    )
                    // showActions is handed on as ignoreOnly. When true, the third button calls
                    // onClose and takes the accent tint. When false, it passes this same response
                    // text to onAction.
                    ziaActionsLayout(
                        ziaResponse = ziaResponse,
                        ignoreOnly = showActions,
                        onAction = onAction,
                        onClose = onClose
                    )
                }
            }
        }
    }
}

@Composable
fun ziaActionsLayout(
    ziaResponse: String,
    ignoreOnly: Boolean = false,
    onAction: (String) -> Unit = {},
    onClose: () -> Unit = {}
) {
    // The context is read once during composition and captured by the click lambdas. The
    // clipboard, toast and share calls therefore run against the context of the composition that
    // drew this row.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
    ) {
        // The copy and share icons have a null content description. Only the third button gets a
        // spoken label.
        IconButton(onClick = {
            copyToClipboard(context, ziaResponse)
        }) {
            Icon(
                painter = painterResource(DrawableRes.copyIcon),
                contentDescription = null
            )
        }
        IconButton(onClick = {
            shareText(context, ziaResponse)
        }) {
            Icon(
                painter = painterResource(DrawableRes.shareIcon),
                contentDescription = null
            )
        }
        // With ignoreOnly set, the button closes instead of handing the response on
        IconButton(onClick = {
            if (ignoreOnly) onClose() else onAction(ziaResponse)
        }) {
            Icon(
                painter = painterResource(DrawableRes.actionIcon),
                contentDescription = stringResource(IntResourceIds.actionDescription),
                tint = if (ignoreOnly) SdkTheme.customColors.ziaAccent else SdkTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * Composes one chat item. The user bubble appears only when userMessage is non-empty. For the
 * reply, a non-empty stored ziaResponse always wins. If it is empty, fallbackResponse is shown
 * only when it is non-empty and isLoading is false. Example: an empty ziaResponse with fallback
 * "Try again" and isLoading true gives the spinner. The same input with isLoading false shows "Try
 * again" with its actions.
 */
@Composable
fun chatItemScreen(
    item: DomainChatItem,
    isLoading: Boolean = false,
    userAvatar: Bitmap? = null,
    fallbackResponse: String? = null,
    showActions: Boolean = false,
    onAction: (String) -> Unit = {},
    onClose: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (item.userMessage.isNotEmpty()) {
            userMessageLayout(item.userMessage, userAvatar)
        }
        if (item.ziaResponse.isNotEmpty()) {
            ziaResponseLayout(
                ziaResponse = item.ziaResponse,
                showActions = showActions,
                onAction = onAction,
                onClose = onClose
            )
        } else if (!fallbackResponse.isNullOrEmpty() && !isLoading) {
            ziaResponseLayout(
                ziaResponse = fallbackResponse,
                showActions = showActions,
                onAction = onAction,
                onClose = onClose
            )
        } else {
            // Last branch. With isLoading true this is the spinner. With isLoading false it draws
            // a card with empty text, and its copy and share buttons act on an empty string. Its
            // third button runs the default empty lambdas, because neither onAction, onClose nor
            // showActions is passed here.
            ziaResponseLayout(ziaResponse = "", isLoading = isLoading)
        }
    }
}

/**
 * Copies the whole response unchanged to the system clipboard as a plain-text clip with a fixed
 * label. It then shows a toast built from a string resource, so the user sees the copy happened.
 */
private fun copyToClipboard(context: Context, ziaResponse: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("clipboard", ziaResponse)
    clipboard.setPrimaryClip(clip)
    showToast(context, context.getString(IntResourceIds.copiedToClipboard))
}

/**
 * Sends the response as plain text through ACTION_SEND, wrapped in a chooser with no title. The
 * user therefore picks the target app each time instead of a default app being used.
 */
private fun shareText(context: Context, ziaResponse: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, ziaResponse)
    }
    context.startActivity(Intent.createChooser(intent, null))
}
