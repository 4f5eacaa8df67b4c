package com.zoho.sign.sdk.creator

import android.content.Intent
import android.net.Uri
import com.zoho.sign.zohosign.home.activity.HomeActivity
import com.zoho.sign.zohosign.launcher.LauncherScreenActivity
import com.zoho.sign.zohosign.launcher.SignedInStart
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import stubs.tinyPdf
import java.io.File

/**
 * Job 15, create and send, from the app's signed-in start: a PDF shared into the app goes through
 * the launcher (SEND filter) and home to the request creator, which opens with the shared file and
 * uploads it to the server under its name.
 * Not reached: the recipient step and the send (the creator's onRecipientSaved only adds a witness,
 * and sending is done only by the editor, whose send path has no caller).
 */
@RunWith(RobolectricTestRunner::class)
class CreateAndSendJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stub = StubServer().start()

    @After
    fun stop() = stub.close()

    @Test
    fun aPdfSharedIntoTheAppIsUploadedByTheCreator() {
        val launcher = SignedInStart.signIn(stub)
        SignedInStart.awaitStarted(launcher, HomeActivity::class.java)

        val pdf = File(app.cacheDir, "Lease.pdf").apply { writeBytes(tinyPdf(listOf("Lease"))) }
        val share = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf))
        val shared = Robolectric.buildActivity(LauncherScreenActivity::class.java, share).setup().get()
        val homeIntent = SignedInStart.awaitStarted(shared, HomeActivity::class.java)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        val creatorIntent = SignedInStart.awaitStarted(home, ZSSDKCreatorActivity::class.java)
        assertEquals(Intent.ACTION_SEND, creatorIntent.action)
        assertEquals(Uri.fromFile(pdf), creatorIntent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        Robolectric.buildActivity(ZSSDKCreatorActivity::class.java, creatorIntent).setup()
        SignedInStart.await { stub.state.files.isNotEmpty() }
        val uploaded = stub.state.files.values.single()
        assertEquals("Lease.pdf", uploaded.name)
        assertArrayEquals(pdf.readBytes(), uploaded.bytes)
    }
}
