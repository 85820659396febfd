// Plain stand-in for the Tencent IM SDK (not served by Maven): the kind of a conversation.
package com.tencent;

public enum TIMConversationType {
    Group
}
