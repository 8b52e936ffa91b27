/*
 * Holds one shared endpoint configuration for operational metrics. It is built once at class load
 * from a fixed address, with the value 600 passed as EndpointConfig's second argument.
 */
package com.moloco.sdk.internal.configs;

public abstract class OperationalMetricsConfigs {

    public static final EndpointConfig config = new EndpointConfig("https://opmetrics.ads-sdk.example/v1/sdk/send/metrics/operational", 600);

    public static final EndpointConfig getConfig() {
        return config;
    }
}
