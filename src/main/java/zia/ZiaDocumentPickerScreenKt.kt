/*
 * Draws a document picker with Compose: a header row with a title and close icon, a caption, a
 * notice shown when the list is empty, and a lazy list of rows. Each row is drawn by
 * ZiaDocumentPickerItem, which only knows the name and a click action; the screen wraps that click
 * so the caller gets back the whole ZiaDocumentItem. Neither composable keeps state of its own, so
 * the caller owns the list and decides what happens on selection and on close.
 */
package zia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import sdk.R

import ui.theme.ZSSdkTheme as AppTheme

/**
 * Selecting a row calls only onDocumentSelected and never onClose, so dismissing the picker after
 * a choice is left to the caller.
 */
@Composable
internal fun ZiaDocumentPickerScreen(
    documents: List<ZiaDocumentItem>,
    onDocumentSelected: (ZiaDocumentItem) -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(24.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the close icon leaves, so a long title
            // wraps instead of pushing the icon out of the row.
            Text(
                text = stringResource(R.string.zs_sdk_zia_choose_document),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.titleLarge.copy(fontSize = 20.sp),
                color = AppTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start
            )
            Icon(
                painter = painterResource(R.drawable.zs_outline_escape),
                contentDescription = stringResource(R.string.zs_sdk_close),
                tint = AppTheme.customColors.closeIconColor,
                modifier = Modifier
                    .clickable(onClick = onClose)
            )
        }

        Text(
            text = stringResource(R.string.zs_sdk_zia_recently_used_documents),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.customColors.lightTextColor),
            textAlign = TextAlign.Start
        )

        // With an empty list this notice appears, and the LazyColumn below is still composed but
        // draws no rows.
        if (documents.isEmpty()) {
            Text(
                text = stringResource(R.string.zs_sdk_zia_no_recent_documents_found),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                style = AppTheme.typography.bodySmall.copy(color = AppTheme.customColors.lightTextColor)
            )
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // items(documents) makes one row per entry, with no key, so rows are tracked by
            // position; each click lambda captures its own item, so a null documentId is passed
            // back unchanged.
            items(documents) { item ->
                ZiaDocumentPickerItem(
                    documentName = item.documentName,
                    onClick = {
                        onDocumentSelected(item)
                    }
                )
            }
        }
    }
}

/**
 * Stateless row; because clickable comes before padding in the modifier chain, the padded area is
 * part of the click target too.
 */
@Composable
internal fun ZiaDocumentPickerItem(
    documentName: String,
    onClick: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 16.dp)
    ) {
        // Top alignment keeps the icon beside the first line of the name when the name wraps onto
        // two lines.
        Icon(
            painter = painterResource(R.drawable.zs_sdk_ic_pdf_logo),
            contentDescription = stringResource(R.string.document_icon),
            tint = AppTheme.colorScheme.onSurface,
            modifier = Modifier.align(Alignment.Top)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The name takes the space between the two icons; text longer than two lines is cut and
        // ends in an ellipsis.
        Text(
            text = documentName,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colorScheme.onSurface,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // The trailing arrow is centred vertically, unlike the leading icon, so it stays in the
        // middle of a two-line row.
        Icon(painter = painterResource(R.drawable.zs_sdk_ic_arrow_right), contentDescription = stringResource(R.string.document_icon), tint = AppTheme.colorScheme.onSurface, modifier = Modifier.align(Alignment.CenterVertically))
    }
}
