/*
 * Binds one CountryCode into a list row. The name goes in the caption, the dial code in the title,
 * and the row shows either the flag text or an icon. Taps on the row go to a callback supplied by
 * the caller.
 */
package app.recipient.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.creator.model.CountryCode
import ui.binding.ListItemBinding

class CountryCodeViewHolder(private val binding: ListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates without attaching to parent, because RecyclerView adds the row view itself.
     */
    constructor(parent: ViewGroup) : this(
        ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(countryCode: CountryCode, listener: (CountryCode) -> Unit) {
        binding.apply {
            caption.text = countryCode.name
            title.text = countryCode.dialCode

            // The two visibilities are always opposite. A null or empty flag hides subtitle and
            // shows icon, and any other flag does the reverse.
            subtitle.visibility = if (countryCode.flag.isNullOrEmpty()) View.GONE else View.VISIBLE
            icon.visibility = if (countryCode.flag.isNullOrEmpty()) View.VISIBLE else View.GONE

            subtitle.text = countryCode.flag

            // The click listener is replaced on every bind, so a recycled row reports the country
            // it currently shows.
            container.setOnClickListener { view -> handleCountryClick(listener, countryCode, view) }
        }
    }

    private fun handleCountryClick(
        listener: (CountryCode) -> Unit,
        code: CountryCode,
        view: View
    ) {
        listener.invoke(code)
    }
}
