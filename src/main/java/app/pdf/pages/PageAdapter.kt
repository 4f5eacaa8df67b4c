/*
 * Shows rendered PDF page images in a RecyclerView, one zoomable image per page. configure must
 * run before binding, because it stores the root folder and the view size that every bind uses.
 * onBindViewHolder builds the page's JPEG path from the model. fitImage then reads only the file's
 * dimensions and scales them to fit the view. Finally applySize sizes the layout and loads the
 * image.
 */
package app.pdf.pages

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.pdfviewer.model.PDFPagePositionModel
import image.source.ImageSource
import java.io.File
import ui.binding.ZoomImageBinding

class PageAdapter :
    ListAdapter<PDFPagePositionModel, PageAdapter.PageViewHolder>(PageDiffCallback()) {

    class PageViewHolder(val binding: ZoomImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * These are the target bounds for each page; both stay 0 until configure is called.
     */
    private var viewHeight = 0
    private var viewWidth = 0
    private var appContext: Context? = null
    private var rootDirectory = ""

    private fun applySize(
        imageHeight: Int,
        imageWidth: Int,
        holder: PageViewHolder,
        imagePath: String
    ) {
        try {
            val binding = holder.binding

            // The container and the image view are sized before the image is loaded, so it is laid
            // out at the scaled size; any failure is only printed.
            binding.contentLayout.layoutParams.width = imageWidth
            binding.contentLayout.layoutParams.height = imageHeight
            binding.imageView.layoutParams.width = imageWidth
            binding.imageView.layoutParams.height = imageHeight
            binding.imageView.setImage(ImageSource.fromUri(imagePath))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Scales the page image to fit the view while keeping its aspect ratio.
    private fun fitImage(imagePath: String, holder: PageViewHolder) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val imageWidth = options.outWidth
        val imageHeight = options.outHeight

        var scaledWidth = 0
        var scaledHeight = 0
        val availableHeight = viewHeight
        val screenWidth = viewWidth

        // Compare aspect ratios: a page taller than the view fills the view's height, otherwise
        // its width. For example, a 1000x2000 image in a 1080x1920 view has ratio 2.0 > 1.78, so
        // height becomes 1920 and width 1000*1920/2000 = 960. If both view sizes are 0, the right
        // side is NaN, neither branch matches and both sizes stay 0.
        if (imageHeight.toFloat() / imageWidth.toFloat() > availableHeight.toFloat() / screenWidth.toFloat()) {
            scaledHeight = availableHeight
            scaledWidth = (imageWidth.toFloat() * availableHeight / imageHeight.toFloat()).toInt()
        } else if (imageHeight.toFloat() / imageWidth.toFloat() <= availableHeight.toFloat() / screenWidth.toFloat()) {
            scaledWidth = screenWidth
            scaledHeight = (imageHeight.toFloat() * screenWidth / imageWidth.toFloat()).toInt()
        }

        applySize(scaledHeight, scaledWidth, holder, imagePath)
    }

    class PageDiffCallback : DiffUtil.ItemCallback<PDFPagePositionModel>() {
        override fun areItemsTheSame(
            oldItem: PDFPagePositionModel,
            newItem: PDFPagePositionModel
        ): Boolean {
            // Items match only when the whole models are equal, while contents compare just the
            // document id and page number.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: PDFPagePositionModel,
            newItem: PDFPagePositionModel
        ): Boolean {
            return oldItem.documentId == newItem.documentId &&
                oldItem.pageNumber == newItem.pageNumber
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = ZoomImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val pagePosition = getItem(position)
        // rootDirectory is joined with no separator, so it must end with one; for example "/r/",
        // "d1" and page 3 give "/r/d1/3.jpg".
        val imagePath =
            rootDirectory + pagePosition.documentId + File.separator + pagePosition.pageNumber + ".jpg"
        fitImage(imagePath, holder)
    }

    fun configure(rootDirectory: String, imageWidth: Int, imageHeight: Int, context: Context) {
        this.rootDirectory = rootDirectory
        this.viewHeight = imageHeight
        this.viewWidth = imageWidth
        this.appContext = context
    }
}
