/*
 * Base for screens that pay through WeChat. sendPayReq turns a server-signed prepay JSON object
 * into a PayReq and sends it to the WeChat app. The order fields id, orderID and mode are packed
 * into the request's extData. onCreate creates the IWXAPI used for the install check, so
 * sendPayReq needs onCreate to have run first.
 */
package com.evberex.wine.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import com.evberex.wine.BaseActivity;

public class WxPayActivity extends BaseActivity
{
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private IWXAPI api;

    protected int mode;

    /**
     * 订单 ID
     */
    protected String id;

    /**
     * 订单的订单号
     */
    protected String orderID;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID);
    }

    /**
     * Returns false when WeChat is not installed or any of the seven keys is absent, because
     * getString throws; otherwise it returns what sendReq reports. For orderID "A1", id "7" and
     * mode 0, extData ends with "_A1_7_0".
     */
    public boolean sendPayReq(JSONObject json)
    {
        // 检验微信是否安装
        if (!api.isWXAppInstalled())
        {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }

        PayReq req = new PayReq();

        try
        {
            // 应用 id
            req.appId = json.getString("appid");
            // 商户号
            req.partnerId = json.getString("partnerid");
            // 预支付订单
            req.prepayId = json.getString("prepayid");
            // 随机字符串
            req.nonceStr = json.getString("noncestr");
            // 时间戳
            req.timeStamp = json.getString("timestamp");
            // 固定字符串
            req.packageValue = json.getString("package");
            // 签名
            req.sign = json.getString("sign");

            Log.d("PAY", "partnerId:" + req.partnerId);
            Log.d("PAY", "prepayId:" + req.prepayId);
            Log.d("PAY", "nonceStr:" + req.nonceStr);
            Log.d("PAY", "timeStamp:" + req.timeStamp);
            Log.d("PAY", "packageValue:" + req.packageValue);
            Log.d("PAY", "sign:" + req.sign);

            // 扩展字段 pay_activityName_orderID_id_mode
            req.extData = "pay_" + getLocalClassName() + "_" + orderID + "_"
                    + id + "_" + mode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        // A second API object is created and registered with the app id just before sending; the
        // install check above uses the one from onCreate.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(WEIXIN_APP_ID);
        return msgApi.sendReq(req);
    }
}
