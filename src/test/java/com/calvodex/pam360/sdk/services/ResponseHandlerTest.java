/*
 * Tests ResponseHandler.handle directly on a status code and a body, with no server. Success needs
 * both a 2xx code and a Success status, and a body that is not JSON still gives a failed response.
 */
package com.calvodex.pam360.sdk.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ResponseHandlerTest {

	@Test
	void successNeedsBoth2xxAndSuccessStatus() {
		ResponseHandler handler = new ResponseHandler();
		// A 200 with status Failed is not a success. Details is exposed under data, and totalRows
		// becomes the row count.
		PMPResponse failed = handler.handle(200,
				"{\"operation\":{\"result\":{\"status\":\"Failed\",\"message\":\"partly\"},\"Details\":[1],\"totalRows\":4}}");
		assertFalse(failed.isSuccess());
		assertEquals("partly", failed.getMessage());
		assertEquals(1, failed.getData().getJSONArray("data").length());
		assertEquals(4, failed.getRowCount());

		// 201 counts as 2xx and the status is compared with case ignored. Without Details, data is
		// empty.
		assertTrue(handler.handle(201, "{\"operation\":{\"result\":{\"status\":\"SUCCESS\",\"message\":\"m\"}}}").isSuccess());
		assertTrue(handler.handle(200, "{\"operation\":{\"result\":{\"status\":\"Success\"}}}").getData().isEmpty());
	}

	@Test
	void bodyThatIsNotJsonFailsWithItsText() {
		PMPResponse response = new ResponseHandler().handle(502, "<html>Bad gateway</html>");
		assertFalse(response.isSuccess());
		assertEquals(502, response.getStatusCode());
		assertEquals("<html>Bad gateway</html>", response.getMessage());
	}
}
