/*
 * Hooks for requesting the next page or retrying a failed page load.
 */
package app.sign.ui2

interface PagingCallbacks {
    fun onLoadMore()
    fun onRetry()
}
