package com.evberex.wine.activity;

/**
 * The Alipay result string, e.g. resultStatus={9000};result={...};memo={...}; parse() reads its
 * resultStatus, the one part the app uses.
 */
class PayResult {
    private final String rawResult;
    private String resultStatus;

    PayResult(PayActivity activity, String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * A missing or empty string leaves resultStatus null.
     */
    void parse() {
        if (rawResult == null || rawResult.length() == 0) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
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
