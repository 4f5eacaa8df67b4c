package com.google.android.horologist.data;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.InputStream;

public final class ComplicationInfo extends GeneratedMessageLite<ComplicationInfo, ComplicationInfo.Builder> implements ComplicationInfoOrBuilder {
  private ComplicationInfo() {
  }
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  private java.lang.String name_ = "";
  /**
   * <code> string name = 1; </code>
   * @return The name.
   */
  @java.lang.Override
  public java.lang.String getName() {
    return name_;
  }
  /**
   * <code> string name = 1; </code>
   * @return The bytes for name.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <code> string name = 1; </code>
   * @param value The name to set.
   */
  private void setName(
      java.lang.String value) {
    value.getClass();
  
    name_ = value;
  }
  /**
   * <code> string name = 1; </code>
   */
  private void clearName() {
    
    name_ = getDefaultInstance().getName();
  }
  /**
   * <code> string name = 1; </code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.android.horologist.data.ComplicationInfo.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static final int INSTANCEID_FIELD_NUMBER = 2;
  private int instanceId_;
  /**
   * <code> int32 instanceId = 2; </code>
   * @return The instanceId.
   */
  @java.lang.Override
  public int getInstanceId() {
    return instanceId_;
  }
  /**
   * <code> int32 instanceId = 2; </code>
   * @param value The instanceId to set.
   */
  private void setInstanceId(int value) {
    instanceId_ = value;
  }
  /**
   * <code> int32 instanceId = 2; </code>
   */
  private void clearInstanceId() {
    instanceId_ = 0;
  }

  public static final int TYPE_FIELD_NUMBER = 3;
  private java.lang.String type_ = "";
  /**
   * <code> string type = 3; </code>
   * @return The type.
   */
  @java.lang.Override
  public java.lang.String getType() {
    return type_;
  }
  /**
   * <code> string type = 3; </code>
   * @return The bytes for type.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(type_);
  }
  /**
   * <code> string type = 3; </code>
   * @param value The type to set.
   */
  private void setType(
      java.lang.String value) {
    value.getClass();
  
    type_ = value;
  }
  /**
   * <code> string type = 3; </code>
   */
  private void clearType() {
    
    type_ = getDefaultInstance().getType();
  }
  /**
   * <code> string type = 3; </code>
   * @param value The bytes for type to set.
   */
  private void setTypeBytes(
      com.google.protobuf.ByteString value) {
    com.google.android.horologist.data.ComplicationInfo.checkByteStringIsUtf8(value);
    type_ = value.toStringUtf8();
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 5;
  private Timestamp timestamp_;
  /**
   *.google.protobuf.Timestamp timestamp = 5;
   * @return Whether the timestamp field is set.
   */
  @java.lang.Override
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   *.google.protobuf.Timestamp timestamp = 5;
   * @return The timestamp.
   */
  @java.lang.Override
  public Timestamp getTimestamp() {
    return timestamp_ == null ? Timestamp.getDefaultInstance() : timestamp_;
  }
  /**
   *.google.protobuf.Timestamp timestamp = 5;
   */
  private void setTimestamp(Timestamp value) {
    value.getClass();
  timestamp_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   *.google.protobuf.Timestamp timestamp = 5;
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeTimestamp(Timestamp value) {
    value.getClass();
  if (timestamp_ != null &&
        timestamp_ != Timestamp.getDefaultInstance()) {
      timestamp_ =
        Timestamp.newBuilder(timestamp_).mergeFrom(value).buildPartial();
    } else {
      timestamp_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   *.google.protobuf.Timestamp timestamp = 5;
   */
  private void clearTimestamp() {  timestamp_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static com.google.android.horologist.data.ComplicationInfo parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.android.horologist.data.ComplicationInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static com.google.android.horologist.data.ComplicationInfo.Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static com.google.android.horologist.data.ComplicationInfo.Builder newBuilder(com.google.android.horologist.data.ComplicationInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        com.google.android.horologist.data.ComplicationInfo, Builder> implements
      com.google.android.horologist.data.ComplicationInfoOrBuilder {
    // Construct using com.google.android.horologist.data.ComplicationInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public java.lang.String getName() {
      return instance.getName();
    }
    /**
     * <code> string name = 1; </code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <code> string name = 1; </code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code> string name = 1; </code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <code> string name = 1; </code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <code> int32 instanceId = 2; </code>
     * @return The instanceId.
     */
    @java.lang.Override
    public int getInstanceId() {
      return instance.getInstanceId();
    }
    /**
     * <code> int32 instanceId = 2; </code>
     * @param value The instanceId to set.
     * @return This builder for chaining.
     */
    public Builder setInstanceId(int value) {
      copyOnWrite();
      instance.setInstanceId(value);
      return this;
    }
    /**
     * <code> int32 instanceId = 2; </code>
     * @return This builder for chaining.
     */
    public Builder clearInstanceId() {
      copyOnWrite();
      instance.clearInstanceId();
      return this;
    }

    /**
     * <code> string type = 3; </code>
     * @return The type.
     */
    @java.lang.Override
    public java.lang.String getType() {
      return instance.getType();
    }
    /**
     * <code> string type = 3; </code>
     * @return The bytes for type.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTypeBytes() {
      return instance.getTypeBytes();
    }
    /**
     * <code> string type = 3; </code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(
        java.lang.String value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code> string type = 3; </code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }
    /**
     * <code> string type = 3; </code>
     * @param value The bytes for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTypeBytes(value);
      return this;
    }

    /**
     *.google.protobuf.Timestamp timestamp = 5;
     * @return Whether the timestamp field is set.
     */
    @java.lang.Override
    public boolean hasTimestamp() {
      return instance.hasTimestamp();
    }
    /**
     *.google.protobuf.Timestamp timestamp = 5;
     * @return The timestamp.
     */
    @java.lang.Override
    public Timestamp getTimestamp() {
      return instance.getTimestamp();
    }
    /**
     *.google.protobuf.Timestamp timestamp = 5;
     */
    public Builder setTimestamp(Timestamp value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
      }
    /**
     *.google.protobuf.Timestamp timestamp = 5;
     */
    public Builder setTimestamp(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setTimestamp(builderForValue.build());
      return this;
    }
    /**
     *.google.protobuf.Timestamp timestamp = 5;
     */
    public Builder mergeTimestamp(Timestamp value) {
      copyOnWrite();
      instance.mergeTimestamp(value);
      return this;
    }
    /**
     *.google.protobuf.Timestamp timestamp = 5;
     */
    public Builder clearTimestamp() {  copyOnWrite();
      instance.clearTimestamp();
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
        return new com.google.android.horologist.data.ComplicationInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "name_",
            "instanceId_",
            "type_",
            "timestamp_",
          };
          java.lang.String info =
              "\u0000\u0004\u0000\u0001\u0001\u0005\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0004" +
              "\u0003\u0208\u0005\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<com.google.android.horologist.data.ComplicationInfo> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.android.horologist.data.ComplicationInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.android.horologist.data.ComplicationInfo>(DEFAULT_INSTANCE);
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


  private static final com.google.android.horologist.data.ComplicationInfo DEFAULT_INSTANCE;
  static {
    ComplicationInfo defaultInstance = new ComplicationInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ComplicationInfo.class, defaultInstance);
  }

  public static com.google.android.horologist.data.ComplicationInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<com.google.android.horologist.data.ComplicationInfo> PARSER;

  public static Parser<com.google.android.horologist.data.ComplicationInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
