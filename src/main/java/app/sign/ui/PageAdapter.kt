/*
 * Shows a document's page images in a ViewPager. Each page is inflated from a zoomable-image
 * layout, sized to the stored width and height, and loaded from a jpg path built from the root
 * directory, document id and page number. setPageData, setImageSize and setListener must run
 * before the pager instantiates pages, because instantiateItem reads pages by position and
 * bindPage reads the size and listener. Touches on every page go through a GestureDetector that
 * forwards confirmed single taps to the PageListener.
 */
package app.sign.ui

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zoho.sign.sdk.editor.model.PagePositionModel
import image.source.ImageSource
import java.io.File
import ui.binding.ZoomImageBinding

@SuppressLint("ClickableViewAccessibility")
class PageAdapter : PagerAdapter() {

    /**
     * Both fields are replaced on every instantiateItem. Earlier pages' touch handlers call
     * onTouch, which uses this field, so all pages feed the detector made for the most recently
     * created page.
     */
    private lateinit var mGestureDetector: GestureDetector
    private lateinit var gestureListener: GestureListener
    /**
     * Must not exceed pages.size; a larger count makes instantiateItem throw
     * IndexOutOfBoundsException for the extra positions.
     */
    private var pageCount = 0
    private var rootDirectory = ""
    private var pages: ArrayList<PagePositionModel> = ArrayList()
    private var listener: PageListener? = null
    private var imageWidth = 0
    private var imageHeight = 0

    override fun getCount(): Int = pageCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ZoomImageBinding.inflate(LayoutInflater.from(container.context), container, false)
        gestureListener = GestureListener()
        mGestureDetector = GestureDetector(container.context, gestureListener, null, true)
        view.zoomView.setOnTouchListener { _, event -> onTouch(event) }
        val pagePositionModel = pages[position]
        bindPage(view, pagePositionModel.documentId, pagePositionModel)
        (container as ViewPager).addView(view.root)
        // For example, the page at position 2 is tagged "Page2".
        view.root.tag = "Page$position"
        // Only position 0 triggers onPagesLoaded. The callback fires each time the first page is
        // instantiated, including when the pager recreates it after destroying it.
        if (position == 0) {
            listener?.onPagesLoaded()
        }
        return view.root
    }

    /**
     * Returning true consumes every event, so the view's own onTouchEvent is not called for
     * touches on the page.
     */
    private fun onTouch(motionEvent: MotionEvent): Boolean {
        mGestureDetector.onTouchEvent(motionEvent)
        return true
    }

    fun setPageData(count: Int, rootDirectory: String, pages: ArrayList<PagePositionModel>) {
        pageCount = count
        this.rootDirectory = rootDirectory
        this.pages = pages
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val container = (container as ViewPager)
        // The object is the root returned by instantiateItem, and this cast requires the layout
        // root to be a ConstraintLayout.
        container.removeView(`object` as ConstraintLayout)
    }

    /**
     * instantiateItem returns the page view itself as the key, so a view belongs to a key only
     * when they are the same object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Only pages instantiated after this call get the new size. With the default 0, the content
     * and image get zero layout width and height.
     */
    fun setImageSize(imageWidth: Int, imageHeight: Int) {
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
    }

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onSingleTap(e)
            return true
        }
    }

    private fun bindPage(layoutBinding: ZoomImageBinding, documentId: String, pagePositionModel: PagePositionModel) {
        try {
            // For example, rootDirectory "/data/pages/", documentId "42" and page 3 give
            // /data/pages/42/3.jpg. No separator is inserted before documentId, so rootDirectory
            // must end with one.
            val path = "$rootDirectory$documentId${File.separator}${pagePositionModel.pageNumber}.jpg"
            // The listener receives the path with isFromAdapter true before the image is set. The
            // call is inside the try, so an exception from the listener also ends in the catch.
            listener?.onImageLoaded(path, true)
            val relativeLayout = layoutBinding.contentLayout
            relativeLayout.layoutParams.width = imageWidth
            relativeLayout.layoutParams.height = imageHeight
            val image = layoutBinding.imageView
            image.layoutParams.width = imageWidth
            image.layoutParams.height = imageHeight
            layoutBinding.imageView.setImage(ImageSource.fromUri(path))
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onImageLoadFailed()
        }
    }
}
