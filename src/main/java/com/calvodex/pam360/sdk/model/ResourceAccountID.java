package com.calvodex.pam360.sdk.model;

/**
 * The IDs of a resource and one of its accounts.
 */
public final class ResourceAccountID {

    private long resourceID;
    private long accountID;

    public long getResourceID() {
        return resourceID;
    }

    public void setResourceID(long resourceID) {
        this.resourceID = resourceID;
    }

    public long getAccountID() {
        return accountID;
    }

    public void setAccountID(long accountID) {
        this.accountID = accountID;
    }
}
