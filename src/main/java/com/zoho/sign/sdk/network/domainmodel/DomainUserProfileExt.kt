/*
 * Extension checks that decide whether a DomainUser may correct, delete, draft or send a document,
 * or delete or edit a template, each by reading one permission value from the user's profile; the
 * JvmName makes Java callers reach them as static methods of DomainUserProfileKt.
 */
@file:JvmName("DomainUserProfileKt")

package com.zoho.sign.sdk.network.domainmodel

/**
 * All six checks share one rule: ALL grants the action, OWNED grants it only when ownerId equals
 * this user's userId, and any other value, or a missing profile, permissions block or field,
 * leaves the result false.
 */
fun DomainUser.isDocumentCorrectAllowed(ownerId: String): Boolean {
    var mode = false
    when (this.profile?.permissions?.documentsPermission?.correct) {
        Permission.ALL.mode -> mode = true
        // For example, OWNED with ownerId "a1" and userId "a1" gives true, while ownerId "b2"
        // gives false.
        Permission.OWNED.mode -> mode = ownerId == this.userId
    }
    return mode
}

fun DomainUser.isDocumentDeleteAllowed(ownerId: String): Boolean {
    var mode = false
    when (this.profile?.permissions?.documentsPermission?.delete) {
        Permission.ALL.mode -> mode = true
        Permission.OWNED.mode -> mode = ownerId == this.userId
    }
    return mode
}

fun DomainUser.isDocumentDraftAllowed(ownerId: String): Boolean {
    var mode = false
    when (this.profile?.permissions?.documentsPermission?.draft) {
        Permission.ALL.mode -> mode = true
        Permission.OWNED.mode -> mode = ownerId == this.userId
    }
    return mode
}

fun DomainUser.isDocumentSendAllowed(ownerId: String): Boolean {
    var mode = false
    when (this.profile?.permissions?.documentsPermission?.send) {
        Permission.ALL.mode -> mode = true
        Permission.OWNED.mode -> mode = ownerId == this.userId
    }
    return mode
}

fun DomainUser.isTemplateDeleteAllowed(ownerId: String): Boolean {
    var mode = false
    when (this.profile?.permissions?.templatesPermission?.delete) {
        Permission.ALL.mode -> mode = true
        Permission.OWNED.mode -> mode = ownerId == this.userId
    }
    return mode
}

fun DomainUser.isTemplateEditAllowed(ownerId: String): Boolean {
    var mode = false
    when (this.profile?.permissions?.templatesPermission?.modify) {
        Permission.ALL.mode -> mode = true
        Permission.OWNED.mode -> mode = ownerId == this.userId
    }
    return mode
}
