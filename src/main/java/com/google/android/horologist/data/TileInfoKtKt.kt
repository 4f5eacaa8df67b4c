/*
 * Provides DSL entry points that build or copy a TileInfo, plus a nullable view of its timestamp.
 */
package com.google.android.horologist.data

@kotlin.jvm.JvmName("-initializetileInfo")
public inline fun tileInfo(block: com.google.android.horologist.data.TileInfoKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.TileInfo =
  com.google.android.horologist.data.TileInfoKt.Dsl._create(com.google.android.horologist.data.TileInfo.newBuilder()).apply { block() }._build()
/**
 * Seeds the builder from this message, so the result keeps every field the block does not change.
 */
public inline fun com.google.android.horologist.data.TileInfo.copy(block: com.google.android.horologist.data.TileInfoKt.Dsl.() -> kotlin.Unit): com.google.android.horologist.data.TileInfo =
  com.google.android.horologist.data.TileInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Gives null when timestamp is unset, rather than the default Timestamp that getTimestamp returns.
 */
public val com.google.android.horologist.data.TileInfoOrBuilder.timestampOrNull: com.google.protobuf.Timestamp?
  get() = if (hasTimestamp()) getTimestamp() else null
