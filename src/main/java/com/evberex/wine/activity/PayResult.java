package com.evberex.wine.activity;

/**
 * The Alipay result string, e.g. resultStatus={9000};result={...};memo={...}, split into its
 * fields by parse().
 */
class PayResult {
    final PayActivity activity;
    private final String rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    PayResult(PayActivity activity, String rawResult) {
        this.activity = activity;
        this.rawResult = rawResult;
    }

    /**
     * A missing or empty string leaves every field null.
     */
    void parse() {
        if (rawResult == null || rawResult.length() == 0) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    /**
     * The text between "key={" and the last "}".
     */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        return part.startsWith(prefix) && end >= prefix.length() ? part.substring(prefix.length(), end) : null;
    }

    String getResultStatus() {
        return resultStatus;
    }
}
