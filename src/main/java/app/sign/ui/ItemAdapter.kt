/*
 * Renders a list of strings through TextItemViewHolder. Each holder is stored in its row view's
 * tag, so a recycled row is rebound without inflating again.
 */
package app.sign.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import viewholder.TextItemViewHolder

open class ItemAdapter(context: Context, adapterList: ArrayList<String>, resource: Int = 0) : ArrayAdapter<String>(context, resource, adapterList) {

    /**
     * Holds the same list reference the caller passed in, so later changes to that list show up in
     * getItem and getCount.
     */
    private var items = adapterList

    override fun getItem(position: Int): String {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = when {
            (convertView == null) -> {
                val holder = TextItemViewHolder.Factory.create(parent)
                holder.itemView.also {
                    it.tag = holder
                    holder.bindText(getItem(position))
                }
            }

            else -> {
                // With a null tag the recycled view is returned still showing its previous text. A
                // tag of another type makes this cast throw ClassCastException.
                val holder = convertView.tag as TextItemViewHolder?
                holder?.bindText(getItem(position))
                convertView
            }
        }
        return view
    }
}
