/*
 * Pairs an organisation id with two Integer-keyed maps, one of UserGroupStatus values and one of
 * UserStatus values. The constructor starts both maps empty, the getters return the live maps, and
 * the setters replace them outright.
 */
package com.calvodex.pam360.sdk.model;

import java.util.HashMap;
import java.util.Map;

public final class ManageOrgDetails {

    private Integer orgId;

    private Map<Integer, UserGroupStatus> userGroup;

    private Map<Integer, UserStatus> user;

    /**
     * Starting with empty HashMaps lets callers put entries into getUserGroupStatus() or
     * getUserStatus() at once, without a null check.
     */
    public ManageOrgDetails() {
        this.userGroup = new HashMap<>();
        this.user = new HashMap<>();
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Map<Integer, UserGroupStatus> getUserGroupStatus() {
        return userGroup;
    }

    /**
     * The given map replaces the current one; null is accepted, and toString then leaves that
     * entry out.
     */
    public void setUserGroupStatus(Map<Integer, UserGroupStatus> userGroup) {
        this.userGroup = userGroup;
    }

    public Map<Integer, UserStatus> getUserStatus() {
        return user;
    }

    public void setUserStatus(Map<Integer, UserStatus> user) {
        this.user = user;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        // orgId is always printed, as "null" if unset, while each map appears only when non-null
        // and non-empty. With orgId 7 and empty maps, the result is "{orgId=7}".
        stringBuilder.append("orgId=").append(orgId);
        if (userGroup != null && !userGroup.isEmpty()) {
            stringBuilder.append(", userGroup=").append(userGroup);
        }
        if (user != null && !user.isEmpty()) {
            stringBuilder.append(", user=").append(user);
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
