/*
 * Drives PAMService end to end against the server held in stub. It covers listing shared resources
 * and their accounts, user and user group ID lookup, a lost client configuration, refused tokens,
 * an unreachable server, the organization header and the version text. Server refusals are checked
 * by exception type and by the message's status prefix, such as "401-".
 */
package com.calvodex.pam360.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvodex.pam360.sdk.constants.SdkVersioning;
import com.calvodex.pam360.sdk.exception.SDKConnectionException;
import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.exception.SDKRegistrationException;
import com.calvodex.pam360.sdk.model.AccountOfResource;
import com.calvodex.pam360.sdk.model.ResourceDetails;
import com.calvodex.pam360.sdk.resources.Resource;
import com.calvodex.pam360.sdk.services.PAMService;
import com.calvodex.pam360.sdk.user.User;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class PAMServiceTest extends StandInTest {

	@Test
	void listsSharedResourcesAndTheirAccountsByIdAndByName() throws Exception {
		Resource resource = service(ADMIN).getResourceInstance();

		// The order of the names is asserted, so the server's listing order matters here.
		List<ResourceDetails> shared = resource.getSharedResources();
		// db-primary is carol's and shared with nobody
		assertEquals(List.of("web-server-01", "file-vault", "corp-dc"), names(shared));
		// Index 0 is web-server-01, by the order just asserted.
		ResourceDetails web = shared.get(0);
		assertEquals(100, web.getResourceID());
		assertEquals("Linux", web.getResourceType());
		assertEquals("web01.calvodex.test", web.getDnsName());
		assertEquals(1, web.getNumberOfAccounts());

		// Looks up by ID 100, the resource ID read above.
		List<AccountOfResource> accounts = resource.getAccounts(100);
		assertEquals(1, accounts.size());
		AccountOfResource root = accounts.get(0);
		assertEquals("root", root.getAccountName());
		assertEquals(200, root.getAccountID());
		assertEquals(300, root.getPasswordID());
		assertEquals(List.of("SSH", "Telnet"), root.getAutoLogonList());
		assertTrue(root.isFavPass());

		// Looks up by name through the getAccounts(String) overload; accounts come back in the
		// server's order, keeper then auditor.
		List<AccountOfResource> vault = resource.getAccounts("file-vault");
		assertEquals(List.of("keeper", "auditor"), vault.stream().map(AccountOfResource::getAccountName).toList());
		assertTrue(vault.get(0).isReasonRequired());
		assertEquals("Holds the vault key", vault.get(0).getAccountDescription());
		assertTrue(vault.get(1).isTicketIdRequiredMandatory());
	}

	@Test
	void looksUpUserAndUserGroupIds() throws Exception {
		User user = service(ADMIN).getUserInstance();
		assertEquals(2, user.getUserID("bob"));
		assertEquals(11, user.getusergroupID("DB Operators"));

		// User.getID builds the message from the status code, a hyphen and the server's message:
		// 404 and "User not found" give "404-User not found".
		assertEquals("404-User not found",
				assertThrows(SDKOperationFailedException.class, () -> user.getUserID("nobody")).getMessage());
		// A blank name is refused before any request, since getID trims " " to empty.
		assertThrows(SDKInvalidArgumentException.class, () -> user.getusergroupID(" "));
	}

	@Test
	void missingClientConfigurationEndsInRegistrationException() throws Exception {
		// With the registration file gone, building the service or its Resource throws
		// SDKRegistrationException before any request is sent.
		Files.delete(configPath.resolve("sdk_config/client.conf"));
		assertThrows(SDKRegistrationException.class, () -> service(ADMIN).getResourceInstance());
	}

	@Test
	void wrongAuthTokenOrClientTokenIsRefused() throws Exception {
		// A bad AUTHTOKEN passes when the client is built and shows only at the first request, as
		// a 401.
		Resource wrongUser = service("no-such-token").getResourceInstance();
		assertTrue(assertThrows(SDKOperationFailedException.class, wrongUser::getSharedResources).getMessage()
				.startsWith("401-"));

		// After register is given a different value, the same ADMIN token is refused as well, so
		// the client token is checked as well as the user's.
		register("not-the-registered-client");
		Resource wrongClient = service(ADMIN).getResourceInstance();
		assertTrue(assertThrows(SDKOperationFailedException.class, wrongClient::getSharedResources).getMessage()
				.startsWith("401-"));
	}

	@Test
	void noServerListeningEndsInConnectionException() throws Exception {
		Resource resource = service(ADMIN).getResourceInstance();
		// Stopping the server after the client is built shows that a missing server surfaces only
		// when a request is sent.
		stub.stop();
		assertThrows(SDKConnectionException.class, resource::getSharedResources);
	}

	@Test
	void organizationNameReachesTheServer() throws Exception {
		// carol belongs to calvodex-eu through her user group, not to calvodex
		Resource member = new PAMService(configuration(), CAROL, "calvodex-eu").getResourceInstance();
		// With orgName calvodex-eu, only db-primary is listed.
		assertEquals(List.of("db-primary"), names(member.getSharedResources()));

		// The same user with an organization she does not belong to gets a message starting
		// "403-".
		Resource outsider = new PAMService(configuration(), CAROL, "calvodex").getResourceInstance();
		assertTrue(assertThrows(SDKOperationFailedException.class, outsider::getSharedResources).getMessage()
				.startsWith("403-"));
	}

	@Test
	void versionIsUnpackedFromItsNumber() {
		// Compares the whole text, so all three dot-separated parts must match.
		assertEquals("1.0.10", new SdkVersioning().getVersion());
	}
}
