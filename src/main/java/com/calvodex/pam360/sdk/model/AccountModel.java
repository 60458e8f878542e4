/*
 * Holds the input values for one account: name, password and policy, notes, custom fields, a
 * command set id, group ids as a JSON array, and a set of optional recording and reset switches.
 * The switches are Boolean objects that stay null until set, so an option can be left unspecified
 * instead of reading false. Both constructors create the custom field map, so it is never null.
 * Every other value comes from a setter.
 */
package com.calvodex.pam360.sdk.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class AccountModel {
	
	private String accountName;
	private String password;
	private String passwordPolicy;
	private String notes;
	private Map<String, String> customFields;
    /**
     * This is a primitive long, so it is 0 until setCommandSet is called.
     */
    private long commandSet;
    /**
     * These Boolean fields default to null, not false. The is-getters return the wrapper, so
     * assigning an unset one to a primitive boolean throws NullPointerException on unboxing.
     */
    private Boolean recordRDPsession;
    private Boolean recordCLIsession;
    private Boolean disablePasswordResets;
    private Boolean configurePasswordReset;
    /**
     * Stored by reference: the setter keeps the caller's JSONArray, so later changes to that array
     * are seen here. It is null until set.
     */
    private JSONArray acc_res_GroupIds;
    private Boolean servicesReset;
    private Boolean servicesRestart;
    private Boolean scheduledTaskReset;
    private Boolean iisAppPoolReset;
    private Boolean iisAppPoolRestart;
    private Boolean iisWebConfigReset;

	/**
	 * Accepts any name, including null; nothing here checks it.
	 */
	public AccountModel(String accountName) {

		this.accountName=accountName;
		this.customFields=new HashMap<>();
	}

	/**
	 * This no-argument form leaves accountName null until setAccountName is called.
	 */
	public AccountModel() {
		this.customFields=new HashMap<>();
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}


	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}


	public String getPasswordPolicy() {
		return passwordPolicy;
	}

	public void setPasswordPolicy(String passwordPolicy) {
		this.passwordPolicy = passwordPolicy;
	}

	
	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}


	/**
	 * Uses HashMap.put, so a duplicate key overwrites the previous value.
	 */
	public void addCustomField(String key,String value) {
		this.customFields.put(key,value);
	}

	/**
	 * Returns the live map, so entries put through it and through addCustomField are the same
	 * data.
	 */
	public Map<String, String> getCustomFields() {
		return customFields;
	}

    public long getCommandSet() {
        return commandSet;
    }

    public void setCommandSet(long commandSet) {
        this.commandSet = commandSet;
    }

    public Boolean isRecordRDPsession() {
        return recordRDPsession;
    }

    public void setRecordRDPsession(Boolean recordRDPsession) {
        this.recordRDPsession = recordRDPsession;
    }

    public Boolean isRecordCLIsession() {
        return recordCLIsession;
    }

    public void setRecordCLIsession(Boolean recordCLIsession) {
        this.recordCLIsession = recordCLIsession;
    }

    public Boolean isDisablePasswordResets() {
        return disablePasswordResets;
    }

    public void setDisablePasswordResets(Boolean disablePasswordResets) {
        this.disablePasswordResets = disablePasswordResets;
    }

    public Boolean isConfigurePasswordReset() {
        return configurePasswordReset;
    }

    public void setConfigurePasswordReset(Boolean configurePasswordReset) {
        this.configurePasswordReset = configurePasswordReset;
    }

    public Boolean isServicesReset() {
        return servicesReset;
    }

    public void setServicesReset(Boolean servicesReset) {
        this.servicesReset = servicesReset;
    }

    public Boolean isServicesRestart() {
        return servicesRestart;
    }

    public void setServicesRestart(Boolean servicesRestart) {
        this.servicesRestart = servicesRestart;
    }

    public Boolean isScheduledTaskReset() {
        return scheduledTaskReset;
    }

    public void setScheduledTaskReset(Boolean scheduledTaskReset) {
        this.scheduledTaskReset = scheduledTaskReset;
    }

    public Boolean isiisAppPoolReset() {
        return iisAppPoolReset;
    }

    public void setiisAppPoolReset(Boolean iisAppPoolReset) {
        this.iisAppPoolReset = iisAppPoolReset;
    }

    public Boolean isiisAppPoolRestart() {
        return iisAppPoolRestart;
    }

    public void setiisAppPoolRestart(Boolean iisAppPoolRestart) {
        this.iisAppPoolRestart = iisAppPoolRestart;
    }

    public Boolean isiisWebConfigReset() {
        return iisWebConfigReset;
    }

    public void setiisWebConfigReset(Boolean iisWebConfigReset) {
        this.iisWebConfigReset = iisWebConfigReset;
    }
	public JSONArray getAcc_res_GroupIds() {
		return acc_res_GroupIds;
	}

	public void setAcc_res_GroupIds(JSONArray acc_res_GroupIds) {
		this.acc_res_GroupIds = acc_res_GroupIds;
	}

	/**
	 * Lists every field except commandSet. Unset switches print as "null", and acc_res_GroupIds
	 * prints through JSONArray's own toString.
	 */
	@Override
	public String toString() {
		return "AccountModel{" +
				"accountName='" + accountName + '\'' +
				", password='" + password + '\'' +
				", passwordPolicy='" + passwordPolicy + '\'' +
				", notes='" + notes + '\'' +
				", customFields=" + customFields +
				"',recordRDPsession="+recordRDPsession+
				"',recordCLIsession="+recordCLIsession+
				"',disablePasswordResets="+disablePasswordResets+
				"',configurePasswordReset="+configurePasswordReset+
                "',acc_res_GroupIds="+acc_res_GroupIds+
				"',servicesReset="+servicesReset+
				"',servicesRestart="+servicesRestart+
				"',scheduledTaskReset="+scheduledTaskReset+
				"',iisAppPoolReset="+iisAppPoolReset+
				"',iisAppPoolRestart="+iisAppPoolRestart+
				"',iisWebConfigReset="+iisWebConfigReset+
				'\''+
				'}';
	}
}
