package app.transition

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import image.target.ImageViewTarget
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrossfadeFactoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val request = ImageRequest.Builder(context).data("image").build()

    @Test
    fun crossfadesOnlyFreshSuccessesAndShowsTheRightDrawable() {
        val factory = CrossfadeTransition.CrossfadeFactory(durationMillis = 200)
        val view = ImageView(context)
        val target = ImageViewTarget(view)
        val placeholder = ColorDrawable(1)
        target.placeholder = placeholder

        // A memory-cache hit is shown at once, with no animation.
        val cached = ColorDrawable(2)
        val fromMemory = factory.create(target, SuccessResult(cached, request, DataSource.MEMORY_CACHE))
        assertTrue(fromMemory is ImmediateTransition)
        fromMemory.transition()
        assertSame(cached, view.drawable)

        // A success from disk fades into the result.
        val loaded = ColorDrawable(3)
        val fromDisk = factory.create(target, SuccessResult(loaded, request, DataSource.DISK))
        assertTrue(fromDisk is CrossfadeTransition)
        fromDisk.transition()
        val crossfade = view.drawable as CrossfadeDrawable
        assertSame(loaded, crossfade.end)
        assertTrue(crossfade.durationMillis == 200)

        // A failure is shown at once through the error path.
        val error = ColorDrawable(4)
        val failed = factory.create(target, ErrorResult(error, request, IllegalStateException()))
        assertTrue(failed is ImmediateTransition)
        failed.transition()
        assertSame(error, view.drawable)
    }
}
