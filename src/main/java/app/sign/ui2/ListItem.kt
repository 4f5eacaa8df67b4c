package app.sign.ui2

/**
 * Entry of a list that is either a header or a data item.
 *
 * @param T The type of the data contained in [ListItem.DataItem]
 */
sealed class ListItem<T> {

    /**
     * T is carried only for typing. A header holds just its display text.
     */
    data class HeaderItem<T>(
        val headerName: String
    ) : ListItem<T>()

    data class DataItem<T>(
        val item: T
    ) : ListItem<T>()
}
