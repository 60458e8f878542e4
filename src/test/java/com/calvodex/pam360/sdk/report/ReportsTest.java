/*
 * Checks the four reports against the server's starting data, and checks that a SearchModel's
 * column, operator, value, start index and limit reach the server and shape the rows. A null
 * search asks for every live row. Each test runs on a fresh server with the admin token.
 */
package com.calvodex.pam360.sdk.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calvodex.pam360.sdk.StandInTest;
import com.calvodex.pam360.sdk.constants.sdkEnumConstants.ReportsSearchColumn;
import com.calvodex.pam360.sdk.constants.sdkEnumConstants.SearchOperator;
import com.calvodex.pam360.sdk.exception.SDKOperationFailedException;
import com.calvodex.pam360.sdk.model.ReportDetails;
import com.calvodex.pam360.sdk.model.ResourceModel;
import com.calvodex.pam360.sdk.model.SearchModel;
import com.calvodex.pam360.sdk.resources.Resource;
import com.calvodex.pam360.sdk.services.PAMService;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReportsTest extends StandInTest {

	private PAMService service;
	private Reports reports;

	@BeforeEach
	void connect() throws Exception {
		service = service(ADMIN);
		reports = service.getReportsInstance();
	}

	/**
	 * Builds a search on one column. Start index and limit keep their defaults unless a test sets
	 * them.
	 */
	private static SearchModel search(ReportsSearchColumn column, SearchOperator operator, String value) {
		SearchModel search = new SearchModel();
		search.setSearchColumn(column);
		search.setSearchOperator(operator);
		search.setSearchValue(value);
		return search;
	}

	@Test
	void usersReport() throws Exception {
		List<ReportDetails> users = reports.getUserReportDetails(null);
		assertEquals(List.of("admin", "bob", "carol"), users.stream().map(ReportDetails::getUserName).toList());
		assertEquals(2, users.get(1).getUserId());
		// Rows of the users report carry no resource id.
		assertNull(users.get(1).getResourceId());
	}

	@Test
	void resourcesReportShowsNewResource() throws Exception {
		Resource resource = service.getResourceInstance();
		ResourceModel model = new ResourceModel();
		model.setResourceName("mail-01");
		model.setAccountName("postmaster");
		resource.createResource(model);
		resource.trashResource("corp-dc");

		// The report lists every live resource, including db-primary, which the admin's own
		// resource list does not show. The trashed corp-dc is left out, and the new mail-01 comes
		// last.
		List<ReportDetails> rows = reports.getResourceReportDetails(null);
		assertEquals(List.of("web-server-01", "file-vault", "db-primary", "mail-01"),
				rows.stream().map(ReportDetails::getResourceName).toList());
		assertEquals(resource.getResourceID("mail-01"), rows.get(3).getResourceId());
	}

	@Test
	void resourceGroupsReport() throws Exception {
		List<ReportDetails> rows = reports.getResourceGroupsReportDetails(null);
		assertEquals(List.of("Servers", "Vaults"), rows.stream().map(ReportDetails::getResourceGroupName).toList());
		assertEquals(40, rows.get(0).getResourceGroupId());
	}

	@Test
	void userGroupsReport() throws Exception {
		List<ReportDetails> rows = reports.getUserGroupReportDetails(null);
		assertEquals(List.of("Administrators", "DB Operators"), rows.stream().map(ReportDetails::getUserGroupName).toList());
		assertEquals(11, rows.get(1).getUserGroupId());
	}

	@Test
	void searchAndPagingReachTheServer() throws Exception {
		// web-server-01, corp-dc and db-primary match; from the second, one row
		SearchModel search = search(ReportsSearchColumn.RESOURCE_NAME, SearchOperator.NOT_EQUALS, "FILE-VAULT");
		// Case is ignored, so the value written in capitals still rules out file-vault. The start
		// index counts from zero.
		search.setStartIndex(1);
		search.setLimit(1);

		assertEquals(List.of("corp-dc"),
				reports.getResourceReportDetails(search).stream().map(ReportDetails::getResourceName).toList());
	}

	@Test
	void searchColumnTheReportLacksIsRefused() {
		SearchModel search = search(ReportsSearchColumn.RESOURCE_NAME, SearchOperator.CONTAINS, "a");
		// The users report has only userId and userName, so a search on resourceName is refused
		// with 400.
		assertEquals("400-This report has no column resourceName",
				assertThrows(SDKOperationFailedException.class, () -> reports.getUserReportDetails(search)).getMessage());
	}
}
