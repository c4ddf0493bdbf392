package com.evberex.wine.net;

import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 网页请求签名：为页面要访问的 url 生成请求参数（token、时间戳、签名）
 */
public class SignatureHelper {

    /**
     * Returns {"x-vino-http-key": token (only when there is one), "ts": seconds since the epoch,
     * "sign": hex HMAC-SHA1 with key over url + ts + token}; null when there is no key.
     */
    public static Map<String, String> sign(String url, String key, String token) throws Exception {
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        byte[] digest = mac.doFinal((url + ts + (token != null ? token : "")).getBytes("UTF-8"));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest) {
            sign.append(String.format("%02x", b & 0xff));
        }
        Map<String, String> result = new LinkedHashMap<>();
        if (!StringUtils.isEmpty(token)) {
            result.put("x-vino-http-key", token);
        }
        result.put("ts", ts);
        result.put("sign", sign.toString());
        return result;
    }
}
