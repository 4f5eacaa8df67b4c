package app.transition

import app.transition.Transition.TransitionFactory
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * The factory builds this only for SuccessResult results not served from the memory cache.
 * durationMillis must be positive.
 */
internal class CrossfadeTransition @JvmOverloads constructor(private val target: ImageTarget
        , private val result: ImageResult
        , val durationMillis: Int,
        val preferExactIntrinsicSize: Boolean) : Transition {

    init {
        // This is checked again here because the constructor can be called directly, not only
        // through the factory.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    /**
     * The fifth argument is false only for a SuccessResult whose placeholder was its cached copy. Every
     * other result passes true.
     */
    override fun transition() {
        // Run the transition via the target.
        val request = CrossfadeDrawable(
            target.placeholder,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize
        )
        when (result) {
            is SuccessResult -> target.onSuccess(request)
            is ErrorResult -> target.onError(request)
        }
    }

    class CrossfadeFactory @JvmOverloads constructor(
            private val durationMillis: Int = 100,
            private val preferExactIntrinsicSize: Boolean = false
    ) : TransitionFactory {


        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, result: ImageResult): Transition {
            // Only animate results of this kind that weren't served from the memory cache.
            val shouldCrossfade = result is SuccessResult && result.dataSource != DataSource.MEMORY_CACHE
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
