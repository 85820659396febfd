// Plain stand-in for the WeChat SDK (com.tencent.mm.sdk, not served by Maven): receives what
// handleIntent finds in the intent WeChat sent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
