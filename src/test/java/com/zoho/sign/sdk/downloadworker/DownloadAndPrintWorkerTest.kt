package com.zoho.sign.sdk.downloadworker

import android.content.Context
import android.os.Bundle
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.editor.BundleEvents
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor

/**
 * Download and print: a file already in the cache is handed to printing under the name
 * its kind gives it, without a download.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadAndPrintWorkerTest {

    private lateinit var context: Context
    private lateinit var cacheDir: File

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        ZSSDK.getInstance(context)
        cacheDir = File(SignSdkUtil.getInstance().getCacheFolderPath()).apply { mkdirs() }
    }

    private fun cached(name: String) = File(cacheDir, name).apply { writeText("%PDF") }

    private fun parameters(input: Data): WorkerParameters {
        val direct = Executor { it.run() }
        val noFactory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        }
        return WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), noFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
        )
    }

    private class Emitted(val result: ListenableWorker.Result, val saved: List<Bundle>, val restored: List<Bundle>)

    private fun print(withCertificate: Boolean = false, certificateOnly: Boolean = false): Emitted {
        val input = Data.Builder()
            .putString("request_id", "42")
            .putString("request_name", "Lease")
            .putBoolean("download_with_completion_certificate", withCertificate)
            .putBoolean("download_completion_certificate_alone", certificateOnly)
            .build()
        val params = parameters(input)
        val saved = mutableListOf<Bundle>()
        val restored = mutableListOf<Bundle>()
        val result = runBlocking {
            val collectors = listOf(
                launch(start = CoroutineStart.UNDISPATCHED) { BundleEvents.savedBundlesFlow.collect { saved += it } },
                launch(start = CoroutineStart.UNDISPATCHED) { BundleEvents.restoredBundlesFlow.collect { restored += it } }
            )
            ZSSDKDownloadAndPrintWorker(context, params).doWork().also { collectors.forEach { it.cancel() } }
        }
        return Emitted(result, saved, restored)
    }

    @Test
    fun cachedFilesArePrintedUnderTheirSuffixedNames() {
        val document = cached("42.pdf")
        print().let {
            assertEquals(ListenableWorker.Result.success(), it.result)
            val bundle = it.restored.single()
            assertEquals(document.path, bundle.getString("download_document_result"))
            assertEquals("Lease.pdf", bundle.getString("download_document_name"))
            assertNull(bundle.getString("download_completion_certificate_result"))
            assertTrue(it.saved.isEmpty())
        }

        val certificate = cached("42_completion_certificate.pdf")
        print(certificateOnly = true).let {
            val bundle = it.saved.single()
            assertEquals(certificate.path, bundle.getString("download_completion_certificate_result"))
            assertEquals("Lease_completion_certificate.pdf", bundle.getString("download_document_name"))
            assertTrue(it.restored.isEmpty())
        }

        // With the certificate asked for, the document and the certificate cached apart are both
        // handed over when the combined file is not cached.
        print(withCertificate = true).let {
            val bundle = it.restored.single()
            assertEquals(document.path, bundle.getString("download_document_result"))
            assertEquals(certificate.path, bundle.getString("download_completion_certificate_result"))
            assertEquals("Lease_with_completion_certificate.pdf", bundle.getString("download_document_name"))
        }

        val combined = cached("42_with_completion_certificate.pdf")
        print(withCertificate = true).let {
            val bundle = it.restored.single()
            assertEquals(combined.path, bundle.getString("download_document_result"))
            assertNull(bundle.getString("download_completion_certificate_result"))
        }
    }

    @Test
    fun missingRequestFailsBeforeAnything() {
        val params = parameters(Data.EMPTY)
        val result = runBlocking { ZSSDKDownloadAndPrintWorker(context, params).doWork() }
        assertEquals(ListenableWorker.Result.failure(), result)
    }
}
