/*
 * STAND-IN, not the real server: a small replacement of the password-management server's REST API
 * for the SDK's tests, the README's example and tries by hand. It serves the endpoints of the wire
 * contract (DESIGN.md) over HTTPS on loopback, with its own certificate for localhost
 * (stubs/keystore.p12), starts from stubs/seed.json and keeps every change in memory while it runs.
 */
package com.calvodex.pam360.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {

	/** Where the seed and the keystore lie, relative to the project's folder. */
	static final Path HOME = Path.of("stubs");
	private static final String BASE = "/restapi/json/v1/";
	private static final char[] PASSWORD = "changeit".toCharArray();

	private final HttpsServer server;
	/** The seed, changed in place by the requests. */
	private final JSONObject data;
	private long nextId = 1000;
	/** The user whose AUTHTOKEN came with the request being answered. */
	private JSONObject caller;

	/** What the server answers: the HTTP status, result.status and .message, Details, totalRows (-1: none). */
	private record Answer(int code, String status, String message, Object details, int totalRows) {
	}

	/** Ends a request with a Failed answer. */
	private static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		private final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** java StubServer PORT: serves until the process is stopped. */
	public static void main(String[] args) throws Exception {
		StubServer stub = start(Integer.parseInt(args[0]));
		System.out.println("Stand-in server listening on https://localhost:" + stub.port() + " (Ctrl-C stops it)");
	}

	/** Starts a server with a fresh copy of the seed; port 0 takes a free port. */
	public static StubServer start(int port) throws Exception {
		return new StubServer(port);
	}

	private StubServer(int port) throws Exception {
		data = new JSONObject(Files.readString(HOME.resolve("seed.json")));
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(HOME.resolve("keystore.p12"))) {
			keyStore.load(in, PASSWORD);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The server's data as it is now, for tests to look at. */
	public JSONObject data() {
		return data;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String[] segments = exchange.getRequestURI().getRawPath().replaceFirst("^" + BASE, "").split("/");
		String route = exchange.getRequestMethod() + " " + route(segments);
		Answer answer;
		try {
			for (int i = 0; i < segments.length; i++)
				segments[i] = URLDecoder.decode(segments[i], StandardCharsets.UTF_8);
			Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
			params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			JSONObject input = params.containsKey("INPUT_DATA")
					? new JSONObject(params.get("INPUT_DATA")).getJSONObject("operation").getJSONObject("Details")
					: new JSONObject();
			authenticate(exchange.getRequestHeaders());
			answer = answer(route, segments, params, input);
		} catch (Fail fail) {
			answer = new Answer(fail.code, "Failed", fail.getMessage(), null, -1);
		} catch (JSONException | IllegalArgumentException e) {
			answer = new Answer(400, "Failed", "Bad input: " + e.getMessage(), null, -1);
		}

		JSONObject operation = new JSONObject().put("name", route)
				.put("result", new JSONObject().put("status", answer.status).put("message", answer.message));
		if (answer.details != null)
			operation.put("Details", answer.details);
		if (answer.totalRows >= 0)
			operation.put("totalRows", answer.totalRows);
		byte[] body = new JSONObject().put("operation", operation).toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(answer.code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The route of a path: numeric segments become #, a resource name in the path becomes *. */
	private static String route(String[] segments) {
		StringBuilder route = new StringBuilder();
		for (int i = 0; i < segments.length; i++) {
			String segment = i == 2 && "resourcename".equals(segments[1]) ? "*"
					: segments[i].matches("\\d+") ? "#" : segments[i];
			route.append(i == 0 ? "" : "/").append(segment);
		}
		return route.toString();
	}

	private Answer answer(String route, String[] segments, Map<String, String> params, JSONObject input) {
		switch (route) {
		case "GET resources":
			return ok("Resources fetched", new JSONArray(live("resources").filter(this::visible).map(r -> new JSONObject()
					.put("RESOURCE ID", r.getLong("id"))
					.put("RESOURCE NAME", r.getString("RESOURCENAME"))
					.put("RESOURCE DESCRIPTION", r.optString("RESOURCEDESCRIPTION"))
					.put("RESOURCE TYPE", r.optString("RESOURCETYPE"))
					.put("DNS NAME", r.optString("DNSNAME"))
					.put("NOOFACCOUNTS", live(r.getJSONArray("accounts")).count())).toList()));
		case "GET resources/#/accounts": {
			JSONObject resource = resource(segments[1]);
			return ok("Accounts fetched", new JSONObject()
					.put("RESOURCE ID", resource.getLong("id"))
					.put("RESOURCE NAME", resource.getString("RESOURCENAME"))
					.put("ACCOUNT LIST", new JSONArray(live(resource.getJSONArray("accounts"))
							.map(account -> accountRow(resource, account)).toList())));
		}
		case "GET resources/resourcename/*":
			return ok("Resource ID fetched", new JSONObject().put("RESOURCEID", resourceNamed(segments[2]).getLong("id")));
		case "GET user/getUserId":
			return ok("User ID fetched", new JSONObject()
					.put("USERID", need(find(rows("users"), "name", params.get("USERNAME")), "User").getLong("id")));
		case "GET usergroup/getUserGroupId":
			return ok("User group ID fetched", new JSONObject().put("USERGROUPID",
					need(find(rows("userGroups"), "name", params.get("USERGROUPNAME")), "User group").getLong("id")));
		default:
			throw new Fail(404, "No such request: " + route);
		}
	}

	private static final List<String> ACCOUNT_FLAGS = List.of("ISFAVPASS", "ISREASONREQUIRED", "IS_TICKETID_REQD",
			"IS_TICKETID_REQD_MANDATORY", "IS_TICKETID_REQD_ACW", "IS_PASSWORD_REQ_REASON_MANDATORY");

	private JSONObject accountRow(JSONObject resource, JSONObject account) {
		JSONObject type = find(rows("resourceTypes"), "name", resource.optString("RESOURCETYPE"));
		JSONArray autoLogons = type == null ? new JSONArray() : type.getJSONArray("autoLogons");
		JSONObject row = new JSONObject()
				.put("ACCOUNT ID", account.getLong("id"))
				.put("PASSWDID", account.getLong("passwdId"))
				.put("ACCOUNT NAME", account.getString("ACCOUNTNAME"))
				.put("PASSWORD STATUS", "****")
				.put("AUTOLOGONSTATUS", autoLogons.isEmpty() ? "AutoLogon not available" : "AutoLogon available")
				.put("AUTOLOGONLIST", autoLogons)
				.put("PASSWORD POLICY", account.optString("ACCOUNTPASSWORDPOLICY", "Strong"))
				.put("ACCOUNT DESCRIPTION", account.optString("ACCOUNTDESCRIPTION"));
		for (String flag : ACCOUNT_FLAGS)
			row.put(flag, account.optBoolean(flag));
		return row;
	}

	private void authenticate(Headers headers) {
		caller = find(rows("users"), "token", headers.getFirst("AUTHTOKEN"));
		if (caller == null || !data.getString("clientToken").equals(headers.getFirst("clientToken")))
			throw new Fail(401, "Invalid auth token or client token");
		String orgName = headers.getFirst("orgName");
		if (orgName != null && find(organizationsOf(caller), "name", orgName) == null)
			throw new Fail(403, "Not a member of organization " + orgName);
	}

	/** The organizations that the user belongs to, itself or through one of its user groups. */
	private Stream<JSONObject> organizationsOf(JSONObject user) {
		return rows("organizations").filter(org -> indexOf(org.getJSONArray("users"), user.get("id")) >= 0
				|| rows(user.getJSONArray("groups")).anyMatch(group -> indexOf(org.getJSONArray("userGroups"), group) >= 0));
	}

	/** Whether the caller owns the resource, or it is shared with the caller or a group of the caller. */
	private boolean visible(JSONObject resource) {
		JSONObject shares = resource.getJSONObject("shares");
		return caller.getString("name").equals(resource.optString("OWNERNAME")) || shares.has("user:" + caller.get("id"))
				|| rows(caller.getJSONArray("groups")).anyMatch(group -> shares.has("group:" + group));
	}

	private JSONObject resource(String id) {
		return need(find(live("resources"), "id", id), "Resource " + id);
	}

	private JSONObject resourceNamed(String name) {
		return need(find(live("resources"), "RESOURCENAME", name), "Resource " + name);
	}

	private static Answer ok(String message, Object details) {
		return new Answer(200, "Success", message, details, -1);
	}

	private static JSONObject need(JSONObject found, String what) {
		if (found == null)
			throw new Fail(404, what + " not found");
		return found;
	}

	/** The first row whose key, as text, equals the value; null when none does or the value is null. */
	private static JSONObject find(Stream<JSONObject> rows, String key, Object value) {
		return rows.filter(row -> value != null && String.valueOf(row.opt(key)).equals(String.valueOf(value)))
				.findFirst().orElse(null);
	}

	private Stream<JSONObject> rows(String table) {
		return rows(data.getJSONArray(table)).map(JSONObject.class::cast);
	}

	/** The rows of a table that are not in the trash. */
	private Stream<JSONObject> live(String table) {
		return rows(table).filter(row -> !row.has("trashId"));
	}

	private static Stream<JSONObject> live(JSONArray accounts) {
		return rows(accounts).map(JSONObject.class::cast).filter(row -> !row.has("trashId"));
	}

	private static Stream<Object> rows(JSONArray array) {
		return IntStream.range(0, array.length()).mapToObj(array::get);
	}

	private static int indexOf(JSONArray array, Object value) {
		return IntStream.range(0, array.length()).filter(i -> String.valueOf(array.get(i)).equals(String.valueOf(value)))
				.findFirst().orElse(-1);
	}

	/** Parses a URL-encoded query or form body. */
	private static Map<String, String> form(String text) {
		Map<String, String> params = new HashMap<>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int equals = pair.indexOf('=');
				params.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
						equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}
}
