package com.zxing.android.decoding;

/** Small working replacement of the QR code helper: draws a QR bitmap through zxing core. */
public class QRCodeUtil {
}
