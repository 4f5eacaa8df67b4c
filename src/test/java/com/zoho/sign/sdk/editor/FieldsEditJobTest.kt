package com.zoho.sign.sdk.editor

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.util.SignSdkUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.binding.DetailFormBinding

/**
 * Job 17, edit a field's properties: the editor is handed the field through SignSdkUtil and the
 * document editor's extras; saving writes the edited name and the required flag back on that same
 * field and answers the caller with result code 80.
 */
@RunWith(RobolectricTestRunner::class)
class FieldsEditJobTest {

    @Test
    fun savedPropertiesComeBackOnTheCallersField() {
        val field = DomainField(fieldName = "Company", fieldTypeName = "Company", pageNumber = 1)
        SignSdkUtil.getInstance().recipientField = field
        val intent = Intent(RuntimeEnvironment.getApplication(), ZSSDKFieldsEditActivity::class.java)
            .putExtra("fieldIdCount", 4)
            .putExtra("maxFontSize", 40)
            .putExtra("viewPagerWidth", 1080)
            .putExtra("viewPagerHeight", 1400)
            .putExtra("imagePointWidth", 612)
            .putExtra("imagePointHeight", 792)
            .putExtra("isPreFillByYou", false)
            .putExtra("self_sign", false)

        val activity = Robolectric.buildActivity(ZSSDKFieldsEditActivity::class.java, intent).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<DetailFormBinding>(root)!!
        assertEquals("Company", binding.timeInput.text.toString())

        binding.timeInput.setText("Employer")
        binding.optionCheckBox.isChecked = true
        binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(80, shadowOf(activity).resultCode)
        assertEquals("Employer", field.fieldName)
        assertTrue(field.isMandatory)
    }
}
