/*
 * Holds one report row as four pairs of ID and name, for a user, a resource, a resource group and
 * a user group, each with a getter and setter that store values unchecked. The IDs are boxed Long,
 * so an ID that a report does not fill reads null, not 0.
 */
package com.calvodex.pam360.sdk.model;

/**
 * One report row. Each report fills only its own ID and name; the other fields stay null.
 */
public final class ReportDetails {

    /**
     * Boxed, so test it for null before assigning getUserId() to a long, which would throw
     * NullPointerException.
     */
    private Long userId;
    private String userName;
    private Long resourceId;
    private String resourceName;
    private Long resourceGroupId;
    private String resourceGroupName;
    private Long userGroupId;
    private String userGroupName;

    public Long getUserId() {
        return userId;
    }

    /**
     * Accepts null, which leaves the ID marked as not filled.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns null when the row belongs to a report that does not fill resource IDs.
     */
    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public Long getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Long resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public String getResourceGroupName() {
        return resourceGroupName;
    }

    public void setResourceGroupName(String resourceGroupName) {
        this.resourceGroupName = resourceGroupName;
    }

    public Long getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(Long userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }
}
