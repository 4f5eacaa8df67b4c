package com.google.android.horologist.data;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;

public final class CompanionConfig extends GeneratedMessageLite<com.google.android.horologist.data.CompanionConfig, com.google.android.horologist.data.CompanionConfig.Builder> implements com.google.android.horologist.data.CompanionConfigOrBuilder {
  private CompanionConfig() {
  }
  public static final int SOURCENODE_FIELD_NUMBER = 1;
  private java.lang.String sourceNode_ = "";
  /**
   * <code> string sourceNode = 1; </code>
   * @return The sourceNode.
   */
  @java.lang.Override
  public java.lang.String getSourceNode() {
    return sourceNode_;
  }
  /**
   * <code> string sourceNode = 1; </code>
   * @return The bytes for sourceNode.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSourceNodeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sourceNode_);
  }
  /**
   * <code> string sourceNode = 1; </code>
   * @param value The sourceNode to set.
   */
  private void setSourceNode(
      java.lang.String value) {
    value.getClass();
  
    sourceNode_ = value;
  }
  /**
   * <code> string sourceNode = 1; </code>
   */
  private void clearSourceNode() {
    
    sourceNode_ = getDefaultInstance().getSourceNode();
  }
  /**
   * <code> string sourceNode = 1; </code>
   * @param value The bytes for sourceNode to set.
   */
  private void setSourceNodeBytes(
      com.google.protobuf.ByteString value) {
    com.google.android.horologist.data.CompanionConfig.checkByteStringIsUtf8(value);
    sourceNode_ = value.toStringUtf8();
  }

  public static com.google.android.horologist.data.CompanionConfig parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.android.horologist.data.CompanionConfig parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.horologist.data.CompanionConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.google.android.horologist.data.CompanionConfig parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.horologist.data.CompanionConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.google.android.horologist.data.CompanionConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.horologist.data.CompanionConfig parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.android.horologist.data.CompanionConfig parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.android.horologist.data.CompanionConfig parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.android.horologist.data.CompanionConfig parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.android.horologist.data.CompanionConfig parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.android.horologist.data.CompanionConfig parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.google.android.horologist.data.CompanionConfig.Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static com.google.android.horologist.data.CompanionConfig.Builder newBuilder(com.google.android.horologist.data.CompanionConfig prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        com.google.android.horologist.data.CompanionConfig, Builder> implements
      com.google.android.horologist.data.CompanionConfigOrBuilder {
    // Construct using com.google.android.horologist.data.CompanionConfig.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code> string sourceNode = 1; </code>
     * @return The sourceNode.
     */
    @java.lang.Override
    public java.lang.String getSourceNode() {
      return instance.getSourceNode();
    }
    /**
     * <code> string sourceNode = 1; </code>
     * @return The bytes for sourceNode.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSourceNodeBytes() {
      return instance.getSourceNodeBytes();
    }
    /**
     * <code> string sourceNode = 1; </code>
     * @param value The sourceNode to set.
     * @return This builder for chaining.
     */
    public Builder setSourceNode(
        java.lang.String value) {
      copyOnWrite();
      instance.setSourceNode(value);
      return this;
    }
    /**
     * <code> string sourceNode = 1; </code>
     * @return This builder for chaining.
     */
    public Builder clearSourceNode() {
      copyOnWrite();
      instance.clearSourceNode();
      return this;
    }
    /**
     * <code> string sourceNode = 1; </code>
     * @param value The bytes for sourceNode to set.
     * @return This builder for chaining.
     */
    public Builder setSourceNodeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSourceNodeBytes(value);
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.google.android.horologist.data.CompanionConfig();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "sourceNode_",
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<com.google.android.horologist.data.CompanionConfig> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.android.horologist.data.CompanionConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.android.horologist.data.CompanionConfig>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.google.android.horologist.data.CompanionConfig DEFAULT_INSTANCE;
  static {
    CompanionConfig defaultInstance = new CompanionConfig();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      CompanionConfig.class, defaultInstance);
  }

  public static com.google.android.horologist.data.CompanionConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<com.google.android.horologist.data.CompanionConfig> PARSER;

  public static Parser<com.google.android.horologist.data.CompanionConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
