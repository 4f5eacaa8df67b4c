package app.screen

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.resources.DimenRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A [BottomSheetDialog] whose width is taken from a dimension resource. When that dimension
 * is not positive, the dialog fills the whole width.
 *
 * @param context The [Context] in which the dialog is running.
 * @param theme   The theme resource ID to apply to the dialog.
 */
class ExpandedBottomSheetDialog(
    context: Context,
    theme: Int
) : BottomSheetDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs after super.onCreate so this layout is the last one applied to the window.
        super.onCreate(savedInstanceState)
        // Set dialog width.
        val dialogWidth = context.resources.getDimensionPixelSize(DimenRes.dialogWidth)
        // A zero or negative dimension gives full width. Height is always full.
        window?.apply {
            setLayout(
                if (dialogWidth > 0) dialogWidth else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
