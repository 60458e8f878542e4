/*
 * Checks the organization calls of the SDK against a fresh test server for each test, using an
 * Organizations instance connected with the admin token. The tests list organizations, look one up
 * by display name, grant and revoke access by names and by ids, check arguments and check
 * per-member failures. Whether access really changed is checked through reaches, which sends a
 * request carrying an organization name and treats a 403 as no access.
 */
package com.calvodex.pam360.sdk.organizations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvodex.pam360.sdk.StandInTest;
import com.calvodex.pam360.sdk.constants.sdkEnumConstants.ManagePermission;
import com.calvodex.pam360.sdk.exception.SDKInvalidArgumentException;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.model.ManageOrgDetails;
import com.calvodex.pam360.sdk.model.OrgDetails;
import com.calvodex.pam360.sdk.model.UserStatus;
import com.calvodex.pam360.sdk.services.PAMService;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrganizationsTest extends StandInTest {

	/**
	 * Rebuilt by connect before each test. JUnit runs the base class's startStandIn first, so this
	 * always talks to a fresh server with the admin token.
	 */
	private Organizations organizations;

	@BeforeEach
	void connect() throws Exception {
		organizations = service(ADMIN).getOrganizationInstance();
	}

	/** Whether the user can send requests with that organization's name. */
	private boolean reaches(String authToken, String orgName) throws Exception {
		// getSharedResources only serves as a probe. The server checks the orgName header while
		// authenticating, before it looks at the route, so any request would show membership.
		try {
			new PAMService(configuration(), authToken, orgName).getResourceInstance().getSharedResources();
			return true;
		} catch (SDKOperationFailedException e) {
			// Only a 403 counts as no access. Any other failure, such as a 401, fails the test
			// instead of being read as false.
			assertTrue(e.getMessage().startsWith("403-"));
			return false;
		}
	}

	/**
	 * Each per-member status carries both a text and a code, so both are checked.
	 */
	private static void assertSucceeded(UserStatus status) {
		assertEquals("Success", status.getStatus());
		assertEquals(200, status.getStatusCode());
	}

	@Test
	void listsTheCallersOrganizations() throws Exception {
		List<OrgDetails> orgs = organizations.fetchAccessibleOrganizations();
		// Before any grant, the admin token reaches only calvodex, id 20. Carol, further down,
		// reaches only calvodex-eu.
		assertEquals(1, orgs.size());
		assertEquals(20, orgs.get(0).getId());
		assertEquals("calvodex", orgs.get(0).getName());
		assertEquals("Calvodex HQ", orgs.get(0).getDisplayName());

		assertEquals(List.of("calvodex-eu"), service(CAROL).getOrganizationInstance().fetchAccessibleOrganizations()
				.stream().map(OrgDetails::getName).toList());
	}

	@Test
	void findsIdByDisplayNameIgnoringCase() throws Exception {
		// The lower-case text still finds Calvodex HQ, so display names are compared with case
		// ignored.
		assertEquals(20, organizations.fetchOrgIdByDisplayName("calvodex hq"));
	}

	@Test
	void grantsByNamesThenRevokesWithoutApprovalAdmin() throws Exception {
		// bob and Administrators are sent as names. The statuses come back keyed by the ids they
		// resolved to, 2 and 10.
		List<ManageOrgDetails> granted = organizations.manageOrganizationAccess(List.of(21L), List.of("bob"),
				List.of("Administrators"), "admin", ManagePermission.GRANT);

		assertEquals(21, granted.get(0).getOrgId());
		assertSucceeded(granted.get(0).getUserStatus().get(2));
		assertSucceeded(granted.get(0).getUserGroupStatus().get(10));
		assertTrue(reaches(BOB, "calvodex-eu"));
		// The admin could not reach calvodex-eu before this grant and is not bob, so it gains
		// access through its membership of Administrators.
		assertTrue(reaches(ADMIN, "calvodex-eu"));

		// Revoke needs neither group names nor an approval admin. No groups are sent, so the group
		// status map comes back empty.
		List<ManageOrgDetails> revoked = organizations.manageOrganizationAccess(List.of(21L), List.of("bob"), null,
				null, ManagePermission.REVOKE);

		assertSucceeded(revoked.get(0).getUserStatus().get(2));
		assertTrue(revoked.get(0).getUserGroupStatus().isEmpty());
		assertFalse(reaches(BOB, "calvodex-eu"));
	}

	@Test
	void grantsAndRevokesByIds() throws Exception {
		assertFalse(reaches(CAROL, "calvodex"));

		ManageOrgDetails granted = organizations.manageOrganizationAccessWithIds(List.of(20L), List.of(3L), null, 1L,
				ManagePermission.GRANT).get(0);
		assertSucceeded(granted.getUserStatus().get(3));
		assertTrue(reaches(CAROL, "calvodex"));

		// Carol is in DB Operators (group 11) yet could not reach calvodex before the grant, so
		// that group was never a member. Revoking it still reports Success, and only the user
		// revoke below removes carol's access.
		ManageOrgDetails revoked = organizations.manageOrganizationAccessWithIds(List.of(20L), null, List.of(11L), null,
				ManagePermission.REVOKE).get(0);
		assertSucceeded(revoked.getUserGroupStatus().get(11));
		organizations.manageOrganizationAccessWithIds(List.of(20L), List.of(3L), null, null, ManagePermission.REVOKE);
		assertFalse(reaches(CAROL, "calvodex"));

		// An unknown auth token is refused with 401, in the form code-dash-message.
		assertEquals("401-Invalid auth token or client token", assertThrows(SDKOperationFailedException.class,
				() -> service("expired-token").getOrganizationInstance().manageOrganizationAccessWithIds(List.of(20L),
						List.of(3L), null, 1L, ManagePermission.GRANT)).getMessage());
	}

	@Test
	void argumentsAreChecked() {
		assertEquals("orgIds cannot be null or empty", assertThrows(SDKInvalidArgumentException.class,
				() -> organizations.manageOrganizationAccess(List.of(), List.of("bob"), null, "admin", ManagePermission.GRANT))
				.getMessage());
		// An empty userNames list together with null group names counts as neither being given.
		assertEquals("Either userGroupNames or userNames must be provided", assertThrows(SDKInvalidArgumentException.class,
				() -> organizations.manageOrganizationAccess(List.of(20L), List.of(), null, "admin", ManagePermission.GRANT))
				.getMessage());
		// Only the start of this message is fixed by the test.
		assertTrue(assertThrows(SDKInvalidArgumentException.class,
				() -> organizations.manageOrganizationAccessWithIds(List.of(20L), List.of(2L), null, 1L, null)).getMessage()
				.startsWith("managePermission cannot be null"));
		// GRANT needs an approver, so an empty name here, or a null id below, is refused as an
		// argument error.
		assertEquals("approvalAdminName cannot be null or empty", assertThrows(SDKInvalidArgumentException.class,
				() -> organizations.manageOrganizationAccess(List.of(20L), List.of("bob"), null, "", ManagePermission.GRANT))
				.getMessage());
		assertEquals("approvalAdminId cannot be null", assertThrows(SDKInvalidArgumentException.class,
				() -> organizations.manageOrganizationAccessWithIds(List.of(20L), List.of(2L), null, null, ManagePermission.GRANT))
				.getMessage());
		// A display name that matches no organization is an argument error, not a failed
		// operation.
		assertThrows(SDKInvalidArgumentException.class, () -> organizations.fetchOrgIdByDisplayName("Nowhere Ltd"));
	}

	@Test
	void unknownUserGetsFailedEntry() throws Exception {
		// User 99 is unknown and gets its own Failed entry with 404, while bob (2) is still
		// granted. The call returns these results instead of throwing, even though the server's
		// overall status is Failed.
		ManageOrgDetails result = organizations.manageOrganizationAccessWithIds(List.of(20L), List.of(2L, 99L), null, 1L,
				ManagePermission.GRANT).get(0);

		assertSucceeded(result.getUserStatus().get(2));
		assertEquals("Failed", result.getUserStatus().get(99).getStatus());
		assertEquals(404, result.getUserStatus().get(99).getStatusCode());
		assertTrue(reaches(BOB, "calvodex"));
	}
}
