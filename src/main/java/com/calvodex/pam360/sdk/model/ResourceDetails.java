/*
 * Holds one row of the shared resources listing: name, description, type, DNS name, the resource's
 * ID and its account count, with unchecked getters and setters. The ID is what getAccounts(long)
 * takes to fetch that resource's accounts, as the example and the test do.
 */
package com.calvodex.pam360.sdk.model;

/**
 * One resource of the shared resources listing. Unset IDs and counts read 0.
 */
public final class ResourceDetails {

    private String resourceName;
    private String resourceDescription;
    /**
     * A primitive long, so a missing ID cannot be told apart from a real ID of 0.
     */
    private long resourceID;
    private String resourceType;
    /**
     * The count as the listing reports it; the test expects it to equal the size of getAccounts
     * for the same resource, 1 for web-server-01.
     */
    private int numberOfAccounts;
    private String dnsName;

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    public long getResourceID() {
        return resourceID;
    }

    public void setResourceID(long resourceID) {
        this.resourceID = resourceID;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public int getNumberOfAccounts() {
        return numberOfAccounts;
    }

    public void setNumberOfAccounts(int numberOfAccounts) {
        this.numberOfAccounts = numberOfAccounts;
    }

    /**
     * May be null; the example prints it as given.
     */
    public String getDnsName() {
        return dnsName;
    }

    public void setDnsName(String dnsName) {
        this.dnsName = dnsName;
    }
}
