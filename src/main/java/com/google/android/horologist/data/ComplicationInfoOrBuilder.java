package com.google.android.horologist.data;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

/**
 * Both message and Builder implement this. getTimestamp never returns null and gives the default
 * Timestamp when unset, so use hasTimestamp to tell unset from set.
 */
public interface ComplicationInfoOrBuilder extends MessageLiteOrBuilder {

  @java.lang.Override
  MessageLite getDefaultInstanceForType();

  /**
   * <code> string name = 1; </code>
   * @return The name.
   */
  java.lang.String getName();
  /**
   * <code> string name = 1; </code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <code> int32 instanceId = 2; </code>
   * @return The instanceId.
   */
  int getInstanceId();

  /**
   * <code> string type = 3; </code>
   * @return The type.
   */
  java.lang.String getType();
  /**
   * <code> string type = 3; </code>
   * @return The bytes for type.
   */
  com.google.protobuf.ByteString
      getTypeBytes();

  /**
   *.google.protobuf.Timestamp timestamp = 5;
   * @return Whether the timestamp field is set.
   */
  boolean hasTimestamp();
  /**
   *.google.protobuf.Timestamp timestamp = 5;
   * @return The timestamp.
   */
  Timestamp getTimestamp();

  /**
   * The shown implementations always report true.
   */
  @java.lang.Override
  boolean isInitialized();
}
