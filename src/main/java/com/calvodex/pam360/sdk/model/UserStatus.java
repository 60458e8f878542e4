package com.calvodex.pam360.sdk.model;

/**
 * The outcome of an organization access change for one user: "Success" or "Failed", the status
 * code (404 for an unknown organization or user) and the server's message, which may be null.
 */
public class UserStatus {

    private final String status;
    private final int statusCode;
    private final String message;

    public UserStatus(String status, int statusCode, String message) {
        this.status = status;
        this.statusCode = statusCode;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{status='" + status + "', statusCode=" + statusCode + ", message='" + message + "'}";
    }
}
