// Plain stand-in for the EaseUI chat kit (not served by any registry): a chat screen built in code
// over the Hyphenate stand-in.
package com.hyphenate.easeui.widget.chatrow;

/**
 * Stand-in for the EaseUI chat kit (not served by any registry): the type of a custom message-row
 * provider. This app gives none, and the stand-in's rows are plain text, so it has no members.
 */
public interface EaseCustomChatRowProvider {
}
