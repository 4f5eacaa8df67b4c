/*
 * Entry points for the UsageInfo DSL: usageInfo starts from an empty builder, and copy starts from
 * a builder seeded with an existing message. Both run the block on a Dsl wrapper and build a new
 * message, so the receiver of copy stays unchanged.
 */
@file:JvmName("UsageInfoKtKt")

package com.google.android.horologist.data

@kotlin.jvm.JvmName("-initializeusageInfo")
public inline fun usageInfo(block: com.google.android.horologist.data.UsageInfoKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.UsageInfo =
  com.google.android.horologist.data.UsageInfoKt.Dsl._create(com.google.android.horologist.data.UsageInfo.newBuilder()).apply { block() }._build()

public inline fun com.google.android.horologist.data.UsageInfo.copy(block: com.google.android.horologist.data.UsageInfoKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.UsageInfo =
  com.google.android.horologist.data.UsageInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * getTimestamp alone returns a default instance for an unset field, so hasTimestamp is what tells
 * "unset" apart from "set to default".
 */
public val com.google.android.horologist.data.UsageInfoOrBuilder.timestampOrNull: com.google.protobuf.Timestamp?
  get() = if (hasTimestamp()) getTimestamp() else null
