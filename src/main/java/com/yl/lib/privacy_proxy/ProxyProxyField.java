package com.yl.lib.privacy_proxy;

import androidx.annotation.Keep;

/**
 * 字段代理，目前为静态字段
 */
@Keep
public class ProxyProxyField {

    /**
     * 获取串号
     */
    public static final String proxySerial=PrivacyProxyCall.Proxy.getSerial();

    /**
     * 获取厂商
     */
    public static final String proxyBrand=PrivacyProxyCall.Proxy.getBrand();
}
