package app.lazy.prefetch

import app.lazy.layout.NestedPrefetchScope
import app.lazy.layout.PrefetchState

/**
 * Prefetches the next item in the scroll direction. A nested list prefetches its first
 * [nestedPrefetchItemCount] items unless its scope sets its own count.
 */
internal class LazyNestedPrefetcher(
    private val nestedPrefetchItemCount: Int
) : ListPrefetchStrategy {

    private var prefetchHandle: PrefetchState.PrefetchHandle? = null
    private var scrollingForward = false
    private var lastDelta = 0f
    /**
     * -1 means no item is being prefetched.
     */
    private var prefetchingIndex = -1
    /**
     * -1 until the first visible-items update, so the first layout is never treated as a data
     * change.
     */
    private var lastItemCount = -1

    /**
     * visibleItems must be non-empty: first() and last() throw on an empty list.
     */
    private fun computeNextIndex(layoutInfo: ListLayoutInfo, scrollingForward: Boolean): Int {
        return if (scrollingForward) {
            layoutInfo.visibleItems.last().index + 1
        } else {
            layoutInfo.visibleItems.first().index - 1
        }
    }

    private fun cancelIfIndexChanged(
        layoutInfo: ListLayoutInfo,
        currentPrefetchingIndex: Int,
        scrollingForward: Boolean
    ) {
        if (
            currentPrefetchingIndex != -1 && layoutInfo.visibleItems.isNotEmpty() &&
            currentPrefetchingIndex != computeNextIndex(
                layoutInfo,
                scrollingForward = scrollingForward
            )
        ) {
            cancelPrefetch()
        }
    }

    private fun cancelPrefetch() {
        prefetchingIndex = -1
        prefetchHandle?.cancel()
        prefetchHandle = null
    }

    override fun onNestedPrefetch(scope: NestedPrefetchScope, firstVisibleItemIndex: Int) {
        // -1 means the nested scope did not set its own count
        val prefetchingItems =
            if (scope.nestedPrefetchItemCount == -1) nestedPrefetchItemCount else scope.nestedPrefetchItemCount

        // Handles are not kept, so these prefetches are never cancelled here. E.g. first visible 3
        // and count 2 schedule 3 and 4.
        for (item in 0 until prefetchingItems) {
            scope.schedulePrefetch(firstVisibleItemIndex + item)
        }
    }

    override fun onScroll(
        scope: ListPrefetchScope,
        delta: Float,
        layoutInfo: ListLayoutInfo
    ) {
        // Any time we scroll, we want to make sure that we are prefetching for the 1st next item
        // in case the user changed their scrolling direction, we would want to cancel prefetching
        // if that were the case.
        if (layoutInfo.visibleItems.isNotEmpty()) {
            // A negative delta means scrolling towards higher indices.
            val forward = delta < 0
            val indexToPrefetch = computeNextIndex(layoutInfo, scrollingForward = forward)
            // Skips past-the-end targets, e.g. the last item is visible and index equals
            // itemCount.
            if (indexToPrefetch in 0 until layoutInfo.itemCount) {
                if (indexToPrefetch != prefetchingIndex) {
                    // if we are not already prefetching this index
                    if (scrollingForward != forward) {
                        // the scrolling direction has been changed, we should cancel the current
                        // prefetching item.
                        cancelPrefetch()
                    }
                    scrollingForward = forward
                    prefetchingIndex = indexToPrefetch
                    prefetchHandle = scope.schedulePrefetch(indexToPrefetch)
                }

                if (forward) {
                    val lastItem = layoutInfo.visibleItems.last()
                    // How far the last item plus spacing reaches past the viewport end. E.g.
                    // 900+200+8-1000 = 108; a delta of -150 exceeds it, so the next item shows
                    // this frame and becomes urgent.
                    val lastItemOffset =
                        lastItem.offset + lastItem.size +
                        layoutInfo.itemSpacing - layoutInfo.viewportEndOffset
                    if (lastItemOffset < -delta) {
                        prefetchHandle?.markAsUrgent()
                    }
                } else {
                    val firstItem = layoutInfo.visibleItems.first()
                    // How far the first item starts before the viewport; a larger positive delta
                    // reveals the previous item.
                    val firstItemOffset = layoutInfo.viewportStartOffset - firstItem.offset
                    if (firstItemOffset < delta) {
                        prefetchHandle?.markAsUrgent()
                    }
                }
            }
        }
        lastDelta = delta
    }

    override fun onVisibleItemsUpdated(
        scope: ListPrefetchScope,
        layoutInfo: ListLayoutInfo
    ) {
        // Drops a pending prefetch whose index is no longer next after layout changed.
        cancelIfIndexChanged(layoutInfo, prefetchingIndex, scrollingForward)
        val itemCount = layoutInfo.itemCount
        // If the data source changed, but we didn't see a scroll event, we need to prefetch the proper index.
        if (
            lastItemCount != -1 && lastDelta != 0f && lastItemCount != itemCount &&
            layoutInfo.visibleItems.isNotEmpty()
        ) {
            // Direction comes from the last scroll; this local shadows the field, which stays
            // unchanged.
            val scrollingForward = lastDelta < 0
            val indexToPrefetch = computeNextIndex(layoutInfo, scrollingForward)
            if (indexToPrefetch in 0 until itemCount) {
                prefetchingIndex = indexToPrefetch
                prefetchHandle = scope.schedulePrefetch(indexToPrefetch)
            }
        }
        lastItemCount = itemCount
    }
}
