/*
 * A value type whose secondary constructor copies a platform SslCertificate's fields and pairs
 * them with the page's SSL state.
 */
package com.sysazo.browser.ssl

import android.net.http.SslCertificate
import java.util.Date

/**
 * What the SSL dialog shows of a page's certificate.
 */
data class SslCertificateInfo(
    val issuedByCommonName: String,
    val issuedToCommonName: String,
    val issuedToOrganizationName: String?,
    val issueDate: Date,
    val expireDate: Date,
    val sslState: SslState
) {
    /**
     * Takes the issuer and subject common names, the subject organisation, then the validity start
     * and end dates.
     */
    constructor(certificate: SslCertificate, sslState: SslState) : this(
        certificate.issuedBy.cName,
        certificate.issuedTo.cName,
        certificate.issuedTo.oName,
        certificate.validNotBeforeDate,
        certificate.validNotAfterDate,
        sslState
    )
}
