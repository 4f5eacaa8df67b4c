/*
 * Checks that an account-settings response maps into its stored database model and from there into
 * domain models. A shared JSON template supplies request defaults and reminder settings, and each
 * test varies only the signer settings. Disable flags are inverted into enabled flags, and
 * redirect pages decide the free-licence flag and the redirect URLs. One test writes the model
 * through an in-memory Room database and reads it back through the DAO. A separate test maps an
 * attachment list, including its server ids and page order.
 */
package com.zoho.sign.sdk.network

import androidx.room.Room
import com.zoho.sign.sdk.database.ZSSDKDatabase
import com.zoho.sign.sdk.database.toDomainRecipientExperience
import com.zoho.sign.sdk.database.toDomainUserSettings
import com.zoho.sign.sdk.network.datatransferobject.NetworkAccountSettingsResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkAttachmentListResponse
import com.zoho.sign.sdk.network.datatransferobject.asDatabaseModel
import com.zoho.sign.sdk.network.datatransferobject.convertToDomainAttachmentModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountSettingsMappingTest {

    /**
     * The fixed part gives expiration 15 days, reminders every 3 days, sequential order, SMS
     * authentication and only EMAIL_SMS delivery; the signer_settings object is inserted raw, so
     * it must be valid JSON.
     */
    private fun settings(signerSettings: String) = gson.fromJson(
        """{"code":0,"message":"ok","status":"success","settings":{
            "request_default":{"expiration_days":15,"is_sequential":true,"authentication_sms":true,
              "allowed_delivery_types":{"EMAIL_SMS":true},"predefined_reasons_visible_sign":["Approved"]},
            "reminders_settings":{"email_reminders":true,"reminder_period":3},
            "signer_settings":$signerSettings}}""",
        NetworkAccountSettingsResponse::class.java
    )

    @Test
    fun accountSettingsInvertDisableFlagsAndBlankRedirectsWithoutRedirectPages() {
        // Redirection is allowed here but no redirect_pages object is sent, which is the case
        // tested below.
        val stored = settings("""{"disable_forward":true,"allow_redirection":true}""").asDatabaseModel()

        assertEquals(15, stored.timeToCompleteInDays)
        assertEquals(3, stored.automaticReminderInDays)
        assertTrue(stored.isAutomaticReminderEnabled)
        assertTrue(stored.isSmsAuthenticationEnabled)
        assertTrue(stored.isSequential)
        // Only EMAIL_SMS appears in allowed_delivery_types, so the absent SMS key reads as false.
        assertTrue(stored.emailSms)
        assertFalse(stored.sms)
        // disable_forward true forbids forwarding; a missing disable flag allows the action.
        assertFalse(stored.isAssignToSomeOneElseEnabled)
        // The signer settings send no skip or download disable flags, so both actions stay
        // enabled.
        assertTrue(stored.isSkipSigningEnabled)
        assertTrue(stored.isDownloadDocumentEnabled)
        // No redirect pages: free licence, no redirect URLs and no appended ids.
        assertTrue(stored.isFreeLicense)
        assertEquals("", stored.signingDocumentRedirectionUrl)
        assertFalse(stored.appendRequestId)
        // The predefined sign reasons pass from the response through the stored model into the
        // domain user settings unchanged.
        assertEquals(listOf("Approved"), stored.toDomainUserSettings().predefinedReasons)
    }

    @Test
    fun redirectPagesAreStoredAndReadBackThroughTheSettingsDao() {
        // The same settings as before, now with redirect pages: a success and a decline URL and
        // one allowed parameter.
        val stored = settings(
            """{"allow_redirection":true,"redirect_pages":{"sign_success":"https://example.com/done",
               "sign_declined":"https://example.com/no","allowed_params":{"request_id":true}}}"""
        ).asDatabaseModel()
        // The database lives only in memory and is built fresh for this test. Main-thread queries
        // are allowed because the DAO is called directly on the test thread. The finally block
        // closes it even when an assertion fails.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ZSSDKDatabase::class.java)
            .allowMainThreadQueries().build()
        try {
            db.getFieldDao().saveUserSettings(stored)
            // The model is saved and read back through the DAO before mapping, so stored columns
            // and converters are exercised, not just the in-memory object.
            val experience = db.getFieldDao().getUserSettings().toDomainRecipientExperience()

            // Redirect pages are present, so the free-licence flag is false, the opposite of the
            // first test.
            assertFalse(experience.isFreeLicense)
            assertTrue(experience.isRedirectionAllowed)
            assertEquals("https://example.com/done", experience.signingDocumentRedirectionUrl)
            assertEquals("https://example.com/no", experience.decliningDocumentRedirectionUrl)
            // No skip page is sent, so its URL reads back as an empty string rather than null.
            assertEquals("", experience.skippingDocumentRedirectionUrl)
        } finally {
            db.close()
        }
    }

    @Test
    fun attachmentListKeepsServerIdAsLocalIdAndPageOrder() {
        // The pages are listed out of order: page 2 first, then page 1, which is marked as the
        // thumbnail.
        val response = gson.fromJson(
            """{"attachments":[{"attachment_id":"a1","field_id":"f9","attachment_name":"id.png","total_pages":2,
                "pages":[{"image_string":"p2","page":2},{"image_string":"p1","page":1,"is_thumbnail":true}]}]}""",
            NetworkAttachmentListResponse::class.java
        )

        val attachment = response.convertToDomainAttachmentModel().single()

        // No local id is sent, so the server's attachment_id fills both the local id and the
        // attachment id.
        assertEquals("a1", attachment.localId)
        assertEquals("a1", attachment.attachmentId)
        assertEquals("f9", attachment.fieldId)
        // Pages keep the server's order [2, 1] and are not sorted; index 1 is page 1, the
        // thumbnail.
        assertEquals(listOf(2, 1), attachment.pages.map { it.page })
        assertTrue(attachment.pages[1].isThumbnail)
    }
}
