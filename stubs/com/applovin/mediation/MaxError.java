// Stand-in for the AppLovin SDK's com.applovin.mediation.MaxError (applovin-sdk is not served here).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
