/*
 * Defines one immutable protocol-buffers message with nine optional fields (seven text values and
 * two 64-bit integers), plus a mutable Builder that creates it. The static initializer at the
 * bottom rebuilds the file descriptor from serialized data, and ChatMessage and its Builder get
 * their field metadata through that descriptor and its accessor table. Messages come from PARSER,
 * which runs the stream-reading constructor, or from Builder setters followed by buildPartial, and
 * they leave through writeTo. A per-field presence bit mask decides which fields are written,
 * counted, compared, hashed and merged.
 */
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

public final class ChatStructure {
    /**
     * Not final because it is assigned inside the descriptor-assigner callback in the static
     * initializer, and Java does not allow assigning a static final field from an inner class; it
     * stays null until that callback runs.
     */
    private static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Descriptor of the first message type in the built file descriptor; ChatMessage.getDescriptor
     * and Builder.getDescriptorForType both return it.
     */
    private static final Descriptors.Descriptor descriptor;
    /**
     * Links descriptor fields to the accessor methods through the camel-case names given in the
     * static initializer; it is bound to the concrete classes lazily, on the first call to
     * internalGetFieldAccessorTable.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    private ChatStructure() {
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Only the two constructors and Builder.buildPartial set this class's fields; after that, the
     * only writes come from getters that swap a text field between its String and ByteString forms
     * without changing its content.
     */
    public static final class ChatMessage extends GeneratedMessageV3 implements ChatMessageOrBuilder {
        /**
         * Wire field numbers. Shifting one left by three bits and adding the wire type gives the
         * tag matched in the parsing constructor, e.g. ACK is 9, so its length-delimited tag is 9
         * << 3 | 2 = 74.
         */
        public static final int ACK_FIELD_NUMBER = 9;
        public static final int CONTENT_FIELD_NUMBER = 5;
        public static final int MSGID_FIELD_NUMBER = 6;
        public static final int MSGTYPE_FIELD_NUMBER = 4;
        public static final int RECVERTYPE_FIELD_NUMBER = 3;
        public static final int RECVERUSERID_FIELD_NUMBER = 2;
        public static final int SENDTIME_FIELD_NUMBER = 7;
        public static final int SENDUSERID_FIELD_NUMBER = 1;
        public static final int TITLE_FIELD_NUMBER = 8;
        private static final long serialVersionUID = 0L;
        /**
         * Each text field holds either a String or a ByteString: parsing stores raw bytes, and the
         * getters cache whichever form was last requested in their place; volatile so that a
         * swapped value is visible to other threads.
         */
        private volatile Object ack_;
        /**
         * Presence mask: bit 1 << (n - 1) marks field number n as set, so sendUserId (1) is bit 1,
         * msgId (6) is bit 32 and ack (9) is bit 256.
         */
        private int bitField0_;
        private volatile Object content_;
        private long msgId_;
        private volatile Object msgType_;
        /**
         * Cached result of isInitialized: -1 means not yet computed, 1 means true, 0 means false.
         */
        private byte memoizedIsInitialized;
        private volatile Object recverType_;
        private volatile Object recverUserId_;
        private long sendTime_;
        private volatile Object sendUserId_;
        private volatile Object title_;

        /**
         * Called from Builder.buildPartial, which then copies the field values and presence bits
         * into the new instance.
         */
        private ChatMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        /**
         * Every field starts unset and at its default, empty text or zero; used for the default
         * instance and as the starting state for parsing.
         */
        private ChatMessage() {
            memoizedIsInitialized = -1;
            sendUserId_ = "";
            recverUserId_ = "";
            recverType_ = "";
            msgType_ = "";
            content_ = "";
            msgId_ = 0L;
            sendTime_ = 0L;
            title_ = "";
            ack_ = "";
        }

        /**
         * Reads fields until the end-of-input tag 0 or a tag that parseUnknownField refuses. Text
         * fields are kept as raw bytes without a UTF-8 check here, and decoding waits for the
         * getters. If a field occurs more than once, the last value wins.
         */
        private ChatMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Throws NullPointerException at once when no registry is given, since the registry is
            // passed to parseUnknownField below.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldSetBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of the input, and that value ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // A tag is the field number shifted left three bits plus the wire
                            // type: 10 is field 1 with type 2 (length-delimited), and 48 is field
                            // 6 with type 0 (varint). A known field that arrives with a different
                            // wire type does not match any case and is kept as an unknown field.
                            switch (tag) {
                                case 10:
                                    ByteString tmpByteString1 = input.readBytes();
                                    bitField0_ |= 1;
                                    sendUserId_ = tmpByteString1;
                                    break;
                                case 18:
                                    ByteString tmpByteString2 = input.readBytes();
                                    bitField0_ |= 2;
                                    recverUserId_ = tmpByteString2;
                                    break;
                                case 26:
                                    ByteString tmpByteString3 = input.readBytes();
                                    bitField0_ |= 4;
                                    recverType_ = tmpByteString3;
                                    break;
                                case 34:
                                    ByteString tmpByteString4 = input.readBytes();
                                    bitField0_ |= 8;
                                    msgType_ = tmpByteString4;
                                    break;
                                case 42:
                                    ByteString tmpByteString5 = input.readBytes();
                                    bitField0_ |= 16;
                                    content_ = tmpByteString5;
                                    break;
                                case 48:
                                    bitField0_ |= 32;
                                    msgId_ = input.readInt64();
                                    break;
                                case 56:
                                    bitField0_ |= 64;
                                    sendTime_ = input.readInt64();
                                    break;
                                case 66:
                                    ByteString tmpByteString6 = input.readBytes();
                                    bitField0_ |= 128;
                                    title_ = tmpByteString6;
                                    break;
                                case 74:
                                    ByteString tmpByteString7 = input.readBytes();
                                    bitField0_ |= 256;
                                    ack_ = tmpByteString7;
                                    break;
                                default:
                                    // Unknown fields are collected, not dropped, so writeTo emits
                                    // them again and the message round-trips; a false return means
                                    // an end-group tag, which also ends this message.
                                    if (!parseUnknownField(input, unknownFieldSetBuilder, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so that Builder.mergeFrom can still
                        // merge the fields read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped so that callers see one exception type;
                        // Builder.mergeFrom unwraps them again with unwrapIOException.
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    // Even on failure, the unknown fields read so far are attached before
                    // rethrowing, so the unfinished message is complete up to the point of the
                    // error.
                    this.unknownFields = unknownFieldSetBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = unknownFieldSetBuilder.build();
            makeExtensionsImmutable();
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload goes through this parser. Its partial
         * parse is just the stream-reading constructor, and the library's full parse methods add
         * the initialization check.
         */
        @Deprecated
        public static final Parser<ChatMessage> PARSER = new AbstractParser<ChatMessage>() {
            @Override
            public ChatMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registryLite)
                    throws InvalidProtocolBufferException {
                return new ChatMessage(input, registryLite);
            }
        };
        
        /**
         * Shared empty instance. newBuilder starts from it, and toBuilder and mergeChatMessage
         * recognize it by identity to skip work. It is declared after PARSER, so static
         * initialization creates the parser first.
         */
        private static final ChatMessage defaultInstance = new ChatMessage();

        public static Parser<ChatMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<ChatMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared accessor table to this class and its Builder on the first call;
            // later calls reuse the binding.
            return fieldAccessorTable.ensureFieldAccessorsInitialized(ChatMessage.class, Builder.class);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return descriptor;
        }

        /**
         * The has-methods test only the presence bit. A field explicitly set to empty text reports
         * true, while an unset field reports false even though its getter also returns empty text.
         */
        public boolean hasSendUserId() {
            return (bitField0_ & 1) == 1;
        }

        public boolean hasRecverUserId() {
            return (bitField0_ & 2) == 2;
        }

        public boolean hasRecverType() {
            return (bitField0_ & 4) == 4;
        }

        public boolean hasMsgType() {
            return (bitField0_ & 8) == 8;
        }

        public boolean hasContent() {
            return (bitField0_ & 16) == 16;
        }

        public boolean hasMsgId() {
            return (bitField0_ & 32) == 32;
        }

        public boolean hasSendTime() {
            return (bitField0_ & 64) == 64;
        }

        public boolean hasTitle() {
            return (bitField0_ & 128) == 128;
        }

        public boolean hasAck() {
            return (bitField0_ & 256) == 256;
        }

        /**
         * Returns the cached String if there is one; otherwise it decodes the parsed bytes. The
         * String replaces the bytes only when they are valid UTF-8, so invalid input keeps its
         * original bytes for getSendUserIdBytes and is decoded again on every call.
         */
        public String getSendUserId() {
            Object ref = sendUserId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                sendUserId_ = s;
            }
            return s;
        }

        /**
         * The reverse of the String getter: a String value is encoded to UTF-8 once and the
         * ByteString is cached in its place, so alternating between the two getters converts the
         * value back and forth each time.
         */
        public ByteString getSendUserIdBytes() {
            Object ref = sendUserId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                sendUserId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Uses the same lazy String/ByteString caching as the sendUserId accessors; the other text
         * fields below follow the same pattern.
         */
        public String getRecverUserId() {
            Object ref = recverUserId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                recverUserId_ = s;
            }
            return s;
        }

        public ByteString getRecverUserIdBytes() {
            Object ref = recverUserId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                recverUserId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getRecverType() {
            Object ref = recverType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                recverType_ = s;
            }
            return s;
        }

        public ByteString getRecverTypeBytes() {
            Object ref = recverType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                recverType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getMsgType() {
            Object ref = msgType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                msgType_ = s;
            }
            return s;
        }

        public ByteString getMsgTypeBytes() {
            Object ref = msgType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                msgType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getContent() {
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                content_ = s;
            }
            return s;
        }

        public ByteString getContentBytes() {
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                content_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Numeric fields are stored directly. An unset field returns 0, the same as an explicit 0,
         * so only hasMsgId tells the two cases apart.
         */
        public long getMsgId() {
            return msgId_;
        }

        public long getSendTime() {
            return sendTime_;
        }

        public String getTitle() {
            Object ref = title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                title_ = s;
            }
            return s;
        }

        public ByteString getTitleBytes() {
            Object ref = title_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                title_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getAck() {
            Object ref = ack_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                ack_ = s;
            }
            return s;
        }

        public ByteString getAckBytes() {
            Object ref = ack_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                ack_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * In this class the cache is only ever set to -1 or 1, so the method always returns true;
         * no field has to be present for a message to count as initialized.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) == 1) {
                // writeString accepts either stored form: it writes a ByteString's bytes unchanged
                // and encodes a String as UTF-8.
                GeneratedMessageV3.writeString(output, 1, sendUserId_);
            }
            if ((bitField0_ & 2) == 2) {
                GeneratedMessageV3.writeString(output, 2, recverUserId_);
            }
            if ((bitField0_ & 4) == 4) {
                GeneratedMessageV3.writeString(output, 3, recverType_);
            }
            if ((bitField0_ & 8) == 8) {
                GeneratedMessageV3.writeString(output, 4, msgType_);
            }
            if ((bitField0_ & 16) == 16) {
                GeneratedMessageV3.writeString(output, 5, content_);
            }
            if ((bitField0_ & 32) == 32) {
                output.writeInt64(6, msgId_);
            }
            if ((bitField0_ & 64) == 64) {
                output.writeInt64(7, sendTime_);
            }
            if ((bitField0_ & 128) == 128) {
                GeneratedMessageV3.writeString(output, 8, title_);
            }
            if ((bitField0_ & 256) == 256) {
                GeneratedMessageV3.writeString(output, 9, ack_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the size is first computed. The cached value stays valid
            // because field contents never change after construction; the getters'
            // String/ByteString swap keeps the same bytes for valid UTF-8.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size3 = 0;
            if ((bitField0_ & 1) == 1) {
                // Each entry is the tag size plus the length prefix plus the payload, e.g. a
                // 5-byte sendUserId costs 1 + 1 + 5 = 7 bytes, because the tag for field 1 fits in
                // one byte.
                size3 = 0 + GeneratedMessageV3.computeStringSize(1, sendUserId_);
            }
            if ((bitField0_ & 2) == 2) {
                size3 += GeneratedMessageV3.computeStringSize(2, recverUserId_);
            }
            if ((bitField0_ & 4) == 4) {
                size3 += GeneratedMessageV3.computeStringSize(3, recverType_);
            }
            if ((bitField0_ & 8) == 8) {
                size3 += GeneratedMessageV3.computeStringSize(4, msgType_);
            }
            if ((bitField0_ & 16) == 16) {
                size3 += GeneratedMessageV3.computeStringSize(5, content_);
            }
            if ((bitField0_ & 32) == 32) {
                // Int64 values are varints: 300 takes 2 bytes plus the 1-byte tag, while any
                // negative value takes the full 10 bytes.
                size3 += CodedOutputStream.computeInt64Size(6, msgId_);
            }
            if ((bitField0_ & 64) == 64) {
                size3 += CodedOutputStream.computeInt64Size(7, sendTime_);
            }
            if ((bitField0_ & 128) == 128) {
                size3 += GeneratedMessageV3.computeStringSize(8, title_);
            }
            if ((bitField0_ & 256) == 256) {
                size3 += GeneratedMessageV3.computeStringSize(9, ack_);
            }
            // Unknown fields add their own serialized size, matching what writeTo appends after
            // the known fields.
            int size2 = size3 + unknownFields.getSerializedSize();
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ChatMessage)) {
                // Any other kind of object is left to the base class to decide.
                return super.equals(obj);
            }
            ChatMessage other = (ChatMessage) obj;
            boolean result = true;
            result = result && hasSendUserId() == other.hasSendUserId();
            if (hasSendUserId()) {
                result = result && getSendUserId().equals(other.getSendUserId());
            }
            result = result && hasRecverUserId() == other.hasRecverUserId();
            if (hasRecverUserId()) {
                result = result && getRecverUserId().equals(other.getRecverUserId());
            }
            result = result && hasRecverType() == other.hasRecverType();
            if (hasRecverType()) {
                result = result && getRecverType().equals(other.getRecverType());
            }
            result = result && hasMsgType() == other.hasMsgType();
            if (hasMsgType()) {
                result = result && getMsgType().equals(other.getMsgType());
            }
            result = result && hasContent() == other.hasContent();
            if (hasContent()) {
                result = result && getContent().equals(other.getContent());
            }
            result = result && hasMsgId() == other.hasMsgId();
            if (hasMsgId()) {
                result = result && getMsgId()
                        == other.getMsgId();
            }
            result = result && hasSendTime() == other.hasSendTime();
            if (hasSendTime()) {
                result = result && getSendTime()
                        == other.getSendTime();
            }
            result = result && hasTitle() == other.hasTitle();
            if (hasTitle()) {
                result = result && getTitle().equals(other.getTitle());
            }
            result = result && hasAck() == other.hasAck();
            if (hasAck()) {
                result = result && getAck().equals(other.getAck());
            }
            return result && unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = hash * 19 + getDescriptor().hashCode();
            if (hasSendUserId()) {
                // Mixing in the field number keeps the same value in different fields, such as the
                // same text as title or as ack, from adding the same contribution to the hash.
                hash = 37 * hash + 1;
                hash = 53 * hash + getSendUserId().hashCode();
            }
            if (hasRecverUserId()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + getRecverUserId().hashCode();
            }
            if (hasRecverType()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + getRecverType().hashCode();
            }
            if (hasMsgType()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + getMsgType().hashCode();
            }
            if (hasContent()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + getContent().hashCode();
            }
            if (hasMsgId()) {
                hash = 37 * hash + 6;
                hash = 53 * hash + Internal.hashLong(getMsgId());
            }
            if (hasSendTime()) {
                hash = 37 * hash + 7;
                hash = 53 * hash + Internal.hashLong(getSendTime());
            }
            if (hasTitle()) {
                hash = 37 * hash + 8;
                hash = 53 * hash + getTitle().hashCode();
            }
            if (hasAck()) {
                hash = 37 * hash + 9;
                hash = 53 * hash + getAck().hashCode();
            }
            hash = hash * 29 + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The ByteBuffer, ByteString and byte-array overloads throw InvalidProtocolBufferException
         * on malformed or truncated data; the stream overloads below report I/O failures as
         * IOException.
         */
        public static ChatMessage parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ChatMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ChatMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ChatMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ChatMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ChatMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ChatMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ChatMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another in a stream; returns null if the stream is already at its end.
         */
        public static ChatMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ChatMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ChatMessage parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ChatMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public ChatMessage.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance, which toBuilder turns into an empty Builder without a
         * merge.
         */
        public static ChatMessage.Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Copies the prototype's present fields and its unknown fields into a new Builder; fields
         * not set in the prototype stay unset.
         */
        public static ChatMessage.Builder newBuilder(ChatMessage prototype) {
            return defaultInstance.toBuilder().mergeChatMessage(prototype);
        }

        @Override
        public ChatMessage.Builder toBuilder() {
            // The identity check skips an empty merge when the default instance is converted.
            return this == defaultInstance
                    ? new ChatMessage.Builder() : new ChatMessage.Builder().mergeChatMessage(this);
        }

        @Override
        protected ChatMessage.Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // Used when this message is nested in a parent builder, which the library notifies of
            // changes through onChanged.
            return new ChatMessage.Builder(parent);
        }

        public static ChatMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ChatMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final class Builder
                extends GeneratedMessageV3.Builder<ChatMessage.Builder>
                implements ChatMessageOrBuilder {
            private Object ack_ = "";
            private int bitField0_;
            private Object content_ = "";
            private long msgId_;
            private Object msgType_ = "";
            private Object recverType_ = "";
            private Object recverUserId_ = "";
            private long sendTime_;
            private Object sendUserId_ = "";
            private Object title_ = "";

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ChatStructure.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(ChatMessage.class, Builder.class);
            }

            // Construct using
            // com.solvivik.smart.chat.ChatStructure.ChatMessage.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public ChatMessage.Builder clear() {
                super.clear();
                sendUserId_ = "";
                bitField0_ = (bitField0_ & ~1);
                recverUserId_ = "";
                bitField0_ = (bitField0_ & ~2);
                recverType_ = "";
                bitField0_ = (bitField0_ & ~4);
                msgType_ = "";
                bitField0_ = (bitField0_ & ~8);
                content_ = "";
                bitField0_ = (bitField0_ & ~16);
                msgId_ = 0L;
                bitField0_ = (bitField0_ & ~32);
                sendTime_ = 0L;
                bitField0_ = (bitField0_ & ~64);
                title_ = "";
                bitField0_ = (bitField0_ & ~128);
                ack_ = "";
                bitField0_ = (bitField0_ & ~256);
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ChatStructure.descriptor;
            }

            @Override
            public ChatMessage getDefaultInstanceForType() {
                return ChatMessage.getDefaultInstance();
            }

            @Override
            public ChatMessage build() {
                ChatMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ChatMessage buildPartial() {
                ChatMessage result = new ChatMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.sendUserId_ = sendUserId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.recverUserId_ = recverUserId_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.recverType_ = recverType_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.msgType_ = msgType_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.content_ = content_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.msgId_ = msgId_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.sendTime_ = sendTime_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.title_ = title_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.ack_ = ack_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public ChatMessage.Builder clone() {
                return super.clone();
            }

            @Override
            public ChatMessage.Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public ChatMessage.Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public ChatMessage.Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public ChatMessage.Builder setRepeatedField(
                    Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public ChatMessage.Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public ChatMessage.Builder mergeFrom(Message other) {
                if (other instanceof ChatMessage) {
                    return mergeChatMessage((ChatMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Fields present in other overwrite this builder's values, absent fields leave the
             * builder untouched, and unknown fields are merged in. For example, merging a message
             * with only title set into a builder holding content and title keeps content and takes
             * the new title. The stored String or ByteString is shared as it is, not converted.
             */
            public ChatMessage.Builder mergeChatMessage(ChatMessage other) {
                // This is an identity check only; a separately built empty message still goes
                // through the full merge, with the same outcome.
                if (other == ChatMessage.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSendUserId()) {
                    bitField0_ |= 1;
                    sendUserId_ = other.sendUserId_;
                    onChanged();
                }
                if (other.hasRecverUserId()) {
                    bitField0_ |= 2;
                    recverUserId_ = other.recverUserId_;
                    onChanged();
                }
                if (other.hasRecverType()) {
                    bitField0_ |= 4;
                    recverType_ = other.recverType_;
                    onChanged();
                }
                if (other.hasMsgType()) {
                    bitField0_ |= 8;
                    msgType_ = other.msgType_;
                    onChanged();
                }
                if (other.hasContent()) {
                    bitField0_ |= 16;
                    content_ = other.content_;
                    onChanged();
                }
                if (other.hasMsgId()) {
                    // Numeric fields go through their setters, which set the bit and call
                    // onChanged, just as the inline code does for text fields.
                    setMsgId(other.getMsgId());
                }
                if (other.hasSendTime()) {
                    setSendTime(other.getSendTime());
                }
                if (other.hasTitle()) {
                    bitField0_ |= 128;
                    title_ = other.title_;
                    onChanged();
                }
                if (other.hasAck()) {
                    bitField0_ |= 256;
                    ack_ = other.ack_;
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No field has to be set, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public ChatMessage.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ChatMessage parsedMessage = null;
                try {
                    parsedMessage = ChatMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ChatMessage) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeChatMessage(parsedMessage);
                    }
                }
                return this;
            }

            public ChatMessage.Builder setSendUserId(
                    String value) {
                // Throws NullPointerException before the bit is touched, so a rejected call leaves
                // the builder unchanged. The text is stored as given and is encoded to bytes only
                // when the message is serialized.
                Objects.requireNonNull(value);
                bitField0_ |= 1;
                sendUserId_ = value;
                onChanged();
                return this;
            }

            public ChatMessage.Builder setRecverUserId(
                    String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 2;
                recverUserId_ = value;
                onChanged();
                return this;
            }

            public ChatMessage.Builder setRecverType(
                    String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 4;
                recverType_ = value;
                onChanged();
                return this;
            }

            public ChatMessage.Builder setMsgType(
                    String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 8;
                msgType_ = value;
                onChanged();
                return this;
            }

            public ChatMessage.Builder setContent(
                    String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 16;
                content_ = value;
                onChanged();
                return this;
            }

            /**
             * Any long is accepted, including 0 and negative values; setting 0 still marks the
             * field as present, so it is written out and hasMsgId reports true.
             */
            public ChatMessage.Builder setMsgId(long value) {
                bitField0_ |= 32;
                msgId_ = value;
                onChanged();
                return this;
            }

            public ChatMessage.Builder setSendTime(long value) {
                bitField0_ |= 64;
                sendTime_ = value;
                onChanged();
                return this;
            }

            public ChatMessage.Builder setTitle(
                    String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 128;
                title_ = value;
                onChanged();
                return this;
            }

            public ChatMessage.Builder setAck(String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 256;
                ack_ = value;
                onChanged();
                return this;
            }

            @Override
            public final ChatMessage.Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final ChatMessage.Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

    }

    /**
     * The common type of the message and its Builder; it declares nothing beyond MessageOrBuilder.
     */
    public interface ChatMessageOrBuilder extends
            MessageOrBuilder {
    }

    static {
        // Serialized descriptor of the message's .proto file, kept as escaped string data, which
        // the library turns back into a FileDescriptor below. It must stay consistent with the
        // field numbers, tags, presence bits and accessor names used above.
        String[] descriptorData = {
                "\n\023ChatStructure.proto\"\252\001\n\013ChatMessage\022\022\n\n"
                        + "sendUserId\030\001 \001(\t\022\024\n\frecverUserId\030\002 \001(\t\022"
                        + "\022\n\nrecverType\030\003 \001(\t\022\017\n\007msgType\030\004 \001(\t\022\017\n"
                        + "\007content\030\005 \001(\t\022\r\n\005msgId\030\006 \001(\003\022\020\n\010sendTim"
                        + "e\030\007 \001(\003\022\r\n\005title\030\010 \001(\t\022\013\n\003ack\030\t \001(\tB\026\n\024"
                        + "com.solvivik.smart.chat"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    /**
                     * 分配 fileDescriptor
                     */
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        // Stores the built descriptor before internalBuildGeneratedFileFrom
                        // returns, which the statements after that call depend on; returning null
                        // registers no extensions.
                        fileDescriptor = root;
                        return null;
                    }
                };
        // The empty array means that this file depends on no other descriptor files.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);
        // This must come after the build call, because fileDescriptor is null until the callback
        // has run.
        descriptor = getFileDescriptor().getMessageTypes().get(0);
        // The names follow descriptor field order and are the suffixes of the accessor methods,
        // e.g. "MsgId" pairs with getMsgId, setMsgId and hasMsgId; a name with no matching methods
        // makes the reflective lookup fail when the table is first bound to the classes.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                descriptor,
                new String[]{
                        "SendUserId",
                        "RecverUserId",
                        "RecverType",
                        "MsgType",
                        "Content",
                        "MsgId",
                        "SendTime",
                        "Title",
                        "Ack",
                });
    }
}
