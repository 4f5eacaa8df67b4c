package app.sign.ui2

/**
 * Entry of a list that is either a header or a data item.
 *
 * @param T The type of the data contained in [ListItem.Item]
 */
sealed class ListItem<T> {

    /**
     * T is carried only for typing. A header holds just its display text.
     */
    data class Header<T>(
        val headerName: String
    ) : ListItem<T>()

    data class Item<T>(
        val item: T
    ) : ListItem<T>()
}
