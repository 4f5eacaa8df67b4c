/*
 * Handles drag-to-reorder and swipe-to-dismiss for a RecyclerView, passing adapter positions to an
 * ItemTouchListener and painting a colored strip with an icon behind a swiped row. Long-press drag
 * is off. During a swipe, onChildDraw shifts the row by dX and fades it. onSwiped restores full
 * alpha after reporting the dismissal.
 */
package app.swipe

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.drag.ItemTouchListener
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.DrawableRes
import com.zoho.sign.sdk.extension.toBitmap

// Drag up/down, swipe to the start.
class SwipeBackgroundCallback(private val context: Context, private val listener: ItemTouchListener) : ItemTouchHelper.SimpleCallback(
    3,
    16
) {
    /**
     * Gap in pixels between the row edge and the icon; getDimension gives a float scaled for the
     * display.
     */
    private var iconPadding = context.resources.getDimension(DimenRes.ICON_PADDING)
    private val backgroundColor = context.getColor(ColorRes.BACKGROUND)
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The listener hears of every move, but returning false means ItemTouchHelper skips
        // onMoved for it.
        listener.onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
       return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onItemDismissed(viewHolder.bindingAdapterPosition)
        // Undoes the fading from onChildDraw, because RecyclerView reuses item views.
        viewHolder.itemView.alpha = 1.0f
    }

    override fun isLongPressDragEnabled(): Boolean = false


    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

       when(actionState){
           // Swipe state.
           1 -> {
               val itemView = viewHolder.itemView
               val paint = Paint()
               var bitmap: Bitmap
               // A positive dX means a rightward move: the strip spans from the row's left to dX,
               // and the icon is drawn iconPadding in from the left and centered vertically. For
               // top 100, bottom 200 and icon height 40, y is 100 + (100 - 40) / 2 = 130.
               if (dX > 0) {
                   paint.color = backgroundColor
                   c.drawRect(itemView.left.toFloat(), itemView.top.toFloat(), dX, itemView.bottom.toFloat(), paint)
                   bitmap = BitmapFactory.decodeResource(context.resources,DrawableRes.ICON)
                   c.drawBitmap(bitmap, itemView.left + iconPadding, itemView.top + (itemView.bottom.toFloat() - itemView.top - bitmap.height) / 2, paint);
               } else {
                   paint.color = backgroundColor
                   // dX is negative here, so right + dX lies left of the row's right edge; for
                   // right 1080 and dX -300, the strip covers 780 to 1080.
                   c.drawRect((itemView.right + dX), itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), paint)
                   val drawable = ContextCompat.getDrawable(context, DrawableRes.ICON)!!
                   // On this side the icon is tinted white, converted to a bitmap, and drawn
                   // iconPadding in from the right edge.
                   DrawableCompat.setTint(drawable, Color.WHITE)
                   bitmap = drawable.toBitmap()
                   c.drawBitmap(bitmap, itemView.right - iconPadding - bitmap.width, itemView.top + (itemView.bottom.toFloat() - itemView.top - bitmap.height) / 2, paint)
               }
                // Alpha falls linearly with swipe distance: dX -270 on a 1080-wide row gives 1 -
                // 0.25 = 0.75.
                var alpha: Float = 1f - (Math.abs(dX) / viewHolder.itemView.width)
                viewHolder.itemView.alpha = alpha
                viewHolder.itemView.translationX = dX
           }
           else ->{
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
           }
       }
    }

}
