/*
 * Opens RecipientFieldsFragment over an activity whose SignViewModel holds two recipients, then
 * reads the rows of the list adapter the sheet builds. Fields from both recipients are pooled.
 * Page 0 gets one unfilled field from each recipient, and page 1 gets two fields of the second
 * recipient, one of them with text. The test checks where the headers fall and the filled and
 * total counts each header shows.
 */
package app.cloud.confirm

import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.document.download.SignViewModel
import app.resources.IntResourceIds
import app.resources.R
import app.sign.ui.FieldListAdapter
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.network.domainmodel.DomainField
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.binding.RecyclerItemBinding

/**
 * The fields sheet the editor opens before a request is sent: every recipient's fields
 * are grouped by page, each page under a header that counts its filled fields.
 */
@RunWith(RobolectricTestRunner::class)
class RecipientFieldsFragmentTest {

    @Test
    fun eachPageHeadsItsFieldsWithItsFilledCount() {
        // Initializes the SDK singleton with the test application before any of its classes are
        // used.
        ZSSDK.getInstance(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.FullScreenDialogTheme)
        ViewModelProvider(activity)[SignViewModel::class.java].apply {
            recipients = listOf(
                RecipientInfo("other", "Ann").apply {
                    fields = mutableMapOf(9 to DomainField(fieldName = "Email", fieldTypeName = "Email", pageNumber = 0))
                },
                RecipientInfo("me", "Sam").apply {
                    fields = mutableMapOf(
                        1 to DomainField(fieldName = "Name", fieldTypeName = "Textfield", pageNumber = 1, textValue = "Sam"),
                        2 to DomainField(fieldName = "Company", fieldTypeName = "Textfield", pageNumber = 0),
                        3 to DomainField(fieldName = "Title", fieldTypeName = "Textfield", pageNumber = 1),
                    )
                },
            )
            currentRecipientIndex = 1
        }

        RecipientFieldsFragment.create().show(activity.supportFragmentManager, "fields_count_bottom_sheet")
        // Runs the pending show transaction so that the sheet's view exists for requireView.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("fields_count_bottom_sheet") as RecipientFieldsFragment
        val adapter = RecyclerItemBinding.bind(sheet.requireView()).listView.adapter as FieldListAdapter

        // There are six rows: the page 0 header at 0 with its two fields, then the page 1 header
        // at 3 with its two fields.
        assertEquals(listOf(true, false, false, true, false, false), (0 until adapter.itemCount).map { adapter.isHeaderPosition(it) })
        // One header view is inflated from the adapter's own layout and bound twice, so the second
        // bind must overwrite the count.
        val header = LayoutInflater.from(activity).inflate(adapter.getHeaderLayoutId(3), null)
        adapter.bindHeader(header, 3)
        // Page 1: one of its two fields has a text value.
        assertEquals(
            activity.getString(IntResourceIds.fields_filled_count, "1", "2"),
            header.findViewById<TextView>(R.id.header_field_count).text.toString()
        )
        adapter.bindHeader(header, 0)
        // Page 0: neither of its two fields is filled.
        assertEquals(
            activity.getString(IntResourceIds.fields_filled_count, "0", "2"),
            header.findViewById<TextView>(R.id.header_field_count).text.toString()
        )
    }
}
