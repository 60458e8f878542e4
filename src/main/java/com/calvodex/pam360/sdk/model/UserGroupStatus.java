package com.calvodex.pam360.sdk.model;

/**
 * The outcome of an organization access change for one user group, as UserStatus has it for a
 * user.
 */
public final class UserGroupStatus extends UserStatus {

    public UserGroupStatus(String status, int statusCode, String message) {
        super(status, statusCode, message);
    }
}
