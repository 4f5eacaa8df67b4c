package app.transition

import app.transition.Transition.TransitionFactory
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable as TransitionRequest
import coil.request.ErrorResult as ImageResult
import coil.request.ImageResult as ImageResult2
import coil.request.SuccessResult as ImageError

/**
 * The factory builds this only for ImageError results not served from the memory cache.
 * durationMillis must be positive.
 */
internal class CrossfadeTransition @JvmOverloads constructor(private val target: ImageTarget
        , private val result: ImageResult2
        , val durationMillis: Int,
        val preferExactIntrinsicSize: Boolean) : Transition {

    init {
        // This is checked again here because the constructor can be called directly, not only
        // through the factory.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    /**
     * The fifth argument is false only for an ImageError whose placeholder was its cached copy. Every
     * other result passes true.
     */
    override fun transition() {
        // Run the transition via the target.
        val request = TransitionRequest(
            target.placeholder,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is ImageError || !result.isPlaceholderCached,
            preferExactIntrinsicSize
        )
        when (result) {
            is ImageError -> target.onSuccess(request)
            is ImageResult -> target.onError(request)
        }
    }

    class CrossfadeFactory @JvmOverloads constructor(
            private val durationMillis: Int = 100,
            private val preferExactIntrinsicSize: Boolean = false
    ) : TransitionFactory {


        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, result: ImageResult2): Transition {
            // Only animate results of this kind that weren't served from the memory cache.
            val shouldCrossfade = result is ImageError && result.dataSource != DataSource.MEMORY_CACHE
            return if (shouldCrossfade) {
                CrossfadeTransition(
                    target,
                    result,
                    durationMillis,
                    preferExactIntrinsicSize
                )
            } else {
                // Any other result, including a memory-cache hit, gets the default immediate
                // transition with no animation.
                TransitionFactory.DEFAULT.create(target, result)
            }
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Both settings take part, so two factories with the same duration and flag compare
            // equal.
            return other is CrossfadeFactory &&
                    durationMillis == other.durationMillis &&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            // With the defaults, 31 * 100 + false.hashCode() is 3100 + 1237 = 4337.
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
