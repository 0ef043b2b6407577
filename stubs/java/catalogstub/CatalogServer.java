/*
 * Stand-in for the company's catalog server, which can't be had here: a small working
 * replacement that answers the app's /packcatalog/ calls on port 80 from a data folder.
 * The folder holds albums.json, movies.json, news.json, members.json, customers.json and, under
 * image/, the cover images and detail zips. It reads the JSON on every call, writes new customers
 * and service requests back to it, and keeps logged-in devices, registrations and download
 * counts in memory.
 * Run: java -cp target/classes:<gson jar> catalogstub.CatalogServer [dataFolder] [port]
 */
package catalogstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CatalogServer {
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String IMAGE_PATH = "/packcatalog/chmt-catalog/c/image/";

	private final File dataDir;
	private final HttpServer server;
	private final Gson gson = new Gson();
	/** md5 (device serial) of each logged-in device */
	public final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
	/** registration id to device serial, from gcm_register.php */
	public final Map<String, String> devices = new ConcurrentHashMap<>();
	/** file name to download count, from downcount.php */
	public final Map<String, Integer> downloads = new ConcurrentHashMap<>();

	public CatalogServer(File dataDir, int port) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "stubs/data");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		new CatalogServer(dir, port).start();
		System.out.println("catalog server on 127.0.0.1:" + port + " over " + dir);
	}

	public CatalogServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (path.startsWith(IMAGE_PATH)) {
				File file = new File(new File(dataDir, "image"), path.substring(IMAGE_PATH.length()));
				if (file.isFile()) {
					send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
				} else {
					send(exchange, 404, new byte[0], "text/plain");
				}
				return;
			}
			Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
			JsonObject out = answer(path.substring(path.lastIndexOf('/') + 1), new String(body,
					StandardCharsets.UTF_8), query);
			if (out == null) {
				send(exchange, 404, new byte[0], "text/plain");
			} else {
				send(exchange, 200, gson.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json");
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
		}
	}

	private synchronized JsonObject answer(String name, String body, Map<String, String> query)
			throws IOException, ParseException {
		JsonObject in = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject()
				: new JsonObject();
		String now = new SimpleDateFormat(DATE_FORMAT).format(new Date());
		switch (name) {
		case "catadown.php":
			return albums(null, false, now);
		case "cataupdate.php":
			return albums(date(in), false, now);
		case "cataVIPupdate.php":
			if (!loggedIn.contains(text(in, "md5"))) {
				return result("1001");
			}
			return albums(date(in), true, now);
		case "catalogLogin.php":
			return login(text(in, "id"), text(in, "pwd"), text(in, "md5"));
		case "catalogLogout.php":
			loggedIn.remove(text(in, "md5"));
			JsonObject bye = new JsonObject();
			bye.addProperty("message", "logged out");
			return bye;
		case "cataservice.php":
			return lookup(text(in, "id"));
		case "addservice.php":
			return request(text(in, "pwd"), text(in, "id"));
		case "addcustomer.php":
			return addCustomer(in);
		case "getMovieList.php":
			JsonObject movies = result("200");
			movies.addProperty("date", now);
			movies.add("movieList", read("movies.json"));
			return movies;
		case "getVIPnews.php":
			if (!loggedIn.contains(query.getOrDefault("md5", ""))) {
				return result("1001");
			}
			JsonObject news = result("200");
			news.add("newsList", read("news.json"));
			return news;
		case "downcount.php":
			downloads.merge(query.getOrDefault("fname", ""), 1, Integer::sum);
			return result("200");
		case "gcm_register.php":
			Map<String, String> fields = form(body);
			devices.put(fields.getOrDefault("m_regid", ""), fields.getOrDefault("m_md5", ""));
			return result("200");
		default:
			return null;
		}
	}

	/**
	 * Albums updated after since (all when null): a VIP reply leaves out general albums (isUse 1),
	 * the others leave out VIP albums (isUse 2); albums with isUse 0 are in both.
	 */
	private JsonObject albums(Date since, boolean vip, String now) throws ParseException, IOException {
		JsonArray list = new JsonArray();
		for (JsonElement e : read("albums.json")) {
			JsonObject album = e.getAsJsonObject();
			boolean other = album.get("isUse").getAsInt() == (vip ? 1 : 2);
			Date updated = new SimpleDateFormat(DATE_FORMAT).parse(text(album, "updateDate"));
			if (!other && (since == null || updated.after(since))) {
				list.add(album);
			}
		}
		JsonObject out = result("200");
		out.addProperty("date", now);
		out.add("albumsList", list);
		return out;
	}

	/**
	 * The reply's date is one second before the oldest album, so the first VIP update after a
	 * device's first login brings every VIP album already on the server.
	 */
	private JsonObject login(String id, String pwd, String md5) throws IOException, ParseException {
		if (id.trim().isEmpty() || pwd.trim().isEmpty()) {
			return result("1000");
		}
		JsonObject member = find("members.json", "id", id);
		if (member == null) {
			return result("1006");
		}
		if (!pwd.equals(text(member, "pwd"))) {
			return result("1003");
		}
		loggedIn.add(md5);
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		Date oldest = new Date();
		for (JsonElement e : read("albums.json")) {
			Date updated = format.parse(text(e.getAsJsonObject(), "updateDate"));
			oldest = updated.before(oldest) ? updated : oldest;
		}
		JsonObject out = result("200");
		out.addProperty("date", format.format(new Date(oldest.getTime() - 1000)));
		return out;
	}

	private JsonObject lookup(String tel) throws IOException {
		JsonObject customer = find("customers.json", "tel", tel);
		if (customer == null) {
			return result("1006");
		}
		JsonObject out = result("200");
		out.addProperty("cname", text(customer, "cname"));
		out.addProperty("ctel", text(customer, "tel"));
		out.addProperty("caddr", text(customer, "caddr"));
		out.addProperty("cno", text(customer, "cno"));
		return out;
	}

	/** Records a service request for the customer with that number. */
	private JsonObject request(String cno, String text) throws IOException {
		if (find("customers.json", "cno", cno) == null) {
			return result("1006");
		}
		JsonObject request = new JsonObject();
		request.addProperty("cno", cno);
		request.addProperty("request", text);
		JsonArray requests = read("requests.json");
		requests.add(request);
		write("requests.json", requests);
		return result("200");
	}

	private JsonObject addCustomer(JsonObject in) throws IOException {
		JsonArray customers = read("customers.json");
		int cno = 0;
		for (JsonElement e : customers) {
			cno = Math.max(cno, Integer.parseInt(text(e.getAsJsonObject(), "cno")));
		}
		JsonObject customer = new JsonObject();
		customer.addProperty("cno", String.valueOf(cno + 1));
		customer.addProperty("cname", text(in, "cname"));
		customer.addProperty("tel", text(in, "tel"));
		customer.addProperty("caddr", text(in, "caddr"));
		customers.add(customer);
		write("customers.json", customers);
		return request(String.valueOf(cno + 1), text(in, "cstatus"));
	}

	private JsonObject find(String file, String field, String value) throws IOException {
		for (JsonElement e : read(file)) {
			if (value.equals(text(e.getAsJsonObject(), field))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonArray read(String file) throws IOException {
		File f = new File(dataDir, file);
		if (!f.isFile()) {
			return new JsonArray();
		}
		return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
				.getAsJsonArray();
	}

	private void write(String file, JsonArray array) throws IOException {
		Files.write(new File(dataDir, file).toPath(), gson.toJson(array).getBytes(StandardCharsets.UTF_8));
	}

	private static Date date(JsonObject in) throws ParseException {
		return new SimpleDateFormat(DATE_FORMAT).parse(text(in, "date"));
	}

	private static String text(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static JsonObject result(String code) {
		JsonObject out = new JsonObject();
		out.addProperty("resultcode", code);
		return out;
	}

	private static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<>();
		if (text == null || text.isEmpty()) {
			return map;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
