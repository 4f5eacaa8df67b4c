/*
 * Round-trips generated protobuf messages through their byte form and checks version ordering.
 * Fields that were set come back equal, and fields that were never set report as absent or take
 * their defaults.
 */
package com.google.android.horologist.data

import com.google.android.horologist.datalayer.phone.Version
import com.google.protobuf.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SurfacesInfoRoundTripTest {

    @Test
    fun complicationsAndUsageSurviveTheWire() {
        val sent = surfacesInfo {
            complications += ComplicationInfo.newBuilder()
                .setName("PendingCount").setInstanceId(7).setType("SHORT_TEXT")
                .setTimestamp(Timestamp.newBuilder().setSeconds(1_700_000_000))
                .build()
            complications += ComplicationInfo.newBuilder().setName("Other").build()
            usageInfo = usageInfo { usageStatusValue = UsageStatus.USAGE_STATUS_LAUNCHED_ONCE.number }
        }

        // Serializing and parsing back is the path the message takes on the wire, so everything
        // asserted below has survived that round trip.
        val back = SurfacesInfo.parseFrom(sent.toByteArray())

        assertEquals(2, back.complicationsCount)
        val first = back.getComplications(0)
        assertEquals("PendingCount", first.name)
        assertEquals(7, first.instanceId)
        assertEquals("SHORT_TEXT", first.type)
        assertEquals(1_700_000_000L, first.timestamp.seconds)
        // The second complication only set a name, so it has no timestamp after parsing.
        assertFalse(back.getComplications(1).hasTimestamp())
        assertEquals(UsageStatus.USAGE_STATUS_LAUNCHED_ONCE, back.usageInfo.usageStatus)
        // usageInfo set only a status, so its timestamp and the unset activityLaunched both read
        // as null through their OrNull accessors.
        assertNull(back.usageInfo.timestampOrNull)
        assertNull(back.activityLaunchedOrNull)
    }

    @Test
    fun companionConfigNamesItsSourceNode() {
        val bytes = CompanionConfig.newBuilder().setSourceNode("node-1").build().toByteArray()
        assertEquals("node-1", CompanionConfig.parseFrom(bytes).sourceNode)
        // An empty byte array parses to the default message, whose unset string field reads as the
        // protobuf default of "".
        assertEquals("", CompanionConfig.parseFrom(ByteArray(0)).sourceNode)
    }

    @Test
    fun versionsCompareNumericallyPartByPart() {
        // "1.10" sorts above "1.9" because the parts are compared as numbers, 10 against 9, not as
        // text.
        assertTrue(Version.parse("1.10")!! > Version.parse("1.9")!!)
        // With equal leading parts, the version with the extra part sorts higher.
        assertTrue(Version.parse("1.2")!! < Version.parse("1.2.0")!!)
        // A non-numeric suffix makes parse return null instead of a Version.
        assertNull(Version.parse("1.2-beta"))
    }
}
