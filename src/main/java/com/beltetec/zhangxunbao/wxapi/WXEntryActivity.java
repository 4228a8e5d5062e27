/*
 * Receives WeChat SDK callbacks for this app's login requests. onCreate and onNewIntent pass the
 * launching Intent to IWXAPI.handleIntent, which calls onReq or onResp on this activity. onResp
 * posts the authorization code under the EventBus tag "weixin_login_code" only when the response
 * is an OK SendAuth.Resp. The activity finishes after every response, whatever its outcome.
 */
package com.beltetec.zhangxunbao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.event.StringHolder;

import org.simple.eventbus.EventBus;

/**
 * @ClassName: WXEntryActivity
 * @Description: 微信登陆activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        /* 处理微信回调
           handleIntent 方法这行代码入参分别是Intent对象和IWXAPIEventHandler接口对象。接口对象就是我们当前的Activity
           Intent对象就简单的getIntent() 方法就可以了。*/
        wxApi.handleIntent(getIntent(), this);
        setContentView(R.layout.activity_wx_pay);
        Log.e("devlog", "onCreate: WXLoginActivity", null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest callback Intent when an existing instance
        // is reused instead of a new one being created.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        Log.e("devlog", "onNewIntent: ", null);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        Log.e("devlog", "onResp: WXLoginActivity" + resp.toString(), null);
        // code stays empty unless the ERR_OK branch finds a SendAuth.Resp. Denied, cancelled and
        // other codes are only logged.
        String code = "";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.i("WXTest", "onResp OK");

                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp sendAuth = (SendAuth.Resp) resp;
                    code = sendAuth.code;
                    Log.i("devlog", "onResp code = " + code);

                    // The event is matched by tag, so a receiver must subscribe with exactly
                    // "weixin_login_code" to get the StringHolder carrying the code.
                    EventBus.getDefault().post(new StringHolder(code), "weixin_login_code");
                }
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);
        }
        // finish runs for every error code, so the activity exists only while it handles one
        // callback.
        finish();
    }
}
