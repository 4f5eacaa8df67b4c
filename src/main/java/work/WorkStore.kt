package work

import work.a0_2
import work.b0_2
import work.y_2
import v7.m_2
import v7.u_2
import v7.x_2

/**
 * Looks up, checks and removes [y_2] entries by their [m_2] ID.
 */
 interface WorkStore {
    /**
     * create() is createWithFlag(true), so by default callers get the a0_2 store wrapped in a
     * b0_2.
     */
    companion object {
        /**
         * Create a [WorkStore] instance.
         * @return The [WorkStore] instance, wrapped in a [b0_2].
         */
        @JvmStatic
        fun create() : WorkStore = createWithFlag()

        /**
         * Create a [WorkStore] instance.
         * @param canRunInForeground When `true`, the [a0_2] store is wrapped in a [b0_2].
         * @return The [WorkStore] instance.
         */
        @JvmStatic
        fun createWithFlag(
            canRunInForeground: Boolean = true
        ) : WorkStore = a0_2().let {
            // With the flag false the bare a0_2 instance is returned, not wrapped.
            if (canRunInForeground) {
                b0_2(it)
            } else {
                it
            }
        }
    }

    /**
     * Gets the [y_2] for a spec, looked up by the [m_2] derived from it.
     * @param spec The spec to search with.
     * @return The result of [getWorkSpec] for the spec's ID.
     */
    fun getWorkSpecFor(spec: u_2) = getWorkSpec(x_2.a(spec))
    /**
     * Gets a [y_2] by its [m_2].
     * @param id The [m_2] to search with.
     */
    fun getWorkSpecInfo(id: m_2): y_2?
    /**
     * Gets a [y_2] by its [m_2].
     * @param id The [m_2] to search with.
     */
    fun getWorkSpec(id: m_2): y_2?
    /**
     * Checks if a [y_2] with the designated [m_2] exists.
     * @param id The [m_2] to search for.
     * @return `true` if a matching entry exists; `false` otherwise.
     */
    fun hasWorkSpec(id: m_2): Boolean
    /**
     * Removes the entries for a work spec ID.
     * @param workSpecId The ID of the work spec.
     * @return The entries that were removed.
     */
    fun remove(workSpecId: String): List<y_2>
}
