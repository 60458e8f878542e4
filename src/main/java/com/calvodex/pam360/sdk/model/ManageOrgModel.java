/*
 * Carries the input for a manage-organisation call: lists of user-group, user and organisation ids
 * as Long values, a ManagePermission enum value and an optional approval admin id. Values are
 * stored through setters exactly as given and read back through accessors named after the fields.
 * Nothing is initialised, so any field not set stays null.
 */
package com.calvodex.pam360.sdk.model;

import com.calvodex.pam360.sdk.constants.sdkEnumConstants;

import java.util.List;

public final class ManageOrgModel {
    private List<Long> userGroupIds;
    private List<Long> userIds;
    private sdkEnumConstants.ManagePermission managePermission;
    private List<Long> orgIds;
    private Long approvalAdminId;

    /**
     * Returns the stored list itself, so edits through it change this model.
     */
    public List<Long> userGroupIds() {
        return userGroupIds;
    }

    public void setUserGroupIds(List<Long> userGroupIds) {
        this.userGroupIds = userGroupIds;
    }

    public List<Long> userIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public sdkEnumConstants.ManagePermission managePermission() {
        return managePermission;
    }

    /**
     * Only constants of sdkEnumConstants.ManagePermission or null can be stored.
     */
    public void setManagePermission(sdkEnumConstants.ManagePermission managePermission) {
        this.managePermission = managePermission;
    }

    public List<Long> orgIds() {
        return orgIds;
    }

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    public Long approvalAdminId() {
        return approvalAdminId;
    }

    public void setApprovalAdminId(Long approvalAdminId) {
        this.approvalAdminId = approvalAdminId;
    }

    @Override
    public String toString() {
        // Each non-null field is appended as name=value followed by ", ". Only managePermission is
        // quoted.
        StringBuilder stringBuilder = new StringBuilder("ManageOrgModel{");
        if (userGroupIds != null) {
            stringBuilder.append("userGroupIds=").append(userGroupIds).append(", ");
        }
        if (userIds != null) {
            stringBuilder.append("userIds=").append(userIds).append(", ");
        }
        if (managePermission != null) {
            stringBuilder.append("managePermission='").append(managePermission).append("', ");
        }
        if (orgIds != null) {
            stringBuilder.append("orgIds=").append(orgIds).append(", ");
        }
        if (approvalAdminId != null) {
            // approvalAdminId comes last and gets no trailing separator, so the trim below applies
            // only when it is null.
            stringBuilder.append("approvalAdminId=").append(approvalAdminId);
        }
        // Drops the final ", ". Example: with only userIds [1, 2] set, the builder ends
        // "userIds=[1, 2], ", the char at length-2 is ',', and the result is
        // "ManageOrgModel{userIds=[1, 2]}". The list's own separators sit inside the brackets and
        // are never at the end.
        if (stringBuilder.charAt(stringBuilder.length() - 2) == ',') {
            stringBuilder.setLength(stringBuilder.length() - 2);
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
