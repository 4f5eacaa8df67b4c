package app.menu

import l0.b_2
import l0.c_2
import l0.f_2
import r.k0_2

class MenuItemCollector {

    private val _items = k0_2<b_2>()

    private val _filters = k0_2<(b_2) -> Boolean>()

    /**
     * Adds a [b_2] to menu items.
     */
    fun add(component: b_2) {
        _items.n(component)
    }

    /**
     * Adds a filter to menu items.
     */
    fun addFilter(filter: (b_2) -> Boolean) {
        _filters.n(filter)
    }

    /**
     * Returns a new [c_2] with the collected items, leaving out items that fail a filter
     * and separators at the beginning, at the end or right after another separator.
     */
    fun build(): c_2 {
        // For example, [sep, A, sep, sep, B, sep] builds [A, sep, B].
        var previousItem: b_2? = null
        var atBeginning = true
        val list = k0_2<b_2>()
        val items = _items.a
        for (index in 0 until _items.b) {
            val item = items[index] as b_2
            // Skip separator if we are at the beginning.
            if (atBeginning && item.isSeparator()) {
                continue
            }
            // Skip this separator if the previous was also a separator.
            var skipped = item.isSeparator() && previousItem.isSeparator()
            // Check if all filters pass.
            if (!skipped && !item.isSeparator()) {
                val filters = _filters.a
                for (filterIndex in 0 until _filters.b) {
                    @Suppress("UNCHECKED_CAST")
                    val filter = filters[filterIndex] as (b_2) -> Boolean
                    if (!filter(item)) {
                        skipped = true
                        break
                    }
                }
            }
            if (!skipped) {
                list.n(item)
                previousItem = item
            }
            atBeginning = false
        }
        // Remove the last item if it is a separator.
        val lastItem = if (!list.g()) list.a[list.b - 1] as b_2 else null
        if (lastItem.isSeparator()) {
            list.B(list.b - 1)
        }
        return c_2(list.s())
    }

    /**
     * Adds a separator to menu items.
     */
    fun addSeparator() {
        // The shared instance is added because isSeparator() compares by identity.
        add(f_2.b)
    }
}
