package com.calvodex.pam360.sdk.model;

/**
 * What the server answers to a new resource: its ID, as text, and the server's message.
 */
public final class CreateResourceDetails {

    private String resourceId;
    private String message;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
