/*
 * Holds a trashed item's resource name, account name and trash id; toString shows only the values
 * that are set.
 */
package com.calvodex.pam360.sdk.model;

public final class TrashDetails {
    private String resourceName;
    private String accountName;
    /**
     * Stored boxed, while setTrashId takes a primitive long that is autoboxed here and getTrashId
     * unboxes it back.
     */
    private Long trashId;

    public String getResourceName() {
        return resourceName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public long getTrashId() {
        return trashId;
    }

    public void setTrashId(long trashId) {
        this.trashId = trashId;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("TrashDetails{");
        // The id is skipped when null or 0. After setTrashId(0) with resourceName "db1", only
        // resourceName appears.
        if (this.trashId != null && this.trashId != 0) {
            stringBuilder.append("trashId=").append(trashId).append(", ");
        }
        if (this.resourceName != null) {
            stringBuilder.append("resourceName='").append(resourceName).append("', ");
        }
        if (this.accountName != null) {
            stringBuilder.append("accountName='").append(accountName).append("', ");
        }
        // If a field was printed, the builder ends in ", ", and deleteCharAt removes the comma at
        // length-2. With nothing printed, the prefix ends in "s{" and is left as is.
        int length = stringBuilder.length();
        if (length > 0 && stringBuilder.charAt(length - 2) == ',') {
            stringBuilder.deleteCharAt(length - 2);
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
