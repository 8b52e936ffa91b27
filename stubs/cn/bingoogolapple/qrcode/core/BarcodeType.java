// Stand-in for BGAQRCode's BarcodeType (cn.bingoogolapple.qrcode:core), which no registry serves: the formats a scanner view decodes.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, ONE_DIMENSION, TWO_DIMENSION, ONLY_QR_CODE, ONLY_CODE_128, ONLY_EAN_13, HIGH_FREQUENCY, CUSTOM
}
