package com.zoho.sign.zohosign.applock.activity

/**
 * Holds the app-wide lock state. A single shared instance is returned by [getInstance].
 */
class AppLockState private constructor() {

    /**
     * Starts locked, so a new process must unlock before isLocked() returns false.
     */
    private var isLocked = true

    fun isLocked() = isLocked

    fun lock() {
        isLocked = true
    }

    fun unlock() {
        isLocked = false
    }

    companion object AppLockStateProvider {
        private var instance: AppLockState? = null

        /**
         * Returns the shared [AppLockState], creating it lazily inside a [synchronized] block.
         */
        fun getInstance(): AppLockState {
            // The second null check inside synchronized stops two threads that both saw null from
            // each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: AppLockState().also { instance = it }
            }
        }
    }
}
