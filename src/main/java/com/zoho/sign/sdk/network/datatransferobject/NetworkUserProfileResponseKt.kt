/*
 * Converts a user profile response into the database model or the domain model, copying the text
 * fields directly. Both converters require userProfile to be non-null and throw
 * NullPointerException through the !! operator when the response has no "user_profile" object.
 */
@file:JvmName("NetworkUserProfileResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainUserProfile
import com.zoho.sign.sdk.profile.entity.DatabaseUserProfile
import com.zoho.sign.sdk.util.SignSdkUtil

/**
 * to convert network model to db model
 */
fun NetworkUserProfileResponse.asDatabaseModel(): DatabaseUserProfile {
    // Arguments are positional, with email first, so their order must match the
    // DatabaseUserProfile constructor. The signature, initial and stamp images are not carried
    // into this model.
    return DatabaseUserProfile(
        this.userProfile!!.email,
        this.userProfile.firstName,
        this.userProfile.lastName,
        this.userProfile.jobTitle,
        this.userProfile.company,
        this.userProfile.dateFormat,
        this.userProfile.timeZone
    )
}

/**
 * to convert network model to domain model
 */
fun NetworkUserProfileResponse.asDomainModel(): DomainUserProfile {
    // Only this model receives the images, each decoded from its base64 string by SignSdkUtil.
    return DomainUserProfile(
        firstName = this.userProfile!!.firstName,
        lastName = this.userProfile.lastName,
        email = this.userProfile.email,
        jobTitle = this.userProfile.jobTitle,
        company = this.userProfile.company,
        dateFormat = this.userProfile.dateFormat,
        timeZone = this.userProfile.timeZone,
        signatureBitmap = SignSdkUtil.getInstance().decodeBase64Image(this.userProfile.signature),
        initialBitmap = SignSdkUtil.getInstance().decodeBase64Image(this.userProfile.initial),
        stampBitmap = SignSdkUtil.getInstance().decodeBase64Image(this.userProfile.stamp),
    )
}
