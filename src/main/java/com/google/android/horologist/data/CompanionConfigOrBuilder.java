package com.google.android.horologist.data;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both the message and its Builder, so read-only code can take either.
 */
public interface CompanionConfigOrBuilder extends MessageLiteOrBuilder {

  @java.lang.Override
  MessageLite getDefaultInstanceForType();

  /**
   * <code> string sourceNode = 1; </code>
   * @return The sourceNode.
   */
  java.lang.String getSourceNode();
  /**
   * <code> string sourceNode = 1; </code>
   * @return The bytes for sourceNode.
   */
  com.google.protobuf.ByteString
      getSourceNodeBytes();

  @java.lang.Override
  boolean isInitialized();
}
