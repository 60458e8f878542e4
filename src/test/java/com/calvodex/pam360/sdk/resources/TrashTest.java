/*
 * Tests the Trash calls against a fresh server as the admin: listing trashed resources and
 * accounts, restoring by names or by trash ids, and the cases that are refused. The starting data
 * already holds one trashed account, deploy under web-server-01, with trash id 500. Resources
 * reach the trash through Resource.trashResource. Restores are checked through Resource's
 * listings, and what stays trashed is read straight from the server's data.
 */
package com.calvodex.pam360.sdk.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvodex.pam360.sdk.StandInTest;
import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.model.AccountOfResource;
import com.calvodex.pam360.sdk.model.TrashDetails;
import com.calvodex.pam360.sdk.services.PAMService;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrashTest extends StandInTest {

	private Resource resource;
	private Trash trash;

	@BeforeEach
	void connect() throws Exception {
		PAMService service = service(ADMIN);
		resource = service.getResourceInstance();
		trash = service.getTrashInstance();
	}

	private List<String> accountsOf(String resourceName) throws Exception {
		return resource.getAccounts(resourceName).stream().map(AccountOfResource::getAccountName).toList();
	}

	@Test
	void trashedResourceIsListedAndRestoredByName() throws Exception {
		resource.trashResource("web-server-01");

		List<TrashDetails> trashed = trash.getTrashedResources();
		assertEquals(1, trashed.size());
		assertEquals("web-server-01", trashed.get(0).getResourceName());
		// The listed trash id is the one the server stored on the resource.
		assertEquals(held("web-server-01").getLong("trashId"), trashed.get(0).getTrashId());

		// not-trashed matches nothing and is passed over. true still comes back because one name
		// matched.
		assertTrue(trash.restoreResources(List.of("web-server-01", "not-trashed")));
		// The restored resource is back in its first place in the list and keeps its account root.
		assertEquals(List.of("web-server-01", "file-vault", "corp-dc"), names(resource.getSharedResources()));
		assertEquals(List.of("root"), accountsOf("web-server-01"));
		assertTrue(trash.getTrashedResources().isEmpty());
	}

	@Test
	void trashedAccountIsListedAndRestoredUnderItsResource() throws Exception {
		List<TrashDetails> trashed = trash.getTrashedAccounts();
		assertEquals(1, trashed.size());
		assertEquals(500, trashed.get(0).getTrashId());
		assertEquals("web-server-01", trashed.get(0).getResourceName());
		assertEquals("deploy", trashed.get(0).getAccountName());

		assertTrue(trash.restoreAccounts("web-server-01", List.of("deploy")));
		assertEquals(List.of("root", "deploy"), accountsOf("web-server-01"));
		assertTrue(trash.getTrashedAccounts().isEmpty());
	}

	@Test
	void restoresByTrashIds() throws Exception {
		// The type is the lower-case word account. Account with a capital is refused further down.
		assertTrue(trash.restoreTrashedResourceAccount(List.of(500), "account"));
		assertEquals(List.of("root", "deploy"), accountsOf("web-server-01"));
	}

	@Test
	void nothingMatchingIsRefused() {
		// With nothing in the trash, the call is refused with a message that has no status-code
		// prefix, unlike failures the server reports.
		assertEquals("No valid resources found to restore", assertThrows(SDKOperationFailedException.class,
				() -> trash.restoreResources(List.of("web-server-01"))).getMessage());
		// deploy is trashed under web-server-01, not under file-vault
		assertThrows(SDKInvalidArgumentException.class, () -> trash.restoreAccounts("file-vault", List.of("deploy")));
		// deploy, the second account of web-server-01, still carries its trash id, so the refused
		// call changed nothing.
		assertTrue(held("web-server-01").getJSONArray("accounts").getJSONObject(1).has("trashId"));
	}

	@Test
	void badIdListOrTypeIsRefusedBeforeAnyRequest() {
		// With the server stopped, any request would fail in another way, so these argument errors
		// show that the checks run before any request.
		stub.stop();
		// An empty id list is reported as a null trash id.
		assertEquals("Trash ID is null", assertThrows(SDKInvalidArgumentException.class,
				() -> trash.restoreTrashedResourceAccount(List.of(), "resource")).getMessage());
		assertEquals("Invalid type", assertThrows(SDKInvalidArgumentException.class,
				() -> trash.restoreTrashedResourceAccount(List.of(500), "Account")).getMessage());
	}

	@Test
	void unknownTrashIdRestoresNothing() {
		// One unknown id fails the whole request with 404.
		assertEquals("404-Trash id 999 not found", assertThrows(SDKOperationFailedException.class,
				() -> trash.restoreTrashedResourceAccount(List.of(500, 999), "account")).getMessage());
		// Trash id 500 stays trashed as well, because the server resolves every id before it
		// restores any.
		assertTrue(held("web-server-01").getJSONArray("accounts").getJSONObject(1).has("trashId"));
	}
}
