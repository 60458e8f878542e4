/*
 * Holds an organisation's name, numeric id and display name with plain getters and setters; all
 * three start null. toString lists only the ones that are set.
 */
package com.calvodex.pam360.sdk.model;

public final class OrgDetails {
    private String name;
    private Long id;
    private String displayName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("OrgDetails{");
        if (name != null) {
            stringBuilder.append("name='").append(name).append("', ");
        }
        if (id != null) {
            // The id is quoted like the strings, e.g. id='12'.
            stringBuilder.append("id='").append(id).append("', ");
        }
        if (displayName != null) {
            stringBuilder.append("displayName='").append(displayName).append("', ");
        }
        // When any field was printed, the builder ends in ", ". deleteCharAt removes the single
        // character at length-2, the comma of that last separator. When no field was printed, the
        // prefix ends in "s{" and nothing is removed.
        int length = stringBuilder.length();
        if (length > 0 && stringBuilder.charAt(length - 2) == ',') {
            stringBuilder.deleteCharAt(length - 2);
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

}
