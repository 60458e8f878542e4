/*
 * Holds one certificate's summary: id, host name and port, common name, issuer, validity dates as
 * strings, and key strength. It has no explicit constructor, so numeric fields start at 0 and
 * strings at null until their setters run.
 */
package com.calvodex.pam360.sdk.model;

public final class CertificateInfo {

    private long certificateID;
    private String DNS_FQDNName;
    private int port;
    private String commonName;
    private String issuer;
    /**
     * Dates are kept as the strings given. Nothing here parses or compares them, so their format
     * is whatever the caller sets.
     */
    private String fromDate;
    private String expiryDate;
    /**
     * This is an int, 0 until set, and no range check is applied.
     */
    private int keyStrength;

    public long getCertificateID() {
        return certificateID;
    }

    public void setCertificateID(long certificateID) {
        this.certificateID = certificateID;
    }

    public String getDNS_FQDNName() {
        return DNS_FQDNName;
    }

    public void setDNS_FQDNName(String DNS_FQDNName) {
        this.DNS_FQDNName = DNS_FQDNName;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getKeyStrength() {
        return keyStrength;
    }

    public void setKeyStrength(int keyStrength) {
        this.keyStrength = keyStrength;
    }

    /**
     * Labels the output "SSLCertificateDetails", not the class name, which matters when searching
     * logs for these objects.
     */
    @Override
    public String toString() {
        return "SSLCertificateDetails{" +
                "certificateID=" + certificateID +
                ", DNS_FQDNName='" + DNS_FQDNName + '\'' +
                ", port=" + port +
                ", commonName='" + commonName + '\'' +
                ", issuer='" + issuer + '\'' +
                ", fromDate='" + fromDate + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", keyStrength=" + keyStrength +
                '}';
    }
}
