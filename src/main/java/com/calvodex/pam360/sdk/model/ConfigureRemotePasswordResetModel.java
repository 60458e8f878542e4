/*
 * Holds the settings for configuring remote password reset on one or more resources as a mutable
 * set of nullable values. Most options are plain strings. Resource type, MSSQL authentication and
 * connection mode are enums from sdkEnumConstants, the target resources are a list of strings, and
 * two flags are boxed Booleans. Each field has an accessor named after the field and a setter that
 * stores its argument unchanged, so null means "not set". toString reads the fields together and
 * lists only the non-null ones, which shows what a caller has filled in.
 */
package com.calvodex.pam360.sdk.model;

import com.calvodex.pam360.sdk.constants.sdkEnumConstants;

import java.util.List;

public final class ConfigureRemotePasswordResetModel {
    /**
     * These string fields accept any text, including empty or null; no format is checked here, so
     * rules such as a port being numeric are left to whoever builds or reads the model.
     */
    private String remoteMode;
    /**
     * Kept as a String, so "22" and "abc" are both stored unchanged; no parsing happens in this
     * class.
     */
    private String linuxSshTelnetPort;
    private String linuxUserPrompt;
    private String linuxLandingServer;
    private String resourceIdentifier;
    private String wdResource;
    private String wdAccount;
    private String remoteLoginAccount;
    private String authentication;
    private String elevationType;
    private String rootAccount;
    private String linuxRootUserPrompt;
    /**
     * Stored by reference, so later changes to the list passed to setresources show through
     * resources() and toString.
     */
    private List<String> resources;
    /**
     * Enum-typed fields can only hold a declared constant of their sdkEnumConstants type or null.
     */
    private sdkEnumConstants.ResourceType resourceType;
    /**
     * Boxed so it has three states: true, false, and null for "not set", which toString leaves
     * out.
     */
    private Boolean removeEnter;
    private sdkEnumConstants.MSSQLAuthenticationType mssqlAuthentication;
    /**
     * Kept as text like the Linux port; no numeric check is made.
     */
    private String mssqlPort;
    private String winAuthResourceName;
    private String winAuthAccountName;
    private String mssqlAccount;
    private sdkEnumConstants.ConnectionMode connectionMode;
    private String mssqlInstanceName;
    private String domainName;
    /**
     * Null means the flag was never set; toString then omits it.
     */
    private Boolean isPrivateKeyEnabled;


    /**
     * Returns null until setMssqlAuthentication has been called.
     */
    public sdkEnumConstants.MSSQLAuthenticationType mssqlAuthentication() {
        return mssqlAuthentication;
    }

    public void setMssqlAuthentication(sdkEnumConstants.MSSQLAuthenticationType mssqlAuthentication) {
        this.mssqlAuthentication = mssqlAuthentication;
    }

    public String mssqlPort() {
        return mssqlPort;
    }


    public void setMssqlPort(String mssqlPort) {
        this.mssqlPort = mssqlPort;
    }

    public String winAuthResourceName() {
        return winAuthResourceName;
    }

    public void setWinAuthResourceName(String winAuthResourceName) {
        this.winAuthResourceName = winAuthResourceName;
    }

    public String winAuthAccountName() {
        return winAuthAccountName;
    }


    public void setWinAuthAccountName(String winAuthAccountName) {
        this.winAuthAccountName = winAuthAccountName;
    }

    public String mssqlAccount() {
        return mssqlAccount;
    }


    public void setMssqlAccount(String mssqlAccount) {
        this.mssqlAccount = mssqlAccount;
    }

    public sdkEnumConstants.ConnectionMode connectionMode() {
        return connectionMode;
    }


    public void setConnectionMode(sdkEnumConstants.ConnectionMode connectionMode) {
        this.connectionMode = connectionMode;
    }

    public String mssqlInstanceName() {
        return mssqlInstanceName;
    }

    public void setMssqlInstanceName(String mssqlInstanceName) {
        this.mssqlInstanceName = mssqlInstanceName;
    }


    public String domainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public sdkEnumConstants.ResourceType resourceType() {
        return resourceType;
    }


    public void setResourceType(sdkEnumConstants.ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Returns the boxed value; assigning it to a primitive boolean while it is still null throws
     * NullPointerException.
     */
    public Boolean isPrivateKeyEnabled() {
        return isPrivateKeyEnabled;
    }

    public void setPrivateKeyEnabled(Boolean privateKeyEnabled) {
        isPrivateKeyEnabled = privateKeyEnabled;
    }
    /**
     * Free-form string with no enum behind it, so any value the caller passes is kept as is.
     */
    public String remoteMode() {
        return remoteMode;
    }


    public void setRemoteMode(String remoteMode) {
        this.remoteMode = remoteMode;
    }

    public String linuxSshTelnetPort() {
        return linuxSshTelnetPort;
    }


    public void setLinuxSshTelnetPort(String linuxSshTelnetPort) {
        this.linuxSshTelnetPort = linuxSshTelnetPort;
    }

    public String linuxUserPrompt() {
        return linuxUserPrompt;
    }


    public void setLinuxUserPrompt(String linuxUserPrompt) {
        this.linuxUserPrompt = linuxUserPrompt;
    }

    public String linuxLandingServer() {
        return linuxLandingServer;
    }

    public void setLinuxLandingServer(String linuxLandingServer) {
        this.linuxLandingServer = linuxLandingServer;
    }

    public String resourceIdentifier() {
        return resourceIdentifier;
    }


    public void setResourceIdentifier(String resourceIdentifier) {
        this.resourceIdentifier = resourceIdentifier;
    }

    public String wdResource() {
        return wdResource;
    }


    public void setwdResource(String wdResource) {
        this.wdResource = wdResource;
    }

    public String wdAccount() {
        return wdAccount;
    }

    public void setwdAccount(String wdAccount) {
        this.wdAccount = wdAccount;
    }


    public String remoteLoginAccount() {
        return remoteLoginAccount;
    }


    public void setRemoteLoginAccount(String remoteLoginAccount) {
        this.remoteLoginAccount = remoteLoginAccount;
    }

    public String authentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }


    public String elevationType() {
        return elevationType;
    }


    public void setElevationType(String elevationType) {
        this.elevationType = elevationType;
    }
    public String rootAccount() {
        return rootAccount;
    }


    public void setRootAccount(String rootAccount) {
        this.rootAccount = rootAccount;
    }
    public String linuxRootUserPrompt() {
        return linuxRootUserPrompt;
    }


    public void setLinuxRootUserPrompt(String linuxRootUserPrompt) {
        this.linuxRootUserPrompt = linuxRootUserPrompt;
    }

    /**
     * Hands out the stored list itself, not a copy, so changes made through it alter this model.
     */
    public List<String> resources(){
        return resources;
    }


    /**
     * Accepts null, in which case toString skips the resources entry.
     */
    public void setresources(List<String> resources){
        this.resources=resources;
    }

    /**
     * Same three-state Boolean rules as isPrivateKeyEnabled: null means "not set".
     */
    public Boolean removeEnter(){
        return removeEnter;
    }


    public void setRemoveEnter(Boolean removeEnter){
        this.removeEnter=removeEnter;
    }


    @Override
    public String toString() {
        // Starts from the class-name prefix. The fields are then appended in the order of the
        // checks below, not in declaration order, each as name=value followed by ", ". String and
        // enum values are wrapped in single quotes; the Booleans and the list are not.
        StringBuilder stringBuilder = new StringBuilder("ConfigureRemotePasswordResetModel{");
        if (domainName != null) stringBuilder.append("domainName='").append(domainName).append("', ");
        // The enum is rendered through its own toString inside the quotes.
        if (resourceType != null) stringBuilder.append("resourceType='").append(resourceType).append("', ");
        if (isPrivateKeyEnabled != null) {
            stringBuilder.append("isPrivateKeyEnabled=").append(isPrivateKeyEnabled).append(", ");
        }
        if (remoteMode != null) {
            stringBuilder.append("remoteMode='").append(remoteMode).append("', ");
        }
        if (linuxSshTelnetPort != null) {
            stringBuilder.append("linuxSshTelnetPort='").append(linuxSshTelnetPort).append("', ");
        }
        if (linuxUserPrompt != null) {
            stringBuilder.append("linuxUserPrompt='").append(linuxUserPrompt).append("', ");
        }
        if (linuxLandingServer != null) {
            stringBuilder.append("linuxLandingServer='").append(linuxLandingServer).append("', ");
        }
        if (resourceIdentifier != null) {
            stringBuilder.append("resourceIdentifier='").append(resourceIdentifier).append("', ");
        }
        if (wdResource != null) {
            stringBuilder.append("wdResource='").append(wdResource).append("', ");
        }
        if (wdAccount != null) {
            stringBuilder.append("wdAccount='").append(wdAccount).append("', ");
        }
        if (remoteLoginAccount != null) {
            stringBuilder.append("remoteLoginAccount='").append(remoteLoginAccount).append("', ");
        }
        if (authentication != null) {
            stringBuilder.append("authentication='").append(authentication).append("', ");
        }
        if (elevationType != null) {
            stringBuilder.append("elevationType='").append(elevationType).append("', ");
        }
        if (rootAccount != null) {
            stringBuilder.append("rootAccount='").append(rootAccount).append("', ");
        }
        if (linuxRootUserPrompt != null) {
            stringBuilder.append("linuxRootUserPrompt='").append(linuxRootUserPrompt).append("', ");
        }
        if (resources != null) {
            // The list prints in its own bracketed form, e.g. [srv1, srv2]; its inner ", "
            // separators sit inside the brackets.
            stringBuilder.append("resources=").append(resources).append(", ");
        }
        if (removeEnter != null) {
            stringBuilder.append("removeEnter=").append(removeEnter).append(", ");
        }
        if (mssqlAuthentication != null) {
            stringBuilder.append("mssqlAuthentication='").append(mssqlAuthentication).append("', ");
        }
        if (mssqlPort != null) {
            stringBuilder.append("mssqlPort='").append(mssqlPort).append("', ");
        }
        if (winAuthResourceName != null) {
            stringBuilder.append("winAuthResourceName='").append(winAuthResourceName).append("', ");
        }
        if (winAuthAccountName != null) {
            stringBuilder.append("winAuthAccountName='").append(winAuthAccountName).append("', ");
        }
        if (mssqlAccount != null) {
            stringBuilder.append("mssqlAccount='").append(mssqlAccount).append("', ");
        }
        if (connectionMode != null) {
            stringBuilder.append("connectionMode='").append(connectionMode).append("', ");
        }
        if (mssqlInstanceName != null) {
            // The last field is appended without a trailing separator, so the trim below only
            // fires when this field is null.
            stringBuilder.append("mssqlInstanceName='").append(mssqlInstanceName).append('\'');
        }
        // Removes the final ", " left by the last appended field. Example: with only domainName
        // "corp" and removeEnter true, the builder ends in "removeEnter=true, ", the char at
        // length-2 is ',', and cutting two chars gives
        // "ConfigureRemotePasswordResetModel{domainName='corp', removeEnter=true}". With nothing
        // set, the prefix ends in "l{", so nothing is cut and the result is
        // "ConfigureRemotePasswordResetModel{}".
        if (stringBuilder.charAt(stringBuilder.length() - 2) == ',') {
            stringBuilder.setLength(stringBuilder.length() - 2);
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
