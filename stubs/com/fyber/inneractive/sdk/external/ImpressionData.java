// Stand-in for the Fyber Marketplace (Inneractive) SDK's com.fyber.inneractive.sdk.external.ImpressionData (fyber-marketplace is not served here).
package com.fyber.inneractive.sdk.external;

public class ImpressionData {
    private final Pricing pricing = new Pricing();

    public Pricing getPricing() {
        return pricing;
    }

    public static class Pricing {
        private double value;

        public double getValue() {
            return value;
        }
    }
}
