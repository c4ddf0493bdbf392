// Stand-in for the WeChat SDK's WXAPIFactory (outside SDK, no registry serves it). There is no
// WeChat app: the IWXAPI made here reports WeChat as installed and answers each request the way
// WeChat does, by starting the app's own wxapi.WXEntryActivity (sign-in, share) or
// wxapi.WXPayEntryActivity (pay), whose handleIntent call hands the answer to the activity:
// sign-in succeeds with the device's local WeChat identity as auth code (made once, kept in
// SharedPreferences; the app's own login task takes it to the backend), a share is reported as
// sent, and pay always answers unpaid (cancelled).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalWXAPI(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(context);
    }

    private static final class LocalWXAPI implements IWXAPI {
        private static final String EXTRA_TYPE = "wxapi_type";
        private static final String EXTRA_TRANSACTION = "wxapi_transaction";
        private static final String EXTRA_STATE = "wxapi_state";
        private static final String EXTRA_EXT_DATA = "wxapi_ext_data";

        private final Context context;

        LocalWXAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            String entry;
            Intent intent = new Intent().putExtra(EXTRA_TYPE, req.getType()).putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                entry = ".wxapi.WXEntryActivity";
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof SendMessageToWX.Req) {
                entry = ".wxapi.WXEntryActivity";
            } else if (req instanceof PayReq) {
                entry = ".wxapi.WXPayEntryActivity";
                intent.putExtra(EXTRA_EXT_DATA, ((PayReq) req).extData);
            } else {
                return false;
            }
            intent.setClassName(context.getPackageName(), context.getPackageName() + entry);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
                case 1:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = localIdentity();
                    auth.state = intent.getStringExtra(EXTRA_STATE);
                    auth.errCode = BaseResp.ErrCode.ERR_OK;
                    resp = auth;
                    break;
                case 2:
                    resp = new SendMessageToWX.Resp();
                    resp.errCode = BaseResp.ErrCode.ERR_OK;
                    break;
                case 5:
                    PayResp pay = new PayResp();
                    pay.extData = intent.getStringExtra(EXTRA_EXT_DATA);
                    pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                    resp = pay;
                    break;
                default:
                    return false;
            }
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }

        private String localIdentity() {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("wechat_sdk", Context.MODE_PRIVATE);
            String identity = prefs.getString("identity", null);
            if (identity == null) {
                identity = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("identity", identity).apply();
            }
            return identity;
        }
    }
}
