/*
 * Checks the list mapping of stored tweets and organization portals to their domain models.
 */
package com.zoho.sign.zohosign.database.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DatabaseToDomainMappingTest {

    @Test
    fun tweetTimeIsParsedAndTextThatIsNoNumberGivesZero() {
        val domain = listOf(DatabaseTweet("42", "t1", "hello"), DatabaseTweet("yesterday", "t2", "bye")).asDomainModel()
        // The time text is parsed as a number: "42" gives 42, while "yesterday" cannot be parsed
        // and yields 0 instead of failing.
        assertEquals(listOf(42, 0), domain.map { it.createdAt })
        assertEquals(listOf("t1", "t2"), domain.map { it.id })
        assertEquals("bye", domain[1].tweet)
    }

    @Test
    fun organizationKeepsItsDefaultAndAdminFlags() {
        val domain = listOf(
            DatabaseOrganizationPortal(isAdmin = true, createdTime = 5L, orgId = "o1", orgName = "One", isDefault = true, planId = 3, planName = "Pro"),
            DatabaseOrganizationPortal(createdTime = 6L, orgId = "o2", orgName = "Two", planId = 0),
        ).asDomainModel()
        assertTrue(domain[0].isDefault)
        assertTrue(domain[0].isAdmin)
        assertEquals("Pro", domain[0].planName)
        // The second portal sets no isDefault, so its default value maps to false.
        assertFalse(domain[1].isDefault)
        assertEquals(listOf("o1", "o2"), domain.map { it.orgId })
    }
}
