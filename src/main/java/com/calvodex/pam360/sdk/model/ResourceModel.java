/*
 * Collects what describes a resource and one account on it: names, domain and DNS names, type,
 * password, notes, URL, location, description, department, password policies, owner and group
 * name, two custom-field maps and a private-key flag. Scalar values go through plain setters and
 * are stored without checks. The custom-field maps are created empty in the constructor and filled
 * one entry at a time with addResourceCustomField and addAccountCustomField, since they have no
 * setters.
 */
package com.calvodex.pam360.sdk.model;

import java.util.HashMap;
import java.util.Map;

public final class ResourceModel {

    /**
     * Resource-level text fields start here; each starts null and is stored unchanged by its
     * setter.
     */
    private String resourceName;

    private String domainName;

    private String dnsName;

    /**
     * A free-form String here, unlike the sdkEnumConstants.ResourceType enum used in
     * ConfigureRemotePasswordResetModel, so any text is accepted.
     */
    private String resourceType;

    /**
     * Stored as a plain String exactly as passed in.
     */
    private String password;

    private String notes;

    private String resourceURL;

    private String resourceLocation;

    private String resourceDescription;

    private String resourceDepartment;

    private String resourcePasswordPolicy;

    /**
     * Account-level values begin here: the account name and its own password policy, kept apart
     * from the resource's policy.
     */
    private String accountName;

    private String accountPasswordPolicy;

    /**
     * Backed by a HashMap, so toString shows entries in hash order rather than insertion order,
     * and adding an existing key replaces its value.
     */
    private Map<String, String> resourceCustomField;

    private Map<String, String> accountCustomField;

    private String ownerName;

    private String resourceGroupName;

    /**
     * Boxed: null means the flag was never set.
     */
    private Boolean isPrivateKeyEnabled;

    /**
     * The maps must exist before any add call, because the add methods put into them directly and
     * no setter can supply them.
     */
    public ResourceModel() {
        this.resourceCustomField = new HashMap<String, String>();
        this.accountCustomField = new HashMap<String, String>();
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getDnsName() {
        return dnsName;
    }

    public void setDnsName(String dnsName) {
        this.dnsName = dnsName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getResourceURL() {
        return resourceURL;
    }

    public void setResourceURL(String resourceURL) {
        this.resourceURL = resourceURL;
    }

    public String getResourceLocation() {
        return resourceLocation;
    }

    public void setResourceLocation(String resourceLocation) {
        this.resourceLocation = resourceLocation;
    }

    public String getResourceDescription() {
        return resourceDescription;
    }

    public void setResourceDescription(String resourceDescription) {
        this.resourceDescription = resourceDescription;
    }

    public String getResourceDepartment() {
        return resourceDepartment;
    }

    public void setResourceDepartment(String resourceDepartment) {
        this.resourceDepartment = resourceDepartment;
    }

    public String getResourcePasswordPolicy() {
        return resourcePasswordPolicy;
    }

    public void setResourcePasswordPolicy(String resourcePasswordPolicy) {
        this.resourcePasswordPolicy = resourcePasswordPolicy;
    }

    public String getAccountPasswordPolicy() {
        return accountPasswordPolicy;
    }

    public void setAccountPasswordPolicy(String accountPasswordPolicy) {
        this.accountPasswordPolicy = accountPasswordPolicy;
    }

    /**
     * Returns the live map, so entries changed through it alter this model.
     */
    public Map<String, String> getResourceCustomField() {
        return resourceCustomField;
    }

    public void addResourceCustomField(String key, String value) {
        // put replaces any earlier value for the same key. Adding ("env", "a") and then ("env",
        // "b") leaves only "b".
        this.resourceCustomField.put(key, value);
    }

    /**
     * Also the live map; edits through it are kept.
     */
    public Map<String, String> getAccountCustomField() {
        return accountCustomField;
    }

    public void addAccountCustomField(String key, String value) {
        // Works like addResourceCustomField, but on the account map; the two maps never share
        // entries.
        this.accountCustomField.put(key, value);
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getResourceGroupName() {
        return resourceGroupName;
    }

            public void setResourceGroupName(String resourceGroupName) {
                    this.resourceGroupName = resourceGroupName;
                }

    /**
     * Returns the boxed flag; unboxing it to boolean while it is null throws NullPointerException.
     */
    public Boolean isPrivateKeyEnabled() {
        return isPrivateKeyEnabled;
    }

    public void setPrivateKeyEnabled(Boolean privateKeyEnabled) {
        isPrivateKeyEnabled = privateKeyEnabled;
    }

    @Override
    public String toString() {
        // Concatenates the seventeen fields listed below. Null strings print as 'null', and the
        // maps print in their {key=value} form.
        return "ResourceModel{" +
                "resourceName='" + resourceName + '\'' +
                ", domainName='" + domainName + '\'' +
                ", dnsName='" + dnsName + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", password='" + password + '\'' +
                ", notes='" + notes + '\'' +
                ", resourceURL='" + resourceURL + '\'' +
                ", resourceLocation='" + resourceLocation + '\'' +
                ", resourceDescription='" + resourceDescription + '\'' +
                ", resourceDepartment='" + resourceDepartment + '\'' +
                ", resourcePasswordPolicy='" + resourcePasswordPolicy + '\'' +
                ", accountName='" + accountName + '\'' +
                ", accountPasswordPolicy='" + accountPasswordPolicy + '\'' +
                ", resourceCustomField=" + resourceCustomField +
                ", accountCustomField=" + accountCustomField +
                ", ownerName='" + ownerName + '\'' +
                ", resourceGroupName='" + resourceGroupName + '\'' +
                '}';
    }
}
