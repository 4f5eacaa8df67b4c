/*
 * Provides the entry points for the SurfacesInfo DSL, which wrap a builder, apply the block and
 * then build. There are also nullable views of its singular message fields.
 */
package com.google.android.horologist.data

/**
 * Starts from an empty builder, so any field the block leaves alone stays at its default.
 */
@kotlin.jvm.JvmName("-initializesurfacesInfo")
public inline fun surfacesInfo(block: com.google.android.horologist.data.SurfacesInfoKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.SurfacesInfo =
  com.google.android.horologist.data.SurfacesInfoKt.Dsl._create(com.google.android.horologist.data.SurfacesInfo.newBuilder()).apply { block() }._build()
/**
 * Starts from a builder filled with this message's fields, so the block only changes what it
 * touches, and the receiver message is left as it was.
 */
public inline fun com.google.android.horologist.data.SurfacesInfo.copy(block: com.google.android.horologist.data.SurfacesInfoKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.SurfacesInfo =
  com.google.android.horologist.data.SurfacesInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Uses hasUsageInfo to turn the unset case into null instead of the default instance.
 */
public val com.google.android.horologist.data.SurfacesInfoOrBuilder.usageInfoOrNull: com.google.android.horologist.data.UsageInfo?
  get() = if (hasUsageInfo()) getUsageInfo() else null
public val com.google.android.horologist.data.SurfacesInfoOrBuilder.activityLaunchedOrNull: com.google.android.horologist.data.ActivityLaunched?
  get() = if (hasActivityLaunched()) getActivityLaunched() else null
