/*
 * Holds one account's details as plain mutable values: access and modification times, description,
 * compliance and expiry status, password id, status and policy, a reason-required flag, and
 * free-form custom fields. Setters fill every value except the custom fields. Those live in a map
 * that the constructor creates empty and that is filled only by key through addToCustomFields or
 * the returned map.
 */
package com.calvodex.pam360.sdk.model;

import java.util.HashMap;
import java.util.Map;

public final class AccountDetails {

    private String lastAccessedTime;
    private String lastModifiedTime;
    private String description;
    private String compliantStatus;
    private String compliantReason;
    private String expiryStatus;
    /**
     * This is a primitive long, so it reads 0 until setPasswordID is called, and that can't be
     * told apart from an explicit zero.
     */
    private long passwordID;
    private String passwordStatus;
    /**
     * The map is created in the constructor and has no setter, so it is never null.
     */
    private Map<String, String> customFields;
    private String passwordPolicy;
    private boolean isReasonMandatoryForPasswordRequest;


    public AccountDetails() {
        customFields = new HashMap<>();
    }

    

    public String getLastAccessedTime() {
        return lastAccessedTime;
    }

    public void setLastAccessedTime(String lastAccessedTime) {
        this.lastAccessedTime = lastAccessedTime;
    }



    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }



    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }



    public String getCompliantStatus() {
        return compliantStatus;
    }

    public void setCompliantStatus(String compliantStatus) {
        this.compliantStatus = compliantStatus;
    }



    public String getCompliantReason() {
        return compliantReason;
    }

    public void setCompliantReason(String compliantReason) {
        this.compliantReason = compliantReason;
    }



    public String getExpiryStatus() {
        return expiryStatus;
    }

    public void setExpiryStatus(String expiryStatus) {
        this.expiryStatus = expiryStatus;
    }



    public long getPasswordID() {
        return passwordID;
    }

    public void setPasswordID(long passwordID) {
        this.passwordID = passwordID;
    }



    public String getPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(String passwordStatus) {
        this.passwordStatus = passwordStatus;
    }



    /**
     * Returns the live map, not a copy, so changes a caller makes to it change this object and
     * show up in toString.
     */
    public Map<String, String> getCustomFields() {
        return customFields;
    }

    /**
     * Uses HashMap.put, so a repeated key replaces the earlier value. HashMap also accepts null
     * keys and values.
     */
    public void addToCustomFields(String key,String value) {
        this.customFields.put(key,value);
    }

    public String getPasswordPolicy() {
        return passwordPolicy;
    }

    public void setPasswordPolicy(String passwordPolicy) {
        this.passwordPolicy = passwordPolicy;
    }



    public boolean isReasonMandatoryForPasswordRequest() {
        return isReasonMandatoryForPasswordRequest;
    }

    public void setReasonMandatoryForPasswordRequest(boolean reasonMandatoryForPasswordRequest) {
        isReasonMandatoryForPasswordRequest = reasonMandatoryForPasswordRequest;
    }



    /**
     * Prints the boolean flag inside quotes and prints customFields last, in HashMap iteration
     * order, which need not match the order of insertion.
     */
    @Override
    public String toString() {
        return "AccountDetails{" +
                "lastAccessedTime='" + lastAccessedTime + '\'' +
                ", lastModifiedTime='" + lastModifiedTime + '\'' +
                ", description='" + description + '\'' +
                ", compliantStatus='" + compliantStatus + '\'' +
                ", compliantReason='" + compliantReason + '\'' +
                ", expiryStatus='" + expiryStatus + '\'' +
                ", passwordID=" + passwordID +
                ", passwordStatus='" + passwordStatus + '\'' +
                ", passwordPolicy='" + passwordPolicy + '\'' +
                ", isReasonMandatoryForPasswordRequest='" + isReasonMandatoryForPasswordRequest + '\'' +
                ", customFields=" + customFields +
                '}';
    }



}
