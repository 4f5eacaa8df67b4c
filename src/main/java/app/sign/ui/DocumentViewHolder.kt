/*
 * Keeps the card binding so the document adapter can set the title, image and click handler.
 */
package app.sign.ui

import androidx.recyclerview.widget.RecyclerView
import ui.binding.CardItemBinding2

class DocumentViewHolder(val binding: CardItemBinding2) : RecyclerView.ViewHolder(binding.root) {

}
