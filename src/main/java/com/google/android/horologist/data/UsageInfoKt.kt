/*
 * Wraps a protobuf UsageInfo builder in a Kotlin DSL. Each property reads or writes the wrapped
 * builder directly, so assignments inside a DSL block change that one builder. _build turns it
 * into a message after the block returns. Dsl instances come only from _create, which the inline
 * entry points in the companion file call.
 */
package com.google.android.horologist.data

public object UsageInfoKt {
  public class Dsl private constructor(
    private val _builder: com.google.android.horologist.data.UsageInfo.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: com.google.android.horologist.data.UsageInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): com.google.android.horologist.data.UsageInfo = _builder.build()

    public var timestamp: com.google.protobuf.Timestamp
      @kotlin.jvm.JvmName("getTimestamp")
      get() = _builder.getTimestamp()
      @kotlin.jvm.JvmName("setTimestamp")
      set(value) {
        _builder.setTimestamp(value)
      }
    public fun clearTimestamp() {
      _builder.clearTimestamp()
    }
    /**
     * @return Whether the timestamp field is set.
     */
    public fun hasTimestamp(): kotlin.Boolean {
      return _builder.hasTimestamp()
    }
    /**
     * Yields null instead of a default Timestamp when the field is unset. It delegates to the
     * UsageInfoOrBuilder extension, which the builder satisfies as a generated protobuf builder.
     */
    public val com.google.android.horologist.data.UsageInfoKt.Dsl.timestampOrNull: com.google.protobuf.Timestamp?
      get() = _builder.timestampOrNull

    public var usageStatus: com.google.android.horologist.data.UsageStatus
      @kotlin.jvm.JvmName("getUsageStatus")
      get() = _builder.getUsageStatus()
      @kotlin.jvm.JvmName("setUsageStatus")
      set(value) {
        _builder.setUsageStatus(value)
      }
    public fun clearUsageStatus() {
      _builder.clearUsageStatus()
    }

    /**
     * Raw enum number behind usageStatus; setting it can store a number with no matching
     * UsageStatus constant.
     */
    public var usageStatusValue: kotlin.Int
      @JvmName("getUsageStatusValue")
      get() = _builder.getUsageStatusValue()
      @JvmName("setUsageStatusValue")
      set(value) {
        _builder.setUsageStatusValue(value)
      }
  }
}
