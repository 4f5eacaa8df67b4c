package app.recycler

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the section at the top of the list over the items, and pushes it up when
 * the next section's header reaches it. Touches on the drawn header are consumed, so they never
 * reach the item underneath.
 */
class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    private val adapter: StickyHeaderAdapter
) : RecyclerView.ItemDecoration() {

    /**
     * Implemented by adapters whose lists are split into sections by header rows.
     */
    interface StickyHeaderAdapter {
        /** False leaves the list without a pinned header. */
        fun isStickyEnabled(): Boolean

        fun isHeaderPosition(itemPosition: Int): Boolean

        fun getHeaderLayoutId(headerPosition: Int): Int

        fun bindHeader(header: View, headerPosition: Int)

        /** Position of the header of the section holding itemPosition. */
        fun getHeaderPosition(itemPosition: Int): Int
    }

    private var headerView: View? = null
    private var headerLayoutId = 0
    private var headerPosition = RecyclerView.NO_POSITION

    /** Bottom edge of the header drawn last; 0 while none is drawn. */
    private var headerBottom = 0

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
                e.y <= headerBottom
        })
    }

    /**
     * Drops the cached header, so the next draw inflates and binds it again (after the list's
     * data changed).
     */
    fun clearHeaderCache() {
        headerView = null
        headerLayoutId = 0
        headerPosition = RecyclerView.NO_POSITION
        headerBottom = 0
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        headerBottom = 0
        if (!adapter.isStickyEnabled()) return
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        val header = headerFor(adapter.getHeaderPosition(topPosition), parent)
        val contactChild = childInContact(parent, header.bottom)
        val contactPosition = contactChild?.let { parent.getChildAdapterPosition(it) }
            ?: RecyclerView.NO_POSITION
        if (contactPosition != RecyclerView.NO_POSITION && adapter.isHeaderPosition(contactPosition)) {
            // The next section's header pushes the current one up.
            drawHeader(c, header, (contactChild!!.top - header.height).toFloat())
        } else {
            drawHeader(c, header, 0f)
        }
    }

    private fun headerFor(position: Int, parent: RecyclerView): View {
        val layoutId = adapter.getHeaderLayoutId(position)
        var header = headerView
        if (header == null || layoutId != headerLayoutId) {
            header = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            headerView = header
            headerLayoutId = layoutId
            headerPosition = RecyclerView.NO_POSITION
        }
        if (position != headerPosition) {
            adapter.bindHeader(header!!, position)
            measure(parent, header)
            headerPosition = position
        }
        return header!!
    }

    private fun measure(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun drawHeader(c: Canvas, header: View, top: Float) {
        c.save()
        c.translate(0f, top)
        header.draw(c)
        c.restore()
        headerBottom = (top + header.height).toInt()
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }
}
