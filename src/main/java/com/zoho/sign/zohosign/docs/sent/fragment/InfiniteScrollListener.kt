/*
 * Scroll listener that asks the fragment's view model for the next page while the list is near its
 * end and the device has a network connection.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.intOrDefault

class InfiniteScrollListener internal constructor(
    private val manager: LinearLayoutManager,
    private val fragment: SentDocumentListFragment
) : RecyclerView.OnScrollListener() {
    // Requests more items once the list is scrolled within five items of its end.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Checked on every scroll event, so loadNextPage can be called many times during a single
        // scroll near the end.
        if (intOrDefault(manager.m2()) > intOrDefault(manager.a()) - 5) {
            // When offline, nothing is requested and nothing here retries later.
            if (isNetworkConnected())
                SentDocumentListFragment.getViewModelOf(fragment).loadNextPage()
        }
    }
}
