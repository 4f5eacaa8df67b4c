/*
 * Shows a bottom sheet listing every non-deleted field of all recipients held in the activity's
 * SignViewModel, sorted by page, with a header row before each page's fields that shows how many
 * of them are filled. onViewCreated calls setupUi, which binds the recycler (decoration, adapter,
 * labels, rows) and then shows the confirm button. The button runs the optional callback and then
 * dismisses. The callback is read when the button is pressed, so setOnConfirmListener can be
 * called at any point before that.
 */
package app.cloud.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import app.document.download.SignViewModel
import app.editor.FieldUtils
import app.recycler.StickyHeaderDecoration
import app.resources.IntResourceIds
import app.sign.ui.FieldListAdapter
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.network.domainmodel.DomainField
import dialogs.BottomSheetFragment
import ui.binding.RecyclerItemBinding

class RecipientFieldsFragment : BottomSheetFragment() {

    /**
     * Scoped to the activity, so this sheet reads the same recipients as the host screen; it is
     * first used in onViewCreated, when requireActivity can succeed.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[SignViewModel::class.java] }

    private val adapter by lazy { FieldListAdapter() }

    /**
     * Set in onCreateView; every use goes through a safe call, so nothing happens if it is null.
     */
    private var binding: RecyclerItemBinding? = null
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerItemBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        bindRecycler()
        binding?.confirmButton?.apply {
            visibility = View.VISIBLE
            // With no listener set, the press only dismisses.
            setOnClickListener { onConfirm?.invoke(); dismiss() }
        }
    }

    fun setOnConfirmListener(onConfirm: (() -> Unit)?) {
        this.onConfirm = onConfirm
    }

    private fun bindRecycler() {
        binding?.listView?.let { recyclerView ->
            recyclerView.addItemDecoration(StickyHeaderDecoration(recyclerView, adapter))
            recyclerView.setHasFixedSize(true)
            recyclerView.setItemAnimator(DefaultItemAnimator())
            recyclerView.setAdapter(adapter)
        }
        // Every recipient's fields, less the deleted ones (which are not sent). Row order comes
        // from the sort in buildFieldRows, not from map order.
        val fields = viewModel.recipients.flatMap { it.fields.values }.filter { it?.isDeleted == false }
        // Labels are keyed by page number, the same value header rows carry, so each header can
        // find its filled count.
        adapter.setHeaderFieldsCounts(buildPageLabels(fields))
        adapter.submitList(buildFieldRows(fields))
    }

    // A header row (true) precedes the first field of every page.
    private fun buildFieldRows(recipientFieldInfo: List<DomainField?>): List<Pair<DomainField, Boolean>> {
        val rows = mutableListOf<Pair<DomainField, Boolean>>()
        // -1 differs from any page number, so the first field always gets a header; a null page
        // number also never equals it.
        var previousPageNumber = -1
        recipientFieldInfo.sortedBy { it?.pageNumber }.forEachIndexed { _, field ->
            val isSpaceRequired = previousPageNumber == field?.pageNumber
            // Updated even for a null field, before the null check below skips it.
            previousPageNumber = field?.pageNumber.orDefaultInt()
            if (field != null) {
                if (!isSpaceRequired) {
                    rows.add(field to true)
                }
                rows.add(field to false)
            }
        }
        return rows
    }

    private fun buildPageLabels(recipientFieldInfo: List<DomainField?>): LinkedHashMap<Int, String> {
        return LinkedHashMap<Int, String>().apply {
            // Counts fields per page, then subtracts those without a value: a page with 5 fields,
            // 2 of them empty, gets the label formatted from "3" and "5".
            recipientFieldInfo.groupingBy { it?.pageNumber }.eachCount()
                .forEach { (pageNumber, totalCount) ->
                    val remainingCount = recipientFieldInfo
                        .filter { it?.pageNumber == pageNumber && !FieldUtils.hasFieldValue(it) }
                        .size
                    put(
                        pageNumber.orDefaultInt(),
                        getString(
                            IntResourceIds.fields_filled_count,
                            "${totalCount - remainingCount}",
                            "$totalCount"
                        )
                    )
                }
        }
    }

    companion object {
        /**
         * Takes no arguments; the caller sets the confirm listener on the returned instance.
         */
        fun create(): RecipientFieldsFragment {
            return RecipientFieldsFragment()
        }
    }

}
