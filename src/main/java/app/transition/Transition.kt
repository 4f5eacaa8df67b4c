package app.transition

import coil.request.ImageResult

internal interface Transition {

    /** Apply the transition to the target. */
    fun transition()

    /**
     * This is a fun interface, so a lambda taking target and result can act as a factory.
     */
    fun interface TransitionFactory {

        /**
         * Return a new [Transition] for [target] and [result].
         *
         *
         * To opt-out of the transition, return [ImmediateTransition].
         *
         * @param target The [ImageTarget] to be transitioned.
         * @param result The result of the image request.
         */
        fun create(target: ImageTarget, result: ImageResult): Transition

        companion object {

            @JvmField
            val DEFAULT: TransitionFactory = ImmediateTransition.ImmediateTransitionFactory()
        }
    }
}
