/*
 * Copies a stored recent-colors record into a new domain object with the same column number and
 * color map.
 */
package mapping

import com.zoho.sign.sdk.network.domainmodel.DomainRecentColors
import com.zoho.sign.sdk.profile.entity.DatabaseRecentColors

fun DatabaseRecentColors.toDomainRecentColors(): DomainRecentColors {
    return DomainRecentColors(
        columnNo = columnNo,
        profileRecentColorMap = profileRecentColorMap
    )
}
