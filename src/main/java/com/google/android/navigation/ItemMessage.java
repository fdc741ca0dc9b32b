/*
 * Holds a protobuf-lite message with a title, subtitle, timestamp, rating, amount and a list of
 * child messages of the same type. Presence of each single-valued field is one bit in bitField0
 * (title 1, subtitle 2, timestamp 4, rating 8, amount 16). Static set methods turn the bit on and
 * store the value, and clear methods turn it off and restore the default. The child list is
 * copy-on-write: it starts as the shared immutable empty list and is copied into a mutable list
 * before the first add.
 */
package com.google.android.navigation;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public final class ItemMessage extends GeneratedMessageLite<ItemMessage, ItemMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Presence bits tested by the has methods; the getters return the stored field whether or not
     * its bit is set.
     */
    int bitField0;
    double amount;
    Internal.ProtobufList<ItemMessage> children;
    long timestamp;
    private float rating;
    String title;
    String subtitle;

    static {
        // The default instance is built once and registered with the protobuf runtime; newBuilder
        // and clearSubtitle read it, so it must exist before either runs.
        ItemMessage itemMessage = new ItemMessage();
        DEFAULT_INSTANCE = itemMessage;
        registerDefaultInstance(ItemMessage.class, itemMessage);
    }

    private ItemMessage() {
        this.title = "";
        this.subtitle = "";
        this.children = emptyProtobufList();
    }

    public static ItemMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    static void setTitle(ItemMessage message, String title) {
        // getClass() on the argument throws NullPointerException for null, so a null title is
        // rejected before the bit changes.
        title.getClass();
        message.bitField0 |= 1;
        message.title = title;
    }

    static void setSubtitle(ItemMessage message, String subtitle) {
        subtitle.getClass();
        message.bitField0 |= 2;
        message.subtitle = subtitle;
    }

    static void clearSubtitle(ItemMessage message) {
        message.bitField0 &= ~2;
        // Restores the value the private constructor gave the default instance.
        message.subtitle = DEFAULT_INSTANCE.subtitle;
    }

    static void setTimestamp(ItemMessage message, long timestamp) {
        message.bitField0 |= 4;
        message.timestamp = timestamp;
    }

    static void clearTimestamp(ItemMessage message) {
        message.bitField0 &= ~4;
        message.timestamp = 0L;
    }

    static void setAmount(ItemMessage message, double amount) {
        message.bitField0 |= 16;
        message.amount = amount;
    }

    static void clearAmount(ItemMessage message) {
        message.bitField0 &= ~16;
        message.amount = 0.0;
    }

    static void addChildren(ItemMessage message, ItemMessage child) {
        child.getClass();
        // Must come before add, because the list may be the shared unmodifiable empty list and add
        // would fail on it.
        message.ensureChildrenMutable();
        message.children.add(child);
    }

    static void addAllChildren(ItemMessage message, Iterable iterable) {
        message.ensureChildrenMutable();
        addAll(iterable, message.children);
    }

    static void clearChildren(ItemMessage message) {
        // Swaps in the shared empty list instead of clearing in place, so the next add copies
        // through ensureChildrenMutable; the list has no presence bit.
        message.children = emptyProtobufList();
    }

    final void ensureChildrenMutable() {
        if (!children.isModifiable()) {
            children = mutableCopy(children);
        }
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 4) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasRating() {
        return (bitField0 & 8) != 0;
    }

    public final float getRating() {
        return rating;
    }

    public final boolean hasAmount() {
        return (bitField0 & 16) != 0;
    }

    public final double getAmount() {
        return amount;
    }

    public final List<ItemMessage> getChildren() {
        // Hands back the internal list itself, not a copy.
        return this.children;
    }

    public final int getChildrenCount() {
        return this.children.size();
    }



    // Dispatch used by the message runtime: initialization check, message info,
    // new instance, new builder and default instance.
    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, so no required-field check is done.
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ItemMessage.class});
            case NEW_MUTABLE_INSTANCE:
                return new ItemMessage();
            case NEW_BUILDER:
                return new ItemMessageBuilder(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }


    public final boolean hasTitle() {
        return (bitField0 & 1) != 0;
    }

    public final String getTitle() {
        return title;
    }


    public final boolean hasSubtitle() {
        return (bitField0 & 2) != 0;
    }

    static final ItemMessage DEFAULT_INSTANCE;
}
