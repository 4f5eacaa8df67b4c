package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.sign.ui2.ErrorBottomSheetFragment
import app.ui.binding.AvatarItemBinding
import app.ui.binding.ListFragmentBinding

/**
 * Drop down bottom sheet
 */
class DropDownBottomSheet : ErrorBottomSheetFragment() {

    private lateinit var binding: ListFragmentBinding
    private lateinit var listArray: Array<String>
    private var requestCode: String = ""
    private lateinit var title: String
    private var selectedOrdinal: Int = 0
    private var listener: OnItemSelectedListener? = null

    /**
     * Implemented by the parent fragment and looked up in onCreate; if the parent does not
     * implement it, no result is delivered.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(requestCode: String, selectedOrdinal: Int)
    }

    companion object {
        /**
         * Shows a DropDown-bottom-sheet dialog.
         *
         * @param fragmentManager The FragmentManager used to display the dialog.
         * @param requestCode A unique request code for identifying the source of the result.
         * @param title The title of the dialog.
         * @param listArray An array of items to be displayed in the dialog.
         * @param selectedOrdinal The index of the currently selected item.
         */
        fun show(
            fragmentManager: FragmentManager,
            requestCode: String,
            title: String,
            listArray: Array<String>,
            selectedOrdinal: Int,
        ) {
            // Values travel in the arguments bundle so they survive recreation; onCreate reads
            // them back.
            val fragment = DropDownBottomSheet()
            val args = Bundle()
            args.putString(ARG_REQUEST_CODE, requestCode)
            args.putString(ARG_TITLE, title)
            args.putStringArray(ARG_LIST_ARRAY, listArray)
            args.putInt(ARG_SELECTED_ORDINAL, selectedOrdinal)
            fragment.arguments = args
            // Uses a fixed tag, so every sheet shown through this method shares the same tag.
            fragment.show(fragmentManager, FRAGMENT_TAG)
        }

        private const val FRAGMENT_TAG = "drop_down_bottom_sheet"
        private const val ARG_REQUEST_CODE = "arg_request_code"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_LIST_ARRAY = "arg_list_array"
        private const val ARG_SELECTED_ORDINAL = "arg_selected_ordinal"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the parent fragment is checked; the hosting activity is never used as the listener.
        if (parentFragment is OnItemSelectedListener) {
            listener = parentFragment as OnItemSelectedListener
        }

        // Get arguments
        val arguments = requireArguments()
        // A missing code or title becomes an empty string and a missing list an empty array, which
        // shows no rows.
        requestCode = arguments.getString(ARG_REQUEST_CODE, "")
        title = arguments.getString(ARG_TITLE, "")
        listArray = arguments.getStringArray(ARG_LIST_ARRAY) ?: Array(0) { "" }
        // Defaults to 0 when absent, marking the first row; a value outside the list marks no row.
        selectedOrdinal = arguments.getInt(ARG_SELECTED_ORDINAL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListFragmentBinding.inflate(inflater, container, false)
        binding.setLabel(title)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemList.adapter = OptionsAdapter()
    }

    private inner class OptionsAdapter : RecyclerView.Adapter<OptionViewHolder>() {
        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            // Bind the item at the given position
            holder.bind(listArray[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            // Create a new ViewHolder for the item view
            return OptionViewHolder(parent)
        }

        override fun getItemCount(): Int {
            // Return the number of items in the dataset
            return listArray.size
        }
    }

    private inner class OptionViewHolder(private val binding: AvatarItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Inflates with the fragment's context rather than the parent view's context.
         */
        constructor(parent: ViewGroup) : this(
            AvatarItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

        fun bind(data: String) {
            // Bind the data to the views
            binding.labelText.text = data
            // Matches on adapter position, not text, so rows with duplicate labels stay distinct;
            // INVISIBLE keeps the icon space on unselected rows.
            binding.iconImage.visibility =
                if (bindingAdapterPosition == selectedOrdinal) View.VISIBLE else View.INVISIBLE
            binding.contentLayout.setOnClickListener(::onItemClick)
        }

        /**
         * Sends the request code along so one listener can tell sheets apart; the sheet is
         * dismissed even when no listener is set.
         */
        private fun onItemClick(view: View) {
            // Notify the listener of the selected item's index
            listener?.onItemSelected(requestCode, bindingAdapterPosition)
            dismiss()
        }

    }

}
