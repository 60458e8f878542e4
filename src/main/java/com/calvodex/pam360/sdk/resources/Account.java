package com.calvodex.pam360.sdk.resources;

import com.calvodex.pam360.sdk.exception.SDKRegistrationException;
import com.calvodex.pam360.sdk.model.AccountOfResource;
import com.calvodex.pam360.sdk.services.APIRequestHandler;
import com.calvodex.pam360.sdk.services.PAMService;
import com.calvodex.pam360.sdk.util.SDKHelper;

import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the account endpoints. PAMService builds it with the request handler that all
 * clients share; Resource uses it to read the accounts of a resource.
 */
public final class Account {

	private static Logger logger = Logger.getLogger(Account.class.getName());

	public Account(PAMService service, APIRequestHandler rest) throws SDKRegistrationException {
		SDKHelper.checkClient(service, rest, logger, "account");
	}

	/**
	 * Maps one entry of a resource's "ACCOUNT LIST". Absent keys leave the field at its default.
	 */
	AccountOfResource mapJsonToAccountOfResource(JSONObject accountJson) {
		AccountOfResource account = new AccountOfResource();
		account.setAccountName(accountJson.optString("ACCOUNT NAME", null));
		account.setAccountID(accountJson.optLong("ACCOUNT ID"));
		account.setPasswordID(accountJson.optLong("PASSWDID"));
		account.setPasswordStatus(accountJson.optString("PASSWORD STATUS", null));
		account.setAutoLogonStatus(accountJson.optString("AUTOLOGONSTATUS", null));
		account.setPasswordPolicy(accountJson.optString("PASSWORD POLICY", null));
		account.setAccountDescription(accountJson.optString("ACCOUNT DESCRIPTION", null));
		account.setFavPass(accountJson.optBoolean("ISFAVPASS"));
		account.setReasonRequired(accountJson.optBoolean("ISREASONREQUIRED"));
		account.setTicketIdRequired(accountJson.optBoolean("IS_TICKETID_REQD"));
		account.setTicketIdRequiredMandatory(accountJson.optBoolean("IS_TICKETID_REQD_MANDATORY"));
		account.setTicketIdRequiredACW(accountJson.optBoolean("IS_TICKETID_REQD_ACW"));
		account.setisPasswordreqReasonMandatory(accountJson.optBoolean("IS_PASSWORD_REQ_REASON_MANDATORY"));
		JSONArray autoLogonList = accountJson.optJSONArray("AUTOLOGONLIST");
		if (autoLogonList != null) {
			for (int i = 0; i < autoLogonList.length(); i++) {
				account.addToAutoLogonList(autoLogonList.getString(i));
			}
		}
		return account;
	}
}
