/*
 * Drives FolderListAdapter directly with three folders, creating and binding holders by hand
 * inside a themed parent. One test flips the more-pages flag and reads the view type and holder
 * class of each slot. The other marks one folder id as selected, binds every position and taps the
 * last row.
 */
package app.adapter

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.domain.picker.FolderSelectionListener
import app.domain.picker.FolderViewHolder
import app.screen.LoadMoreViewHolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.zohosign.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.binding.ProfileHeaderBinding2

/**
 * The folder filter of the sent list: its load-more footer (paging) and the row it marks as the
 * chosen filter.
 */
@RunWith(RobolectricTestRunner::class)
class FolderListAdapterTest {

    private val folders = listOf(
        DomainRequestFolder("Contracts", "11"),
        DomainRequestFolder("Invoices", "12"),
        DomainRequestFolder("Offers", "13")
    )

    /**
     * Material views need a Material theme when they are inflated, so each holder is created under
     * the app theme.
     */
    private fun parent() = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun lastSlotIsTheLoadMoreFooterOnlyWhileMorePagesExist() {
        val adapter = FolderListAdapter()
        adapter.submitList(folders)

        // The item count stays at three either way. While more pages exist, the last slot turns
        // into the footer with view type 1 instead of a new slot being added.
        adapter.setHasMore(true)
        assertEquals(listOf(0, 0, 1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        assertTrue(adapter.onCreateViewHolder(parent(), adapter.getItemViewType(2)) is LoadMoreViewHolder)

        adapter.setHasMore(false)
        assertEquals(listOf(0, 0, 0), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        assertTrue(adapter.onCreateViewHolder(parent(), adapter.getItemViewType(2)) is FolderViewHolder)
    }

    @Test
    fun onlyTheSelectedFolderIsMarkedAndATapReportsItsPosition() {
        val adapter = FolderListAdapter()
        adapter.submitList(folders)
        val picked = mutableListOf<Pair<String, Int>>()
        adapter.setListener(object : FolderSelectionListener {
            override fun onFolderSelected(folder: DomainRequestFolder, selectedItemPosition: Int) {
                picked += folder.folderId to selectedItemPosition
            }
        })
        // Folder 12 sits at position 1, so only that row should show the selected image.
        adapter.setFolderId("12")

        val marks = folders.indices.map { position ->
            val holder = adapter.onCreateViewHolder(parent(), 0)
            adapter.onBindViewHolder(holder, position)
            val binding = ProfileHeaderBinding2.bind(holder.itemView)
            // Only the row at position 2 is tapped, through its content layout.
            if (position == 2) binding.contentLayout.performClick()
            binding.selectedImg.visibility == View.VISIBLE
        }

        assertEquals(listOf(false, true, false), marks)
        // Exactly one pick is recorded, carrying folder 13 and its adapter position.
        assertEquals(listOf("13" to 2), picked)
    }
}
