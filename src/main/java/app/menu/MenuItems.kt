/*
 * Extension helpers that wrap the given arguments in a d_2 or an h_2 and append it to the
 * collector's items, in call order.
 */
package app.menu

import android.view.textclassifier.TextClassification
import l0.d_2
import l0.g_2
import l0.h_2

fun MenuItemCollector.addActionItem(
    key: Any?,
    label: String,
    leadingIcon: Int = 0,
    onClick: (g_2) -> Unit,
) {
    add(d_2(key, label, leadingIcon, onClick))
}

fun MenuItemCollector.addClassificationItem(
    key: Any?,
    textClassification: TextClassification,
    index: Int,)
 {
    add(h_2(key, textClassification, index))
}
