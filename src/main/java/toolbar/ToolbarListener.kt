package toolbar

/**
 * Implemented by the request lists that host a card. The card reports whether its app bar is fully
 * expanded, and the list allows pull-to-refresh only then.
 */
interface ToolbarListener {
    fun setSwipeEnabled(isEnable: Boolean)
}
