/*
 * Pairs a conversation key with its Hyphenate EMConversation, set by the constructor. The name and
 * the avatar stay null until set, and every field has a setter.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;
import com.hyphenate.chat.EMConversation;

/**
 * A chat conversation in the message list, built on the client; the name and the avatar come from
 * the local user table.
 */
public class ChatMsgBean extends BaseBean {

    private String conversionKey;
    /**
     * Marked transient, so Java serialization, and JSON mappers that skip transient fields, leave
     * the SDK object out. After such a round trip it is null, while the key survives.
     */
    private transient EMConversation conversation;
    private String name;
    private String headerImg;

    /**
     * The key and the conversation are given together here. The setters can change either one
     * alone, so keep them describing the same chat.
     */
    public ChatMsgBean(String conversionKey, EMConversation conversation) {
        this.conversionKey = conversionKey;
        this.conversation = conversation;
    }

    public String getConversionKey() {
        return conversionKey;
    }

    public void setConversionKey(String conversionKey) {
        this.conversionKey = conversionKey;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }
}
