/*
 * Drives the Resource calls of the SDK as the admin against a fresh test server: creating,
 * editing, id lookups, deleting and trashing, sharing, resource types, file downloads and remote
 * password reset. It also covers the argument checks that run before any request, and how a Failed
 * answer becomes an SDKOperationFailedException whose message is the status code, a dash and the
 * server's message. Results are read back both through the SDK and straight from the server's data
 * with held.
 */
package com.calvodex.pam360.sdk.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvodex.pam360.sdk.StandInTest;
import com.calvodex.pam360.sdk.constants.sdkEnumConstants.AccessPermission;
import com.calvodex.pam360.sdk.constants.sdkEnumConstants.CustomFieldType;
import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.model.ConfigureRemotePasswordResetDetails;
import com.calvodex.pam360.sdk.model.CreateResourceDetails;
import com.calvodex.pam360.sdk.model.ConfigureRemotePasswordResetModel;
import com.calvodex.pam360.sdk.model.ResourceAccountID;
import com.calvodex.pam360.sdk.model.ResourceModel;
import com.calvodex.pam360.sdk.model.TrashDetails;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ResourceTest extends StandInTest {

	private Resource resource;

	@BeforeEach
	void connect() throws Exception {
		resource = service(ADMIN).getResourceInstance();
	}

	/**
	 * Name and account are the two fields that createResource insists on. Each test adds the rest.
	 */
	private static ResourceModel model(String resourceName, String accountName) {
		ResourceModel model = new ResourceModel();
		model.setResourceName(resourceName);
		model.setAccountName(accountName);
		return model;
	}

	@Test
	void createsResourceWithItsFirstAccount() throws Exception {
		ResourceModel model = model("mail-01", "postmaster");
		model.setPassword("Mail#2026");
		model.setResourceType("Linux");
		model.setOwnerName("bob");
		model.setResourceGroupName("Mail servers");
		model.setResourceLocation("Rack 4");
		model.addResourceCustomField("Env", "prod");

		CreateResourceDetails created = resource.createResource(model);

		assertTrue(created.getMessage().contains("mail-01"));
		JSONObject held = held("mail-01");
		// The new id comes back as text, so the held id is turned into a String to compare.
		assertEquals(String.valueOf(held.getLong("id")), created.getResourceId());
		assertEquals("bob", held.getString("OWNERNAME"));
		assertEquals("Rack 4", held.getString("LOCATION"));
		assertEquals("prod", held.getJSONArray("RESOURCECUSTOMFIELD").getJSONObject(0).getString("CUSTOMVALUE"));
		// The password is stored on the resource's first account, not on the resource itself.
		assertEquals("Mail#2026", held.getJSONArray("accounts").getJSONObject(0).getString("PASSWORD"));
		// No Mail servers group existed before, so creating the resource also created the group.
		assertEquals("Mail servers", resource.getassociatedResourceGroups("mail-01")
				.getJSONArray("RESOURCE GROUPS").getJSONObject(0).getString("GROUP NAME"));
		// owned by bob now, so listed for bob with its account
		Resource bobs = service(BOB).getResourceInstance();
		// bob has no resources at the start, as sharesWithUserAndRevokes shows, so ownership alone
		// makes mail-01 appear.
		assertEquals(List.of("mail-01"), names(bobs.getSharedResources()));
		assertEquals("postmaster", bobs.getAccounts("mail-01").get(0).getAccountName());
	}

	@Test
	void editsResource() throws Exception {
		ResourceModel model = model("web-server-02", "root");
		model.setResourceDescription("Moved to the second rack");

		// The edit is addressed by the old name. The model's new name renames the resource, and
		// its id stays 100.
		assertTrue(resource.editResource("web-server-01", model));

		assertEquals("Moved to the second rack", resource.getSharedResources().stream()
				.filter(r -> r.getResourceName().equals("web-server-02")).findFirst().get().getResourceDescription());
		assertEquals(100, resource.getResourceID("web-server-02"));
	}

	@Test
	void looksUpIdsByNameWithSpacesAndPlus() throws Exception {
		// A raw + in the path would be decoded by the server as a space. The lookup therefore
		// finds this resource only if the name is encoded before it is sent.
		resource.createResource(model("db +backup 01", "backup"));

		assertEquals(held("db +backup 01").getLong("id"), resource.getResourceID("db +backup 01"));
		ResourceAccountID ids = resource.getResourceAndAccountID("file-vault", "auditor");
		assertEquals(101, ids.getResourceID());
		assertEquals(203, ids.getAccountID());
	}

	@Test
	void deletesForGoodByIdAndByName() throws Exception {
		// Resource 100 is web-server-01. Deleting removes the rows from the server's data
		// outright, unlike trashing, which keeps them with a mark.
		assertTrue(resource.deleteResource(100));
		assertTrue(resource.deleteResource("corp-dc"));

		assertNull(held("web-server-01"));
		assertNull(held("corp-dc"));
		assertEquals(List.of("file-vault"), names(resource.getSharedResources()));
	}

	@Test
	void movesToTheTrashByIdAndByName() throws Exception {
		// Trashed resources drop out of the shared list but stay in the data and appear in the
		// trash list.
		assertTrue(resource.trashResource(100));
		assertTrue(resource.trashResource("corp-dc"));

		assertEquals(List.of("file-vault"), names(resource.getSharedResources()));
		assertEquals(List.of("web-server-01", "corp-dc"), service(ADMIN).getTrashInstance().getTrashedResources().stream()
				.map(TrashDetails::getResourceName).toList());
	}

	@Test
	void sharesWithUserAndRevokes() throws Exception {
		Resource bobs = service(BOB).getResourceInstance();
		assertTrue(bobs.getSharedResources().isEmpty());

		// REVOKE is sent as an access level and removes bob's share.
		assertTrue(resource.sharerResourceToUser("corp-dc", "bob", AccessPermission.VIEW));
		assertEquals(List.of("corp-dc"), names(bobs.getSharedResources()));

		resource.sharerResourceToUser("corp-dc", "bob", AccessPermission.REVOKE);
		assertTrue(bobs.getSharedResources().isEmpty());
	}

	@Test
	void sharesWithUserGroup() throws Exception {
		// Sharing with a group stores the access under that group's id, so every member of the
		// group then sees the resource.
		assertTrue(resource.shareResourceToUsergroup("web-server-01", AccessPermission.MODIFY, "DB Operators"));

		// carol is in DB Operators
		assertEquals(List.of("web-server-01", "db-primary"), names(service(CAROL).getResourceInstance().getSharedResources()));
		// db-primary was already visible to carol before this share.
		assertEquals("modify", held("web-server-01").getJSONObject("shares").getString("group:11"));
	}

	@Test
	void findsResourceTypesByPartOfTheirName() throws Exception {
		// Each term matches any part of a type name, with case ignored. windows finds Windows and
		// Windows Domain, and SQL finds MS SQL Server.
		JSONArray types = resource.getAllResourceTypes(new JSONArray().put("windows").put("SQL")).getJSONArray("RESOURCE TYPES");

		List<String> found = new ArrayList<>();
		for (int i = 0; i < types.length(); i++)
			found.add(types.getJSONObject(i).getString("RESOURCETYPE NAME"));
		assertEquals(List.of("Windows", "Windows Domain", "MS SQL Server"), found);
	}

	/**
	 * downloadFile hands back the raw answer, so the file sits under operation.Details.
	 */
	private static JSONObject details(JSONObject answer) {
		return answer.getJSONObject("operation").getJSONObject("Details");
	}

	private static String content(JSONObject answer) {
		// FILECONTENT is Base64. The decoded bytes are turned into text with the platform's
		// default charset.
		return new String(Base64.getDecoder().decode(details(answer).getString("FILECONTENT")));
	}

	@Test
	void downloadsFilesByAllFourForms() throws Exception {
		// keeper needs a reason and auditor needs a ticket id, as the failing test below shows, so
		// each call passes what its account needs.
		JSONObject key = resource.downloadFile("file-vault", "keeper", "quarterly check");
		assertEquals("vault.key", details(key).getString("FILENAME"));
		assertEquals("vault-key-3b1f\n", content(key));

		// A null reason with ticket 42 is enough for the auditor account.
		assertEquals("audit.csv", details(resource.downloadFile("file-vault", "auditor", null, 42)).getString("FILENAME"));

		// With the custom-field flag and RESOURCE, the file comes from the resource's Runbook
		// field, so either account gets runbook.txt.
		JSONObject runbook = resource.downloadFile("file-vault", "keeper", "outage", true, CustomFieldType.RESOURCE, "Runbook");
		assertEquals("Restart the cache first, then the web tier.\n", content(runbook));
		assertEquals("runbook.txt",
				details(resource.downloadFile("file-vault", "auditor", null, 42, true, CustomFieldType.RESOURCE, "Runbook"))
						.getString("FILENAME"));
	}

	@Test
	void downloadWithoutRequiredReasonOrTicketFails() {
		// A reason of one space counts as no reason.
		assertEquals("400-A reason is required to download this file", assertThrows(SDKOperationFailedException.class,
				() -> resource.downloadFile("file-vault", "keeper", " ")).getMessage());
		// A reason alone is not enough for auditor, which needs a ticket id.
		assertEquals("400-A ticket id is required to download this file", assertThrows(SDKOperationFailedException.class,
				() -> resource.downloadFile("file-vault", "auditor", "reason")).getMessage());
	}

	@Test
	void configuresRemotePasswordResetByNamesAndIds() throws Exception {
		ConfigureRemotePasswordResetModel model = new ConfigureRemotePasswordResetModel();
		// The list mixes a resource name, the id of file-vault and an id that does not exist.
		model.setresources(List.of("web-server-01", "101", "999"));
		model.setwdResource("corp-dc");
		model.setwdAccount("Administrator");
		model.setRemoteMode("SSH");

		List<ConfigureRemotePasswordResetDetails> results = resource.configureRemotePasswordReset(model);

		// The unknown id gets a Failed entry while the others succeed, and the call returns these
		// results instead of throwing.
		assertEquals(List.of("Success", "Success", "Failed"),
				results.stream().map(ConfigureRemotePasswordResetDetails::getStatus).toList());
		assertEquals("web-server-01", results.get(0).getResourceName());
		assertEquals("999", results.get(2).getResourceId());
		// names were looked up, ids kept as they were, and the model now holds the ids
		assertEquals(List.of("100", "101", "999"), model.resources());
		JSONObject settings = held("web-server-01").getJSONObject("REMOTERESET");
		// corp-dc and its Administrator account were looked up to 102 and 204 and stored with each
		// resource that was configured.
		assertEquals("102", settings.getString("WDRESOURCEID"));
		assertEquals("204", settings.getString("WDACCOUNTID"));
		assertEquals("SSH", held("file-vault").getJSONObject("REMOTERESET").getString("REMOTEMODE"));

		// The same model, which now holds ids, is refused with 401 under an unknown token.
		assertEquals("401-Invalid auth token or client token", assertThrows(SDKOperationFailedException.class,
				() -> service("expired-token").getResourceInstance().configureRemotePasswordReset(model)).getMessage());
	}

	@Test
	void argumentsAreCheckedBeforeAnyRequest() {
		// A blank name counts as empty, and all the missing fields are named in one message.
		assertEquals("resourceName,accountName cannot be null or empty", assertThrows(SDKInvalidArgumentException.class,
				() -> resource.createResource(model(" ", null))).getMessage());
		assertEquals("resourceName,userName,accessLevel cannot be null or empty", assertThrows(
				SDKInvalidArgumentException.class, () -> resource.sharerResourceToUser("", null, null)).getMessage());
		assertEquals("resourceId cannot be negative",
				assertThrows(SDKInvalidArgumentException.class, () -> resource.trashResource(-1)).getMessage());
		assertEquals("resourceId cannot be negative",
				assertThrows(SDKInvalidArgumentException.class, () -> resource.getAccounts(-5)).getMessage());
		// The false flag is the error reported here, even though the names are empty as well.
		assertEquals("CustomField cannot be false", assertThrows(SDKInvalidArgumentException.class,
				() -> resource.downloadFile("", "", null, false, null, null)).getMessage());
		assertEquals("ticket id cannot be negative", assertThrows(SDKInvalidArgumentException.class,
				() -> resource.downloadFile("a", "b", null, -2, true, CustomFieldType.ACCOUNT, "x")).getMessage());
	}

	@Test
	void failedAnswerBecomesStatusAndMessage() {
		// The server's message comes through behind its status code and a dash.
		assertEquals("400-Resource name corp-dc is already in use", assertThrows(SDKOperationFailedException.class,
				() -> resource.createResource(model("corp-dc", "x"))).getMessage());
		assertEquals("404-Resource nowhere not found",
				assertThrows(SDKOperationFailedException.class, () -> resource.getAccounts("nowhere")).getMessage());
		assertEquals("404-User not found", assertThrows(SDKOperationFailedException.class,
				() -> resource.sharerResourceToUser("corp-dc", "nobody", AccessPermission.VIEW)).getMessage());
	}
}
