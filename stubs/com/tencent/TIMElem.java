// Plain stand-in for the Tencent IM SDK (not served by Maven): one part of a message.
package com.tencent;

public class TIMElem {
}
