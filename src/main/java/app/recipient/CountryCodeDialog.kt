/*
 * Shows a searchable list of country dial codes in a bottom sheet and reports the one the user
 * taps. The companion `show` stores the witness flag and order in the arguments, and
 * `onViewCreated` reads them back before building the list. `initialize` creates the adapter,
 * fills `allCountries` once, then attaches the search listener, whose filters always work from
 * that full list. Every list change goes through `showCountries`, and its commit callback switches
 * the empty text back to the list. A tap calls one of two listener fields, chosen by the witness
 * flag, then dismisses the sheet.
 */
package app.recipient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import app.upload.CountryCodeAdapter
import com.zoho.sign.sdk.creator.model.CountryCode
import com.zoho.sign.sdk.extension.loadCountryCodeList
import com.zoho.sign.sdk.extension.orEmptyText
import dialogs.BottomSheetFragment
import ui.binding.SearchListBinding

class CountryCodeDialog : BottomSheetFragment() {

    private var binding: SearchListBinding? = null
    private lateinit var adapter: CountryCodeAdapter
    private var isFromWitness = false
    private var witnessOrder = 0
    private var onCountrySelected: ((CountryCode) -> Unit)? = null
    private var onWitnessCountrySelected: ((CountryCode, Int) -> Unit)? = null
    /**
     * Full list as loaded. Search results are built from it and never written back, so clearing
     * the query can always show every country again.
     */
    private val allCountries = arrayListOf<CountryCode>()

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            isFromWitness: Boolean = false,
            witnessOrder: Int = 0
        ) {
            // A second call while a sheet with this tag is attached does nothing, so double taps
            // open only one dialog.
            if (fragmentManager.findFragmentByTag("country_code") != null) return
            val dialog =
                CountryCodeDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_from_witness_details", isFromWitness)
                        putInt("witness_order", witnessOrder)
                    }
                }
            dialog.show(fragmentManager, "country_code")
        }

    }

    // The search field is only shown when the full list has more than ten entries.
    private fun updateSearchVisibility(
        size: Int,
        isFromSearchView: Boolean
    ) {
        // While the user types, the search field keeps its state, so a short result list cannot
        // hide the field being typed in.
        if (isFromSearchView) return
        binding?.searchView?.visibility =
            if (size > 10) View.VISIBLE else View.GONE
    }

    private fun loadCountries() {
        allCountries.clear()
        allCountries.addAll(loadCountryCodeList(requireContext()))
        showCountries(allCountries)
    }

    private fun initialize() {
        // The adapter is lateinit, so it must exist before `loadCountries` calls `showCountries`,
        // which submits to it.
        setupAdapter()
        loadCountries()
        setupSearch()
    }

    private fun showCountries(filteredList: List<CountryCode>, isFromSearchView: Boolean = false) {
        updateSearchVisibility(filteredList.size, isFromSearchView)
        // The callback runs once the list is committed and undoes any earlier `showEmptyState`, so
        // a match after a no-match query becomes visible again.
        adapter.submitList(filteredList) { onFilterApplied() }
    }

    private fun setupAdapter() {
        adapter =
            CountryCodeAdapter { onCountryClicked(it) }
        binding?.recyclerView?.adapter = adapter
    }

    private fun setupSearch() {
        binding?.searchView?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Matching is a case-insensitive substring test on name or dial code, so a
                    // query such as "44" keeps every entry whose dial code contains 44.
                    if (!query.isNullOrEmpty()) {
                        val filteredList =
                            allCountries.filter {
                                it.name.orEmptyText().lowercase().contains(query.lowercase()) ||
                                        it.dialCode.orEmptyText().lowercase().contains(query.lowercase())
                            }
                        // If nothing matches, the list is left as it was and only hidden behind
                        // the empty text.
                        filteredList
                            .takeIf { it.isNotEmpty() }
                            ?.let { showCountries(it, true) }
                            ?: showEmptyState()
                    } else {
                        showCountries(allCountries, true)
                    }
                    // Returning false leaves the SearchView's default handling in place.
                    return false
                }

                // This uses the same filter as submit, so the list updates on each keystroke.
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (!newText.isNullOrEmpty()) {
                        val filteredList =
                            allCountries.filter {
                                it.name.orEmptyText().lowercase().contains(newText.lowercase()) ||
                                        it.dialCode.orEmptyText().lowercase().contains(newText.lowercase())
                            }
                        filteredList
                            .takeIf { it.isNotEmpty() }
                            ?.let { showCountries(it, true) }
                            ?: showEmptyState()
                    } else {
                        showCountries(allCountries, true)
                    }
                    return false
                }

            }
        )
    }

    private fun showEmptyState() {
        binding?.let {
            it.recyclerView.visibility = View.GONE
            it.emptyText.visibility = View.VISIBLE
        }
    }

    private fun onFilterApplied() {
        binding?.let {
            it.emptyText.visibility = View.GONE
            it.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun onCountryClicked(code: CountryCode) {
        // Only one of the two listeners is used per instance; the witness variant also passes back
        // the order read from the arguments.
        if (isFromWitness) {
            onWitnessCountrySelected?.invoke(code, witnessOrder)
        } else {
            onCountrySelected?.invoke(code)
        }
        // The sheet closes even when no listener was set.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These values are read here, not in `onCreate`, so they are in place before `initialize`
        // wires the click handler that uses them.
        isFromWitness = requireArguments().getBoolean("is_from_witness_details", false)
        witnessOrder = requireArguments().getInt("witness_order", 0)
        initialize()
    }

    /**
     * Listeners are held only in fields, not in the arguments, so each instance needs them set
     * before the user taps.
     */
    fun setOnCountrySelectedListener(listener: ((CountryCode) -> Unit)?) {
        onCountrySelected = listener
    }

    fun setOnWitnessCountrySelectedListener(listener: ((CountryCode, Int) -> Unit)?) {
        onWitnessCountrySelected = listener
    }
}
