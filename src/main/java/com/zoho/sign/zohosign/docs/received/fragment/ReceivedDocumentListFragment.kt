package com.zoho.sign.zohosign.docs.received.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.toNonNullInt
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignId
import com.zoho.sign.sdk.network.domainmodel.DomainSignId

class ReceivedDocumentListFragment {

    class PaginationScrollListener(
        private val manager: LinearLayoutManager?,
        private val fragment: ReceivedDocumentListFragment
    ) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val visiblePosition = manager?.m2().toNonNullInt()
            // Fetch more items once scrolling comes within five items of the end
            if (visiblePosition > manager?.a().toNonNullInt() - 5 && isNetworkConnected()) {
                fragment.viewModel.loadNextPage()
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the generic element type at runtime, so Gson builds
     * NetworkSignId elements instead of untyped maps.
     */
    class NetworkSignIdListType : TypeToken<ArrayList<NetworkSignId>>()

    class DomainSignIdListType : TypeToken<ArrayList<DomainSignId>>()
}
