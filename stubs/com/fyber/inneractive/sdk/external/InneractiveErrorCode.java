// Stand-in for the Fyber Marketplace (Inneractive) SDK's com.fyber.inneractive.sdk.external.InneractiveErrorCode (fyber-marketplace is not served here).
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    NO_FILL,
    CONNECTION_ERROR,
    SERVER_INTERNAL_ERROR,
    UNSPECIFIED
}
