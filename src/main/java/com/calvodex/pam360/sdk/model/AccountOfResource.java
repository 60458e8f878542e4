/*
 * Holds one account as listed under a resource: its name, account and password ids, password
 * status and policy, description, and flags for favourite, reason and ticket-id requirements.
 * Auto-logon options are collected in a list that the constructor creates empty and that
 * addToAutoLogonList appends to. All flags are primitive booleans, so unset flags read false, and
 * the ids read 0 until set.
 */
package com.calvodex.pam360.sdk.model;

import java.util.ArrayList;
import java.util.List;

public final class AccountOfResource {

    private String accountName;
    /**
     * These are primitive longs, so they are 0 until set, which can't be told apart from a real
     * zero.
     */
    private long accountID;
    private long passwordID;
    private String passwordStatus;
    private boolean isFavPass;
    /**
     * autoLogonStatus is a single string kept apart from autoLogonList; setting one doesn't change
     * the other.
     */
    private String autoLogonStatus;
    /**
     * The three ticket-id flags are separate fields with separate setters. None is derived from
     * another, so each must be set on its own.
     */
    private boolean isTicketIdRequired;
    /**
     * The list is never reassigned after the constructor and has no setter, so it is never null.
     */
    private List<String> autoLogonList;
    /**
     * isReasonRequired and isPasswordreqReasonMandatory are distinct flags, and each is set
     * through its own setter.
     */
    private boolean isReasonRequired;
    private boolean IsTicketIdRequiredMandatory;
    private String passwordPolicy;
    private boolean IsTicketIdRequiredACW;
    private String accountDescription;
    private boolean isPasswordreqReasonMandatory;

    public AccountOfResource() {
        autoLogonList = new ArrayList<>();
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



    public boolean isFavPass() {
        return isFavPass;
    }

    public void setFavPass(boolean favPass) {
        isFavPass = favPass;
    }


    public long getAccountID() {
        return accountID;
    }

    public void setAccountID(long accountID) {
        this.accountID = accountID;
    }



    public String getAutoLogonStatus() {
        return autoLogonStatus;
    }

    public void setAutoLogonStatus(String autoLogonStatus) {
        this.autoLogonStatus = autoLogonStatus;
    }



    public boolean isTicketIdRequired() {
        return isTicketIdRequired;
    }

    public void setTicketIdRequired(boolean ticketIdRequired) {
        isTicketIdRequired = ticketIdRequired;
    }



    /**
     * Returns the live list, not a copy, so callers can change its contents directly.
     */
    public List<String> getAutoLogonList() {
        return autoLogonList;
    }

    /**
     * Appends without any check, so duplicates and null are kept in call order.
     */
    public void addToAutoLogonList(String content) {
        this.autoLogonList.add(content);
    }

    public boolean isReasonRequired() {
        return isReasonRequired;
    }

    public void setReasonRequired(boolean reasonRequired) {
        isReasonRequired = reasonRequired;
    }



    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }



    public boolean isTicketIdRequiredMandatory() {
        return IsTicketIdRequiredMandatory;
    }

    public void setTicketIdRequiredMandatory(boolean ticketIdRequiredMandatory) {
        IsTicketIdRequiredMandatory = ticketIdRequiredMandatory;
    }



    public String getPasswordPolicy() {
        return passwordPolicy;
    }

    public void setPasswordPolicy(String passwordPolicy) {
        this.passwordPolicy = passwordPolicy;
    }


    public boolean isTicketIdRequiredACW()
    {
        return IsTicketIdRequiredACW;
    }

    public void setTicketIdRequiredACW(boolean isTicketIdRequiredACW)
    {
        this.IsTicketIdRequiredACW = isTicketIdRequiredACW;
    }


    public String getAccountDescription()
    {
        return accountDescription;
    }

    public void setAccountDescription(String accountDescription)
    {
        this.accountDescription = accountDescription;
    }


    public boolean isPasswordreqReasonMandatory() {
        return isPasswordreqReasonMandatory;
    }

    public void setisPasswordreqReasonMandatory(boolean isPasswordreqReasonMandatory) {
        this.isPasswordreqReasonMandatory = isPasswordreqReasonMandatory;
    }


    /**
     * Prints all fourteen fields, with the auto-logon list in insertion order.
     */
    @Override
    public String toString() {
        return "AccountOfResource{" +
                "accountName='" + accountName + '\'' +
                ", accountID=" + accountID +
                ", passwordID=" + passwordID +
                ", passwordStatus='" + passwordStatus + '\'' +
                ", isFavPass=" + isFavPass +
                ", autoLogonStatus='" + autoLogonStatus + '\'' +
                ", isTicketIdRequired=" + isTicketIdRequired +
                ", autoLogonList=" + autoLogonList +
                ", isReasonRequired=" + isReasonRequired +
                ", IsTicketIdRequiredMandatory=" + IsTicketIdRequiredMandatory +
                ", passwordPolicy='" + passwordPolicy + '\'' +
                ", IsTicketIdRequiredACW=" + IsTicketIdRequiredACW +
                ",accountDescription="+accountDescription+
                ",isPasswordreqReasonMandatory="+isPasswordreqReasonMandatory+
                '}';
    }
}
