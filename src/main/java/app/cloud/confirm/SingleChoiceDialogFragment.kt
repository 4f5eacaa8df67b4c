/*
 * Shows a titled list of strings passed through newInstance, marking the entry equal to
 * defaultValue as selected in a DropDownAdapter. setListener must be called before the view is
 * created, because setupAdapter hands the lateinit listener to the adapter. setupView builds the
 * adapter first, then reads the arguments, then binds the title, the selection and the list.
 */
package app.cloud.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sign.ui.DropDownAdapter
import app.sign.ui.OnValueSelectedListener
import com.zoho.sign.sdk.extension.orDefault
import dialogs.BottomSheetFragment
import ui.binding.RecyclerTextBinding

class SingleChoiceDialogFragment : BottomSheetFragment() {

    companion object {
        fun newInstance(title: String?, list: ArrayList<String>?, defaultValue: String?) =
            SingleChoiceDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("list", list)
                    putString("title", title)
                    putString("defaultValue", defaultValue)
                }
            }
    }

    private lateinit var binding: RecyclerTextBinding
    private lateinit var adapter: DropDownAdapter
    private lateinit var listener: OnValueSelectedListener
    /**
     * Becomes null if the list argument is missing.
     */
    private var reasons: List<String>? = ArrayList()
    private var title: String = ""
    private var defaultValue: String = ""
    
    private fun readArguments() = with(requireArguments()) {
        reasons = getStringArrayList("list")
        title = getString("title").orDefault()
        defaultValue = getString("defaultValue").orDefault()
    }

    /**
     * indexOf returns -1 when defaultValue is not in the list, and that -1 is still passed on. The
     * result is null only when reasons is null.
     */
    private fun findDefaultIndex(): Int? {
        return reasons?.indexOf(defaultValue)
    }

    private fun setupView() {
        setupAdapter()
        readArguments()
        bindData()
    }

    private fun bindData() {
        binding.apply {
            emptyText.text = title
            list.adapter = adapter
            // The list is submitted only inside this block, so a null reasons leaves the adapter
            // without items.
            findDefaultIndex()?.let { index ->
                adapter.setSelectedPosition(index)
                reasons?.let { adapter.submitList(it) }
            }
        }
    }

    private fun setupAdapter() {
        adapter = DropDownAdapter(requireContext(),this@SingleChoiceDialogFragment)
        binding.list.adapter = adapter
        adapter.setListener(listener)
    }

    fun setListener(listener: OnValueSelectedListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        binding = RecyclerTextBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }
}
