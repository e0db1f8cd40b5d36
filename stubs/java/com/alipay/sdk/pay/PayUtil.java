package com.alipay.sdk.pay;

/**
 * Stand-in of Alipay's pay helper (billing), under its obfuscated member names: a(...) builds the
 * order text, a(orderInfo) signs it and a() gives the sign type. This stand-in holds no merchant
 * key, so the signature is empty; no payment happens through it (the payment itself answers
 * unpaid).
 */
public class PayUtil {
    private PayUtil() {
    }

    /** The order text of a payment of price for the given trade. */
    public static String a(String userId, String subject, String body, String tradeNo, String price) {
        return orderInfo(userId, subject, body, tradeNo, price, "");
    }

    /** The order text of a payment of price for the given trade, with extra parameters appended. */
    public static String a(String userId, String subject, String body, String tradeNo, String price, String extra) {
        return orderInfo(userId, subject, body, tradeNo, price, extra);
    }

    /** The signature of an order text: empty, as there is no merchant key here. */
    public static String a(String orderInfo) {
        return "";
    }

    /** The sign type part of the pay text. */
    public static String a() {
        return "sign_type=\"RSA\"";
    }

    private static String orderInfo(String userId, String subject, String body, String tradeNo, String price, String extra) {
        StringBuilder s = new StringBuilder();
        s.append("partner=\"").append(userId == null ? "" : userId).append('"');
        s.append("&out_trade_no=\"").append(tradeNo).append('"');
        s.append("&subject=\"").append(subject).append('"');
        s.append("&body=\"").append(body).append('"');
        s.append("&total_fee=\"").append(price).append('"');
        s.append("&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"");
        if (extra != null && extra.length() > 0) {
            s.append('&').append(extra);
        }
        return s.toString();
    }
}
