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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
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
		case "POST resources": {
			if (!input.has("ACCOUNTNAME"))
				throw new Fail(400, "A new resource needs ACCOUNTNAME");
			JSONObject account = new JSONObject(input, ACCOUNT_KEYS.toArray(new String[0])).put("id", nextId++)
					.put("passwdId", nextId++);
			JSONObject resource = new JSONObject().put("id", nextId++).put("OWNERNAME", caller.getString("name"))
					.put("shares", new JSONObject()).put("accounts", new JSONArray().put(account));
			take(resource, input);
			data.getJSONArray("resources").put(resource);
			return ok("Resource " + resource.getString("RESOURCENAME") + " has been added successfully",
					new JSONObject().put("RESOURCEID", String.valueOf(resource.getLong("id"))));
		}
		case "PUT resources/#":
			take(resource(segments[1]), input);
			return ok("Resource modified successfully", null);
		case "DELETE resources/#": {
			JSONObject resource = resource(segments[1]);
			switch (input.optString("deleteType")) {
			case "delete" -> data.getJSONArray("resources").remove(rows("resources").toList().indexOf(resource));
			case "trash" -> resource.put("trashId", nextId++);
			default -> throw new Fail(400, "deleteType must be delete or trash");
			}
			return ok("Resource " + resource.getString("RESOURCENAME") + " deleted", null);
		}
		case "GET resources/getResourceIdAccountId": {
			JSONObject resource = resourceNamed(params.get("RESOURCENAME"));
			return ok("IDs fetched", new JSONObject().put("RESOURCEID", resource.getLong("id"))
					.put("ACCOUNTID", accountNamed(resource, params.get("ACCOUNTNAME")).getLong("id")));
		}
		case "PUT resources/#/share": {
			JSONObject resource = resource(segments[1]);
			String access = input.getString("ACCESSTYPE");
			if (!List.of("view", "modify", "fullaccess", "revoke").contains(access))
				throw new Fail(400, "Unknown access type " + access);
			String key = input.has("USERID")
					? "user:" + need(find(rows("users"), "id", input.getLong("USERID")), "User").get("id")
					: "group:" + need(find(rows("userGroups"), "id", input.getLong("USERGROUPID")), "User group").get("id");
			if (access.equals("revoke"))
				resource.getJSONObject("shares").remove(key);
			else
				resource.getJSONObject("shares").put(key, access);
			return ok("Resource shared: " + access, null);
		}
		case "GET resources/#/associatedGroups": {
			JSONObject group = find(rows("resourceGroups"), "name", resource(segments[1]).optString("RESOURCEGROUPNAME", null));
			return ok("Resource groups fetched", new JSONObject().put("RESOURCE GROUPS", group == null ? new JSONArray()
					: new JSONArray().put(new JSONObject().put("GROUP ID", group.getLong("id")).put("GROUP NAME", group.getString("name")))));
		}
		case "GET resources/resourcetypes": {
			List<String> wanted = rows(input.getJSONArray("RESOURCETYPE_CONTAINING")).map(text -> text.toString().toLowerCase()).toList();
			return ok("Resource types fetched", new JSONObject().put("RESOURCE TYPES", new JSONArray(rows("resourceTypes")
					.filter(type -> wanted.stream().anyMatch(type.getString("name").toLowerCase()::contains))
					.map(type -> new JSONObject().put("RESOURCETYPE ID", type.getLong("id")).put("RESOURCETYPE NAME", type.getString("name")))
					.toList())));
		}
		case "GET resources/#/accounts/#/downloadfile":
			return ok("File downloaded", download(resource(segments[1]), segments[3], input));
		case "POST resources/configureremotepasswordreset": {
			JSONObject settings = new JSONObject(input.toMap());
			settings.remove("RESOURCEIDS");
			JSONArray results = new JSONArray();
			boolean allDone = true;
			for (Object id : input.getJSONArray("RESOURCEIDS")) {
				JSONObject resource = find(live("resources"), "id", id);
				JSONObject result = new JSONObject().put("RESOURCEID", String.valueOf(id));
				if (resource == null) {
					allDone = false;
					result.put("STATUS", "Failed").put("MESSAGE", "Resource not found");
				} else {
					resource.put("REMOTERESET", settings);
					result.put("RESOURCENAME", resource.getString("RESOURCENAME")).put("STATUS", "Success")
							.put("MESSAGE", "Remote password reset configured");
				}
				results.put(result);
			}
			return new Answer(200, allDone ? "Success" : "Failed", allDone ? "Remote password reset configured"
					: "Remote password reset failed for some resources", new JSONObject().put("CONFIGURATION RESULT", results), -1);
		}
		case "GET resources/resourcename/*":
			return ok("Resource ID fetched", new JSONObject().put("RESOURCEID", resourceNamed(segments[2]).getLong("id")));
		case "GET user/getUserId":
			return ok("User ID fetched", new JSONObject()
					.put("USERID", need(find(rows("users"), "name", params.get("USERNAME")), "User").getLong("id")));
		case "GET usergroup/getUserGroupId":
			return ok("User group ID fetched", new JSONObject().put("USERGROUPID",
					need(find(rows("userGroups"), "name", params.get("USERGROUPNAME")), "User group").getLong("id")));
		case "GET trash": {
			boolean accounts = input.getString("type").equals("account");
			JSONArray rows = new JSONArray();
			trashed(input.getString("type")).forEach((item, resource) -> rows.put(new JSONObject()
					.put("trashId", item.getLong("trashId"))
					.put("resourceName", resource.getString("RESOURCENAME"))
					.putOpt("accountName", accounts ? item.getString("ACCOUNTNAME") : null)));
			return ok("Trash fetched", rows);
		}
		case "PUT trash/restore": {
			Map<JSONObject, JSONObject> trashed = trashed(input.getString("type"));
			List<JSONObject> chosen = rows(input.getJSONArray("trashIds"))
					.map(id -> need(find(trashed.keySet().stream(), "trashId", id), "Trash id " + id)).toList();
			chosen.forEach(item -> item.remove("trashId"));
			return ok(chosen.size() + " restored", null);
		}
		case "GET organizations":
			return ok("Organizations fetched", new JSONArray(organizationsOf(caller).map(org -> new JSONObject()
					.put("id", org.getLong("id")).put("name", org.getString("name")).put("displayName", org.getString("displayName")))
					.toList()));
		case "POST organizations/manage":
			return manageOrganizations(input);
		case "GET reports/users":
			return report(input, "users", "name", "userId", "userName");
		case "GET reports/resources":
			return report(input, "resources", "RESOURCENAME", "resourceId", "resourceName");
		case "GET reports/resourcegroups":
			return report(input, "resourceGroups", "name", "resourceGroupId", "resourceGroupName");
		case "GET reports/usergroups":
			return report(input, "userGroups", "name", "userGroupId", "userGroupName");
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

	/** The keys of a new resource's request that belong to its first account. */
	private static final List<String> ACCOUNT_KEYS = List.of("ACCOUNTNAME", "PASSWORD", "ACCOUNTPASSWORDPOLICY",
			"ACCOUNTCUSTOMFIELD");

	/**
	 * The resource takes the resource keys of a create or edit request. Its name must be free, an
	 * owner must be a known user, and a resource group that is new is made.
	 */
	private void take(JSONObject resource, JSONObject input) {
		String name = input.getString("RESOURCENAME");
		if (rows("resources").anyMatch(other -> other != resource && other.getString("RESOURCENAME").equals(name)))
			throw new Fail(400, "Resource name " + name + " is already in use");
		if (input.has("OWNERNAME") && find(rows("users"), "name", input.getString("OWNERNAME")) == null)
			throw new Fail(400, "Unknown owner " + input.getString("OWNERNAME"));
		if (input.has("RESOURCEGROUPNAME") && find(rows("resourceGroups"), "name", input.getString("RESOURCEGROUPNAME")) == null)
			data.getJSONArray("resourceGroups").put(new JSONObject().put("id", nextId++).put("name", input.getString("RESOURCEGROUPNAME")));
		for (String key : input.keySet())
			if (!ACCOUNT_KEYS.contains(key))
				resource.put(key, input.get(key));
	}

	/**
	 * The account's file or, with ISCUSTOMFIELD, the file custom field of that label on the resource
	 * or the account, once the account's reason and ticket rules are met.
	 */
	private JSONObject download(JSONObject resource, String accountId, JSONObject input) {
		JSONObject account = need(find(live(resource.getJSONArray("accounts")), "id", accountId), "Account " + accountId);
		if (account.optBoolean("ISREASONREQUIRED") && input.optString("REASON").isBlank())
			throw new Fail(400, "A reason is required to download this file");
		if (account.optBoolean("IS_TICKETID_REQD_MANDATORY") && !input.has("TICKETID"))
			throw new Fail(400, "A ticket id is required to download this file");
		JSONObject file = account;
		if (input.optBoolean("ISCUSTOMFIELD")) {
			JSONArray fields = "ACCOUNT".equals(input.optString("CUSTOMFIELDTYPE")) ? account.optJSONArray("ACCOUNTCUSTOMFIELD")
					: resource.optJSONArray("RESOURCECUSTOMFIELD");
			file = fields == null ? null : find(live(fields), "CUSTOMLABEL", input.getString("CUSTOMFIELDLABEL"));
		}
		if (file == null || !file.has("FILECONTENT"))
			throw new Fail(404, "No file to download");
		return new JSONObject(file, "FILENAME", "FILECONTENT");
	}

	/** What is in the trash for the type, each with its resource: trashed resources, or trashed accounts of live ones. */
	private Map<JSONObject, JSONObject> trashed(String type) {
		Map<JSONObject, JSONObject> items = new LinkedHashMap<>();
		switch (type) {
		case "resource" -> rows("resources").filter(resource -> resource.has("trashId")).forEach(resource -> items.put(resource, resource));
		case "account" -> live("resources").forEach(resource -> rows(resource.getJSONArray("accounts")).map(JSONObject.class::cast)
				.filter(account -> account.has("trashId")).forEach(account -> items.put(account, resource)));
		default -> throw new Fail(400, "type must be resource or account");
		}
		return items;
	}

	/**
	 * grant adds each user and user group to each organization, revoke takes them out. Every pair
	 * gets its own status; an unknown organization, user or group gives a Failed one with 404.
	 */
	private Answer manageOrganizations(JSONObject input) {
		boolean grant = switch (input.getString("managePermission")) {
		case "grant" -> true;
		case "revoke" -> false;
		default -> throw new Fail(400, "managePermission must be grant or revoke");
		};
		JSONObject details = new JSONObject();
		boolean allDone = true;
		for (Object orgId : input.getJSONArray("orgIds")) {
			JSONObject org = find(rows("organizations"), "id", orgId);
			JSONObject entry = new JSONObject();
			for (String[] kind : new String[][] { { "userIds", "users", "user", "User" }, { "userGroupIds", "userGroups", "userGroup", "User group" } }) {
				JSONObject statuses = new JSONObject();
				for (Object id : input.optJSONArray(kind[0], new JSONArray())) {
					JSONObject member = find(rows(kind[1]), "id", id);
					if (org == null || member == null) {
						allDone = false;
						statuses.put(String.valueOf(id), new JSONObject().put("status", "Failed").put("statusCode", 404)
								.put("message", (org == null ? "Organization " + orgId : kind[3] + " " + id) + " not found"));
						continue;
					}
					JSONArray members = org.getJSONArray(kind[1]);
					int at = indexOf(members, id);
					if (grant && at < 0)
						members.put(member.get("id"));
					if (!grant && at >= 0)
						members.remove(at);
					statuses.put(String.valueOf(id), new JSONObject().put("status", "Success").put("statusCode", 200)
							.put("message", "Access " + (grant ? "granted" : "revoked")));
				}
				entry.put(kind[2], statuses);
			}
			details.put(String.valueOf(orgId), entry);
		}
		return new Answer(200, allDone ? "Success" : "Failed", allDone ? "Organization access changed"
				: "Organization access changed in part", details, -1);
	}

	/**
	 * One row {idColumn, nameColumn} per live row of the table; with a searchColumn only the rows
	 * whose value, as text with case ignored, matches searchValue by searchOperator; then from
	 * startIndex at most limit rows (0: all). totalRows counts the matches.
	 */
	private Answer report(JSONObject search, String table, String nameKey, String idColumn, String nameColumn) {
		String column = search.optString("searchColumn", null);
		if (column != null && !column.equals(idColumn) && !column.equals(nameColumn))
			throw new Fail(400, "This report has no column " + column);
		String value = search.optString("searchValue").toLowerCase();
		String operator = search.optString("searchOperator", "contains");
		Predicate<String> matches = switch (operator) {
		case "contains" -> text -> text.contains(value);
		case "doesNotContain" -> text -> !text.contains(value);
		case "equals" -> text -> text.equals(value);
		case "notEquals" -> text -> !text.equals(value);
		case "startsWith" -> text -> text.startsWith(value);
		case "endsWith" -> text -> text.endsWith(value);
		default -> throw new Fail(400, "Unknown search operator " + operator);
		};
		List<JSONObject> rows = live(table)
				.map(row -> new JSONObject().put(idColumn, row.getLong("id")).put(nameColumn, row.getString(nameKey)))
				.filter(row -> column == null || matches.test(String.valueOf(row.get(column)).toLowerCase())).toList();
		int limit = search.optInt("limit");
		return new Answer(200, "Success", "Report fetched", new JSONArray(rows.stream().skip(search.optInt("startIndex"))
				.limit(limit > 0 ? limit : Long.MAX_VALUE).toList()), rows.size());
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

	private static JSONObject accountNamed(JSONObject resource, String name) {
		return need(find(live(resource.getJSONArray("accounts")), "ACCOUNTNAME", name), "Account " + name);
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
