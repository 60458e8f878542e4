package com.calvodex.pam360.example;

import com.calvodex.pam360.sdk.model.AccountOfResource;
import com.calvodex.pam360.sdk.model.ResourceDetails;
import com.calvodex.pam360.sdk.resources.Resource;
import com.calvodex.pam360.sdk.services.PAMService;
import com.calvodex.pam360.sdk.services.ServiceConfiguration;

/**
 * Lists the resources shared with a user, and the accounts of each.
 * Arguments: host port authToken. The client must be registered first (see README.md).
 */
public class ListSharedResources {

	public static void main(String[] args) throws Exception {
		ServiceConfiguration configuration = new ServiceConfiguration();
		configuration.setHost(args[0]);
		configuration.setPort(Integer.parseInt(args[1]));
		PAMService service = new PAMService(configuration, args[2]);

		Resource resource = service.getResourceInstance();
		for (ResourceDetails details : resource.getSharedResources()) {
			System.out.println(details.getResourceName() + " (" + details.getResourceType() + ", "
					+ details.getDnsName() + ")");
			for (AccountOfResource account : resource.getAccounts(details.getResourceID())) {
				System.out.println("    " + account.getAccountName() + " [" + account.getPasswordPolicy() + "]");
			}
		}
	}
}
