/*
 * Describes one requested password entry: ids of the account, resource and password, their names,
 * a status string, the request time kept as text, the reason, and two approval counts. It is a
 * plain holder with a getter and setter for each field and a toString that prints all ten.
 */
package com.calvodex.pam360.sdk.model;

public final class RequestedEntity {

    /**
     * The ids are primitive long, so an unset id reads 0 rather than null and cannot be told apart
     * from a real 0.
     */
    private long accountID;

    private long resourceID;

    private long passwordID;

    private String accountName;

    private String resourceName;

    /**
     * Free-form text; no set of allowed values is enforced here.
     */
    private String status;

    /**
     * Stored as a String with no parsing or format check.
     */
    private String requestedTime;

    private String reason;

    /**
     * The counts are ints that default to 0; the setters accept any int, including negatives, and
     * nothing here ties approvedAdminCount to totalApprovalAdminCount.
     */
    private int approvedAdminCount;

    private int totalApprovalAdminCount;

    public long getAccountID() {
        return accountID;
    }

    public void setAccountID(long accountID) {
        this.accountID = accountID;
    }

    public long getResourceID() {
        return resourceID;
    }

    public void setResourceID(long resourceID) {
        this.resourceID = resourceID;
    }

    public long getPasswordID() {
        return passwordID;
    }

    public void setPasswordID(long passwordID) {
        this.passwordID = passwordID;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestedTime() {
        return requestedTime;
    }

    public void setRequestedTime(String requestedTime) {
        this.requestedTime = requestedTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getApprovedAdminCount() {
        return approvedAdminCount;
    }

    public void setApprovedAdminCount(int approvedAdminCount) {
        this.approvedAdminCount = approvedAdminCount;
    }

    public int getTotalApprovalAdminCount() {
        return totalApprovalAdminCount;
    }

    public void setTotalApprovalAdminCount(int totalApprovalAdminCount) {
        this.totalApprovalAdminCount = totalApprovalAdminCount;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order under the label RequestedEntityDetails. String
        // values are quoted and print as 'null' when unset.
        return "RequestedEntityDetails{" +
                "accountID=" + accountID +
                ", resourceID=" + resourceID +
                ", passwordID=" + passwordID +
                ", accountName='" + accountName + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", status='" + status + '\'' +
                ", requestedTime='" + requestedTime + '\'' +
                ", reason='" + reason + '\'' +
                ", approvedAdminCount=" + approvedAdminCount +
                ", totalApprovalAdminCount=" + totalApprovalAdminCount +
                '}';
    }
}
