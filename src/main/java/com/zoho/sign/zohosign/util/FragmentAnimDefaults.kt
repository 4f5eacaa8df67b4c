/*
 * Provides one top-level DefaultTransition instance as the default ActivityTransition.
 */
package com.zoho.sign.zohosign.util

val defaultAnimInfo: ActivityTransition = ActivityTransition.DefaultTransition()
