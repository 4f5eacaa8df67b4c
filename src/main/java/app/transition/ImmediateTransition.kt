package app.transition

import app.transition.Transition.TransitionFactory
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/** The default [Transition]. Sets the [ImageTarget]'s drawable immediately. */
internal class ImmediateTransition(private val target: ImageTarget,
                          private val result: ImageResult) :
    Transition {



    /**
     * The result's drawable goes straight to the target with no animation. A result of neither
     * type leaves the target untouched.
     */
    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class ImmediateTransitionFactory : TransitionFactory {

            /**
             * Return a new [Transition] for [target] and [result].
             *
             *
             * To opt-out of the transition, return [ImmediateTransition].
             *
             * @param target The [ImageTarget] to be transitioned.
             * @param result The result of the image request.
             */
            override fun create(target: ImageTarget, result: ImageResult): Transition {
                // Each call returns a new instance, and the factory itself holds no state.
                return ImmediateTransition(target, result)

            }

            override fun equals(other: Any?): Boolean {
                // The factory has no state, so any two instances are equal. hashCode agrees with
                // this by using the class.
                return other is ImmediateTransitionFactory
            }

            override fun hashCode(): Int {
                return javaClass.hashCode()
            }

        }
    }
