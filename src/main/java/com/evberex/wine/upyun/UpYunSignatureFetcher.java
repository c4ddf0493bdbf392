/*
 * Gets upload signing parameters from the server and turns them into a signature for UpYun
 * uploads. getSignatureParams fetches JSON and copies policy, bucket, signature and filename from
 * its data object. sign then passes policy, signature and bucket, together with the file path, to
 * UpYunSigner.sign. Either step returns null on failure, and sign accepts a null map directly.
 */
package com.evberex.wine.upyun;

import android.content.Context;

import com.evberex.wine.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 又拍云上传文件的时候，需要上传签名，签名参数由服务器生成。此类负责获取签名参数并进行签名。
 *
 */
public class UpYunSignatureFetcher {

    public static Map<String, String> getSignatureParams(Context context) {

        String json = HttpUtils.get(context,"https://m.shop-host.example/account/getHeaderSignature.do");

        Map<String, String> kData = null;

        // A null or empty response returns null. A parse error after the map is created returns
        // that map with whatever keys were copied before the failure, possibly none.
        if (json != null && !json.equals("")) {
            try {

                kData = new HashMap<>();

                JSONObject jsonObject = new JSONObject(json);
                JSONObject jsonData = jsonObject.getJSONObject("data");

                // Keys absent from data are skipped, so a later get on the map returns null for
                // them.
                if (jsonData.has("policy")) {
                    kData.put("policy", jsonData.getString("policy"));
                }
                if (jsonData.has("bucket")) {
                    kData.put("bucket", jsonData.getString("bucket"));
                }
                if (jsonData.has("signature")) {
                    kData.put("signature", jsonData.getString("signature"));
                }
                if (jsonData.has("filename")) {
                    kData.put("filename", jsonData.getString("filename"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return kData;
    }

    /**
     * 根据第三方签名进行密码学签名
     *
     * @param signParams
     *            第三方签名信息
     * @param srcPath
     *            要上传的文件路径
     * @return 签名字符串，失败时返回null
     */
    public static String sign(Map<String, String> signParams, String srcPath) {
        // Stays null when signParams is null or UpYunSigner throws, and the exception is only
        // printed.
        String result = null;
        try {
            if (signParams != null) {
                // 本地签名
                result = UpYunSigner.sign(signParams.get("policy"),
                        signParams.get("signature"), signParams.get("bucket"),
                        srcPath);
            }
        } catch (UpYunException e) {
            e.printStackTrace();
        }
        return result;
    }

}
