package com.renrafen.lib.config.domain;

/**
 * The server addresses the platform libraries talk to, by slot: 0 ad config, 1 ad control/log,
 * 2 landavik ads, 3 app info (update/recover). Each url has no trailing slash.
 */
public interface IDomainConfig {
    int DOMAIN_AD_CONFIG = 0;
    int DOMAIN_AD_LOG = 1;
    int DOMAIN_LANDAVIK = 2;
    int DOMAIN_APP_INFO = 3;

    String getDomainUrl(int index);
}
