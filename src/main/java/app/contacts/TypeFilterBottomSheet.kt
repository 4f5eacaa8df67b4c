/*
 * Shows a searchable list of request types in a bottom sheet and reports the user's choice to the
 * host through optional listeners. The companion show packs the arguments into a bundle, onCreate
 * reads them back into the selection fields, and onViewCreated wires up the adapter, buttons,
 * search box and LiveData observer. Types coming from the view model are copied into its shared
 * requestTypes list, and each search filters that list before passing the result to the adapter.
 * Picking a row, tapping the add button or clearing the selection with a default type each ends by
 * dismissing the sheet.
 */
package app.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.adapter.RequestTypeAdapter
import app.domain.picker.RequestTypeSelectionListener
import app.signing.RequestTypesViewModel
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.nullToEmptyString
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.gson
import dialogs.BottomSheetFragment
import ui.binding.SearchScreenBinding

/**
 * This is also the fragment tag that show looks up, so the sheet is found under the same name it
 * was added with.
 */
private const val TAG = "type_filter_bottom_sheet"
private const val ARG_DEFAULT_TYPE = "default_type"
private const val ARG_SHOW_ADD_NEW_TYPE = "add_new_type"
private const val ARG_SHOW_CLEAR_BUTTON = "show_clear_button"
private const val ARG_SELECTED_POSITION = "extra_selected_position_item"
private const val ARG_SELECTED_REQUEST_TYPE_ID = "extra_selected_type_id"
/**
 * Marks "no specific type selected"; show's selectedTypeId default uses the same literal, so both
 * paths agree.
 */
private const val DEFAULT_ID = "-1"
private const val NO_SELECTION_POSITION = -1

class TypeFilterBottomSheet : BottomSheetFragment(), RequestTypeSelectionListener {
    private var binding: SearchScreenBinding? = null
    /**
     * Created lazily on first access, which happens after the fragment exists; scoping it to this
     * fragment keeps it across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[RequestTypesViewModel::class.java]
    }
    private var adapter: RequestTypeAdapter? = null

    private var selectedPosition = 0
    private var defaultType: DomainRequestType? = null
    private var showAddNewType = false
    private var selectedTypeId = DEFAULT_ID

    /**
     * Each listener may stay null, and then its event is simply not reported; the host sets them
     * after show.
     */
    private var onTypeSelected: ((DomainRequestType) -> Unit)? = null
    private var onApply: ((String) -> Unit)? = null
    private var callback: BottomSheetSelectionListener? = null

    fun setOnApplyListener(listener: ((String) -> Unit)?) {
        onApply = listener
    }

    fun setOnTypeSelectedListener(listener: ((DomainRequestType) -> Unit)?) {
        onTypeSelected = listener
    }

    fun setTypeSelectionCallback(listener: BottomSheetSelectionListener) {
        callback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the sheet was built without show's bundle; defaultType is
        // rebuilt from the JSON string that show wrote.
        val args = requireArguments()
        defaultType = gson.fromJson(
            args.getString(ARG_DEFAULT_TYPE),
            DomainRequestType::class.java
        )
        selectedTypeId = args.getString(ARG_SELECTED_REQUEST_TYPE_ID).nullLiteralOrDefault(DEFAULT_ID)
        // show always writes this key, so the getInt fallback of 0 is only reached when the sheet
        // was created some other way.
        selectedPosition = args.getInt(ARG_SELECTED_POSITION)
        showAddNewType = args.getBoolean(ARG_SHOW_ADD_NEW_TYPE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    /**
     * setupAdapter must run before observeTypes, because submitTypes delivers through adapter and
     * a null adapter would drop the first list without error.
     */
    private fun setupViews() {
        setupAdapter()
        setupAddButton()
        setupSearch()
        observeTypes()
        updateClearButton()
        setupClearButton()
    }

    private fun setupSearch() {
        binding?.searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // An empty query restores the full list; passing true keeps the search box on
                // screen even if the list is short. Example: "con" keeps a type named "Contract"
                // because both sides are lowercased first.
                if (query.isNullOrEmpty()) {
                    applyFilter(viewModel.requestTypes, true)
                } else {
                    val filtered = viewModel.requestTypes.filter {
                        it.typeName.nullToEmptyString().lowercase()
                            .contains(query.lowercase())
                    }
                    if (filtered.isNotEmpty()) {
                        applyFilter(filtered, true)
                    } else {
                        showNoResults()
                    }
                }
                // Returning false leaves SearchView's own default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Same behavior as submit (auto-search)
                if (newText.isNullOrEmpty()) {
                    applyFilter(viewModel.requestTypes, true)
                } else {
                    // Filtering always starts from the full requestTypes and not from the last
                    // result, so deleting characters widens the matches again.
                    val filtered = viewModel.requestTypes.filter {
                        it.typeName.nullToEmptyString().lowercase()
                            .contains(newText.lowercase())
                    }
                    if (filtered.isNotEmpty()) {
                        applyFilter(filtered, true)
                    } else {
                        showNoResults()
                    }
                }
                return false
            }
        })
    }

    /**
     * The adapter keeps its last contents but the list is hidden; the next non-empty result shows
     * it again through showList.
     */
    private fun showNoResults() {
        binding?.apply {
            progress.visibility = View.GONE
            list.visibility = View.GONE
            image.visibility = View.VISIBLE
            subtitle.visibility = View.VISIBLE
        }
    }

    private fun applyFilter(types: List<DomainRequestType>, searching: Boolean) {
        submitTypes(types, searching)
    }

    private fun setupAdapter() {
        adapter = RequestTypeAdapter().apply {
            setListener(this@TypeFilterBottomSheet)
        }
        adapter?.setSelectedPosition(selectedPosition)
        adapter?.setSelectedTypeId(selectedTypeId)
        binding?.list?.adapter = adapter
    }

    private fun setupAddButton() {
        binding?.apply {
            contentLayout.apply {
                visibility = if (showAddNewType) View.VISIBLE else View.GONE
                // The add button passes the current search text, trimmed, to onApply, or an empty
                // string if there is no binding.
                setOnClickListener { onApplyClicked(it) }
            }
        }
    }

    private fun setupClearButton() {
        binding?.apply {
            // The title view serves as the clear action.
            title.setOnClickListener { onClearClicked(it) }
        }
    }

    private fun showList() {
        binding?.apply {
            progress.visibility = View.GONE
            image.visibility = View.GONE
            subtitle.visibility = View.GONE
            list.visibility = View.VISIBLE
        }

    }

    private fun observeTypes() {
        viewModel.getRequestTypesLiveData().observe(this) { onTypesChanged(it) }
    }

    private fun onTypesChanged(domainRequestTypes: List<DomainRequestType>) {
        // Emissions that arrive while the network state is LOADING are ignored; a null state
        // counts as not loading and is let through.
        if (viewModel.networkState.value?.status == NetworkStatus.LOADING) return
        // The list is replaced in place so the search handlers, which read viewModel.requestTypes,
        // always filter the latest types.
        viewModel.requestTypes.clear()
        viewModel.requestTypes.addAll(domainRequestTypes)
        submitTypes(viewModel.requestTypes)
    }

    // Search results leave the search box as it is; otherwise it is shown only for long lists.
    private fun updateSearchVisibility(size: Int, isFromSearchView: Boolean) {
        if (!isFromSearchView) {
            // Example: 11 types show the search box and 10 hide it.
            binding?.searchView?.visibility = if (size > 10) View.VISIBLE else View.GONE
        }
    }

    private fun submitTypes(
        typesList: List<DomainRequestType>,
        isFromSearchView: Boolean = false
    ) {
        updateSearchVisibility(typesList.size, isFromSearchView)

        // toList hands the adapter its own copy, since requestTypes is later cleared and refilled
        // in place; the list is revealed only in the callback, once the adapter has taken the new
        // list.
        adapter?.submitList(typesList.toList()) {
            onAdapterUpdated()
        }
    }

    private fun onAdapterUpdated() {

        showList()
    }

    /**
     * Order matters: the callback and onTypeSelected both run before dismiss, so the host receives
     * the choice while the sheet is still attached.
     */
    override fun onRequestTypeSelected(type: DomainRequestType, selectedItemPosition: Int) {
        selectedPosition = selectedItemPosition
        callback?.onItemSelected(selectedPosition, 1)
        onTypeSelected?.invoke(type)
        dismiss()
    }

    private fun onApplyClicked(view: View) {
        onApply?.invoke(
            (binding?.searchView?.query?.trim() ?: "").toString()
        )
        dismiss()
    }

    private fun onClearClicked(view: View) {
        adapter?.setSelectedPosition(NO_SELECTION_POSITION)
        // The old row is refreshed at the old selectedPosition, before that field is reset, so its
        // highlight is redrawn.
        adapter?.notifyItemChanged(selectedPosition)
        selectedPosition = NO_SELECTION_POSITION
        adapter?.setSelectedTypeId(DEFAULT_ID)
        // With a default type, clearing counts as selecting it at position -1 and closes the
        // sheet; without one, the sheet stays open with nothing selected.
        defaultType?.let { onRequestTypeSelected(it, NO_SELECTION_POSITION) }
    }

    private fun updateClearButton() {
        // INVISIBLE rather than GONE keeps the title's space in the layout, so nothing around it
        // shifts.
        val visibility = if (selectedPosition == NO_SELECTION_POSITION) View.INVISIBLE else View.VISIBLE
        binding?.title?.visibility = visibility
    }


    companion object {

        /**
         * Shows the TypeFilterBottomSheet unless one is already shown.
         *
         * @param fragmentManager      Parent FragmentManager
         * @param domainRequestType    Default selected type
         * @param selectedItemPosition Default position
         * @param showClearButton      Show the clear button?
         * @param showAddNewType       Show "Add new type" button?
         * @param selectedTypeId       Default type id
         */
        fun show(
            fragmentManager: FragmentManager,
            domainRequestType: DomainRequestType?,
            selectedItemPosition: Int = -1,
            showClearButton: Boolean = false,
            showAddNewType: Boolean = false,
            selectedTypeId: String = "-1"
        ) {
            // findFragmentByTag also finds a sheet that was committed but is not yet visible, so
            // rapid repeated calls still add only one.
            if (fragmentManager.findFragmentByTag(TAG) != null) return

            val sheet = TypeFilterBottomSheet()
            val bundle = Bundle().apply {
                putString(ARG_DEFAULT_TYPE, gson.toJson(domainRequestType))
                putBoolean(ARG_SHOW_ADD_NEW_TYPE, showAddNewType)
                putBoolean(ARG_SHOW_CLEAR_BUTTON, showClearButton)
                putInt(ARG_SELECTED_POSITION, selectedItemPosition)
                putString(ARG_SELECTED_REQUEST_TYPE_ID, selectedTypeId)
            }
            // All state travels in arguments, not setters, because the arguments bundle is
            // restored when the system recreates the fragment; listeners set later are not.
            sheet.arguments = bundle
            sheet.show(fragmentManager, TAG)
        }
    }
}
