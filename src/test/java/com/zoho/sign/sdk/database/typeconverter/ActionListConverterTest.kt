package com.zoho.sign.sdk.database.typeconverter

import com.zoho.sign.sdk.profile.entity.DatabaseAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ActionListConverterTest {
    private val converter = ActionListConverter()

    @Test
    fun actionsSurviveTheDatabaseColumn() {
        val actions = listOf(
            DatabaseAction(signingOrder = 1, actionId = "a1", recipientEmail = "one@example.com", actionType = "SIGN"),
            DatabaseAction(signingOrder = 2, actionId = "a2", actionType = "VIEW", isHost = true),
        )
        val stored = converter.actionListToString(actions)
        assertEquals(actions, converter.stringToActionList(stored))
    }

    @Test
    fun nullListStaysSqlNull() {
        assertNull(converter.actionListToString(null))
        assertNull(converter.stringToActionList(null))
    }
}
