package com.solvivik.smart.chat;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class WebSocketProtobuf {
    private static final Descriptors.Descriptor descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;

    static {
        String[] descriptorData = new String[]{"\n\u0017WebSocketProtobuf.proto\"h\n\rCommonMessage\u0012\f\n\u0004type\u0018\u0001 \u0001(\u0005\u0012\u0011\n\ttimestamp\u0018\u0002 \u0001(\u0003\u0012\r\n\u0005token\u0018\u0003 \u0001(\t\u0012\f\n\u0004code\u0018\u0004 \u0001(\t\u0012\u000b\n\u0003msg\u0018\u0005 \u0001(\t\u0012\f\n\u0004data\u0018\u0006 \u0001(\fB)\n\u0014com.znkit.smart.chatB\u0011WebSocketProtobuf"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                WebSocketProtobuf.fileDescriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        descriptor = (Descriptors.Descriptor)getFileDescriptor().getMessageTypes().get(0);
        String[] fieldNames = new String[]{"Type", "Timestamp", "Token", "Code", "Msg", "Data"};
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, fieldNames);
    }

    private WebSocketProtobuf() {
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static final class CommonMessage extends GeneratedMessageV3 implements WebSocketProtobuf.CommonMessageOrBuilder {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int TOKEN_FIELD_NUMBER = 3;
        public static final int CODE_FIELD_NUMBER = 4;
        public static final int MSG_FIELD_NUMBER = 5;
        public static final int DATA_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0L;
        private static final WebSocketProtobuf.CommonMessage DEFAULT_INSTANCE = new WebSocketProtobuf.CommonMessage();
        @Deprecated
        public static final Parser<CommonMessage> PARSER = new AbstractParser<CommonMessage>() {
            public WebSocketProtobuf.CommonMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WebSocketProtobuf.CommonMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private int type_;
        private long timestamp_;
        private volatile Object token_;
        private volatile Object code_;
        private volatile Object msg_;
        private ByteString data_;
        private byte memoizedIsInitialized = -1;

        private CommonMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private CommonMessage() {
            this.type_ = 0;
            this.timestamp_ = 0L;
            this.token_ = "";
            this.code_ = "";
            this.msg_ = "";
            this.data_ = ByteString.EMPTY;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WebSocketProtobuf.descriptor;
        }

        public static WebSocketProtobuf.CommonMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static WebSocketProtobuf.CommonMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (WebSocketProtobuf.CommonMessage)PARSER.parseFrom(data);
        }

        public static WebSocketProtobuf.CommonMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (WebSocketProtobuf.CommonMessage)PARSER.parseFrom(data);
        }

        public static WebSocketProtobuf.CommonMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (WebSocketProtobuf.CommonMessage)PARSER.parseFrom(data);
        }

        public static WebSocketProtobuf.CommonMessage parseDelimitedFrom(InputStream input) throws IOException {
            return (WebSocketProtobuf.CommonMessage)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static WebSocketProtobuf.CommonMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WebSocketProtobuf.CommonMessage)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static WebSocketProtobuf.CommonMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WebSocketProtobuf.CommonMessage)PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<CommonMessage> parser() {
            return PARSER;
        }

        public static WebSocketProtobuf.CommonMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WebSocketProtobuf.CommonMessage)PARSER.parseFrom(data, extensionRegistry);
        }

        public static WebSocketProtobuf.CommonMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (WebSocketProtobuf.CommonMessage)PARSER.parseFrom(data, extensionRegistry);
        }

        public static WebSocketProtobuf.CommonMessage parseFrom(InputStream input) throws IOException {
            return (WebSocketProtobuf.CommonMessage)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static WebSocketProtobuf.CommonMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WebSocketProtobuf.CommonMessage)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static WebSocketProtobuf.CommonMessage parseFrom(CodedInputStream input) throws IOException {
            return (WebSocketProtobuf.CommonMessage)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static WebSocketProtobuf.CommonMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (WebSocketProtobuf.CommonMessage)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder(WebSocketProtobuf.CommonMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeCommonMessage(prototype);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Parser<CommonMessage> getParserForType() {
            return PARSER;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getType() {
            return this.type_;
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        public boolean hasToken() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getToken() {
            Object ref = this.token_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.token_ = s;
                }

                return s;
            }
        }

        public ByteString getTokenBytes() {
            Object ref = this.token_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.token_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasCode() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getCode() {
            Object ref = this.code_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.code_ = s;
                }

                return s;
            }
        }

        public ByteString getCodeBytes() {
            Object ref = this.code_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.code_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasMsg() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getMsg() {
            Object ref = this.msg_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.msg_ = s;
                }

                return s;
            }
        }

        public ByteString getMsgBytes() {
            Object ref = this.msg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.msg_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasData() {
            return (this.bitField0_ & 32) == 32;
        }

        public ByteString getData() {
            return this.data_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.type_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeInt64(2, this.timestamp_);
            }

            if ((this.bitField0_ & 4) == 4) {
                GeneratedMessageV3.writeString(output, 3, this.token_);
            }

            if ((this.bitField0_ & 8) == 8) {
                GeneratedMessageV3.writeString(output, 4, this.code_);
            }

            if ((this.bitField0_ & 16) == 16) {
                GeneratedMessageV3.writeString(output, 5, this.msg_);
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, this.data_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeInt32Size(1, this.type_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeInt64Size(2, this.timestamp_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += GeneratedMessageV3.computeStringSize(3, this.token_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += GeneratedMessageV3.computeStringSize(4, this.code_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += GeneratedMessageV3.computeStringSize(5, this.msg_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeBytesSize(6, this.data_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof WebSocketProtobuf.CommonMessage)) {
                return super.equals(obj);
            } else {
                WebSocketProtobuf.CommonMessage other = (WebSocketProtobuf.CommonMessage)obj;
                boolean result = true;
                result = result && this.hasType() == other.hasType();
                if (this.hasType()) {
                    result = result && this.getType() == other.getType();
                }

                result = result && this.hasTimestamp() == other.hasTimestamp();
                if (this.hasTimestamp()) {
                    result = result && this.getTimestamp() == other.getTimestamp();
                }

                result = result && this.hasToken() == other.hasToken();
                if (this.hasToken()) {
                    result = result && this.getToken().equals(other.getToken());
                }

                result = result && this.hasCode() == other.hasCode();
                if (this.hasCode()) {
                    result = result && this.getCode().equals(other.getCode());
                }

                result = result && this.hasMsg() == other.hasMsg();
                if (this.hasMsg()) {
                    result = result && this.getMsg().equals(other.getMsg());
                }

                result = result && this.hasData() == other.hasData();
                if (this.hasData()) {
                    result = result && this.getData().equals(other.getData());
                }

                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                if (this.hasType()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getType();
                }

                if (this.hasTimestamp()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + Internal.hashLong(this.getTimestamp());
                }

                if (this.hasToken()) {
                    hash = 37 * hash + 3;
                    hash = 53 * hash + this.getToken().hashCode();
                }

                if (this.hasCode()) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + this.getCode().hashCode();
                }

                if (this.hasMsg()) {
                    hash = 37 * hash + 5;
                    hash = 53 * hash + this.getMsg().hashCode();
                }

                if (this.hasData()) {
                    hash = 37 * hash + 6;
                    hash = 53 * hash + this.getData().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return WebSocketProtobuf.fieldAccessorTable.ensureFieldAccessorsInitialized(WebSocketProtobuf.CommonMessage.class, WebSocketProtobuf.CommonMessage.Builder.class);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeCommonMessage(this);
        }

        public WebSocketProtobuf.CommonMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private CommonMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.type_ = input.readInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.timestamp_ = input.readInt64();
                            break;
                        case 26:
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 4;
                            this.token_ = bs;
                            break;
                        case 34:
                            bs = input.readBytes();
                            this.bitField0_ |= 8;
                            this.code_ = bs;
                            break;
                        case 42:
                            bs = input.readBytes();
                            this.bitField0_ |= 16;
                            this.msg_ = bs;
                            break;
                        case 50:
                            this.bitField0_ |= 32;
                            this.data_ = input.readBytes();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WebSocketProtobuf.CommonMessageOrBuilder {
            private int bitField0;
            private int type;
            private long timestamp;
            private Object token = "";
            private Object code = "";
            private Object msg = "";
            private ByteString data;

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return WebSocketProtobuf.fieldAccessorTable.ensureFieldAccessorsInitialized(WebSocketProtobuf.CommonMessage.class, Builder.class);
            }

            private Builder() {
                this.data = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.data = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            public Builder clear() {
                super.clear();
                this.type = 0;
                this.bitField0 &= -2;
                this.timestamp = 0L;
                this.bitField0 &= -3;
                this.token = "";
                this.bitField0 &= -5;
                this.code = "";
                this.bitField0 &= -9;
                this.msg = "";
                this.bitField0 &= -17;
                this.data = ByteString.EMPTY;
                this.bitField0 &= -33;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return WebSocketProtobuf.descriptor;
            }

            public WebSocketProtobuf.CommonMessage getDefaultInstanceForType() {
                return WebSocketProtobuf.CommonMessage.getDefaultInstance();
            }

            public WebSocketProtobuf.CommonMessage build() {
                WebSocketProtobuf.CommonMessage result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public WebSocketProtobuf.CommonMessage buildPartial() {
                WebSocketProtobuf.CommonMessage result = new WebSocketProtobuf.CommonMessage(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.type_ = this.type;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.timestamp_ = this.timestamp;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.token_ = this.token;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.code_ = this.code;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.msg_ = this.msg;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.data_ = this.data;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof WebSocketProtobuf.CommonMessage) {
                    return this.mergeCommonMessage((WebSocketProtobuf.CommonMessage)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeCommonMessage(WebSocketProtobuf.CommonMessage other) {
                if (other == WebSocketProtobuf.CommonMessage.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasType()) {
                        this.setType(other.getType());
                    }

                    if (other.hasTimestamp()) {
                        this.setTimestamp(other.getTimestamp());
                    }

                    if (other.hasToken()) {
                        this.bitField0 |= 4;
                        this.token = other.token_;
                        this.onChanged();
                    }

                    if (other.hasCode()) {
                        this.bitField0 |= 8;
                        this.code = other.code_;
                        this.onChanged();
                    }

                    if (other.hasMsg()) {
                        this.bitField0 |= 16;
                        this.msg = other.msg_;
                        this.onChanged();
                    }

                    if (other.hasData()) {
                        this.setData(other.getData());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            // 合并消息
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WebSocketProtobuf.CommonMessage parsedMessage = null;

                try {
                    parsedMessage = (WebSocketProtobuf.CommonMessage) WebSocketProtobuf.CommonMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WebSocketProtobuf.CommonMessage)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // 合并消息
                    if (parsedMessage != null) {
                        this.mergeCommonMessage(parsedMessage);
                    }
                }

                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder setType(int value) {
                this.bitField0 |= 1;
                this.type = value;
                this.onChanged();
                return this;
            }

            public Builder setTimestamp(long value) {
                this.bitField0 |= 2;
                this.timestamp = value;
                this.onChanged();
                return this;
            }

            public Builder setToken(String value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 4;
                this.token = value;
                this.onChanged();
                return this;
            }

            public Builder setData(ByteString data) {
                Objects.requireNonNull(data);
                this.bitField0 |= 32;
                this.data = data;
                this.onChanged();
                return this;
            }

            public boolean hasType() {
                return (this.bitField0 & 1) == 1;
            }

            public int getType() {
                return this.type;
            }

            public Builder clearType() {
                this.bitField0 &= -2;
                this.type = 0;
                this.onChanged();
                return this;
            }

            public boolean hasTimestamp() {
                return (this.bitField0 & 2) == 2;
            }

            public long getTimestamp() {
                return this.timestamp;
            }

            public Builder clearTimestamp() {
                this.bitField0 &= -3;
                this.timestamp = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasToken() {
                return (this.bitField0 & 4) == 4;
            }

            public String getToken() {
                Object ref = this.token;
                return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
            }

            public ByteString getTokenBytes() {
                Object ref = this.token;
                return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
            }

            public Builder setTokenBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 4;
                this.token = value;
                this.onChanged();
                return this;
            }

            public Builder clearToken() {
                this.bitField0 &= -5;
                this.token = "";
                this.onChanged();
                return this;
            }

            public boolean hasCode() {
                return (this.bitField0 & 8) == 8;
            }

            public String getCode() {
                Object ref = this.code;
                return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
            }

            public ByteString getCodeBytes() {
                Object ref = this.code;
                return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
            }

            public Builder setCode(String value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 8;
                this.code = value;
                this.onChanged();
                return this;
            }

            public Builder setCodeBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 8;
                this.code = value;
                this.onChanged();
                return this;
            }

            public Builder clearCode() {
                this.bitField0 &= -9;
                this.code = "";
                this.onChanged();
                return this;
            }

            public boolean hasMsg() {
                return (this.bitField0 & 16) == 16;
            }

            public String getMsg() {
                Object ref = this.msg;
                return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
            }

            public ByteString getMsgBytes() {
                Object ref = this.msg;
                return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
            }

            public Builder setMsg(String value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 16;
                this.msg = value;
                this.onChanged();
                return this;
            }

            public Builder setMsgBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0 |= 16;
                this.msg = value;
                this.onChanged();
                return this;
            }

            public Builder clearMsg() {
                this.bitField0 &= -17;
                this.msg = "";
                this.onChanged();
                return this;
            }

            public boolean hasData() {
                return (this.bitField0 & 32) == 32;
            }

            public ByteString getData() {
                return this.data;
            }

            public Builder clearData() {
                this.bitField0 &= -33;
                this.data = ByteString.EMPTY;
                this.onChanged();
                return this;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    // no nested message fields need field builders
                }
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }

    }

    public interface CommonMessageOrBuilder extends MessageOrBuilder {
    }
}
