package com.calvodex.pam360.sdk;

import com.calvodex.pam360.sdk.model.ResourceDetails;
import com.calvodex.pam360.sdk.services.PAMService;
import com.calvodex.pam360.sdk.services.ServiceConfiguration;
import com.calvodex.pam360.stub.StubServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with a fresh seed for each test, and registers the client the way a
 * caller does: client=TOKEN in sdk_config/client.conf under the configuration path.
 */
public abstract class StandInTest {

	protected static final String ADMIN = "admin-token-0001";
	protected static final String BOB = "bob-token-0002";
	protected static final String CAROL = "carol-token-0003";
	protected static final String CLIENT_TOKEN = "sdk-client-7f3a9c";

	protected StubServer stub;
	@TempDir
	protected Path configPath;

	@BeforeEach
	void startStandIn() throws Exception {
		stub = StubServer.start(0);
		register(CLIENT_TOKEN);
	}

	@AfterEach
	void stopStandIn() {
		stub.stop();
	}

	protected void register(String clientToken) throws Exception {
		Files.createDirectories(configPath.resolve("sdk_config"));
		Files.writeString(configPath.resolve("sdk_config/client.conf"), "client=" + clientToken + "\n");
	}

	protected ServiceConfiguration configuration() {
		ServiceConfiguration configuration = new ServiceConfiguration();
		configuration.setHost("localhost");
		configuration.setPort(stub.port());
		configuration.setConfigurationPath(configPath.toString());
		return configuration;
	}

	protected PAMService service(String authToken) throws Exception {
		return new PAMService(configuration(), authToken);
	}

	/** What the stand-in now holds for the resource of that name, live or trashed; null if none. */
	protected JSONObject held(String resourceName) {
		JSONArray resources = stub.data().getJSONArray("resources");
		for (int i = 0; i < resources.length(); i++)
			if (resources.getJSONObject(i).getString("RESOURCENAME").equals(resourceName))
				return resources.getJSONObject(i);
		return null;
	}

	protected static List<String> names(List<ResourceDetails> resources) {
		return resources.stream().map(ResourceDetails::getResourceName).toList();
	}
}
