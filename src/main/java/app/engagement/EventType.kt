package app.engagement

/**
 * Kind of an engagement; jsonKey names the array that holds this kind in the sync payload.
 */
enum class EventType(val jsonKey: String) {
    SESSION("sessions"),
    EVENT("events"),
    SCREEN("screens"),
    API("apis"),
    APP_UPDATES_POPUP("popups"),
    RATE_US("rateus"),
    CROSS_PROMO("crosspromotion"),
    RC("remoteconfig"),
}
