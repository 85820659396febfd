// Plain stand-in for Tencent's TLS login SDK (not served by Maven): keeps its settings; no TLS
// service is reached.
package tencent.tls.platform;

import android.content.Context;

public class TLSLoginHelper {

    private static final TLSLoginHelper INSTANCE = new TLSLoginHelper();

    public static TLSLoginHelper getInstance() {
        return INSTANCE;
    }

    public TLSLoginHelper init(Context context, long sdkAppId, int accountType, String appVersion) {
        return this;
    }

    public void setTimeOut(int millis) {
    }

    public void setLocalId(int localId) {
    }

    public void setTestHost(String host, boolean useTestHost) {
    }
}
