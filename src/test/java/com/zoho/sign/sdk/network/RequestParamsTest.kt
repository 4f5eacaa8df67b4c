/*
 * Checks the JSON that the folder and KBA providers produce, parsed back with Gson. It covers
 * folder paging with and without a search, a KBA retry and the first set of KBA personal details.
 */
package com.zoho.sign.sdk.network

import com.google.gson.JsonParser
import com.zoho.sign.sdk.editor.model.DomainKBAPersonalDetails
import com.zoho.sign.sdk.network.datatransferobject.queryparam.FoldersQueryParamProvider
import com.zoho.sign.sdk.network.datatransferobject.queryparam.KBAPostParamDataProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RequestParamsTest {

    @Test
    fun folderPageSendsSearchColumnsOnlyWhenASearchIsGiven() {
        // Only the start index is given, so row_count 100 and sort order ASC must come from the
        // provider's defaults.
        val plain = JsonParser.parseString(FoldersQueryParamProvider.getQueryParams(startIndex = 101))
            .asJsonObject.getAsJsonObject("page_context")
        assertEquals(101, plain.get("start_index").asInt)
        assertEquals(100, plain.get("row_count").asInt)
        assertEquals("ASC", plain.get("sort_order").asString)
        // When no searchQuery is given, the search_columns key is absent, not present and empty.
        assertFalse(plain.has("search_columns"))

        val searched = JsonParser.parseString(
            FoldersQueryParamProvider.getQueryParams(searchQuery = mutableMapOf("folder_name" to "Tax"))
        ).asJsonObject.getAsJsonObject("page_context")
        // The search columns travel as a JSON string inside the page context.
        val columns = JsonParser.parseString(searched.get("search_columns").asString).asJsonObject
        assertEquals("Tax", columns.get("folder_name").asString)
    }

    @Test
    fun kbaRetryCarriesOnlyTheSessionIdWhileTheFirstAskCarriesTheDetails() {
        val retry = JsonParser.parseString(KBAPostParamDataProvider.getRetryPostParams(42L)).asJsonObject
        // The retry body holds the single key kba_retry and none of the personal details.
        assertEquals(setOf("kba_retry"), retry.keySet())
        assertEquals(42L, retry.getAsJsonObject("kba_retry").get("unique_id").asLong)

        val details = JsonParser.parseString(
            KBAPostParamDataProvider.getPersonalDetailsPostParams(
                DomainKBAPersonalDetails(firstName = "Ann", lastName = "Lee", yob = "1980", ssn = "0000", address = "1 Main St", zip = "12345")
            )
        ).asJsonObject.getAsJsonObject("kba_personal_details")
        assertEquals("Ann", details.get("first_name").asString)
        assertEquals("12345", details.get("zip").asString)
        // For last_name only presence is checked; its value "Lee" is not compared.
        assertTrue(details.has("last_name"))
    }
}
