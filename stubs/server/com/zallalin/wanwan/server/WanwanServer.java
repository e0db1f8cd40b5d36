/*
 * Sends each request down one of four paths: a stored upload under files/, a seeded page under
 * web/, the generated menu page, or otherwise a Req built from the query string plus either the
 * form body or the multipart file, passed to answer. answer looks the path up in routes, checks
 * appsign when the call carries auserid (upper-case MD5 of auserid plus that user's
 * encryptedPassword), then runs the handler while holding the server's lock. All data lives in db
 * as JSONArrays of shared JSONObjects that handlers edit in place, and insert numbers new rows
 * from one counter that starts at 1000. Shape helpers such as userInfo, dyn, circle and act copy a
 * record and add derived counts and keys. Any exception from a handler comes back as status 500
 * with the exception's text.
 */
package com.zallalin.wanwan.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in of the app's own server (a small working replacement; the real one can't be had).
 * A JDK HttpServer that answers every path of Constant's URLs with the {code, msg, info} envelope
 * that BaseHttpResult and the Api parsers read, and the web pages it opens (web/..., from the seed's
 * pages) as HTML. It keeps its data in memory, starting from
 * seed.json beside it, and computes each answer from what it holds and what it is sent.
 * Start: {@code WanwanServer.start(port)} (0 = a free port), or run main with a port argument;
 * point the app at it with the system property "wanwan.server" = {@link #url()}.
 */
public final class WanwanServer {

	/** One request: its form parameters, the raw body, an uploaded part and the signed-in user. */
	static final class Req {
		final Map<String, String> p = new HashMap<String, String>();
		String raw = "";
		String fileName;
		byte[] file;
		JSONObject user;

		String get(String key) {
			String v = p.get(key);
			return v == null ? "" : v;
		}
	}

	interface Handler {
		JSONObject handle(Req r) throws Exception;
	}

	final Map<String, JSONArray> db = new HashMap<String, JSONArray>();
	final JSONObject settings;
	final Map<String, Handler> routes = new HashMap<String, Handler>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** The last SMS code sent to each mobile (a real server would text it). */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Random random = new Random();
	private HttpServer http;
	private int nextId = 1000;

	private WanwanServer() throws IOException, JSONException {
		InputStream in = WanwanServer.class.getResourceAsStream("seed.json");
		JSONObject seed = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
		in.close();
		Iterator<String> keys = seed.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			if (seed.get(k) instanceof JSONArray) {
				db.put(k, seed.getJSONArray(k));
			}
		}
		settings = seed.getJSONObject("settings");
		for (int i = 0; i < db.get("users").length(); i++) {
			JSONObject u = db.get("users").getJSONObject(i);
			u.put("encryptedPassword", md5(u.getString("password")));
			u.put("sessionKey", md5("session" + u.getString("userid")));
		}
		routes();
	}

	public static WanwanServer start(int port) throws IOException, JSONException {
		final WanwanServer s = new WanwanServer();
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				s.serve(ex);
			}
		});
		s.http.start();
		return s;
	}

	public static void main(String[] args) throws Exception {
		WanwanServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("wanwan server at " + s.url());
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** The last SMS code sent to a mobile, as its owner would read it on the phone. */
	public String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/** A stored record, for a test to look at what the app changed. */
	public JSONObject record(String table, String key, String value) {
		return find(table, key, value);
	}

	// ---------------------------------------------------------------- transport

	void serve(HttpExchange ex) throws IOException {
		byte[] out;
		int status = 200;
		String type = "application/json; charset=utf-8";
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			if (path.startsWith("files/") && files.containsKey(path)) {
				out = files.get(path);
				type = "application/octet-stream";
			} else if (path.startsWith("web/") && find("pages", "name", path.substring(4)) != null) {
				JSONObject page = find("pages", "name", path.substring(4));
				out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.getString("title") + "</title></head><body><h1>"
						+ page.getString("title") + "</h1><p>" + page.getString("text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else if (path.equals("web/menu.html")) {
				out = menuPage(ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				Req r = new Req();
				parseQuery(ex.getRequestURI().getRawQuery(), r.p);
				byte[] body = readAll(ex.getRequestBody());
				String ct = ex.getRequestHeaders().getFirst("Content-Type");
				if (ct != null && ct.startsWith("multipart/form-data")) {
					parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9), r);
				} else {
					r.raw = new String(body, StandardCharsets.UTF_8);
					parseQuery(r.raw, r.p);
				}
				JSONObject a = answer(path, r);
				// A page (for a web view) is answered as its HTML.
				if (a.has("html")) {
					type = "text/html; charset=utf-8";
				}
				out = (a.has("html") ? a.getString("html") : a.toString()).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/** The wine list page of a shop (query mid=...): its goods with their prices. */
	synchronized String menuPage(String query) throws Exception {
		Map<String, String> q = new HashMap<String, String>();
		parseQuery(query, q);
		StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><ul>");
		JSONArray gs = where("goods", "mid", String.valueOf(q.get("mid")));
		for (int i = 0; i < gs.length(); i++) {
			sb.append("<li>").append(gs.getJSONObject(i).optString("name")).append(" ￥").append(gs.getJSONObject(i).optString("price")).append("</li>");
		}
		return sb.append("</ul></body></html>").toString();
	}

	synchronized JSONObject answer(String path, Req r) throws Exception {
		Handler h = routes.get(path);
		if (h == null) {
			return err("404", "no such action: " + path);
		}
		// A call that carries auserid and appsign is checked against that user.
		if (r.p.containsKey("auserid") && r.p.containsKey("appsign")) {
			JSONObject u = find("users", "userid", r.get("auserid"));
			if (u == null || !md5(r.get("auserid") + u.getString("encryptedPassword")).toUpperCase().equals(r.get("appsign"))) {
				return err("9005", "signature check failed");
			}
			r.user = u;
		}
		return h.handle(r);
	}

	static void parseQuery(String q, Map<String, String> into) throws IOException {
		if (q == null || q.isEmpty()) {
			return;
		}
		for (String pair : q.split("&")) {
			int i = pair.indexOf('=');
			if (i >= 0) {
				into.put(URLDecoder.decode(pair.substring(0, i), "utf-8"), URLDecoder.decode(pair.substring(i + 1), "utf-8"));
			}
		}
	}

	static void parseMultipart(byte[] body, String boundary, Req r) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String marker = "--" + boundary;
		for (String part : text.split(java.util.regex.Pattern.quote(marker))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
			if (m.find()) {
				r.fileName = m.group(1);
				r.file = content.getBytes(StandardCharsets.ISO_8859_1);
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- answers and data

	static JSONObject ok(Object info) throws JSONException {
		JSONObject o = new JSONObject().put("code", "1000").put("msg", "ok");
		if (info != null) {
			o.put("info", info);
		}
		return o;
	}

	static JSONObject err(String code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg);
	}

	JSONArray table(String name) {
		JSONArray t = db.get(name);
		if (t == null) {
			t = new JSONArray();
			db.put(name, t);
		}
		return t;
	}

	JSONObject find(String table, String key, String value) {
		JSONArray t = table(table);
		for (int i = 0; i < t.length(); i++) {
			JSONObject o = t.optJSONObject(i);
			if (o != null && value.equals(o.optString(key))) {
				return o;
			}
		}
		return null;
	}

	JSONArray where(String table, String key, String value) {
		JSONArray out = new JSONArray();
		JSONArray t = table(table);
		for (int i = 0; i < t.length(); i++) {
			JSONObject o = t.optJSONObject(i);
			if (o != null && (value == null || value.equals(o.optString(key)))) {
				out.put(o);
			}
		}
		return out;
	}

	void remove(String table, JSONObject o) {
		JSONArray t = table(table);
		for (int i = 0; i < t.length(); i++) {
			if (t.opt(i) == o) {
				t.remove(i);
				return;
			}
		}
	}

	JSONObject insert(String table, JSONObject o, String idKey) throws JSONException {
		o.put(idKey, String.valueOf(nextId++));
		o.put("time", now());
		table(table).put(o);
		return o;
	}

	/** The page that the app asks for: pageno (or page, 1-based) and pagesize (20 by default). */
	static JSONArray page(JSONArray all, Req r) {
		int no = parse(r.p.containsKey("pageno") ? r.get("pageno") : r.get("page"), 1);
		int size = parse(r.get("pagesize"), 20);
		JSONArray out = new JSONArray();
		for (int i = Math.max(0, (no - 1) * size); i < all.length() && out.length() < size; i++) {
			out.put(all.opt(i));
		}
		return out;
	}

	static JSONArray reversed(JSONArray a) {
		JSONArray out = new JSONArray();
		for (int i = a.length() - 1; i >= 0; i--) {
			out.put(a.opt(i));
		}
		return out;
	}

	static int parse(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}

	static double dbl(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** The acting user: the signed one, else the one that the userid (or uid) parameter names. */
	JSONObject me(Req r) {
		if (r.user != null) {
			return r.user;
		}
		JSONObject u = find("users", "userid", r.get("userid"));
		return u != null ? u : find("users", "userid", r.get("uid"));
	}

	/** The signed-in user, or for an unsigned call the user that auserid names. */
	JSONObject asker(Req r) {
		return r.user != null ? r.user : find("users", "userid", r.get("auserid"));
	}

	static JSONObject pick(JSONObject from, String... keys) throws JSONException {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			Object v = from.opt(k);
			o.put(k, v == null ? "" : v);
		}
		return o;
	}

	/** Distance in metres between a record's lnt/lat and the request's, "-1" when either is unknown. */
	static String distance(JSONObject o, Req r) {
		String lnt = r.p.containsKey("lnt") ? r.get("lnt") : r.get("longitude");
		String lat = r.p.containsKey("lat") ? r.get("lat") : r.get("latitude");
		if (lnt.isEmpty() || lat.isEmpty() || o.optString("lnt").isEmpty()) {
			return "-1";
		}
		double x = Math.toRadians(dbl(o.optString("lnt")) - dbl(lnt)) * Math.cos(Math.toRadians(dbl(lat)));
		double y = Math.toRadians(dbl(o.optString("lat")) - dbl(lat));
		return String.valueOf((int) (Math.sqrt(x * x + y * y) * 6371000));
	}

	int count(String table, String key, String value) {
		return where(table, key, value).length();
	}

	boolean follows(String userid, String target) {
		JSONArray f = where("follows", "userid", userid);
		for (int i = 0; i < f.length(); i++) {
			if (target.equals(f.optJSONObject(i).optString("fuserid"))) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- shapes

	/** S2: a user as CommonUtil.parseUserInfo reads it. */
	JSONObject userInfo(JSONObject u) throws JSONException {
		JSONObject o = new JSONObject(u.toString());
		o.remove("password");
		String id = u.getString("userid");
		o.put("fensi", String.valueOf(count("follows", "fuserid", id)));
		o.put("guanzhu", String.valueOf(count("follows", "userid", id)));
		o.put("dyncount", String.valueOf(count("dyns", "userid", id)));
		o.put("hdcount", String.valueOf(count("acts", "userid", id)));
		o.put("couponcount", String.valueOf(count("coupons", "userid", id)));
		o.put("orderOutCount", String.valueOf(count("orders", "uid", id)));
		o.put("imglist", u.optJSONArray("imglist") == null ? "[]" : u.getJSONArray("imglist").toString());
		o.put("frozen", "0");
		o.put("status", u.optString("status", "0"));
		return o;
	}

	JSONObject userReply(JSONObject u) throws JSONException {
		JSONObject o = ok(userInfo(u));
		if (u.optString("name").isEmpty() || u.optString("sex").isEmpty()) {
			o.put("code", "1002");
		}
		return o;
	}

	/** The short user fields that lists carry. */
	JSONObject userRow(String userid) throws JSONException {
		JSONObject u = find("users", "userid", userid);
		if (u == null) {
			return new JSONObject().put("userid", userid);
		}
		JSONObject o = pick(u, "userid", "name", "userpic", "sex", "birthday", "isvip", "sign", "tag", "tagcolor");
		o.put("username", u.optString("name")).put("uname", u.optString("name")).put("nickname", u.optString("name"));
		o.put("age", String.valueOf(age(u.optString("birthday"))));
		return o;
	}

	/** The VIP managers of a bar (its advisers), with the keys that each screen listing them reads. */
	JSONArray managers(String mid) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray as = where("advisers", "mid", mid);
		for (int i = 0; i < as.length(); i++) {
			JSONObject a = as.getJSONObject(i);
			JSONObject m = userRow(a.getString("userid"));
			String mobile = find("users", "userid", a.getString("userid")).optString("mobile");
			m.put("suid", m.get("userid")).put("suname", m.optString("name")).put("supict", m.optString("userpic")).put("suage", m.optString("age"))
					.put("usersex", parse(m.optString("sex"), 0)).put("susex", parse(m.optString("sex"), 0)).put("phone", mobile).put("mobile", mobile)
					.put("score", dbl(a.optString("score"))).put("restamount", parse(a.optString("restamount"), 0));
			out.put(m);
		}
		return out;
	}

	static int age(String birthday) {
		return birthday.length() >= 4 ? Math.max(0, Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - parse(birthday.substring(0, 4), 0)) : 0;
	}

	JSONArray commentsOf(String nid) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray c = where("comments", "nid", nid);
		for (int i = 0; i < c.length(); i++) {
			JSONObject o = c.getJSONObject(i);
			JSONObject row = userRow(o.getString("userid"));
			row.put("id", o.get("id")).put("content", o.get("content")).put("time", o.get("time"))
					.put("ruserid", o.optString("ruserid").isEmpty() ? "0" : o.optString("ruserid")).put("rname", o.optString("rname"));
			out.put(row);
		}
		return out;
	}

	JSONArray praisesOf(String objid, String type) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray c = where("praises", "objid", objid);
		for (int i = 0; i < c.length(); i++) {
			JSONObject o = c.getJSONObject(i);
			if (type.equals(o.optString("type"))) {
				out.put(userRow(o.getString("userid")).put("time", o.optString("time")).put("state", "1").put("money", "0"));
			}
		}
		return out;
	}

	String praiseState(String objid, String type, JSONObject me) throws JSONException {
		if (me == null) {
			return "0";
		}
		JSONArray c = praisesOf(objid, type);
		for (int i = 0; i < c.length(); i++) {
			if (me.getString("userid").equals(c.getJSONObject(i).optString("userid"))) {
				return "1";
			}
		}
		return "0";
	}

	/** S3 (and, with idKey "dynid", the S4 row; with "id", S5). */
	JSONObject dyn(JSONObject d, Req r, String idKey) throws JSONException {
		JSONObject o = userRow(d.getString("userid"));
		Iterator<String> keys = d.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			o.put(k, d.get(k));
		}
		String id = d.getString("id");
		o.put(idKey, id).put("cotid", d.optString("cid"));
		JSONObject c = find("circles", "id", d.optString("cid"));
		if (c != null) {
			o.put("cotitle", c.optString("title")).put("groupchatid", c.optString("groupchatid"));
		}
		o.put("zancount", String.valueOf(praisesOf(id, "dyn").length()));
		o.put("pcount", String.valueOf(count("comments", "nid", id)));
		o.put("zantype", praiseState(id, "dyn", me(r)));
		o.put("comment", commentsOf(id));
		o.put("zanList", praisesOf(id, "dyn"));
		return o;
	}

	JSONArray dyns(JSONArray ds, Req r, String idKey) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < ds.length(); i++) {
			out.put(dyn(ds.getJSONObject(i), r, idKey));
		}
		return out;
	}

	/** Newest first, only those above max_dynid when the app sends one for a refresh. */
	JSONArray feed(JSONArray ds) {
		return reversed(ds);
	}

	String maxDynId() {
		JSONArray d = table("dyns");
		return d.length() == 0 ? "0" : d.optJSONObject(d.length() - 1).optString("id");
	}

	boolean member(JSONObject circle, String userid) {
		JSONArray m = circle.optJSONArray("members");
		for (int i = 0; m != null && i < m.length(); i++) {
			if (userid.equals(m.optString(i))) {
				return true;
			}
		}
		return false;
	}

	/** S6: a circle (wanquan). */
	JSONObject circle(JSONObject c, Req r, boolean withDyns) throws JSONException {
		JSONObject o = new JSONObject(c.toString());
		JSONObject me = me(r);
		String uid = me == null ? "" : me.getString("userid");
		JSONArray members = c.optJSONArray("members") == null ? new JSONArray() : c.getJSONArray("members");
		o.put("members", String.valueOf(members.length())).put("membercnt", String.valueOf(members.length()));
		o.put("isincoterie", member(c, uid) ? "1" : "0").put("isjoin", member(c, uid) ? "1" : "0");
		o.put("isown", uid.equals(c.optString("userid")) ? "1" : "0").put("isleader", uid.equals(c.optString("userid")) ? "1" : "0");
		o.put("logo", c.optString("headpic")).put("descr", c.optString("introduce")).put("cotid", c.getString("id"));
		o.put("dyncnt", String.valueOf(count("dyns", "cid", c.getString("id"))));
		o.put("isdisturb", c.optString("isdisturb", "0")).put("hbstate", c.optString("hbstate", "0")).put("position", 0);
		// the invite card: the circle's page, its introduction and its picture
		o.put("shareurl", url() + "web/share.html?id=" + c.getString("id") + "&type=circle").put("sharecopy", c.optString("introduce"))
				.put("sharepic", c.optString("headpic"));
		o.put("amusements", c.optJSONArray("amusements") == null ? new JSONArray() : c.getJSONArray("amusements"));
		o.put("amusecolors", new JSONArray().put("#ff6600").put("#3399ff").put("#66cc33"));
		JSONArray ml = new JSONArray();
		for (int i = 0; i < members.length(); i++) {
			JSONObject u = find("users", "userid", members.getString(i));
			if (u != null) {
				ml.put(pick(u, "userid", "userpic").put("distance", distance(u, r)));
			}
		}
		o.put("memberlist", ml);
		o.put("actlist", new JSONArray());
		o.put("imagelist", new JSONArray());
		JSONArray albums = where("albums", "cotid", c.getString("id"));
		o.put("albumid", albums.length() == 0 ? "0" : albums.getJSONObject(0).getString("albumid"));
		o.put("maxDynId", maxDynId());
		if (withDyns) {
			o.put("dynlist", page(dyns(feed(where("dyns", "cid", c.getString("id"))), r, "dynid"), r));
		}
		return o;
	}

	JSONArray circles(JSONArray cs, Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < cs.length(); i++) {
			out.put(circle(cs.getJSONObject(i), r, false));
		}
		return out;
	}

	/** S7: an event (activity). */
	JSONObject act(JSONObject a, Req r) throws JSONException {
		JSONObject o = new JSONObject(a.toString());
		JSONObject u = userRow(a.getString("userid"));
		o.put("userpic", u.optString("userpic")).put("username", u.optString("name")).put("age", u.optString("age"))
				.put("sex", u.optString("sex"));
		String d = distance(a, r);
		o.put("distance", parse(d, -1));
		o.put("lable", new JSONArray(java.util.Arrays.asList(a.optString("lables").split(","))));
		o.put("actnum", String.valueOf(count("signs", "actid", a.getString("id"))));
		o.put("drstr", a.optString("date") + " " + a.optString("time")).put("sales", o.getString("actnum"));
		return o;
	}

	JSONArray acts(JSONArray as, Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < as.length(); i++) {
			out.put(act(as.getJSONObject(i), r));
		}
		return out;
	}

	/** S13: a goods row. */
	static JSONObject goods(JSONObject g) throws JSONException {
		JSONObject o = new JSONObject(g.toString());
		for (String k : new String[] {"status", "id", "buylimit", "stock", "sales"}) {
			o.put(k, parse(g.optString(k), 0));
		}
		o.put("purchaseprice", parse(g.optString("price"), 0)).put("ctype", 0).put("iscomment", 0).put("refund", 1)
				.put("nums", parse(g.optString("sales"), 0)).put("originalprice", parse(g.optString("originalprice"), 0))
				.put("isroom", 0).put("endtime", g.optString("etime")).put("title", g.optString("name"));
		return o;
	}

	JSONObject shop(JSONObject s, Req r) throws JSONException {
		JSONObject o = new JSONObject(s.toString());
		o.put("distance", distance(s, r)).put("tpict", s.optString("pict")).put("merchantname", s.optString("name"));
		return o;
	}

	/** S11: an order as parseOrderInfo reads it. */
	JSONObject orderInfo(JSONObject o) throws JSONException {
		JSONObject i = new JSONObject(o.toString());
		i.put("createtime", o.optString("createtime")).put("pict", "").put("overdue", "0").put("refund", o.optString("refund", "0"))
				.put("inpay", o.optString("inpay", "0")).put("favour_info", "").put("pid1", o.optString("pid"))
				.put("ptitle", o.optString("title"));
		return i;
	}

	/** S10: an order as parseOrderState reads it. */
	JSONObject orderState(JSONObject o) throws JSONException {
		JSONObject order = orderInfo(o);
		JSONObject shop = find("shops", "mid", o.optString("mid"));
		order.put("merchant", shop == null ? "" : shop.optString("name")).put("address", shop == null ? "" : shop.optString("address"))
				.put("phone", shop == null ? "" : shop.optString("phone")).put("restsecondforpay", 900)
				.put("menuamount", o.optString("amount")).put("favour_money", "0");
		JSONObject info = new JSONObject().put("order", order);
		info.put("su", new JSONObject().put("suid", "").put("suname", "").put("supict", "").put("suphone", ""));
		info.put("act", new JSONObject().put("pict", "").put("title", o.optString("title")));
		JSONArray prods = new JSONArray();
		JSONObject g = find("goods", "id", o.optString("pid"));
		if (g != null) {
			prods.put(new JSONObject().put("pid", g.get("id")).put("amount", o.optString("amount")).put("unit", g.optString("unit"))
					.put("price", g.optString("price")).put("name", g.optString("name")).put("money", o.optString("money")));
		}
		info.put("prodlist", prods);
		return info;
	}

	JSONObject newOrder(String kind, JSONObject user, String pid, String mid, String title, int amount, double price)
			throws JSONException {
		JSONObject o = new JSONObject().put("kind", kind).put("uid", user == null ? "" : user.getString("userid"))
				.put("pid", pid).put("mid", mid).put("title", title).put("amount", String.valueOf(amount))
				.put("price", String.valueOf(price)).put("money", String.valueOf(price * amount)).put("state", "0")
				.put("createtime", now());
		insert("orders", o, "id");
		o.put("oid", o.getString("id"));
		StringBuilder ticket = new StringBuilder();
		for (int i = 0; i < 12; i++) {
			ticket.append(random.nextInt(10));
		}
		o.put("ticket", ticket.toString());
		return o;
	}

	JSONObject order(Req r) {
		JSONObject o = find("orders", "id", r.get("oid"));
		return o != null ? o : find("orders", "id", r.get("bid"));
	}

	JSONObject wallet(JSONObject user) throws JSONException {
		JSONObject w = find("wallets", "userid", user.getString("userid"));
		if (w == null) {
			w = new JSONObject().put("userid", user.getString("userid")).put("money", "0").put("diamonds", "0").put("isbd", "0");
			table("wallets").put(w);
		}
		return w;
	}

	String newSmsCode(String mobile) {
		String code = String.valueOf(10000 + random.nextInt(90000));
		smsCodes.put(mobile, code);
		return code;
	}

	/** null when the SMS code is right, else the error answer (2003 none sent, 2004 wrong). */
	JSONObject checkSms(String mobile, String code) throws JSONException {
		String sent = smsCodes.get(mobile);
		if (sent == null) {
			return err("2003", "the code has expired, please ask for a new one");
		}
		if (!sent.equals(code)) {
			return err("2004", "wrong code");
		}
		smsCodes.remove(mobile);
		return null;
	}

	JSONObject toggle(String table, Req r, boolean add) throws JSONException {
		JSONObject me = me(r);
		if (me == null) {
			return err("2001", "please log in");
		}
		JSONObject row = null;
		JSONArray all = where(table, "objid", r.get("objid"));
		for (int i = 0; i < all.length(); i++) {
			JSONObject o = all.getJSONObject(i);
			if (me.getString("userid").equals(o.optString("userid")) && r.get("type").equals(o.optString("type"))) {
				row = o;
			}
		}
		if (add && row == null) {
			insert(table, new JSONObject().put("objid", r.get("objid")).put("userid", me.getString("userid")).put("type", r.get("type")), "id");
		} else if (!add && row != null) {
			remove(table, row);
		}
		return ok(String.valueOf(where(table, "objid", r.get("objid")).length()));
	}

	JSONObject has(String table, Req r) throws JSONException {
		JSONObject me = me(r);
		JSONArray all = where(table, "objid", r.get("objid"));
		for (int i = 0; me != null && i < all.length(); i++) {
			JSONObject o = all.getJSONObject(i);
			if (me.getString("userid").equals(o.optString("userid")) && r.get("type").equals(o.optString("type"))) {
				return ok(String.valueOf(all.length()));
			}
		}
		return err("2002", "not yet").put("info", String.valueOf(all.length()));
	}

	JSONObject addComment(Req r) throws JSONException {
		JSONObject me = me(r);
		if (me == null || r.get("content").trim().isEmpty()) {
			return err("2001", me == null ? "please log in" : "empty comment");
		}
		if (find("dyns", "id", r.get("nid")) == null) {
			return err("2006", "the dynamic was deleted");
		}
		JSONObject c = new JSONObject().put("nid", r.get("nid")).put("userid", me.getString("userid"))
				.put("content", r.get("content")).put("ruserid", r.get("ruserid")).put("rname", r.get("rname"));
		return ok(insert("comments", c, "id").getString("id"));
	}

	JSONArray users(JSONArray rows, String key, Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			JSONObject u = userRow(row.getString(key));
			JSONObject full = find("users", "userid", row.getString(key));
			u.put("time", row.optString("time")).put("showtime", row.optString("time"));
			u.put("distance", full == null ? "-1" : distance(full, r));
			out.put(u);
		}
		return out;
	}

	/** A page of users as HuoDongApi.parseUserList reads it: the tags in one comma-joined string. */
	JSONArray userList(JSONArray rows, Req r) throws JSONException {
		JSONArray out = page(users(rows, "userid", r), r);
		for (int i = 0; i < out.length(); i++) {
			JSONArray tags = out.getJSONObject(i).optJSONArray("tag");
			out.getJSONObject(i).put("tag", tags == null ? "" : tags.join(",").replace("\"", ""));
		}
		return out;
	}

	// ---------------------------------------------------------------- routes

	private void on(String path, Handler h) {
		routes.put(path, h);
	}

	private void routes() {
		// Login, registration, SMS, binding
		on("user!login.htm", r -> {
			JSONObject u = find("users", "username", r.get("username"));
			if (u == null) {
				return err("2022", "this phone is not registered");
			}
			if (!u.getString("password").equals(r.get("password")) && !u.optString("encryptedPassword").equals(r.get("password"))) {
				return err("9004", "wrong password");
			}
			return userReply(u);
		});
		on("user!connect.htm", r -> {
			JSONObject u = find("users", "openid", r.get("type") + ":" + r.get("username"));
			if (u == null) {
				u = new JSONObject().put("openid", r.get("type") + ":" + r.get("username")).put("username", "").put("password", "")
						.put("name", "").put("sex", "").put("isPhone", "");
				insert("users", u, "userid");
				u.put("encryptedPassword", md5(u.getString("userid"))).put("sessionKey", md5("session" + u.getString("userid")));
			}
			return userReply(u);
		});
		on("user!noPasswdLogin.htm", r -> {
			JSONObject u = find("users", "username", r.get("username"));
			if (u == null) {
				return err("2022", "this phone is not registered");
			}
			JSONObject bad = checkSms(r.get("username"), r.get("code"));
			return bad != null ? bad : userReply(u);
		});
		// the account: how the user logs in (its openid "type:id", else "0" the mobile) and what is bound to it
		on("user!checkUser.htm", r -> {
			JSONObject u = find("users", "userid", r.get("userid"));
			if (u == null) {
				return err("9001", "please log in again");
			}
			String[] open = u.optString("openid").split(":", 2);
			String type = open.length == 2 ? open[0] : "0";
			JSONArray connect = new JSONArray();
			if (!u.optString("mobile").isEmpty()) {
				connect.put(new JSONObject().put("userid", u.getString("userid")).put("type", "0").put("openid", u.getString("mobile"))
						.put("openname", u.getString("mobile")));
			}
			if (open.length == 2) {
				connect.put(new JSONObject().put("userid", u.getString("userid")).put("type", type).put("openid", open[1])
						.put("openname", u.optString("name")));
			}
			return ok(new JSONObject().put("logintype", type).put("fname", "0".equals(type) ? u.optString("mobile") : u.optString("name"))
					.put("connect", connect));
		});
		on("user!register.htm", r -> {
			if (find("users", "username", r.get("username")) != null) {
				return err("2008", "this phone is already registered");
			}
			JSONObject bad = checkSms(r.get("username"), r.get("code"));
			if (bad != null) {
				return bad;
			}
			JSONObject u = new JSONObject().put("username", r.get("username")).put("mobile", r.get("username"))
					.put("password", r.get("password")).put("name", r.get("name")).put("sex", r.get("sex"))
					.put("birthday", r.get("birthday")).put("userpic", r.get("userpic")).put("isPhone", "1").put("ismer", "0");
			insert("users", u, "userid");
			u.put("encryptedPassword", md5(r.get("password"))).put("sessionKey", md5("session" + u.getString("userid")));
			return userReply(u);
		});
		on("user!registerSmsCode.htm", r -> {
			if (find("users", "username", r.get("mobile")) != null) {
				return err("2008", "this phone is already registered");
			}
			newSmsCode(r.get("mobile"));
			return ok(null);
		});
		on("user!smsCode.htm", r -> {
			newSmsCode(r.get("mobile"));
			return ok(null);
		});
		on("user!resetPassword.htm", r -> {
			JSONObject u = find("users", "username", r.get("mobile"));
			if (u == null) {
				return err("2022", "this phone is not registered");
			}
			JSONObject bad = checkSms(r.get("mobile"), r.get("code"));
			if (bad != null) {
				return bad;
			}
			u.put("password", r.get("password")).put("encryptedPassword", md5(r.get("password")));
			return ok(null);
		});
		Handler bind = r -> {
			JSONObject u = find("users", "userid", r.get("userid"));
			if (u == null) {
				return err("2001", "no such user");
			}
			// user!binding.htm sends the number as mobile; bindAccount and bindMobile (type 0) as openid
			String mobile = r.p.containsKey("mobile") ? r.get("mobile") : "0".equals(r.get("type")) ? r.get("openid") : u.optString("mobile");
			JSONObject bad = checkSms(mobile, r.get("code"));
			if (bad != null) {
				return bad;
			}
			u.put("mobile", mobile).put("isPhone", "1");
			if (u.optString("username").isEmpty()) {
				u.put("username", mobile);
			}
			return ok(null);
		};
		on("user!bindAccount.htm", bind);
		on("user!binding.htm", bind);
		on("user!bindingAlt.htm", bind);
		on("user!bindMobile.htm", bind);
		on("user!updatePassword.htm", r -> {
			JSONObject u = find("users", "userid", r.get("userid"));
			if (u == null || !u.getString("password").equals(r.get("oldpaw"))) {
				return err("2001", "wrong password");
			}
			u.put("password", r.get("newpaw")).put("encryptedPassword", md5(r.get("newpaw")));
			return ok(null);
		});
		on("user!getCheckStr.htm", r -> ok(settings.getString("checkStr")));
		on("user!addAction.htm", r -> ok(null));

		// User profile, follow, photos, friends, likes
		Handler qry = r -> {
			JSONObject u = find("users", "userid", r.p.containsKey("quserid") ? r.get("quserid") : r.get("userid"));
			return u == null ? err("2001", "no such user") : userReply(u);
		};
		on("user!qryDataNew.htm", qry);
		on("user!qryData.htm", qry);
		on("user!updateUser.htm", r -> {
			JSONObject u = find("users", "userid", r.get("userid"));
			if (u == null) {
				return err("2001", "no such user");
			}
			for (String k : new String[] {"name", "address", "sex", "birthday", "constellation", "sign", "interest", "invite"}) {
				if (!r.get(k).isEmpty()) {
					u.put(k, r.get(k));
				}
			}
			if (!r.get("tag").isEmpty()) {
				u.put("tag", new JSONArray(java.util.Arrays.asList(r.get("tag").split(","))));
			}
			return ok(null);
		});
		on("user!userPic.htm", r -> {
			JSONObject u = find("users", "userid", r.get("userid"));
			if (u == null) {
				return err("2001", "no such user");
			}
			u.put("userpic", r.get("img_url"));
			return ok(null);
		});
		Handler addPhoto = r -> {
			JSONObject u = find("users", "userid", r.get("userid"));
			if (u == null) {
				return err("2001", "no such user");
			}
			if (u.optJSONArray("imglist") == null) {
				u.put("imglist", new JSONArray());
			}
			u.getJSONArray("imglist").put(new JSONObject().put("id", String.valueOf(nextId++)).put("img_url", r.get("img_url"))
					.put("width", r.get("width")).put("height", r.get("height")));
			return ok(null);
		};
		on("user!loadUserImg.htm", addPhoto);
		on("user!updateGraph.htm", addPhoto);
		on("user!deleteUserImg.htm", r -> {
			JSONObject u = me(r);
			JSONArray imgs = u == null ? null : u.optJSONArray("imglist");
			for (int i = 0; imgs != null && i < imgs.length(); i++) {
				if (r.get("id").equals(imgs.getJSONObject(i).optString("id"))) {
					imgs.remove(i);
					return ok(null);
				}
			}
			return err("2001", "no such photo");
		});
		on("user!addFocus.htm", r -> {
			if (r.user == null) {
				return err("2001", "please log in");
			}
			if (follows(r.user.getString("userid"), r.get("userid"))) {
				return err("2007", "already followed");
			}
			table("follows").put(new JSONObject().put("userid", r.user.getString("userid")).put("fuserid", r.get("userid")).put("time", now()));
			return ok(null);
		});
		on("user!cancelFocus.htm", r -> {
			JSONArray f = r.user == null ? new JSONArray() : where("follows", "userid", r.user.getString("userid"));
			for (int i = 0; i < f.length(); i++) {
				if (r.get("userid").equals(f.getJSONObject(i).optString("fuserid"))) {
					remove("follows", f.getJSONObject(i));
					return ok(null);
				}
			}
			return err("2001", "not followed");
		});
		on("user!isFocus.htm", r -> ok(r.user != null && follows(r.user.getString("userid"), r.get("userid")) ? 1 : 0));
		on("user!listFocus.htm", r -> ok(page(users(where("follows", "userid", r.get("userid")), "fuserid", r), r)));
		on("user!listFocusMe.htm", r -> ok(page(users(where("follows", "fuserid", r.get("userid")), "userid", r), r)));
		on("user!changeFocusUser.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray all = table("users");
			for (int i = 0; i < all.length(); i++) {
				JSONObject u = all.getJSONObject(i);
				if (r.user == null || !r.user.getString("userid").equals(u.getString("userid"))) {
					out.put(pick(u, "name", "userid", "userpic").put("fensi", String.valueOf(count("follows", "fuserid", u.getString("userid")))));
				}
			}
			return ok(page(out, r));
		});
		on("user!getPopList.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray pops = where("pops", "userid", r.get("userid"));
			for (int i = 0; i < pops.length(); i++) {
				JSONObject p = pops.getJSONObject(i);
				JSONObject s = find("shops", "mid", p.getString("objid"));
				out.put(new JSONObject().put("id", p.get("id")).put("objid", p.get("objid")).put("type", "0").put("time", p.optString("time"))
						.put("title", s == null ? "" : s.optString("name")).put("pic_url", s == null ? "" : s.optString("pict")).put("go_url", ""));
			}
			return ok(new JSONObject().put("rlist", page(out, r)));
		});
		on("user!getZanAndDyn.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray mine = where("dyns", "userid", r.get("userid"));
			for (int i = 0; i < mine.length(); i++) {
				JSONObject d = mine.getJSONObject(i);
				JSONArray z = praisesOf(d.getString("id"), "dyn");
				for (int j = 0; j < z.length(); j++) {
					out.put(z.getJSONObject(j).put("zanid", d.get("id")).put("did", d.get("id")).put("dcontent", d.optString("content"))
							.put("duserid", d.get("userid")).put("zanstate", "1").put("imgs", d.optString("imgs")));
				}
			}
			return ok(page(out, r));
		});
		on("user!getTagList.htm", r -> {
			JSONArray icons = new JSONArray();
			JSONArray users = table("users");
			java.util.Set<String> seen = new java.util.LinkedHashSet<String>();
			for (int i = 0; i < users.length(); i++) {
				JSONArray t = users.getJSONObject(i).optJSONArray("tag");
				for (int j = 0; t != null && j < t.length(); j++) {
					seen.add(t.getString(j));
				}
			}
			for (String s : seen) {
				icons.put(s);
			}
			return ok(new JSONObject().put("icon", icons));
		});
		on("user!giftDiaList.htm", r -> ok(page(where("diamondlog", "userid", r.get("userid")), r)));
		on("user!getCoinDetails.htm", r -> ok(page(where("coinlog", "userid", r.get("userid")), r)));
		on("user!getExpand.htm", r -> {
			JSONObject u = me(r);
			if (u == null) {
				return err("2001", "no such user");
			}
			JSONObject w = wallet(u);
			String id = u.getString("userid");
			return ok(new JSONObject().put("canyu_count", String.valueOf(count("signs", "userid", id)))
					.put("fensi_count", String.valueOf(count("follows", "fuserid", id)))
					.put("guanzhu_count", String.valueOf(count("follows", "userid", id)))
					.put("diamonds", parse(w.optString("diamonds"), 0)).put("money", w.optString("money")));
		});
		Handler position = r -> {
			JSONObject u = me(r);
			if (u != null && !r.get("longitude").isEmpty()) {
				u.put("lnt", r.get("longitude")).put("lat", r.get("latitude"));
			}
			return ok(null);
		};
		on("user!setPosition.htm", position);
		on("user!updateTask.htm", r -> ok(null));

		// Uploads (multipart) and the files they store
		Handler image = r -> {
			if (r.file == null) {
				return err("2001", "no file");
			}
			String name = "files/" + (nextId++) + "_" + r.fileName;
			files.put(name, r.file);
			int[] size = imageSize(r.file);
			return ok(new JSONObject().put("img_url", url() + name).put("width", String.valueOf(size[0])).put("height", String.valueOf(size[1])));
		};
		on("file!getImageUrls.htm", image);
		on("file!uploadImage.htm", image);
		on("file!uploadImg.htm", image);
		on("file!getFiles.htm", r -> {
			if (r.file == null) {
				return err("2001", "no file");
			}
			String name = "files/" + (nextId++) + "_" + (r.get("videoFileName").isEmpty() ? r.fileName : r.get("videoFileName"));
			files.put(name, r.file);
			return ok(new JSONObject().put("web_url", url() + name));
		});

		// Dynamics feed, comments, likes, reports
		on("dyn!home.htm", r -> {
			JSONArray all = table("dyns");
			if (!r.get("tid").isEmpty()) {
				all = where("dyns", "tid", r.get("tid"));
			}
			JSONObject info = new JSONObject().put("nightcount", String.valueOf(table("users").length())).put("nightList", new JSONArray());
			info.put("dynList", page(dyns(feed(all), r, "id"), r));
			info.put("topiclist", table("topics"));
			JSONObject t = find("topics", "id", r.get("tid"));
			if (t != null) {
				info.put("topic", new JSONObject(t.toString()).put("talkRight", "1").put("spict", "").put("bpict", ""));
			}
			return ok(info);
		});
		on("dyn!zanList.htm", r -> {
			JSONObject d = find("dyns", "id", r.get("dynid"));
			return d == null ? err("2001", "the dynamic was deleted") : ok(dyn(d, r, "id"));
		});
		on("dyn!topicList.htm", r -> ok(table("topics")));
		on("dyn!addComment.htm", this::addComment);
		on("dyn!commentAdd.htm", this::addComment);
		on("dyn!addHomeComment.htm", this::addComment);
		on("dyn!getHomeComment.htm", r -> {
			JSONObject d = find("dyns", "id", r.get("id"));
			if (d == null) {
				return err("2001", "the dynamic was deleted");
			}
			return ok(new JSONObject().put("dyn", dyn(d, r, "id")).put("rlist", page(commentsOf(d.getString("id")), r)));
		});
		on("dyn!delHomeComment.htm", r -> {
			JSONObject c = find("comments", "id", r.get("id"));
			if (c == null || r.user == null || !r.user.getString("userid").equals(c.optString("userid"))) {
				return err("2001", "you can't delete this comment");
			}
			remove("comments", c);
			return ok(null);
		});
		on("dyn!zan.htm", r -> {
			JSONObject me = me(r);
			if (me == null) {
				return err("2001", "please log in");
			}
			if ("1".equals(r.get("type"))) { // type 1 takes the praise back
				JSONArray mine = where("praises", "userid", me.getString("userid"));
				for (int i = 0; i < mine.length(); i++) {
					if (r.get("id").equals(mine.getJSONObject(i).optString("objid")) && "dyn".equals(mine.getJSONObject(i).optString("type"))) {
						remove("praises", mine.getJSONObject(i));
					}
				}
				return ok(String.valueOf(praisesOf(r.get("id"), "dyn").length()));
			}
			if ("1".equals(praiseState(r.get("id"), "dyn", me))) {
				return err("1001", "already praised");
			}
			insert("praises", new JSONObject().put("objid", r.get("id")).put("type", "dyn").put("userid", me.getString("userid")), "id");
			return ok(String.valueOf(praisesOf(r.get("id"), "dyn").length()));
		});
		on("dyn!report.htm", r -> {
			if (find("dyns", "id", r.get("rid")) == null) {
				return err("2001", "no such dynamic");
			}
			insert("reports", new JSONObject().put("rid", r.get("rid")).put("buserid", r.get("buserid")), "id");
			return ok(null);
		});
		Handler deleteDyn = r -> {
			JSONObject d = find("dyns", "id", r.get("id"));
			JSONObject c = d == null ? null : find("circles", "id", d.optString("cid"));
			String uid = r.user == null ? "" : r.user.getString("userid");
			if (d == null || !(uid.equals(d.optString("userid")) || (c != null && uid.equals(c.optString("userid"))))) {
				return err("2001", "you can't delete this dynamic");
			}
			remove("dyns", d);
			return ok(null);
		};
		on("dyn!deleteDyn.htm", deleteDyn);
		on("dyn!deleteCoterieDyn.htm", deleteDyn);
		Handler dynList = r -> ok(page(dyns(feed(where("dyns", "userid", r.p.containsKey("tuserid") ? r.get("tuserid") : r.get("userid"))), r, "id"), r));
		on("dyn!dynList.htm", dynList);
		on("dyn!typedDynList.htm", dynList);
		on("dyn!userPage.htm", r -> {
			String uid = r.p.containsKey("tuserid") ? r.get("tuserid") : r.get("userid");
			JSONObject u = find("users", "userid", uid);
			if (u == null) {
				return err("2001", "no such user");
			}
			JSONObject info = new JSONObject().put("user", userInfo(u)).put("dyns", dyns(feed(where("dyns", "userid", uid)), r, "dynid"));
			JSONArray mine = new JSONArray();
			JSONArray cs = table("circles");
			for (int i = 0; i < cs.length(); i++) {
				if (member(cs.getJSONObject(i), uid)) {
					mine.put(circle(cs.getJSONObject(i), r, false));
				}
			}
			info.put("circle", mine).put("cotlist", mine).put("cotsize", String.valueOf(mine.length())).put("max_dynid", maxDynId());
			info.put("actlist", acts(where("acts", "userid", uid), r));
			return ok(info);
		});
		on("dyn!addDyn.htm", r -> {
			if (r.user == null || (r.get("content").trim().isEmpty() && r.get("imgurl").isEmpty() && r.get("voiceurl").isEmpty() && r.get("videourl").isEmpty())) {
				return err("2001", r.user == null ? "please log in" : "nothing to publish");
			}
			JSONObject d = new JSONObject().put("userid", r.user.getString("userid")).put("content", r.get("content")).put("cid", r.get("quanziid"))
					.put("tid", r.get("tid")).put("imgs", r.get("imgurl")).put("sound", r.get("voiceurl")).put("sound_length", r.get("voicelength"))
					.put("video", r.get("videourl")).put("video_img", r.get("videopic")).put("city", r.get("address")).put("source", "0")
					.put("dyntype", "0").put("state", "0");
			return ok(insert("dyns", d, "id").getString("id"));
		});
		on("user!giveDiamond.htm", r -> give(r, "diamonds", parse(r.get("dia"), 0)));
		on("dyn!giveMoney.htm", r -> give(r, "money", (int) Math.round(dbl(r.get("money")) * 100)));
		on("act!addAct.htm", r -> {
			if (r.user == null || r.get("title").trim().isEmpty()) {
				return err("2001", r.user == null ? "please log in" : "please give the event a title");
			}
			JSONObject a = find("acts", "id", r.get("id"));
			if (a == null) {
				a = insert("acts", new JSONObject().put("userid", r.user.getString("userid")).put("status", "0").put("visitnum", "0"), "id");
			} else if (!r.user.getString("userid").equals(a.optString("userid"))) {
				return err("2001", "only the organiser can edit the event");
			}
			for (String k : new String[] {"title", "typetitle", "pattern", "coverpic", "isex", "malecost", "femalecost", "timetype", "cutoffhour",
					"num", "address", "fulladdr", "lat", "lnt", "actdesc", "actpoint", "talentdesc"}) {
				a.put(k, r.get(k));
			}
			a.put("price", r.get("cost")).put("date", r.get("stime").length() >= 10 ? r.get("stime").substring(0, 10) : "")
					.put("time", r.get("stime").length() >= 16 ? r.get("stime").substring(11, 16) : "");
			// the description comes as the detail reads it, its text with its photos; its text is the share text
			a.put("sharecopy", r.get("actdesc").isEmpty() ? "" : new JSONObject(r.get("actdesc")).optString("text"));
			return ok(a.getString("id"));
		});
		on("act!orgSignup.htm", r -> {
			if (r.user == null || find("acts", "id", r.get("actid")) == null) {
				return err("2001", r.user == null ? "please log in" : "no such event");
			}
			JSONArray mine = where("signs", "actid", r.get("actid"));
			for (int i = 0; i < mine.length(); i++) {
				if (r.user.getString("userid").equals(mine.getJSONObject(i).optString("userid"))) {
					return err("2001", "already signed up");
				}
			}
			insert("signs", new JSONObject().put("actid", r.get("actid")).put("userid", r.user.getString("userid")).put("type", r.get("type")), "id");
			return ok(null);
		});
		on("dyn!indexList.htm", r -> ok(new JSONObject().put("dynList", page(dyns(feed(table("dyns")), r, "id"), r))));
		on("dyn!indexNewList.htm", r -> ok(page(acts(table("acts"), r), r)));

		// Interest circles
		on("circle!albumDynInfo.htm", r -> {
			// qz: the circles of the asking user (none when nobody is logged in)
			JSONArray mine = new JSONArray();
			JSONObject me = me(r);
			for (int i = 0; me != null && i < table("circles").length(); i++) {
				if (member(table("circles").getJSONObject(i), me.getString("userid"))) {
					mine.put(table("circles").getJSONObject(i));
				}
			}
			return ok(new JSONObject().put("qz", circles(mine, r))
					.put("dyns", page(dyns(feed(table("dyns")), r, "dynid"), r)).put("max_dynid", maxDynId()));
		});
		Handler typed = r -> {
			JSONArray ds = table("dyns");
			if (r.p.containsKey("focus")) {
				ds = new JSONArray();
			}
			return ok(new JSONObject().put("cirs", circles(table("circles"), r)).put("dyns", page(dyns(feed(ds), r, "dynid"), r))
					.put("fu", new JSONArray()).put("banners", new JSONArray()).put("max_dynid", maxDynId()));
		};
		on("circle!circleChosen.htm", typed);
		on("circle!circleLatest.htm", typed);
		on("circle!circleNear.htm", typed);
		on("circle!focusedDyn.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray ds = table("dyns");
			for (int i = 0; r.user != null && i < ds.length(); i++) {
				if (follows(r.user.getString("userid"), ds.getJSONObject(i).optString("userid"))) {
					out.put(ds.getJSONObject(i));
				}
			}
			return ok(new JSONObject().put("cirs", circles(table("circles"), r)).put("dyns", page(dyns(feed(out), r, "dynid"), r))
					.put("fu", new JSONArray()).put("banners", new JSONArray()).put("max_dynid", maxDynId()));
		});
		// a circle's page and its posts; the circle's posts list names the circle "id"
		Handler circlePage = r -> {
			String cid = r.p.containsKey("cid") ? r.get("cid") : r.get("id");
			JSONObject c = find("circles", "id", cid);
			if (c == null) {
				return err("2003", "this circle no longer exists");
			}
			return ok(new JSONObject().put("detail", circle(c, r, false)).put("dyns", page(dyns(feed(where("dyns", "cid", cid)), r, "dynid"), r))
					.put("max_dynid", maxDynId()).put("cur_dynid", maxDynId()));
		};
		on("circle!circleDetail.htm", circlePage);
		on("coterie!circleDynamics.htm", circlePage);
		on("circle!circleList.htm", r -> ok(page(circles(table("circles"), r), r)));
		on("circle!joinCircle.htm", r -> join(r, r.get("cid"), true));
		on("circle!exitCircle.htm", r -> join(r, r.get("cid"), false));

		// Wanquan groups, albums, covers
		on("coterie!recommendedWanquan.htm", r -> {
			JSONArray all = table("circles");
			if (!r.get("cont").isEmpty()) {
				all = new JSONArray();
				for (int i = 0; i < table("circles").length(); i++) {
					if (table("circles").getJSONObject(i).optString("title").contains(r.get("cont"))) {
						all.put(table("circles").getJSONObject(i));
					}
				}
			}
			JSONArray city = r.get("cityid").isEmpty() ? all : where("circles", "cityid", r.get("cityid"));
			return ok(new JSONObject().put("tj", page(circles(all, r), r)).put("tc", page(circles(city, r), r)).put("hy", page(circles(all, r), r)));
		});
		on("coterie!myWanquan.htm", r -> {
			JSONArray mine = new JSONArray();
			JSONArray entered = new JSONArray();
			JSONArray cs = table("circles");
			for (int i = 0; i < cs.length(); i++) {
				JSONObject c = cs.getJSONObject(i);
				if (r.get("userid").equals(c.optString("userid"))) {
					mine.put(circle(c, r, false));
				} else if (member(c, r.get("userid"))) {
					entered.put(circle(c, r, false));
				}
			}
			return ok(new JSONObject().put("mylist", mine).put("enterlist", entered));
		});
		on("coterie!wanquanDetail.htm", r -> {
			JSONObject c = find("circles", "id", r.get("id"));
			return c == null ? err("2003", "this circle no longer exists") : ok(circle(c, r, true));
		});
		on("coterie!groupByChatId.htm", r -> {
			JSONObject c = find("circles", "groupchatid", r.get("chatId"));
			return c == null ? err("2003", "this circle no longer exists") : ok(circle(c, r, false));
		});
		on("coterie!updateWanquan.htm", r -> {
			JSONObject c = find("circles", "id", r.get("id"));
			if (r.get("userid").isEmpty()) {
				return err("2001", "please log in");
			}
			if (c == null) {
				c = new JSONObject().put("userid", r.get("userid")).put("members", new JSONArray().put(r.get("userid"))).put("mode", "0");
				insert("circles", c, "id");
				c.put("groupchatid", "g" + c.getString("id"));
			} else if (!r.get("userid").equals(c.optString("userid"))) {
				return err("2001", "only the owner can edit the circle");
			}
			for (String k : new String[] {"headpic", "title", "signature", "cityid", "introduce", "coverpic", "mode", "lnt", "lat"}) {
				if (!r.get(k).isEmpty()) {
					c.put(k, r.get(k));
				}
			}
			if (!r.get("amusements").isEmpty()) {
				c.put("amusements", new JSONArray(java.util.Arrays.asList(r.get("amusements").split(","))));
			}
			return ok(c.getString("id"));
		});
		on("coterie!exitWanquan.htm", r -> {
			JSONObject c = find("circles", "id", r.get("cotid"));
			if (c == null) {
				return err("2003", "this circle no longer exists");
			}
			if ("1".equals(c.optString("mode"))) {
				insert("applies", new JSONObject().put("cotid", r.get("cotid")).put("userid", r.get("userid")), "id");
				return ok(new JSONObject().put("mode", "1"));
			}
			if (!member(c, r.get("userid"))) {
				c.getJSONArray("members").put(r.get("userid"));
			}
			return ok(new JSONObject().put("mode", "0"));
		});
		on("coterie!wanquanUser.htm", r -> join(r, r.get("id"), true));
		// type 1 invite, 3 remove (by the owner), 4 leave (the owner's dissolves the circle), 5 add a member
		on("coterie!inviteMember.htm", r -> {
			JSONObject c = find("circles", "id", r.get("cotid"));
			if (c == null) {
				return err("2003", "this circle no longer exists");
			}
			String type = r.get("type");
			if (("3".equals(type) || "5".equals(type)) && (r.user == null || !r.user.getString("userid").equals(c.optString("userid")))) {
				return err("2001", "only the owner can do this");
			}
			JSONArray m = c.getJSONArray("members");
			if ("4".equals(type) && r.get("userid").equals(c.optString("userid"))) {
				remove("circles", c);
			} else if ("3".equals(type) || "4".equals(type)) {
				if (r.get("userid").equals(c.optString("userid"))) {
					return err("2001", "the owner can't leave the circle");
				}
				for (int i = m.length() - 1; i >= 0; i--) {
					if (r.get("userid").equals(m.getString(i))) {
						m.remove(i);
					}
				}
			} else if ("5".equals(type) && !member(c, r.get("userid"))) {
				m.put(r.get("userid"));
			} else if (!"5".equals(type)) {
				insert("invites", new JSONObject().put("cotid", r.get("cotid")).put("userid", r.get("userid")).put("type", type), "id");
			}
			return ok(null);
		});
		on("coterie!updateDisturb.htm", r -> {
			JSONObject c = find("circles", "id", r.get("id"));
			if (c == null) {
				return err("2003", "this circle no longer exists");
			}
			c.put("isdisturb", r.get("isdisturb"));
			return ok(null);
		});
		Handler members = r -> {
			JSONObject c = find("circles", "id", r.p.containsKey("cotid") ? r.get("cotid") : r.get("id"));
			if (c == null) {
				return err("2003", "this circle no longer exists");
			}
			JSONArray rows = new JSONArray();
			JSONArray m = c.getJSONArray("members");
			for (int i = 0; i < m.length(); i++) {
				rows.put(new JSONObject().put("userid", m.getString(i)));
			}
			JSONArray us = users(rows, "userid", r);
			for (int i = 0; i < us.length(); i++) {
				us.getJSONObject(i).put("isown", us.getJSONObject(i).optString("userid").equals(c.optString("userid")) ? "1" : "0").put("isWq", "1");
			}
			return ok(page(us, r));
		};
		on("coterie!wanquanMembers.htm", members);
		// the picker of users to invite: the people the user follows, isWq "1" for a member, "0" for one who can be invited
		on("coterie!cotMembers.htm", r -> {
			JSONObject c = find("circles", "id", r.get("cotid"));
			if (c == null) {
				return err("2003", "this circle no longer exists");
			}
			JSONArray us = users(where("follows", "userid", r.get("userid")), "fuserid", r);
			for (int i = 0; i < us.length(); i++) {
				us.getJSONObject(i).put("isWq", member(c, us.getJSONObject(i).getString("userid")) ? "1" : "0");
			}
			return ok(page(us, r));
		});
		on("coterie!quanziMembers.htm", r -> {
			JSONObject c = find("circles", "id", r.get("cotid"));
			if (c == null) {
				return err("2003", "this circle no longer exists");
			}
			JSONArray all = members.handle(r).getJSONArray("info");
			if (!r.get("content").isEmpty()) {
				// content: the interest searched for
				JSONArray hits = new JSONArray();
				for (int i = 0; i < all.length(); i++) {
					JSONObject u = find("users", "userid", all.getJSONObject(i).optString("userid"));
					if (u != null && u.optString("interest").contains(r.get("content"))) {
						hits.put(all.getJSONObject(i));
					}
				}
				all = hits;
			}
			JSONObject owner = userRow(c.getString("userid")).put("isown", "1");
			return ok(new JSONObject().put("qz", owner).put("ulist", all));
		});
		on("coterie!isInCoterie.htm", r -> {
			JSONObject c = find("circles", "id", r.get("id"));
			return c != null && r.user != null && member(c, r.user.getString("userid")) ? ok(null) : err("2001", "you are not in this circle");
		});
		Handler cover = r -> {
			JSONObject c = find("circles", "id", r.get("id"));
			if (c == null || !r.get("userid").equals(c.optString("userid"))) {
				return err("2001", "only the owner can change the cover");
			}
			c.put("coverpic", r.get("coverpic"));
			return ok(null);
		};
		on("coterie!updateCover.htm", cover);
		on("coterie!releaseCoterie.htm", cover);
		on("coterie!addAlbum.htm", r -> {
			if (r.get("title").isEmpty()) {
				return err("2001", "the album needs a title");
			}
			JSONObject a = new JSONObject().put("cotid", r.get("cotid")).put("userid", r.get("userid")).put("title", r.get("title"))
					.put("description1", r.get("description1")).put("bgpic", r.get("bgpic"));
			insert("albums", a, "albumid");
			return ok(a.getString("albumid"));
		});
		on("coterie!albumNode.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray as = where("albums", "cotid", r.get("cotid"));
			for (int i = 0; i < as.length(); i++) {
				JSONObject a = new JSONObject(as.getJSONObject(i).toString());
				out.put(a.put("count", String.valueOf(count("pics", "albumid", a.getString("albumid")))));
			}
			return ok(page(out, r));
		});
		on("coterie!getAlbumPic.htm", r -> {
			Map<String, JSONArray> byDate = new LinkedHashMap<String, JSONArray>();
			JSONArray ps = where("pics", "albumid", r.get("albumid"));
			for (int i = 0; i < ps.length(); i++) {
				JSONObject p = ps.getJSONObject(i);
				String date = p.getString("time").substring(0, 10);
				if (!byDate.containsKey(date)) {
					byDate.put(date, new JSONArray());
				}
				JSONObject u = userRow(p.getString("userid"));
				byDate.get(date).put(new JSONObject(p.toString()).put("nickname", u.optString("name")).put("userpic", u.optString("userpic"))
						.put("cptime1", p.getString("time")));
			}
			JSONArray nodes = new JSONArray();
			for (Map.Entry<String, JSONArray> e : byDate.entrySet()) {
				nodes.put(new JSONObject().put("date", e.getKey()).put("pic", e.getValue()));
			}
			return ok(new JSONObject().put("picnode", page(nodes, r)));
		});
		on("coterie!uploadPic.htm", r -> {
			if (find("albums", "albumid", r.get("albumid")) == null) {
				return err("2001", "no such album");
			}
			for (String pic : r.get("picpath").split(",")) {
				if (!pic.isEmpty()) {
					insert("pics", new JSONObject().put("albumid", r.get("albumid")).put("cotid", r.get("cotid"))
							.put("userid", r.get("userid")).put("pic", pic), "picid");
				}
			}
			return ok(null);
		});
		on("coterie!updatePic.htm", r -> {
			JSONObject a = find("albums", "albumid", r.get("albumid"));
			if (a == null) {
				return err("2001", "no such album");
			}
			if ("1".equals(r.get("type"))) {
				a.put("bgpic", r.get("bgpic"));
			} else {
				insert("pics", new JSONObject().put("albumid", r.get("albumid")).put("cotid", r.get("cotid")).put("userid", r.get("userid"))
						.put("pic", r.get("pic")), "picid");
			}
			return ok(null);
		});

		// Events and night-outing bookings
		on("act!getActById.htm", r -> {
			JSONObject a = find("acts", "id", r.get("id"));
			if (a == null) {
				return err("2001", "no such event");
			}
			JSONObject o = act(a, r);
			o.put("lables", a.optString("lables")).put("stime", a.optString("date") + " " + a.optString("time")).put("isrefund", "1");
			// the detail's time is the full start (the editor reads "yyyy-MM-dd HH:mm" from it)
			o.put("time", a.optString("date") + " " + a.optString("time"));
			o.put("distance", distance(a, r)).put("pid", a.getString("id")).put("malepid", a.getString("id")).put("femalepid", a.getString("id"));
			o.put("cost", a.optString("price")).put("malecost", a.optString("price")).put("femalecost", a.optString("price"));
			o.put("actlist", users(where("signs", "actid", a.getString("id")), "userid", r));
			JSONObject text = new JSONObject().put("text", a.optString("sharecopy")).put("imgs", new JSONArray());
			for (String k : new String[] {"actdesc", "actpoint", "talentdesc"}) {
				// a published event keeps its parts (text and photos) as sent; a seeded one has its share text
				o.put(k, a.optString(k).isEmpty() ? text : new JSONObject(a.getString(k)));
			}
			o.put("shareurl", url() + "web/share.html?id=" + a.getString("id")).put("sharepic", a.optString("coverpic"));
			o.put("validtimes", new JSONArray().put(new JSONObject().put("alias", a.optString("date")).put("date", a.optString("date"))
					.put("list", new JSONArray().put(new JSONObject().put("start", a.optString("date") + " " + a.optString("time"))
							.put("end", a.optString("date") + " 23:59").put("hours", "3")))));
			return ok(o);
		});
		on("act!ywDetail.htm", r -> {
			JSONObject o = order(r);
			if (o == null) {
				return err("2001", "no such booking");
			}
			JSONObject a = find("acts", "id", o.optString("pid"));
			JSONObject info = new JSONObject(o.toString()).put("actitle", o.optString("title")).put("booktime", o.optString("booktime"))
					.put("yytimetext", o.optString("booktime")).put("pricetext", o.optString("money")).put("oprice", o.optString("money"))
					.put("pid1", o.optString("pid")).put("pid2", o.optString("pid"));
			JSONObject u = find("users", "userid", o.optString("uid"));
			info.put("userid", o.optString("uid")).put("username", u == null ? "" : u.optString("name")).put("userpic", u == null ? "" : u.optString("userpic"))
					.put("phone", u == null ? "" : u.optString("mobile"));
			if (a != null) {
				JSONObject su = userRow(a.getString("userid"));
				info.put("suid", su.optString("userid")).put("suname", su.optString("name")).put("coverpic", a.optString("coverpic"))
						.put("lat", a.optString("lat")).put("lnt", a.optString("lnt"))
						.put("address", o.optString("address", a.optString("address"))).put("fulladdr", o.optString("fulladdr", a.optString("fulladdr")));
			}
			return ok(info);
		});
		on("act!listCoterieActs.htm", r -> ok(page(acts(where("acts", "userid", r.get("userid")), r), r)));
		on("act!listActByUserV40.htm", r -> ok(page(acts(where("acts", "userid", r.get("userid")), r), r)));
		on("act!listFqYw.htm", r -> {
			JSONArray out = new JSONArray();
			JSONObject me = asker(r);
			JSONArray mine = me == null ? new JSONArray() : where("acts", "userid", me.getString("userid"));
			for (int i = 0; i < mine.length(); i++) {
				JSONObject a = mine.getJSONObject(i);
				out.put(pick(a, "id", "title", "coverpic").put("state", a.optString("status")).put("signcount", String.valueOf(count("signs", "actid", a.getString("id"))))
						.put("readcount", a.optString("visitnum")).put("isedit", "1").put("reasons", "")
						.put("stime", a.optString("date") + " " + a.optString("time")));
			}
			return ok(page(out, r));
		});
		on("act!listActV40.htm", r -> ok(new JSONObject().put("actlist", page(acts(table("acts"), r), r)).put("cotlist", circles(table("circles"), r))));
		Handler bookings = r -> {
			JSONArray out = new JSONArray();
			JSONArray os = where("orders", "kind", "yw");
			for (int i = 0; i < os.length(); i++) {
				JSONObject o = os.getJSONObject(i);
				JSONObject a = find("acts", "id", o.optString("pid"));
				JSONObject me = asker(r);
				boolean mineAsBuyer = me != null && me.getString("userid").equals(o.optString("uid"));
				boolean mineAsHost = me != null && a != null && me.getString("userid").equals(a.optString("userid"));
				if ((r.get("actid").isEmpty() || r.get("actid").equals(o.optString("pid"))) && (r.get("state").isEmpty() || r.get("state").equals(o.optString("state")))
						&& (mineAsBuyer || mineAsHost || !r.get("actid").isEmpty())) {
					JSONObject u = userRow(o.optString("uid"));
					out.put(new JSONObject(o.toString()).put("actitle", o.optString("title")).put("yytimetext", o.optString("booktime"))
							.put("pricetext", o.optString("money")).put("userpic", u.optString("userpic")).put("username", u.optString("name"))
							.put("phone", find("users", "userid", o.optString("uid")).optString("mobile")).put("coverpic", a == null ? "" : a.optString("coverpic"))
							.put("suname", a == null ? "" : userRow(a.getString("userid")).optString("name")).put("pid2", o.optString("pid"))
							.put("suphone", a == null ? "" : find("users", "userid", a.getString("userid")).optString("mobile")));
				}
			}
			return ok(page(out, r));
		};
		on("act!listOrderSign.htm", bookings);
		on("act!listDrOrds.htm", bookings);
		on("act!listYyYw.htm", bookings);
		on("act!setActStateById.htm", r -> {
			JSONObject a = find("acts", "id", r.get("id"));
			if (a == null || !r.get("userid").equals(a.optString("userid"))) {
				return err("2001", "only the organiser can do this");
			}
			// state "1" takes the event off the shelf (status "4", as the app shows it), "0" puts it back
			a.put("status", "1".equals(r.get("state")) ? "4" : "0");
			return ok(null);
		});
		on("act!cancelYw.htm", r -> setState(r, "0", "4"));
		on("act!confirmYw.htm", r -> setState(r, "1", "2"));
		on("act!getTicketRecordV40.htm", r -> ok(ticketRecords(asker(r))));
		Handler signs = r -> ok(userList(where("signs", "actid", r.get("id")), r));
		on("act!listSignActV40.htm", signs);
		on("act!listVisitAct.htm", signs);
		on("act!activityUserList.htm", r -> ok(userList(where("signs", "actid", r.get("actid")), r)));
		on("act!orgList.htm", r -> ok(userList(where("signs", "actid", r.get("actid")), r)));
		on("act!createBooking.htm", r -> {
			JSONObject a = find("acts", "id", r.get("pid"));
			if (a == null || r.user == null) {
				return err("2001", a == null ? "no such event" : "please log in");
			}
			JSONObject o = newOrder("yw", r.user, a.getString("id"), "", a.optString("title"), 1, dbl(a.optString("price")));
			o.put("booktime", r.get("booktime")).put("address", r.get("address")).put("fulladdr", r.get("fulladdr")).put("hours", r.get("hours"));
			insert("signs", new JSONObject().put("actid", a.getString("id")).put("userid", r.user.getString("userid")), "id");
			return ok(o.getString("id"));
		});

		// Shops, bars, goods, combos, bookings, likes and favourites
		on("mer!mer.htm", r -> {
			JSONObject s = find("shops", "mid", r.get("mid"));
			if (s == null) {
				return err("2001", "no such shop");
			}
			JSONObject o = shop(s, r);
			o.put("distance", parse(distance(s, r), -1)).put("mid", parse(s.getString("mid"), 0)).put("score", dbl(s.optString("score")));
			for (String k : new String[] {"type_bill", "type_menu", "type_booking"}) {
				o.put(k, parse(s.optString(k), 0));
			}
			o.put("islive", 0).put("type_official", 0).put("iscomment", 0).put("pictcount", "0")
					.put("evcount", String.valueOf(count("objcomments", "objid", s.getString("mid"))));
			JSONArray pros = new JSONArray();
			JSONArray gs = where("goods", "mid", s.getString("mid"));
			for (int i = 0; i < gs.length(); i++) {
				pros.put(goods(gs.getJSONObject(i)));
			}
			o.put("pros", pros).put("procount", pros.length()).put("linkusers", new JSONArray()).put("menu_url", url() + "web/menu.html?mid=" + s.getString("mid"));
			return ok(o);
		});
		on("mer!getProByIdNew.htm", r -> {
			JSONObject g = find("goods", "id", r.get("pid"));
			if (g == null) {
				return err("2001", "no such goods");
			}
			JSONObject o = goods(g);
			JSONObject s = find("shops", "mid", g.optString("mid"));
			// seconds left until the end day is over; negative (seconds until the start) before it starts
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			long now = System.currentTimeMillis(), start = day.parse(g.optString("stime")).getTime();
			long remain = now < start ? (now - start) / 1000 : Math.max(0, (day.parse(g.optString("etime")).getTime() + 86400000L - now) / 1000);
			o.put("mersize", 1).put("menupict", "").put("remaintime", remain).put("label", "").put("salelabel", "");
			o.put("mer", pick(s, "mid", "name", "address", "phone", "lat", "lnt").put("distance", dbl(distance(s, r))));
			o.put("recomment", new JSONArray()).put("tips", new JSONArray()).put("banner", new JSONArray()).put("intro", new JSONArray())
					.put("ulike", new JSONArray());
			return ok(o);
		});
		on("mer!getProsByMid.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray gs = where("goods", "mid", r.get("mid"));
			for (int i = 0; i < gs.length(); i++) {
				out.put(goods(gs.getJSONObject(i)));
			}
			return ok(page(out, r));
		});
		on("mer!getMersByPid.htm", r -> {
			JSONObject g = find("goods", "id", r.get("pid"));
			JSONArray out = new JSONArray();
			if (g != null) {
				JSONObject s = find("shops", "mid", g.optString("mid"));
				out.put(shop(s, r).put("mid", parse(s.getString("mid"), 0)).put("distance", parse(distance(s, r), -1)));
			}
			return ok(out);
		});
		on("mer!listActProduct.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray ss = table("shops");
			for (int i = 0; i < ss.length(); i++) {
				JSONObject s = ss.getJSONObject(i);
				// the bar's activities, each held by one of its managers
				JSONArray products = new JSONArray();
				JSONArray acts = where("baracts", "mid", s.getString("mid"));
				for (int k = 0; k < acts.length(); k++) {
					JSONObject a = new JSONObject(acts.getJSONObject(k).toString());
					JSONObject m = userRow(a.optString("suserid"));
					JSONObject adviser = find("advisers", "userid", a.optString("suserid"));
					products.put(a.put("amount", parse(a.optString("amount"), 0)).put("susername", m.optString("name")).put("supict", m.optString("userpic"))
							.put("suage", m.optString("age")).put("susex", m.optString("sex")).put("score", dbl(adviser == null ? "" : adviser.optString("score"))));
				}
				out.put(shop(s, r).put("distance", parse(distance(s, r), -1)).put("products", products));
			}
			return ok(out);
		});
		on("mer!getActDetail.htm", r -> {
			JSONObject s = find("shops", "mid", r.get("mid"));
			return s == null ? err("2001", "no such shop") : ok(shop(s, r).put("title", s.optString("name")).put("date", r.get("date"))
					.put("lowprice", s.optString("price")).put("sulist", managers(s.getString("mid"))));
		});
		on("mer!getCombo.htm", r -> {
			JSONObject c = find("combos", "cid", r.get("cid"));
			if (c == null) {
				return err("2001", "no such package");
			}
			JSONObject s = find("shops", "mid", c.optString("mid"));
			return ok(new JSONObject().put("combo", new JSONObject(c.toString()).put("merchant", s.optString("name")).put("address", s.optString("address"))
					.put("pict", "").put("date", r.get("date"))).put("sulist", managers(s.getString("mid"))));
		});
		on("mer!listAllComboAlt.htm", r -> {
			JSONObject s = find("shops", "mid", r.get("mid"));
			if (s == null) {
				return err("2001", "no such shop");
			}
			JSONArray cs = new JSONArray();
			JSONArray all = where("combos", "mid", r.get("mid"));
			for (int i = 0; i < all.length(); i++) {
				JSONObject c = new JSONObject(all.getJSONObject(i).toString());
				cs.put(c.put("buyamount", parse(c.optString("buyamount"), 0)).put("restamount", parse(c.optString("restamount"), 0))
						.put("smallpict", "").put("bigpict", ""));
			}
			// the bar's photos, its comments (popularity) and its managers
			JSONArray imgs = new JSONArray();
			JSONArray seeded = s.optJSONArray("imgs") == null ? new JSONArray() : s.getJSONArray("imgs");
			for (int i = 0; i < seeded.length(); i++) {
				imgs.put(url() + seeded.getString(i));
			}
			JSONArray evs = new JSONArray();
			JSONArray comments = where("objcomments", "objid", s.getString("mid"));
			for (int i = 0; i < comments.length(); i++) {
				JSONObject c = comments.getJSONObject(i);
				evs.put(userRow(c.optString("userid")).put("content", c.optString("content")).put("time", c.optString("time")));
			}
			return ok(pick(s, "address", "buyamount", "price", "pict", "lat", "lnt").put("score", dbl(s.optString("score"))).put("mname", s.optString("name"))
					.put("mid", s.getString("mid")).put("imgs", imgs).put("pictcount", String.valueOf(imgs.length())).put("evcount", String.valueOf(evs.length()))
					.put("evlist", evs).put("sulist", managers(s.getString("mid"))).put("comblist", cs));
		});
		on("mer!createNewComboOrder.htm", r -> {
			JSONObject c = find("combos", "cid", r.get("cid"));
			if (c == null) {
				return err("2001", "no such package");
			}
			int amount = Math.max(1, parse(r.get("amount"), 1));
			return ok(newOrder("combo", me(r), c.getString("cid"), c.optString("mid"), c.optString("title"), amount, dbl(c.optString("price"))).getString("id"));
		});
		on("mer!listAllProducts.htm", r -> {
			JSONObject s = find("shops", "mid", r.get("mid"));
			if (s == null) {
				return err("2001", "no such shop");
			}
			Map<String, JSONObject> catalogs = new LinkedHashMap<String, JSONObject>();
			JSONArray gs = where("goods", "mid", r.get("mid"));
			for (int i = 0; i < gs.length(); i++) {
				JSONObject g = gs.getJSONObject(i);
				if (!catalogs.containsKey(g.optString("catalog"))) {
					catalogs.put(g.optString("catalog"), new JSONObject().put("id", parse(g.optString("catalog"), 0)).put("name", g.optString("catalogname"))
							.put("products", new JSONArray()));
				}
				catalogs.get(g.optString("catalog")).getJSONArray("products").put(new JSONObject().put("id", parse(g.getString("id"), 0))
						.put("title", g.optString("name")).put("pict1", "").put("pict2", "").put("buylimit", parse(g.optString("buylimit"), 0))
						.put("price", parse(g.optString("price"), 0)).put("price_old", g.optString("originalprice")).put("content", g.optString("content"))
						.put("stock", parse(g.optString("stock"), 0)).put("sales", g.optString("sales")).put("unit", g.optString("unit")));
			}
			JSONArray list = new JSONArray();
			for (JSONObject c : catalogs.values()) {
				list.put(c);
			}
			JSONObject owner = userRow(s.optString("userid"));
			return ok(new JSONObject().put("catalogs", list).put("extinfo", new JSONObject().put("suid", parse(owner.optString("userid"), 0))
					.put("suname", owner.optString("name")).put("supict", owner.optString("userpic")).put("barname", s.optString("name"))
					.put("suphone", s.optString("phone")).put("actinfo", "")));
		});
		on("mer!createMenuOrder.htm", r -> {
			// orders: a JSON array of {pid, <quantity>}; the quantity is the item's other value
			double total = 0;
			int count = 0;
			JSONArray items = new JSONArray(r.get("orders").isEmpty() ? "[]" : r.get("orders"));
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				JSONObject g = find("goods", "id", item.optString("pid"));
				int n = 0;
				Iterator<String> keys = item.keys();
				while (keys.hasNext()) {
					String k = keys.next();
					n = "pid".equals(k) ? n : parse(item.optString(k), 0);
				}
				if (g != null && n > 0) {
					total += n * dbl(g.optString("price"));
					count += n;
				}
			}
			if (count == 0) {
				return err("2001", "nothing ordered");
			}
			JSONObject o = newOrder("menu", me(r), "", r.get("mid"), "Table " + r.get("seat"), 1, total);
			o.put("seat", r.get("seat")).put("menuamount", String.valueOf(count));
			return ok(o.getString("id"));
		});
		on("mer!preorderCheck.htm", r -> find("shops", "mid", r.get("mid")) == null ? err("2001", "no such shop")
				: ok(new JSONObject().put("id", r.get("mid"))));
		on("mer!preorderApply.htm", r -> {
			JSONObject s = find("shops", "mid", r.get("mid"));
			if (s == null || r.user == null) {
				return err("2001", s == null ? "no such shop" : "please log in");
			}
			// orderdate is "date time": kept as the arrival date and time that the booking screens read
			String[] when = (r.get("orderdate") + " ").split(" ", 2);
			JSONObject b = new JSONObject().put("mid", r.get("mid")).put("userid", r.user.getString("userid")).put("pers", r.get("amount"))
					.put("arrive_date", when[0]).put("arrive_time", when[1].trim()).put("remark", r.get("remark"));
			return ok(new JSONObject().put("id", insert("bookings", b, "id").getString("id")));
		});
		on("mer!preorderList.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray bs = r.user == null ? new JSONArray() : where("bookings", "userid", r.user.getString("userid"));
			for (int i = 0; i < bs.length(); i++) {
				JSONObject b = bs.getJSONObject(i);
				JSONObject s = find("shops", "mid", b.optString("mid"));
				out.put(new JSONObject(b.toString()).put("name", s.optString("name")).put("address", s.optString("address")).put("pic_url", s.optString("pict"))
						.put("overdue", "0"));
			}
			return ok(page(out, r));
		});
		on("mer!getPreOrder.htm", r -> {
			JSONObject b = find("bookings", "id", r.get("id"));
			if (b == null) {
				return err("2001", "no such booking");
			}
			JSONObject s = find("shops", "mid", b.optString("mid"));
			JSONObject u = find("users", "userid", b.optString("userid"));
			return ok(new JSONObject(b.toString()).put("name", u == null ? "" : u.optString("name")).put("mername", s.optString("name"))
					.put("order_phone", s.optString("phone")).put("mobile", u == null ? "" : u.optString("mobile")));
		});
		on("mer!delPreOrder.htm", r -> {
			JSONObject b = find("bookings", "id", r.get("id"));
			if (b == null) {
				return err("2001", "no such booking");
			}
			remove("bookings", b);
			return ok(null);
		});
		on("mer!hasPop.htm", r -> has("pops", r));
		on("mer!addPop.htm", r -> toggle("pops", r, true));
		on("mer!deletePop.htm", r -> toggle("pops", r, false));
		on("mer!hasLiked.htm", r -> has("likes", r));
		on("mer!addLike.htm", r -> toggle("likes", r, true));
		on("mer!delLike.htm", r -> toggle("likes", r, false));
		on("mer!isComment.htm", r -> ok(me(r) == null ? "0" : "1"));
		on("mer!getCommentsNum.htm", r -> ok(String.valueOf(count("objcomments", "objid", r.get("objid")))));
		on("mer!addComment.htm", r -> {
			JSONObject me = me(r);
			if (me == null || r.get("content").trim().isEmpty()) {
				return err("2001", me == null ? "please log in" : "empty comment");
			}
			// an order's rating also keeps its stars for service and speed, the anonymous flag and the photos
			insert("objcomments", new JSONObject().put("objid", r.get("objid")).put("type", r.get("type")).put("userid", me.getString("userid"))
					.put("content", r.get("content")).put("service", r.get("service")).put("speed", r.get("speed")).put("anonymous", r.get("anonymous"))
					.put("imgs", r.get("imgs")), "id");
			return ok(null);
		});
		on("mer!getLikeMerUser.htm", r -> {
			JSONArray likes = where("likes", "objid", r.get("mid"));
			return ok(new JSONObject().put("usercount", String.valueOf(likes.length())).put("userlist", page(users(likes, "userid", r), r)));
		});
		on("mer!orders.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray ss = table("shops");
			for (int i = 0; i < ss.length(); i++) {
				JSONObject s = ss.getJSONObject(i);
				if ((r.get("cityid").isEmpty() || r.get("cityid").equals(s.optString("cityid")))
						&& (r.get("stype").isEmpty() || r.get("stype").equals(s.optString("stype")))
						&& (r.get("btype").isEmpty() || r.get("btype").equals(s.optString("btype")))) {
					out.put(shop(s, r));
				}
			}
			return ok(page(out, r));
		});
		on("mer!getFatherType2.htm", r -> ok(where("types", "parentid", r.get("parentid").isEmpty() ? "0" : r.get("parentid")))
				.put("bigname", "All"));
		on("mer!queryMapMerchant.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray ss = table("shops");
			for (int i = 0; i < ss.length(); i++) {
				JSONObject s = ss.getJSONObject(i);
				out.put(shop(s, r).put("lnt", dbl(s.optString("lnt"))).put("lat", dbl(s.optString("lat"))));
			}
			return ok(out);
		});
		on("mer!merFavour.htm", r -> {
			// A shop's offer: discount is the rate paid (0.9 = 10% off) from cost on, at most max_reduce off.
			JSONObject s = find("shops", "mid", r.get("mid"));
			JSONObject f = s == null ? null : s.optJSONObject("favour");
			return s == null ? err("2001", "no such shop") : ok(f != null ? f
					: new JSONObject().put("favour_text", "").put("max_reduce", "0").put("isfavour", "0").put("cost", "0").put("discount", "1"));
		});

		// Orders and payment
		on("order!goBuy.htm", r -> find("goods", "id", r.get("pid")) == null ? err("2001", "no such goods") : ok(null));
		on("order!createOrd.htm", r -> {
			JSONObject g = find("goods", "id", r.get("pid"));
			int amount = parse(r.get("amount"), 0);
			if (g == null || r.user == null) {
				return err("2001", g == null ? "no such goods" : "please log in");
			}
			if (amount < 1 || amount > parse(g.optString("stock"), 0) || amount > parse(g.optString("buylimit"), Integer.MAX_VALUE)) {
				return err("2001", "this amount can't be bought");
			}
			JSONObject o = newOrder("goods", r.user, g.getString("id"), g.optString("mid"), g.optString("name"), amount, dbl(g.optString("price")));
			JSONObject c = find("coupons", "id", r.get("couponid"));
			if (c != null && r.user.getString("userid").equals(c.optString("userid")) && "0".equals(c.optString("state"))) {
				o.put("money", String.valueOf(Math.max(0, dbl(o.getString("money")) - dbl(c.optString("money"))))).put("couponid", c.get("id"));
				c.put("state", "1");
			}
			g.put("stock", String.valueOf(parse(g.optString("stock"), 0) - amount));
			return ok(o.getString("id"));
		});
		on("order!payMoney.htm", r -> {
			if (find("shops", "mid", r.get("mid")) == null || r.user == null) {
				return err("2001", "no such shop");
			}
			return ok(newOrder("pay", r.user, "", r.get("mid"), "Bill", 1, dbl(r.get("money"))).put("orimoney", r.get("orimoney")).getString("id"));
		});
		on("order!availableCoupons.htm", r -> {
			// the user's unused coupons (the id under the blank key the app reads); for a product (the pay
			// screen and its picker) with their count, else (my coupons) as the list
			JSONObject u = asker(r);
			JSONArray usable = new JSONArray();
			JSONArray cs = u == null ? new JSONArray() : where("coupons", "userid", u.getString("userid"));
			for (int i = 0; i < cs.length(); i++) {
				JSONObject c = cs.getJSONObject(i);
				if ("0".equals(c.optString("state"))) {
					usable.put(pick(c, "title", "money", "type", "scope_text", "limit_text", "end_time_text", "reduce", "discount")
							.put("", c.getString("id")).put("enable", "1"));
				}
			}
			return ok(r.get("pid").isEmpty() ? usable : new JSONObject().put("enableCnt", String.valueOf(usable.length())).put("rlist", usable));
		});
		on("order!calcCoupon.htm", r -> {
			JSONObject g = find("goods", "id", r.get("pid"));
			JSONObject c = find("coupons", "id", r.get("id"));
			if (g == null || c == null || !"0".equals(c.optString("state"))) {
				return err("2001", "this coupon can't be used");
			}
			double total = dbl(g.optString("price")) * Math.max(1, parse(r.get("amount"), 1));
			return ok(new JSONObject().put("pay_money", String.valueOf(Math.max(0, total - dbl(c.optString("money"))))).put("coupon_text", c.optString("title")));
		});
		on("order!goPay.htm", r -> {
			JSONObject o = order(r);
			return o == null ? err("2001", "no such order") : ok(new JSONObject().put("order_money", String.valueOf(dbl(o.optString("price")) * parse(o.optString("amount"), 1)))
					.put("pay_money", o.optString("money")).put("coupon_text", o.has("couponid") ? "coupon" : "").put("title", o.optString("title")));
		});
		on("order!prepay.htm", r -> {
			JSONObject o = order(r);
			if (o == null) {
				return err("2001", "no such order");
			}
			JSONObject w = r.user == null ? null : wallet(r.user);
			return ok(new JSONObject().put("org_money", o.optString("money")).put("money", o.optString("money"))
					.put("bal", w == null ? "0" : String.valueOf(dbl(w.optString("money")) / 100)).put("favour_money", "0").put("favour_mess", "")
					.put("title", o.optString("title")).put("poor", 900));
		});
		on("order!pay.htm", r -> {
			JSONObject o = find("orders", "id", r.get("exorderno"));
			if (o == null) {
				return err("2001", "no such order");
			}
			// The request of a WeChat payment; the payment itself goes through WeChat (not here).
			return ok(new JSONObject().put("exorderno", o.getString("id")).put("appid", "wanwan").put("partnerid", "wanwan")
					.put("prepayid", "prepay" + o.getString("id")).put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
					.put("noncestr", md5(o.getString("id") + random.nextInt())).put("package", "Sign=WXPay").put("sign", md5("sign" + o.getString("id"))));
		});
		on("order!buckleMoney.htm", r -> {
			JSONObject o = find("orders", "id", r.get("payid"));
			if (o == null || r.user == null) {
				return err("2001", "no such order");
			}
			if (!"0".equals(o.optString("state"))) {
				return err("2001", "this order is already paid");
			}
			JSONObject w = wallet(r.user);
			double cents = dbl(o.optString("money")) * 100;
			if (dbl(w.optString("money")) < cents) {
				return err("2001", "not enough balance");
			}
			w.put("money", String.valueOf((long) (dbl(w.optString("money")) - cents)));
			o.put("state", "1").put("paytype", r.get("paytype"));
			if ("combo".equals(o.optString("kind"))) {
				// a combo bought comes with a treasure box
				w.put("boxes", String.valueOf(parse(w.optString("boxes"), 0) + 1));
			}
			table("walletlog").put(new JSONObject().put("userid", r.user.getString("userid")).put("id", String.valueOf(nextId++))
					.put("purpose", "Order " + o.getString("id")).put("money", o.optString("money")).put("time", now()).put("state", "1")
					.put("state_text", "paid").put("pstate", "1").put("payresult", "1"));
			return ok(null);
		});
		on("order!goldcoinToDia.htm", r -> {
			if (r.user == null) {
				return err("2001", "please log in");
			}
			JSONObject w = wallet(r.user);
			int fee = parse(r.get("total_fee"), 0);
			if (fee <= 0 || dbl(w.optString("money")) < fee * 100) {
				return err("2001", "not enough balance");
			}
			w.put("money", String.valueOf((long) (dbl(w.optString("money")) - fee * 100))).put("diamonds", String.valueOf(parse(w.optString("diamonds"), 0) + fee));
			log("coinlog", r.user, "goldcoin", -fee, "Exchanged for diamonds");
			log("diamondlog", r.user, "dia", fee, "Exchanged for coins");
			return ok(null);
		});
		Handler shopOrder = r -> {
			JSONObject s = find("shops", "mid", r.get("mid"));
			if (s == null || r.user == null) {
				return err("2001", s == null ? "no such shop" : "please log in");
			}
			JSONObject c = find("combos", "cid", r.get("cid"));
			String title = c != null ? c.optString("title") : s.optString("name");
			double price = c != null ? dbl(c.optString("price")) : dbl(s.optString("price"));
			JSONObject o = newOrder(c != null ? "combo" : "shop", r.user, c != null ? c.getString("cid") : r.get("act"), s.getString("mid"), title,
					Math.max(1, parse(r.get("amount"), 1)), price);
			o.put("date", r.get("date")).put("time", r.get("time")).put("phone", r.get("phone"));
			return ok(o.getString("id"));
		};
		on("order!shopOrder.htm", shopOrder);
		on("order!serviceOrder.htm", shopOrder);
		Handler orderInfo = r -> {
			JSONObject o = order(r);
			return o == null ? err("2001", "no such order") : ok(orderInfo(o));
		};
		on("order!orderInfo.htm", orderInfo);
		on("order!getOrderDetail.htm", orderInfo);
		Handler paid = r -> {
			JSONObject o = order(r);
			return o != null && !"0".equals(o.optString("state")) ? ok(null) : err("2001", "not paid yet");
		};
		on("order!orderResult.htm", paid);
		on("order!myOrders.htm", r -> {
			// the user's orders, newest first; type 0 = all, else the orders in that state
			JSONArray out = new JSONArray();
			JSONArray os = me(r) == null ? new JSONArray() : reversed(where("orders", "uid", me(r).getString("userid")));
			for (int i = 0; i < os.length(); i++) {
				JSONObject o = os.getJSONObject(i);
				JSONObject s = find("shops", "mid", o.optString("mid"));
				if ("yw".equals(o.optString("kind"))) {
					continue; // an event booking is listed with the event orders
				}
				if ("0".equals(r.get("type")) || r.get("type").equals(o.optString("state"))) {
					out.put(orderInfo(o).put("merchant", s == null ? "" : s.optString("name")).put("phone", s == null ? "" : s.optString("phone")));
				}
			}
			return ok(page(out, r));
		});
		on("order!bidOrderResult.htm", paid);
		on("order!bidOrder.htm", r -> {
			JSONObject o = order(r);
			if (o == null) {
				return err("2001", "no such order");
			}
			JSONObject s = find("shops", "mid", o.optString("mid"));
			return ok(new JSONObject(o.toString()).put("bid", o.getString("id")).put("buy_price", o.optString("money"))
					.put("orimoney", o.optString("orimoney", o.optString("money"))).put("favour_money", "0")
					.put("name", s == null ? "" : s.optString("name")).put("pic_url", s == null ? "" : s.optString("pict")));
		});
		on("order!getOrder.htm", r -> {
			JSONObject o = order(r);
			return o == null ? err("2001", "no such order") : ok(orderState(o));
		});
		on("order!setInPay.htm", r -> {
			JSONObject o = order(r);
			if (o != null) {
				o.put("inpay", "1");
			}
			return ok(null);
		});
		on("order!cancelMessage.htm", r -> {
			JSONObject o = order(r);
			if (o == null) {
				return err("2001", "no such order");
			}
			if ("0".equals(o.optString("state"))) {
				return err("2000", "unpaid");
			}
			return ok(new JSONObject().put("msg1", "Ask for a refund of " + o.optString("money") + "?").put("msg2", "The money goes back to where it came from."));
		});
		on("order!cancelOrder.htm", r -> setState(r, "0", "4"));
		on("order!confirmOrder.htm", r -> setState(r, "1", "2"));
		on("order!applyRefund.htm", r -> setState(r, "1", "3"));
		on("order!goRefund.htm", r -> {
			JSONObject o = order(r);
			return o == null ? err("2001", "no such order") : ok(new JSONObject().put("order", new JSONObject().put("fee", "0").put("remoney", o.optString("money"))));
		});
		on("order!complaint.htm", r -> {
			JSONObject o = order(r);
			if (o == null || r.get("reason").trim().isEmpty()) {
				return err("2001", o == null ? "no such order" : "please give a reason");
			}
			insert("complaints", new JSONObject().put("oid", o.getString("id")).put("reason", r.get("reason")), "id");
			return ok(null);
		});
		on("order!checkMoney.htm", r -> dbl(r.get("money")) > 0 && dbl(r.get("money")) <= dbl(r.get("orimoney")) && find("shops", "mid", r.get("mid")) != null
				? ok(null) : err("2001", "please check the amount"));
		on("order!orderToShare.htm", r -> {
			JSONObject a = find("acts", "id", r.get("id"));
			JSONObject s = find("shops", "mid", r.get("id"));
			String title = a != null ? a.optString("title") : s != null ? s.optString("name") : "Wanwan";
			return ok(new JSONObject().put("title", title).put("content", a != null ? a.optString("sharecopy") : s != null ? s.optString("desc") : "")
					.put("url", url() + "web/share.html?id=" + r.get("id") + "&type=" + r.get("type")).put("pict", ""));
		});

		// Wallet, withdrawal, merchant tools
		on("wallet!walletData.htm", r -> {
			JSONObject u = asker(r);
			if (u == null) {
				return err("2001", "please log in");
			}
			JSONObject w = wallet(u);
			// "1" once the user has withdrawn today
			String isdraw = today().equals(w.optString("drawday")) ? "1" : "0";
			return ok(new JSONObject().put("isbd", w.optString("isbd", "0")).put("money", w.optString("money")).put("isdraw", isdraw)
					.put("mb", new JSONObject().put("openbank", w.optString("openbank")).put("cardno", w.optString("cardno"))));
		});
		on("wallet!wallet.htm", r -> {
			JSONObject u = asker(r);
			if (u == null) {
				return err("2001", "please log in");
			}
			JSONObject w = wallet(u);
			double cents = dbl(r.get("money")) * 100;
			if (!"1".equals(w.optString("isbd"))) {
				return err("2005", "please bind a bank card first");
			}
			if (today().equals(w.optString("drawday"))) {
				return err("2005", "one withdrawal a day");
			}
			if (cents <= 0 || cents > dbl(w.optString("money"))) {
				return err("2005", "the amount is more than the balance");
			}
			w.put("money", String.valueOf((long) (dbl(w.optString("money")) - cents))).put("drawday", today());
			table("walletlog").put(new JSONObject().put("userid", u.getString("userid")).put("id", String.valueOf(nextId++))
					.put("purpose", "Withdrawal").put("money", r.get("money")).put("time", now()).put("state", "0").put("state_text", "in progress")
					.put("pstate", "0").put("payresult", "0"));
			return ok(null);
		});
		on("wallet!walletDetail.htm", r -> {
			if (r.user == null || r.get("cardno").isEmpty()) {
				return err("2001", r.user == null ? "please log in" : "please enter the card number");
			}
			wallet(r.user).put("isbd", "1").put("openbank", r.get("openbank")).put("cardno", r.get("cardno"));
			return ok(null);
		});
		on("wallet!myDraw.htm", r -> ok(page(reversed(r.user == null ? new JSONArray() : where("walletlog", "userid", r.user.getString("userid"))), r)));
		on("wallet!getTicketRecord.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray os = table("orders");
			for (int i = 0; i < os.length(); i++) {
				JSONObject o = os.getJSONObject(i);
				JSONObject s = find("shops", "mid", o.optString("mid"));
				if ("2".equals(o.optString("state")) && s != null && r.get("userid").equals(s.optString("userid"))) {
					JSONObject u = userRow(o.optString("uid"));
					out.put(new JSONObject(o.toString()).put("id", parse(o.getString("id"), 0)).put("username", u.optString("name"))
							.put("usetime", o.optString("usetime")).put("name", s.optString("name")).put("menu", "").put("remarks", "").put("pict", ""));
				}
			}
			return ok(page(out, r));
		});
		on("wallet!checkTicket.htm", r -> {
			JSONObject o = find("orders", "ticket", r.get("ticket").replace(" ", ""));
			JSONObject s = o == null ? null : find("shops", "mid", o.optString("mid"));
			if (o == null || s == null || r.user == null || !r.user.getString("userid").equals(s.optString("userid"))) {
				return err("2001", "no such ticket at your shop");
			}
			if (!"1".equals(o.optString("state"))) {
				return err("2001", "2".equals(o.optString("state")) ? "this ticket was already used" : "this ticket can't be used");
			}
			if (!"1".equals(r.get("ctflag"))) {
				return err("1001", "Use " + o.optString("title") + " x" + o.optString("amount") + "?").put("info", o.optString("title") + " x" + o.optString("amount"));
			}
			o.put("state", "2").put("usetime", now());
			return ok(o.optString("title"));
		});

		// Home page, search, cities, location, addresses, misc
		on("app!getFourData.htm", r -> {
			JSONObject info = new JSONObject();
			JSONArray banners = new JSONArray();
			JSONArray bs = table("banners");
			for (int i = 0; i < bs.length(); i++) {
				banners.put(homeItem(bs.getJSONObject(i)));
			}
			info.put("banner", banners).put("tabdata", new JSONArray()).put("strNode", new JSONArray()).put("zt", new JSONArray());
			JSONArray bars = new JSONArray();
			JSONArray ss = table("shops");
			for (int i = 0; i < ss.length(); i++) {
				JSONObject s = ss.getJSONObject(i);
				bars.put(pick(s, "pict", "btype", "name", "mid").put("distance", distance(s, r)).put("longName", s.optString("name"))
						.put("type_order", "1".equals(s.optString("type_booking")) ? "0" : "1").put("hui", "0").put("isour", "1").put("islive", "0"));
			}
			info.put("jiuba", bars);
			info.put("mer", ss.length() == 0 ? new JSONObject() : pick(ss.getJSONObject(0), "pict", "mid").put("distance", distance(ss.getJSONObject(0), r)));
			JSONArray wanyou = new JSONArray();
			JSONArray us = table("users");
			for (int i = 0; i < us.length(); i++) {
				JSONObject u = us.getJSONObject(i);
				wanyou.put(pick(u, "userid", "userpic").put("uname", u.optString("name")));
			}
			info.put("wanyou", wanyou).put("jingxuan", page(acts(table("acts"), r), r)).put("quanzi", circles(table("circles"), r));
			return ok(info);
		});
		on("app!getInfoList.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray bs = r.get("cityid").isEmpty() ? table("banners") : where("banners", "cityid", r.get("cityid"));
			for (int i = 0; i < bs.length(); i++) {
				out.put(homeItem(bs.getJSONObject(i)));
			}
			return ok(page(out, r));
		});
		on("app!getVeroneData.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray bs = table("banners");
			for (int i = 0; i < bs.length(); i++) {
				JSONObject b = homeItem(bs.getJSONObject(i));
				for (String k : new String[] {"picfrom", "h5id", "stid", "barid", "objid", "btid"}) {
					b.put(k, parse(b.optString(k), 0));
				}
				out.put(b.put("lng", 0).put("lat", 0).put("secondsite", 0).put("h", 0).put("w", 0).put("autopic_0", "").put("mname", ""));
			}
			return ok(new JSONObject().put("tabdata", page(out, r)));
		});
		Handler search = r -> {
			String kw = r.get("keyword");
			JSONArray people = new JSONArray();
			JSONArray us = table("users");
			for (int i = 0; i < us.length(); i++) {
				JSONObject u = us.getJSONObject(i);
				if (!kw.isEmpty() && u.optString("name").contains(kw)) {
					JSONObject row = userRow(u.getString("userid"));
					// The app reads an empty "tag" array as no tags at all, a missing one as three blank ones.
					if (row.optJSONArray("tag") != null && row.getJSONArray("tag").length() == 0) {
						row.remove("tag");
					}
					people.put(row);
				}
			}
			JSONArray events = new JSONArray();
			JSONArray as = table("acts");
			for (int i = 0; i < as.length(); i++) {
				if (!kw.isEmpty() && as.getJSONObject(i).optString("title").contains(kw)) {
					events.put(act(as.getJSONObject(i), r));
				}
			}
			JSONArray cs = new JSONArray();
			JSONArray all = table("circles");
			for (int i = 0; i < all.length(); i++) {
				if (!kw.isEmpty() && all.getJSONObject(i).optString("title").contains(kw)) {
					cs.put(circle(all.getJSONObject(i), r, false));
				}
			}
			String type = r.get("type");
			return ok(new JSONObject().put("listPer", type.isEmpty() || "1".equals(type) ? page(people, r) : new JSONArray())
					.put("yewan", type.isEmpty() || "2".equals(type) ? page(events, r) : new JSONArray())
					.put("quanzi", type.isEmpty() || "3".equals(type) ? page(cs, r) : new JSONArray()));
		};
		on("app!queryAllNew.htm", search);
		on("app!queryTypeMoreNew.htm", search);
		on("app!listCity.htm", r -> ok(cityRows(table("cities"))));
		on("app!queryBarCity.htm", r -> ok(new JSONObject().put("hotcity", cityRows(where("cities", "hot", "1"))).put("allcity", cityRows(table("cities")))));
		on("app!getCityByLonLat.htm", r -> {
			JSONObject best = null;
			double bestD = Double.MAX_VALUE;
			JSONArray cs = table("cities");
			for (int i = 0; i < cs.length(); i++) {
				double d = dbl(distance(cs.getJSONObject(i), r));
				if (d >= 0 && d < bestD) {
					bestD = d;
					best = cs.getJSONObject(i);
				}
			}
			return best == null ? err("2001", "no city here") : ok(pick(best, "id", "name"));
		});
		on("app!getCity.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray rs = where("regions", "parent_id", r.get("cityid"));
			for (int i = 0; i < rs.length(); i++) {
				JSONObject g = rs.getJSONObject(i);
				if (g.optString("type").equals(r.get("type"))) {
					out.put(new JSONObject().put("id", parse(g.getString("id"), 0)).put("zip", g.optString("zip")).put("name", g.optString("name"))
							.put("type", parse(g.optString("type"), 0)).put("parent_id", parse(g.optString("parent_id"), 0)));
				}
			}
			return ok(out);
		});
		on("app!dynAddress.htm", r -> {
			JSONArray list = new JSONArray();
			JSONArray ss = table("shops");
			for (int i = 0; i < ss.length(); i++) {
				list.put(pick(ss.getJSONObject(i), "name", "address"));
			}
			JSONObject city = find("cities", "id", "1");
			return ok(new JSONObject().put("address", city == null ? "" : city.optString("name")).put("addressList", page(list, r)));
		});
		on("app!dynSearch.htm", r -> {
			JSONArray list = new JSONArray();
			JSONArray ss = table("shops");
			for (int i = 0; i < ss.length(); i++) {
				JSONObject s = ss.getJSONObject(i);
				if (s.optString("name").contains(r.get("query")) || s.optString("address").contains(r.get("query"))) {
					list.put(pick(s, "name", "address"));
				}
			}
			return ok(list);
		});
		on("app!getVersion.htm", r -> ok(pick(settings, "version", "remark", "download", "level")));
		on("app!serverTime.htm", r -> ok(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		on("app!statistics.htm", r -> ok(null));
		on("app!addFeedback.htm", r -> {
			if (r.get("content").trim().isEmpty()) {
				return err("2001", "please write something");
			}
			insert("feedback", new JSONObject().put("content", r.get("content")), "id");
			return ok(null);
		});
		on("app!sendGiftMsg.htm", r -> {
			insert("messages", new JSONObject().put("fuserid", r.get("fuserid")).put("tuserid", r.get("tuserid")).put("content", r.get("content"))
					.put("cotid", r.get("cotid")), "id");
			return ok(null);
		});

		// Video, advisers, red packets, castle and gifts
		on("video!listVideo.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray vs = table("videos");
			for (int i = 0; i < vs.length(); i++) {
				out.put(video(vs.getJSONObject(i)));
			}
			return ok(page(out, r));
		});
		on("video!getVideoById.htm", r -> {
			JSONObject v = find("videos", "id", r.raw.trim());
			return v == null ? err("2001", "no such video") : ok(video(v));
		});
		on("video!videoDetailList.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray cs = where("objcomments", "objid", r.get("objid"));
			for (int i = 0; i < cs.length(); i++) {
				JSONObject c = cs.getJSONObject(i);
				if (r.get("type").equals(c.optString("type"))) {
					out.put(userRow(c.getString("userid")).put("id", c.get("id")).put("time", c.optString("time")).put("content", c.optString("content")));
				}
			}
			return ok(new JSONObject().put("rlist", page(reversed(out), r)));
		});
		on("adviser!adviserList.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray as = where("advisers", "state", "1");
			for (int i = 0; i < as.length(); i++) {
				JSONObject a = as.getJSONObject(i);
				JSONObject u = find("users", "userid", a.getString("userid"));
				out.put(new JSONObject(a.toString()).put("name", u.optString("name")).put("sex", u.optString("sex")).put("userpic", u.optString("userpic"))
						.put("isgw", "1").put("isvip", u.optString("isvip")).put("age", String.valueOf(age(u.optString("birthday")))).put("distance", distance(u, r)));
			}
			return ok(page(out, r));
		});
		on("adviser!getAdviserById.htm", r -> {
			JSONObject a = find("advisers", "userid", r.get("userid"));
			return a == null ? err("2001", "no application yet") : ok(a);
		});
		Handler apply = r -> {
			if (r.user == null || r.get("realname").isEmpty()) {
				return err("2001", r.user == null ? "please log in" : "please enter your real name");
			}
			JSONObject a = find("advisers", "userid", r.user.getString("userid"));
			if (a == null) {
				a = new JSONObject().put("userid", r.user.getString("userid"));
				table("advisers").put(a);
			}
			for (String k : new String[] {"realname", "city", "cityid", "barname", "identityid", "jobinfo", "comment", "tag1"}) {
				a.put(k, r.get(k));
			}
			a.put("pic4", r.get("")).put("state", "0").put("reason", "");
			return ok(null);
		};
		on("adviser!configAdviser.htm", apply);
		on("daren!configDaren.htm", apply);
		on("daren!getDarenById.htm", r -> {
			JSONObject a = find("advisers", "userid", r.get("userid"));
			return ok(new JSONObject().put("state", a == null ? "4" : a.optString("state")));
		});
		on("hongbao!getHbList.htm", r -> ok(page(where("hongbaos", "userid", r.get("auserid")), r)));
		Handler castle = r -> {
			String uid = r.p.containsKey("uid") ? r.get("uid") : r.get("userid");
			JSONObject u = find("users", "userid", uid);
			if (u == null) {
				return err("2001", "no such user");
			}
			// My gifts asks for one type, a page at a time: 1 the gifts not claimed yet, 0 the claimed ones.
			JSONArray mine = where("castlegifts", "userid", uid);
			JSONArray ofType = new JSONArray();
			int claimed = 0;
			for (int i = 0; i < mine.length(); i++) {
				JSONObject c = mine.getJSONObject(i);
				String type = "1".equals(c.optString("state")) ? "0" : "1";
				claimed += "0".equals(type) ? 1 : 0;
				if (type.equals(r.get("type"))) {
					JSONObject g = find("gifts", "id", c.getString("giftid"));
					ofType.put(new JSONObject(g.toString()).put("id", parse(c.getString("id"), 0)).put("giftid", g.getString("id")).put("msg", "")
							.put("state", parse(c.optString("state"), 0)).put("isopen", "1").put("ftype", "1").put("sendname", "").put("sendtime", c.optString("time") + ":00"));
				}
			}
			return ok(userRow(uid).put("gifts", r.p.containsKey("type") ? page(ofType, r) : mine)
					.put("counts", new JSONArray().put(mine.length() - claimed).put(claimed)).put("diamonds", wallet(u).optString("diamonds"))
					.put("dia", parse(wallet(u).optString("diamonds"), 0)).put("boxcount", parse(wallet(u).optString("boxes"), 0)));
		};
		on("gift!castle.htm", castle);
		on("gift!castleOpenid.htm", castle);
		on("gift!friendCastle.htm", r -> {
			// Claims the user's (uid) gift order fid.
			JSONObject c = find("castlegifts", "id", r.get("fid"));
			if (c == null || !c.optString("userid").equals(r.get("uid"))) {
				return err("2001", "no such gift");
			}
			if ("1".equals(c.optString("state"))) {
				return err("2001", "this gift is already claimed");
			}
			c.put("state", "1").put("claimtime", now());
			return ok(null);
		});
		on("gift!castleGifts.htm", r -> {
			JSONArray out = new JSONArray();
			JSONArray gs = r.get("typeid").isEmpty() || "0".equals(r.get("typeid")) ? table("gifts") : where("gifts", "typeid", r.get("typeid"));
			for (int i = 0; i < gs.length(); i++) {
				JSONObject g = gs.getJSONObject(i);
				out.put(new JSONObject(g.toString()).put("id", parse(g.getString("id"), 0)).put("price", parse(g.optString("price"), 0))
						.put("count", Math.max(0, parse(g.optString("stock"), 0) - count("castlegifts", "giftid", g.getString("id")))).put("msg", ""));
			}
			JSONObject u = find("users", "userid", r.get("userid"));
			return ok(new JSONObject().put("boxcount", u == null ? 0 : parse(wallet(u).optString("boxes"), 0)).put("largepict", "").put("smallpict", "").put("clist", page(out, r)));
		});
		on("gift!buyGift.htm", r -> {
			JSONObject g = find("gifts", "id", r.get("gid"));
			JSONObject u = me(r);
			if (g == null || u == null) {
				return err("2001", g == null ? "no such gift" : "please log in");
			}
			int n = Math.max(1, parse(r.get("count"), 1));
			JSONObject w = wallet(u);
			int cost = n * parse(g.optString("price"), 0);
			if (parse(w.optString("diamonds"), 0) < cost) {
				return err("2001", "not enough diamonds");
			}
			w.put("diamonds", String.valueOf(parse(w.optString("diamonds"), 0) - cost));
			log("diamondlog", u, "dia", -cost, "Bought " + g.optString("name"));
			JSONObject bought = insert("castlegifts", new JSONObject().put("userid", u.getString("userid")).put("giftid", g.getString("id")), "id");
			return ok(new JSONObject(g.toString()).put("id", parse(bought.getString("id"), 0)).put("giftid", g.getString("id")).put("msg", ""));
		});
		on("gift!getGiftDetails.htm", r -> {
			JSONObject g = find("gifts", "id", r.get("giftid"));
			return g == null ? err("2001", "no such gift") : new JSONObject().put("html", "<html><body><img src=\"" + g.optString("pic_url")
					+ "\"/><h3>" + g.optString("name") + "</h3><p>" + g.optString("idesc") + "</p></body></html>");
		});
		on("gift!giftOrder.htm", r -> {
			// Opens one of the user's boxes; it holds one of the gifts still in stock.
			JSONObject u = find("users", "userid", r.get("uid"));
			if (u == null) {
				return err("2001", "no such user");
			}
			JSONObject w = wallet(u);
			JSONArray stocked = new JSONArray();
			JSONArray gs = table("gifts");
			for (int i = 0; i < gs.length(); i++) {
				if (parse(gs.getJSONObject(i).optString("stock"), 0) > count("castlegifts", "giftid", gs.getJSONObject(i).getString("id"))) {
					stocked.put(gs.getJSONObject(i));
				}
			}
			if (parse(w.optString("boxes"), 0) <= 0 || stocked.length() == 0) {
				return err("2001", stocked.length() == 0 ? "the boxes are empty" : "no box to open");
			}
			w.put("boxes", String.valueOf(parse(w.optString("boxes"), 0) - 1));
			JSONObject g = stocked.getJSONObject(random.nextInt(stocked.length()));
			JSONObject got = insert("castlegifts", new JSONObject().put("userid", u.getString("userid")).put("giftid", g.getString("id")), "id");
			return ok(new JSONObject(g.toString()).put("fid", parse(got.getString("id"), 0)).put("giftid", g.getString("id")).put("msg", ""));
		});
	}

	JSONObject join(Req r, String cid, boolean in) throws JSONException {
		JSONObject c = find("circles", "id", cid);
		if (c == null || r.user == null) {
			return err(c == null ? "2003" : "2001", c == null ? "this circle no longer exists" : "please log in");
		}
		String uid = r.user.getString("userid");
		JSONArray m = c.getJSONArray("members");
		if (in && !member(c, uid)) {
			m.put(uid);
		} else if (!in) {
			if (uid.equals(c.optString("userid"))) {
				return err("2001", "the owner can't leave the circle");
			}
			for (int i = 0; i < m.length(); i++) {
				if (uid.equals(m.getString(i))) {
					m.remove(i);
				}
			}
		}
		return ok(null);
	}

	/** A row of the user's coin or diamond history (the amount is negative when they go out). */
	void log(String table, JSONObject user, String key, int amount, String remarks) throws JSONException {
		insert(table, new JSONObject().put("userid", user.getString("userid")).put(key, amount).put("create_time", now()).put("remarks", remarks), "id");
	}

	/** Moves diamonds or money (cents) from the signed-in user's wallet to touserid's. */
	JSONObject give(Req r, String what, int amount) throws JSONException {
		JSONObject to = find("users", "userid", r.get("touserid"));
		if (r.user == null || to == null || amount <= 0) {
			return err("2001", r.user == null ? "please log in" : to == null ? "no such user" : "please enter an amount");
		}
		JSONObject from = wallet(r.user);
		if (dbl(from.optString(what)) < amount) {
			return err("2005", "not enough " + what);
		}
		from.put(what, String.valueOf((long) dbl(from.optString(what)) - amount));
		JSONObject w = wallet(to);
		w.put(what, String.valueOf((long) dbl(w.optString(what)) + amount));
		if ("diamonds".equals(what)) {
			log("diamondlog", r.user, "dia", -amount, "Given to " + to.optString("name"));
			log("diamondlog", to, "dia", amount, "Given by " + r.user.optString("name"));
		}
		return ok(null);
	}

	/** Moves an order (or booking) from one state to the next; only its buyer or its shop may. */
	JSONObject setState(Req r, String from, String to) throws JSONException {
		JSONObject o = order(r);
		if (o == null) {
			return err("2001", "no such order");
		}
		if (!from.equals(o.optString("state")) && !("4".equals(to) && "1".equals(o.optString("state")))) {
			return err("2001", "this order can't be changed now");
		}
		o.put("state", to);
		if (!r.get("reason").isEmpty()) {
			o.put("reason", r.get("reason"));
		}
		return ok(null);
	}

	JSONArray ticketRecords(JSONObject user) throws JSONException {
		Map<String, JSONArray> byDate = new LinkedHashMap<String, JSONArray>();
		JSONArray os = table("orders");
		for (int i = 0; user != null && i < os.length(); i++) {
			JSONObject o = os.getJSONObject(i);
			JSONObject a = find("acts", "id", o.optString("pid"));
			if ("yw".equals(o.optString("kind")) && "2".equals(o.optString("state")) && a != null && user.getString("userid").equals(a.optString("userid"))) {
				String date = o.optString("createtime").substring(0, 10);
				if (!byDate.containsKey(date)) {
					byDate.put(date, new JSONArray());
				}
				byDate.get(date).put(new JSONObject().put("title", o.optString("title")).put("phone", "").put("oprice", o.optString("money"))
						.put("usetime", o.optString("createtime")).put("oid", o.getString("id")).put("statename1", "used"));
			}
		}
		JSONArray out = new JSONArray();
		for (Map.Entry<String, JSONArray> e : byDate.entrySet()) {
			out.put(new JSONObject().put("cnt", String.valueOf(e.getValue().length())).put("cdate", e.getKey()).put("nlist", e.getValue()));
		}
		return out;
	}

	static JSONObject homeItem(JSONObject b) throws JSONException {
		JSONObject o = new JSONObject(b.toString());
		for (String k : new String[] {"id", "indexs", "mid", "cityid", "state", "v_width", "v_height", "type", "totype", "totype1"}) {
			o.put(k, parse(b.optString(k), 0));
		}
		o.put("picfrom", "2").put("h5id", "").put("tag", "").put("labels", "").put("copys", "").put("tourl", "").put("tourl1", "");
		return o;
	}

	static JSONArray cityRows(JSONArray cs) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < cs.length(); i++) {
			out.put(pick(cs.getJSONObject(i), "id", "name"));
		}
		return out;
	}

	JSONObject video(JSONObject v) throws JSONException {
		JSONObject o = new JSONObject(v.toString());
		o.put("likes", String.valueOf(count("likes", "objid", v.getString("id")))).put("comms", String.valueOf(count("objcomments", "objid", v.getString("id"))))
				.put("pubhead", "").put("isrelate", "1").put("mpicurl", "").put("recommend", new JSONArray());
		return o;
	}

	/** Width and height of a PNG or JPEG, 0 x 0 when it is neither. */
	static int[] imageSize(byte[] b) {
		if (b.length > 24 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
			return new int[] {((b[16] & 0xff) << 24) | ((b[17] & 0xff) << 16) | ((b[18] & 0xff) << 8) | (b[19] & 0xff),
					((b[20] & 0xff) << 24) | ((b[21] & 0xff) << 16) | ((b[22] & 0xff) << 8) | (b[23] & 0xff)};
		}
		for (int i = 2; i + 9 < b.length && (b[0] & 0xff) == 0xff; ) {
			int marker = b[i + 1] & 0xff;
			int len = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
			if (marker >= 0xc0 && marker <= 0xc3) {
				return new int[] {((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff), ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff)};
			}
			i += 2 + len;
		}
		return new int[] {0, 0};
	}
}
