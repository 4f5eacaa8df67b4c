/*
 * Asks the fragment's view model for the next page when a scroll brings the last visible row near
 * the end of the list and the device is online.
 */
package com.zoho.sign.zohosign.signforms.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.valueOrZero

class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: SignFormsAssociatedResponsesFragment
): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.itemCount
        val thresholdRemaining = 5

        // With 20 items, the threshold is 20 - 5 = 15, so loading starts once position 16 is
        // visible. Every scroll event past that point calls checkAndLoadNextPage again.
        if (lastVisiblePosition.valueOrZero() > (totalItemCount.valueOrZero() - thresholdRemaining)) {
            if (isNetworkConnected()) {
                fragment.viewModel.checkAndLoadNextPage()
            }
        }
    }

}
