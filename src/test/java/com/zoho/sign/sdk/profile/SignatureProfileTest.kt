package com.zoho.sign.sdk.profile

import android.graphics.Bitmap
import android.graphics.Color
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer

/**
 * Signature to the profile: a drawn signature is sent as the profile's signature image,
 * comes back as the signature of the profile the SDK reads, and only the images given are changed.
 */
@RunWith(RobolectricTestRunner::class)
class SignatureProfileTest {

    @Test
    fun drawnSignatureIsSavedAsTheProfileSignature() = runBlocking {
        StubServer().start().use { stub ->
            val sdk = ZSSDK.getInstance(RuntimeEnvironment.getApplication())
            sdk.setServiceUrl(stub.baseUrl)
            SignSdkUtil.getInstance().setAuthToken(stub.state.issueAccessToken())
            val repository = sdk.zssdkRepository
            val signature = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }

            val saved = repository.saveSignatureProfile(null, null, null, null, signature, null, null)

            assertTrue(saved is Success)
            val image = repository.fetchUserProfile()!!.data.signatureBitmap!!
            assertEquals(40 to 20, image.width to image.height)
            assertFalse(stub.state.profile.has("initial"))
            assertFalse(stub.state.profile.has("stamp"))
        }
    }
}
