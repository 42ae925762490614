/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

/**
 * The names of the user info values a container logs on with.
 */
public enum PimUserInfoParameter {
    DEBUG,
    EXCHANGE_USERNAME, EXCHANGE_PASSWORD, EXCHANGE_NT_DOMAIN, EXCHANGE_SERVER, EXCHANGE_MAILBOX,
    EXCHANGE_OCXHOST_LOCATION, EXCHANGE_ALIGOAUTH_LOCATION, EXCHANGE_WEBDAV_URL,
    JNDI_LDAP_SERVER, JNDI_LDAP_USERNAME, JNDI_LDAP_PASSWORD, JNDI_LDAP_PORT, JNDI_LDAP_AB_BASE,
    JNDI_LDAP_TRY_ANONYMOUS_FALLBACK,
    LOTUS_USERNAME, LOTUS_PASSWORD, LOTUS_SERVER, LOTUS_LTPA_TOKEN
}
