// Plain stand-in for the Tencent IM SDK (not served by Maven): told of newly arrived messages.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> messages);
}
