package com.alipay.sdk.pay;

/**
 * Stand-in of Alipay's pay result parser (obfuscated name a): it reads an answer of the form
 * resultStatus={..};memo={..};result={..}. a() gives the result status ("9000" paid, anything
 * else not), b() the result text.
 */
public class a {
    private String resultStatus = "";
    private String memo = "";
    private String result = "";

    public a(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            int open = part.indexOf("={");
            int close = part.lastIndexOf('}');
            if (open < 0 || close < open) {
                continue;
            }
            String key = part.substring(0, open).trim();
            String value = part.substring(open + 2, close);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String a() {
        return resultStatus;
    }

    public String b() {
        return result;
    }
}
