package com.zoho.sign.sdk.editor

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.cloud.confirm.CloudCodeDialog
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.binding.ItemDetailBinding2

/**
 * Cloud signing in the editor: the code a cloud provider sends goes back with its
 * provider and transaction to the signing call, which is the guest signing call for a received
 * request and the self-sign call for the user's own document.
 */
@RunWith(RobolectricTestRunner::class)
class EditorCloudCodeTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun submitCode(selfSign: Boolean): NetworkState {
        val context = RuntimeEnvironment.getApplication()
        ZSSDK.getInstance(context)
        val intent = Intent(context, ZSSDKEditorActivity::class.java)
            .putExtra("request_id", "r1")
            .putExtra("action_id", "a1")
            .putExtra("has_to_sign", !selfSign)
            .putExtra("self_sign", selfSign)
        val editor = Robolectric.buildActivity(ZSSDKEditorActivity::class.java, intent).setup().get()
        idle()
        val states = mutableListOf<NetworkState>()
        editor.signingViewModel.getNetworkState().observeForever { states += it }
        states.clear()

        editor.showOtpReader(50, "tx-9")
        idle()
        val sheet = editor.supportFragmentManager.findFragmentByTag("otpReader") as CloudCodeDialog
        val code = DataBindingUtil.getBinding<ItemDetailBinding2>(sheet.requireView())!!
        val boxes = listOf(code.emailInput, code.noteInput, code.extraInput, code.phoneInput, code.nameInput, code.addressInput)
        boxes.take(5).forEachIndexed { index, box -> box.setText("${index + 1}") }
        assertFalse(code.saveButton.isEnabled)
        boxes[5].setText("6")
        assertTrue(code.saveButton.isEnabled)
        code.saveButton.performClick()
        idle()
        return states.first()
    }

    @Test
    fun aReceivedRequestIsSignedThroughTheGuestCallAndASelfSignThroughItsOwn() {
        val guest = submitCode(selfSign = false)
        assertEquals(NetworkStatus.LOADING, guest.status)
        assertEquals("guest_signing_document", guest.apiName)

        val own = submitCode(selfSign = true)
        assertEquals(NetworkStatus.LOADING, own.status)
        assertEquals("self_sign_document", own.apiName)
    }
}
