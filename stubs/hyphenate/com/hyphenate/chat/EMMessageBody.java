package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: the content of a message (text, image or location).
 */
public abstract class EMMessageBody {
}
