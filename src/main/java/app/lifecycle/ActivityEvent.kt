package app.lifecycle

/** Activity lifecycle steps, as the library's lifecycle callbacks report them. */
enum class ActivityEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
}
