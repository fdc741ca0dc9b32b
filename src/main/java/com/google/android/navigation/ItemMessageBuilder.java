/*
 * Protobuf lite builder for ItemMessage that starts from ItemMessage.DEFAULT_INSTANCE; its
 * constructor argument is not used.
 */
package com.google.android.navigation;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder of ItemMessage, made by ItemMessage.newBuilder().
 */
public final class ItemMessageBuilder extends GeneratedMessageLite.Builder<ItemMessage, ItemMessageBuilder> implements MessageLiteOrBuilder {

    ItemMessageBuilder(Object unused) {
        super(ItemMessage.DEFAULT_INSTANCE);
    }
}
