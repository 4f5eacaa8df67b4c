package com.zoho.sign.zohosign.templates.lordetro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zoho.sign.zohosign.R
import dialogs.BottomSheetFragment
import ui.binding.ListBinding

/**
 * The quick-send choices of a template. Picking the send row hands over to the listener, which
 * validates the form and sends it.
 */
class LordeTroOptionsSheet : BottomSheetFragment() {

    private lateinit var binding: ListBinding

    /**
     * Held only in a field; the host sets it again when a recreated sheet attaches.
     */
    private var onLordeTro: (() -> Unit)? = null

    companion object {

        fun show(fragmentManager: FragmentManager) {
            // A sheet already shown under this tag blocks a second one on repeated taps.
            if (fragmentManager.findFragmentByTag("lorde_tro_options_sheet") != null) return
            LordeTroOptionsSheet().show(fragmentManager, "lorde_tro_options_sheet")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's single choice is its title row; the list below stays empty.
        binding.title.text = getString(R.string.send)
        binding.title.visibility = View.VISIBLE
        binding.title.setOnClickListener {
            dismiss()
            onLordeTro?.invoke()
        }
    }

    fun setLordeTroListener(listener: () -> Unit) {
        onLordeTro = listener
    }
}
