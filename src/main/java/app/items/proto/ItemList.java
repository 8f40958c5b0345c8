/*
 * Protobuf-lite message with one repeated field, number 1, of FinishHost messages, plus unknown
 * fields kept as raw bytes. Messages come either from the stream constructor, which PARSER calls,
 * or from ItemListBuilder, which gathers items through merges and hands its list over in
 * buildPartial. Lists that were built up are wrapped unmodifiable before a message holds them, and
 * builders copy a shared list before adding to it. Serialized size and the initialization check
 * are cached in fields that start at -1.
 */
package app.items.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ItemList extends kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite implements kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder {
    public static final ItemList DEFAULT_INSTANCE = new ItemList();
    /**
     * Each call parses one whole message by running the stream constructor.
     */
    public static kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser PARSER = new kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser() {
        @Override
        public final Object a(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input, kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry) throws kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException {
            return new ItemList(input, extensionRegistry);
        }
    };
    /**
     * -1 means not yet checked, 1 means initialized, and 0 means not initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; any other value is the cached byte count.
     */
    public int memoizedSerializedSize;
    public final kotlin.reflect.jvm.internal.impl.protobuf.ByteString unknownFields;
    public List<FinishHost> items;

    static {
        // The no-argument constructor leaves items null, so the shared default message needs this
        // empty list before any size, write or merge reads it.
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    /**
     * items is left unset here; buildPartial assigns it right after this constructor returns.
     */
    public ItemList(kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.a;
    }

    public static ItemList.ItemListBuilder newBuilderFrom(ItemList message) {
        ItemList.ItemListBuilder builder = new ItemList.ItemListBuilder();
        builder.mergeFrom(message);
        return builder;
    }

    @Override
    public final void a(kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream output) throws IOException {
        // Fills the cached size before any item is written; the returned value itself is unused.
        this.getSerializedSize();
        // Items go out in list order, each with field number 1, followed by the kept unknown-field
        // bytes.
        for (int i = 0; i < this.items.size(); i = i + 1) {
            output.q(1, this.items.get(i));
        }
        output.t(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        // The first call sums each item's size for field 1 plus the unknown-field byte count, then
        // caches the total. For example, an empty list with no unknown bytes caches 0, and later
        // calls return that 0 without recomputing.
        if (serializedSize == -1) {
            serializedSize = 0;
            for (int i = 0; i < this.items.size(); i = i + 1) {
                serializedSize = serializedSize + kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream.e(1, this.items.get(i));
            }
            serializedSize = serializedSize + this.unknownFields.size();
            this.memoizedSerializedSize = serializedSize;
        }
        return serializedSize;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // No field is checked. A cached 1 returns true, and -1 is cached as 1 before returning
        // true, so only a stored 0 gives false.
        if (isInitialized != 1) {
            if (isInitialized == 0) return false;
            this.memoizedIsInitialized = 1;
        }
        return true;
    }

    public ItemList() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.ByteString.a;
    }

    public ItemList(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input, kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry) throws kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Starts as the shared empty list; it is replaced by an ArrayList only when the first item
        // arrives.
        this.items = Collections.emptyList();
        kotlin.reflect.jvm.internal.impl.protobuf.ByteString.Output unknownFieldsOutput = new kotlin.reflect.jvm.internal.impl.protobuf.ByteString.Output();
        kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream unknownFieldsStream = kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream.k(unknownFieldsOutput, 1);
        int done = 0;
        // Bit 1 records that items now points to a list this constructor created, which must be
        // wrapped unmodifiable when parsing ends.
        int mutableBits = 0;
        while (done == 0) {
            try {
                try {
                    int tag = input.o();
                    // A tag of 0 ends the loop. Tag 10 is field 1 with wire type 2, since (1 << 3)
                    // | 2 = 10, and each occurrence adds one FinishHost.
                    if (tag == 0) {
                        done = 1;
                    } else if (tag == 10) {
                        if ((mutableBits & 1) != 1) {
                            this.items = new ArrayList<>();
                            mutableBits = mutableBits | 1;
                        }
                        this.items.add(input.h(FinishHost.PARSER, extensionRegistry));
                    } else if (input.r(tag, unknownFieldsStream)) {
                        // unrecognised field kept in the unknown fields
                    } else {
                        // When the unknown-field call returns false, parsing stops here as if the
                        // input had ended.
                        done = 1;
                    }
                } catch (kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException e) {
                    // The partly parsed message travels on the exception, so mergeFromStream can
                    // merge what was read before it rethrows.
                    e.a = this;
                    throw e;
                } catch (IOException e) {
                    // Other I/O errors are rethrown as kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException, carrying the message text and the
                    // partial message.
                    kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException wrapped = new kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException(e.getMessage());
                    wrapped.a = this;
                    throw wrapped;
                }
            } catch (Throwable e) {
                // Even on failure, the list is frozen and unknownFields is set, so the partial
                // message attached to the exception is complete in form.
                if ((mutableBits & 1) == 1) this.items = Collections.unmodifiableList(this.items);
                try {
                    unknownFieldsStream.j();
                } catch (IOException ignored) {
                } finally {
                    // Placed in finally so unknownFields is assigned even if the call before it
                    // throws something other than IOException.
                    this.unknownFields = unknownFieldsOutput.g();
                }
                throw e;
            }
        }
        if ((mutableBits & 1) == 1) this.items = Collections.unmodifiableList(this.items);
        try {
            unknownFieldsStream.j();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = unknownFieldsOutput.g();
        }
    }

    public final ItemList.ItemListBuilder createBuilder() {
        return ItemList.newBuilderFrom(this);
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.MessageLite.Builder newBuilderForType() {
        return new ItemList.ItemListBuilder();
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.MessageLite.Builder toBuilder() {
        return ItemList.newBuilderFrom(this);
    }

    public static final class ItemListBuilder extends kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder implements kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder {
        /**
         * Bit 1 set means items is an ArrayList this builder owns and may add to. Cleared means
         * the list may be shared with a message, or be the empty list, and must be copied before
         * adding.
         */
        public int bitField0;
        public List<FinishHost> items;

        public ItemListBuilder() {
            this.items = Collections.emptyList();
        }

        @Override
        public final kotlin.reflect.jvm.internal.impl.protobuf.MessageLite build() {
            ItemList result = this.buildPartial();
            // A freshly built message holds -1, so this check passes.
            if (!result.isInitialized()) {
                throw new kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException();
            }
            return result;
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            ItemListBuilder builder = new ItemListBuilder();
            // buildPartial freezes this builder's list as a side effect, so after cloning, both
            // builders copy the list before their next add.
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        @Override
        public final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder d_5() {
            ItemListBuilder builder = new ItemListBuilder();
            builder.mergeFrom(this.buildPartial());
            return builder;
        }

        public final ItemList buildPartial() {
            ItemList result = new ItemList(this);
            // The builder's own list is wrapped and handed to the message. Clearing the bit makes
            // the next merge copy it, so later merges into this builder leave the built message's
            // items unchanged.
            if ((this.bitField0 & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 = this.bitField0 & -2;
            }
            result.items = this.items;
            return result;
        }

        public final ItemListBuilder mergeFrom(ItemList other) {
            // Merging the default message changes nothing, including the unknown fields.
            if (other == ItemList.DEFAULT_INSTANCE) return this;
            else {
                if (!other.items.isEmpty()) {
                    // An empty builder adopts the other message's list without copying it. For
                    // example, a builder holding [A] that merges [B, C] first copies [A] into a
                    // new ArrayList and ends with [A, B, C].
                    if (this.items.isEmpty()) {
                        this.items = other.items;
                        this.bitField0 = this.bitField0 & -2;
                    } else {
                        if ((this.bitField0 & 1) != 1) {
                            this.items = new ArrayList<>(this.items);
                            this.bitField0 = this.bitField0 | 1;
                        }
                        this.items.addAll(other.items);
                    }
                }
                // The other message's unknown bytes go through c into the builder's a, which the
                // ItemList(builder) constructor later takes as unknownFields.
                this.a = this.a.c(other.unknownFields);
                return this;
            }
        }

        public final ItemListBuilder mergeFromStream(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input, kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            ItemList partial = null;
            ItemList parsed;
            try {
                try {
                    // This only null-checks the parser; the message is built by calling the stream
                    // constructor directly.
                    Objects.requireNonNull(ItemList.PARSER);
                    parsed = new ItemList(input, extensionRegistry);
                } catch (kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException e) {
                    // keep whatever was parsed before the failure
                    partial = (ItemList) e.a;
                    throw e;
                }
            } catch (Throwable e) {
                // Items read before the failure are merged into this builder, and the exception
                // still propagates.
                if (partial != null) {
                    this.mergeFrom(partial);
                }
                throw e;
            }
            this.mergeFrom(parsed);
            return this;
        }

        @Override
        public final kotlin.reflect.jvm.internal.impl.protobuf.MessageLite.Builder b(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input, kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public final kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite.Builder c_5(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input, kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public final kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder e(kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite message) {
            // A message of another type fails here with ClassCastException.
            this.mergeFrom((ItemList) message);
            return this;
        }
    }
}
