/*
 * Receives WeChat's reply to a pay request. onCreate and onNewIntent hand the Intent to the WeChat
 * API, which calls back onResp. When the API cannot handle an Intent, the activity closes at once.
 * onResp treats only pay replies, and the activity finishes after any reply.
 */
package com.elrivel.sportstalent.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调: 只有支付成功时置 is_pay_success, 由发起支付的页面在 onResume 中读取; 未成功时提示原因
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Nothing will call back for an Intent the API rejects, so the activity closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the Intent just handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SportsTalentApplication.is_pay_success = true;
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An empty errStr shows a generic failure text.
            Toast.makeText(this, StringUtils.isNotEmpty(resp.errStr) ? resp.errStr : "支付失败", Toast.LENGTH_SHORT).show();
        }
        // Every reply closes the activity, including ones that are not pay replies.
        finish();
    }
}
