/*
 * Exception carrying an UpYun error code and message, plus request details (url, time, signString,
 * signed) that callers fill in through the public fields.
 */
package com.evberex.wine.upyun;

public class UpYunException extends Exception {
    public int code;
    public String message;
    public String url;
    public long time;
    public String signString;
    public boolean signed;

    public UpYunException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // Null entries are left out, while time and signed always print and default to 0 and
        // false.
        return "UpYunException [" +
                "code=" + code +
                ", " + (message != null ? "message=" + message + ", " : "") +
                (url != null ? "url=" + url + ", " : "") +
                "time=" + time +
                ", " + (signString != null ? "signString=" + signString + ", " : "") +
                "isSigned=" + signed +
                "]";
    }
}
