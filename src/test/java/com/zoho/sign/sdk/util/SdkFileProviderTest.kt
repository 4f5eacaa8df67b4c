package com.zoho.sign.sdk.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Downloaded and cropped files are shared through the SDK's file provider: its authority must be
 * the one the code asks for, and it must serve the cache folder.
 */
@RunWith(RobolectricTestRunner::class)
class SdkFileProviderTest {

    @Test
    fun cachedFileIsSharedThroughTheSdkProvider() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "cropped/scan.png").apply { parentFile!!.mkdirs(); writeText("png") }

        val uri = CacheFileUtils.getShareUri(context, file)!!

        assertEquals("content", uri.scheme)
        assertEquals(context.packageName + ".sign.sdk.fileprovider", uri.authority)
        assertEquals("/cache/cropped/scan.png", uri.path)
    }
}
