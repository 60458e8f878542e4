/*
 * A plain mutable holder of five text fields, each with its own getter and setter that store the
 * value unchecked; every field stays null until its setter runs, as nothing in the class fills it.
 */
package com.calvodex.pam360.sdk.model;

/**
 * The remote password reset result of one resource. The resource ID is text, as the server sends it.
 */
public final class ConfigureRemotePasswordResetDetails {

    private String status;
    private String resourceName;
    private String accountName;
    /**
     * A String here, unlike the long resourceID of ResourceDetails, so match it against other IDs
     * as text.
     */
    private String resourceId;
    private String message;

    /**
     * Returns null if the result was never filled; no value is checked against a fixed set.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
