// Stand-in for the app's data service: answers the paths of API.md from data.json and what earlier calls changed.
package dataservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import javax.imageio.ImageIO;

public class DataServer {
	static final String API = "/data-service/mobileSearchNew/";
	static final Set<String> EMPTY_BODY = Set.of("getCollection", "getFollowList", "getTenderList", "getAddress"); // nothing yet: empty body
	static final DateTimeFormatter T = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), MD = DateTimeFormatter.ofPattern("MM-dd"),
			NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	final HttpServer http;
	final Map<String, Object> data;
	final Map<String, Map<String, Object>> users, products, hots, recs;
	final List<Map<String, Object>> tenders = new ArrayList<>(), suggestions = new ArrayList<>(), orders, addresses;
	final Map<String, Integer> stats = new HashMap<>();
	int seq = 1000;

	public static DataServer start(int port) throws IOException {
		return new DataServer(port);
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] a) throws IOException {
		System.out.println("Data service at " + start(a.length > 0 ? Integer.parseInt(a[0]) : 0).url() + API);
	}

	DataServer(int port) throws IOException {
		data = map(new J(Files.readString(Path.of(System.getProperty("dataservice.data", "stubs/server/dataservice/data.json")))).v());
		users = index("users");
		products = index("products");
		hots = index("hots");
		recs = index("recommenders");
		orders = list(data, "orders");
		addresses = list(data, "addresses");
		for (Map<String, Object> u : users.values()) tasks(u).putIfAbsent("1", "0"); // task 1: registered
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	void handle(HttpExchange ex) throws IOException {
		try {
			String p = ex.getRequestURI().getPath();
			if (p.startsWith("/img/") && p.endsWith(".png")) {
				send(ex, "image/png", png(p.substring(5, p.length() - 4)));
				return;
			}
			Object r = null;
			if (p.startsWith(API)) {
				Map<String, String> q = new HashMap<>();
				form(q, ex.getRequestURI().getRawQuery());
				form(q, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				synchronized (this) {
					try {
						r = call(p.substring(API.length()), q);
					} catch (Fail f) {
						r = m("result", "0", "message", f.getMessage());
					}
				}
			}
			if (r == null) ex.sendResponseHeaders(404, -1);
			else {
				StringBuilder b = new StringBuilder();
				if (!(r instanceof List<?> l && l.isEmpty() && EMPTY_BODY.contains(p.substring(API.length())))) w(b, r);
				send(ex, "application/json; charset=UTF-8", b.toString().replace("SERVER/", url() + "/").getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		} finally {
			ex.close();
		}
	}

	Object call(String path, Map<String, String> q) {
		Map<String, Object> u, p, h, r, t, o;
		switch (path) {
		case "getCategory":
			return list(data, "categories").stream().map(c -> m("name", s(c, "name"), "chid", list(c, "chid").stream()
					.map(ch -> m("name", s(ch, "name"), "number", s(ch, "number"), "hasdata", under(s(ch, "number")).isEmpty() ? "0" : "1"))
					.toList())).toList();
		case "addStatistics":
			stats.merge(need(q, "type"), 1, Integer::sum);
			return ok();
		case "checkVersion":
			return m("result", "1", "version", s(data.get("version"), "version"), "url", s(data.get("version"), "url"));
		case "getSubCategory":
			return map(child(need(q, "addtion")).get("subs")).entrySet().stream()
					.map(e -> m("name", e.getValue(), "addtion", e.getKey(), "number", "" + under(e.getKey()).size())).toList();
		case "getBestSell":
			return under(s(child(need(q, "addtion")), "number")).stream().sorted(Comparator.comparingDouble(x -> -d(x, "sales")))
					.map(x -> m("imgurl", s(x, "img"), "price", price(x), "rowkey", s(x, "id"))).toList();
		case "search":
		case "getRanking": {
			String c = need(q, "addition"), k = q.getOrDefault("keyword", "");
			if (list(data, "categories").stream().flatMap(x -> list(x, "chid").stream())
					.noneMatch(ch -> s(ch, "number").equals(c) || map(map(ch).get("subs")).containsKey(c))) throw new Fail("unknown category");
			return under(c).stream().filter(x -> s(x, "title").contains(k))
					.sorted(Comparator.comparingDouble(x -> path.equals("search") ? 0 : -d(x, "sellers")))
					.map(x -> m("imgUrl", s(x, "img"), "title", s(x, "title"), "price", price(x), "numberCount", s(x, "sellers"), "groupRowkey", s(x, "id")))
					.toList();
		}
		case "getDetails": {
			p = get(products, q, "groupRowKey");
			u = user(q, "userID", false);
			List<Map<String, Object>> sl = sellers(p);
			return m("bigImg", s(p, "img"), "title", s(p, "title"), "price", price(p), "domain", s(sl.get(0), "domainCh"),
					"domainen", s(sl.get(0), "domainen"), "brand", s(p, "brand"), "brandImg", s(p, "logo"), "url", s(sl.get(0), "url"),
					"spec", s(p, "spec"), "specImg", s(p, "specImg"), "history", history(p), "page", sl,
					"isCollect", u != null && list(u, "collects").contains(s(p, "id")) ? "1" : "0");
		}
		case "getDomainList": {
			List<Map<String, Object>> sl = sellers(get(products, q, "groupRowKey"));
			int n = num(q.getOrDefault("page", "1"), 1, 1 << 20, "page");
			return sl.subList(Math.min(sl.size(), (n - 1) * 15), Math.min(sl.size(), n * 15));
		}
		case "collect": {
			u = user(q, "userID", true);
			String k = need(q, "groupRowKey"), type = q.getOrDefault("type", "1");
			if (type.equals("2") && !hots.containsKey(k)) // a recommendation named by its product's row key
				k = hots.values().stream().filter(x -> s(x, "rowkey").equals(q.get("groupRowKey"))).map(x -> s(x, "id")).findFirst().orElse(k);
			if (!(type.equals("1") ? products : type.equals("2") ? hots : Map.of()).containsKey(k)) throw new Fail("no such item");
			if (!list(u, "collects").contains(k)) list(u, "collects").add(0, k);
			tasks(u).putIfAbsent("3", "0");
			return ok();
		}
		case "getCollection":
			return list(user(q, "userID", true), "collects").stream().map(k -> {
				Map<String, Object> hh = hots.get(k), pp = products.get(hh == null ? k : s(hh, "rowkey"));
				return m("imgUrl", hh == null ? s(pp, "img") : list(hh, "imgs").get(0), "title", s(pp, "title"), "price", price(pp),
						"review", hh == null ? s(pp, "reviews") : "" + list(hh, "comments").size(), "domainSize", s(pp, "sellers"),
						"groupRowKey", k, "quote", s(pp, "sellers"), "type", hh == null ? "1" : "2");
			}).toList();
		case "removeCollection":
			if (!list(user(q, "userID", true), "collects").remove(need(q, "groupRowKey"))) throw new Fail("not in the collection");
			return ok();
		case "getRecommendDetails": {
			h = get(hots, q, "hotItemId");
			u = user(q, "userID", false);
			p = products.get(s(h, "rowkey"));
			r = recs.get(s(h, "by"));
			List<Map<String, Object>> sl = sellers(p), cs = comments(h);
			return m("recommend_person", s(h, "by"), "id", s(h, "id"), "rowkey", s(p, "id"), "price", price(p),
					"imgbigurl", String.join("|", list(h, "imgs")), "title", s(p, "title"), "domain", s(sl.get(0), "domainCh"),
					"domainen", s(sl.get(0), "domainen"), "nickname", s(r, "nickname"), "drimg", s(r, "img"),
					"isFollow", u != null && list(u, "follows").contains(s(r, "id")) ? "1" : "0", "date", s(h, "date"),
					"recommend_reason", s(h, "reason"), "history", history(p), "sortInfo", sl, "commentArr", cs.subList(0, Math.min(3, cs.size())),
					"commentCount", "" + cs.size(), "url", s(sl.get(0), "url"));
		}
		case "getComments":
			return comments(get(hots, q, "hotItemId"));
		case "addComment":
			h = get(hots, q, "hotItemId");
			u = user(q, "userID", true);
			list(h, "comments").add(m("u", s(u, "id"), "time", LocalDateTime.now().format(T), "comment", need(q, "comment")));
			tasks(u).putIfAbsent("5", "0");
			return ok();
		case "follow":
		case "unfollow":
		case "changeFollow": {
			u = user(q, "userID", true);
			String id = s(get(recs, q, "recommenderID"), "id");
			List<Object> f = list(u, "follows");
			boolean on = path.equals("follow") || path.equals("changeFollow") && !f.contains(id);
			f.remove(id);
			if (on) f.add(id);
			return path.equals("changeFollow") ? m("result", "1", "isFollow", on ? "1" : "0") : ok();
		}
		case "getRecommender": {
			r = get(recs, q, "recommenderID");
			u = user(q, "userID", false);
			String id = s(r, "id");
			long fans = users.values().stream().filter(x -> list(x, "follows").contains(id)).count()
					+ recs.values().stream().filter(x -> list(x, "follows").contains(id)).count();
			return m("describe", s(r, "describe"), "followNum", "" + list(r, "follows").size(), "fansNum", "" + fans,
					"isFollow", u != null && list(u, "follows").contains(id) ? "1" : "0");
		}
		case "getRecommenderTab": {
			r = get(recs, q, "recommenderID");
			String id = s(r, "id");
			switch (need(q, "tabType")) {
			case "1":
				return hots.values().stream().filter(x -> s(x, "by").equals(id)).map(this::hotRow).toList();
			case "2":
				return list(r, "follows").stream().map(recs::get).map(x -> m("id", s(x, "id"), "title", s(x, "nickname"), "imgurl", s(x, "img")))
						.toList();
			case "3":
				return list(r, "collects").stream().map(hots::get).map(this::hotRow).toList();
			default:
				throw new Fail("unknown tabType");
			}
		}
		case "getFollowList":
			return list(user(q, "userID", true), "follows").stream().map(recs::get)
					.map(x -> m("imgurl", s(x, "img"), "name", s(x, "nickname"), "id", s(x, "id"))).toList();
		case "login": {
			String n = need(q, "userName"), pw = need(q, "password");
			u = users.values().stream().filter(x -> s(x, "name").equals(n) && s(x, "password").equals(pw)).findFirst()
					.orElseThrow(() -> new Fail("用户名或密码错误"));
			return m("result", "1", "userID", s(u, "id"), "userLogin", s(u, "name"), "nickname", s(u, "nickname"));
		}
		case "updatePassword":
			u = user(q, "userID", true);
			if (!need(q, "oldPassword").equals(s(u, "password"))) throw new Fail("原密码错误");
			u.put("password", need(q, "newPassword"));
			return ok();
		case "addSuggestion":
			suggestions.add(m("uid", s(user(q, "userID", true), "id"), "content", need(q, "content"), "time", LocalDateTime.now().format(T)));
			return ok();
		case "share":
			u = user(q, "userID", true);
			u.merge("shares", 1L, (a, b) -> (Long) a + (Long) b);
			tasks(u).putIfAbsent("4", "0");
			return ok();
		case "queryFinishTaskIdByUserId":
			return new TreeMap<>(tasks(user(q, "userid", true))).entrySet().stream().map(e -> m("taskid", e.getKey(), "getreward", e.getValue()))
					.toList();
		case "getRewardByTaskId": {
			u = user(q, "userid", true);
			String id = need(q, "taskid"), st = (String) tasks(u).get(id);
			if (!"0".equals(st)) throw new Fail(st == null ? "task not finished" : "reward already claimed");
			tasks(u).put(id, "1");
			u.put("points", (long) d(u, "points") + (long) d(data.get("tasks"), id));
			return m("result", "1", "points", s(u, "points"));
		}
		case "addTender": {
			u = user(q, "userID", true);
			double pr = Double.parseDouble(num(need(q, "price")));
			if (pr <= 0) throw new Fail("price must be positive");
			int n = num(need(q, "num"), 1, 99, "num");
			String lim = need(q, "timelimit"), rep = need(q, "represent");
			try {
				LocalDateTime.parse(lim, T);
			} catch (RuntimeException e) {
				throw new Fail("bad timelimit");
			}
			t = m("id", "t" + ++seq, "uid", s(u, "id"), "title", need(q, "title"), "productType", q.get("productType"),
					"groupRowkey", q.get("groupRowkey"), "url", q.get("url"), "img", q.get("imgUrl"), "price", money(pr), "num", "" + n,
					"represent", rep, "service", q.getOrDefault("service", ""), "timelimit", lim, "created", LocalDateTime.now().format(T));
			tenders.add(0, t);
			return m("result", "1", "id", t.get("id"));
		}
		case "getTenderList": {
			String id = s(user(q, "userID", true), "id");
			return tenders.stream().filter(x -> s(x, "uid").equals(id)).map(x -> m("img", s(x, "img"), "title", s(x, "title"),
					"count", "" + bids(x).size(), "timelimit", s(x, "timelimit"), "status", status(x), "service", s(x, "service"),
					"id", s(x, "id"), "price", s(x, "price"), "num", s(x, "num"), "represent", s(x, "represent"))).toList();
		}
		case "getMerchantList":
			return bids(find(tenders, "id", need(q, "issueId"), "tender"));
		case "addOrder": {
			u = user(q, "userID", true);
			t = find(tenders, "id", need(q, "issueId"), "tender");
			String b = need(q, "bid"), st = status(t);
			if (!s(t, "uid").equals(s(u, "id"))) throw new Fail("not your tender");
			if (!st.equals("1") && !st.equals("4")) throw new Fail("tender is closed");
			Map<String, Object> bid = find(bids(t), "id", b, "bid");
			o = m("orderNum", LocalDateTime.now().format(NO) + ++seq, "uid", s(u, "id"), "issueId", s(t, "id"), "bid", b,
					"address", need(q, "address"), "price", bid.get("price"), "num", s(t, "num"), "status", "0");
			orders.add(o);
			t.put("ordered", "1");
			return m("result", "1", "orderNum", o.get("orderNum"), "orderStatus", "0");
		}
		case "pay": {
			Map<String, Object> v;
			String text = need(q, "value");
			try {
				v = map(new J(text).v());
			} catch (RuntimeException e) {
				throw new Fail("value is no JSON object");
			}
			o = find(orders, "orderNum", any(v, "order_no", "orderNo", "orderNum"), "order");
			String uid = any(v, "userID", "userId", "uid"), ch = any(v, "channel");
			if (!uid.isEmpty() && !uid.equals(s(o, "uid"))) throw new Fail("not your order");
			if (!s(o, "status").equals("0")) throw new Fail("order is not unpaid");
			long amount = (long) Double.parseDouble(num(any(v, "price", "amount")));
			if (amount <= 0 || ch.isEmpty()) throw new Fail("amount and channel are required");
			return m("id", "ch_" + s(o, "orderNum") + "_" + ++seq, "order_no", s(o, "orderNum"), "amount", amount, "channel", ch);
		}
		case "updateOrder": {
			o = find(orders, "orderNum", need(q, "orderNum"), "order");
			String to = need(q, "status");
			if (!Set.of("0>1", "0>-1", "2>3").contains(s(o, "status") + ">" + to)) throw new Fail("不允许的状态变更");
			o.put("status", to);
			return ok();
		}
		case "getAddress": {
			String id = s(user(q, "userID", true), "id");
			return addresses.stream().filter(x -> s(x, "uid").equals(id)).map(x -> {
				Map<String, Object> c = new LinkedHashMap<>(x);
				c.remove("uid");
				return c;
			}).toList();
		}
		case "addAddress":
		case "updateAddress": {
			u = user(q, "userID", true);
			Map<String, Object> a = path.equals("addAddress") ? m("id", "a" + ++seq, "uid", s(u, "id")) : find(addresses, "id", need(q, "aid"), "address");
			if (!s(a, "uid").equals(s(u, "id"))) throw new Fail("not your address");
			Map<String, Object> f = new LinkedHashMap<>();
			for (String k : new String[] {"name", "phone", "province", "city", "area", "address"}) f.put(k, need(q, k));
			if (!s(f, "phone").matches("\\d{11}")) throw new Fail("phone must have 11 digits");
			a.putAll(f);
			if (path.equals("addAddress")) addresses.add(a);
			return ok();
		}
		default:
			return null;
		}
	}

	// ---- derived data ----

	List<Map<String, Object>> under(String code) { // products of a category child or sub-category (codes nest by prefix)
		return products.values().stream().filter(p -> s(p, "sub").startsWith(code)).toList();
	}

	Map<String, Object> child(String code) {
		return list(data, "categories").stream().flatMap(c -> list(c, "chid").stream()).map(DataServer::map)
				.filter(ch -> s(ch, "number").equals(code)).findFirst().orElseThrow(() -> new Fail("unknown category"));
	}

	List<Map<String, Object>> sellers(Map<String, Object> p) { // cheapest first: seller i asks about i% more
		List<List<Object>> dm = list(data, "domains");
		List<Map<String, Object>> r = new ArrayList<>();
		for (int i = 0, n = (int) d(p, "sellers"); i < n; i++) {
			String en = dm.get(i % dm.size()).get(1).toString();
			r.add(m("domainCh", dm.get(i % dm.size()).get(0) + (i < dm.size() ? "" : (i / dm.size() + 1) + "号店"), "domainen", en,
					"price", money(d(p, "price") * (1 + i * 0.01 + i * 7 % 5 * 0.002)), "url", "https://" + en + ".example.com/item/" + s(p, "id") + "-" + i));
		}
		return r;
	}

	List<Object> history(Map<String, Object> p) { // oldest first, ending today at the current price
		int n = (int) d(p.containsKey("days") ? p : data, p.containsKey("days") ? "days" : "historyDays"), h = s(p, "id").hashCode() & 7;
		List<Object> r = new ArrayList<>();
		for (int k = 0; k < n; k++)
			r.add(m(LocalDate.now().minusDays(n - 1 - k).format(MD), money(d(p, "price") * (k == n - 1 ? 1 : 1 + (k * 5 + h) % 9 * 0.01))));
		return r;
	}

	List<Map<String, Object>> comments(Map<String, Object> h) { // newest first
		List<Map<String, Object>> r = new ArrayList<>();
		for (Object c : list(h, "comments")) {
			Map<String, Object> u = users.get(s(c, "u"));
			r.add(0, m("headImg", s(u, "head"), "name", s(u, "name"), "nickname", s(u, "nickname"), "time", s(c, "time"), "comment", s(c, "comment")));
		}
		return r;
	}

	Map<String, Object> hotRow(Map<String, Object> h) {
		return m("id", s(h, "id"), "title", s(products.get(s(h, "rowkey")), "title"), "imgurl", list(h, "imgs").get(0));
	}

	List<Map<String, Object>> bids(Map<String, Object> t) { // each merchant bids from the tender's own price when it reaches its minimum, in whole yuan
		double pr = d(t, "price");
		return list(data, "merchants").stream().filter(x -> pr >= d(x, "min")).map(x -> m("name", s(x, "name"), "time", s(t, "created"),
				"description", s(x, "note"), "price", "" + Math.round(pr * d(x, "rate")), "service", s(x, "service"), "phone", s(x, "phone"),
				"id", s(t, "id") + "-" + s(x, "id"))).toList();
	}

	String status(Map<String, Object> t) {
		if ("1".equals(t.get("ordered"))) return "2";
		if (LocalDateTime.now().isBefore(LocalDateTime.parse(s(t, "timelimit"), T))) return "1";
		return bids(t).isEmpty() ? "3" : "4";
	}

	// ---- lookups and parameters ----

	static class Fail extends RuntimeException {
		Fail(String m) {
			super(m, null, false, false);
		}
	}

	static String need(Map<String, String> q, String k) {
		String v = q.get(k);
		if (v == null || v.trim().isEmpty()) throw new Fail("missing " + k);
		return v;
	}

	static String num(String v) {
		if (!v.trim().matches("\\d+(\\.\\d+)?")) throw new Fail("not a number: " + v);
		return v.trim();
	}

	static int num(String v, int min, int max, String k) {
		if (!v.trim().matches("\\d{1,9}") || Integer.parseInt(v.trim()) < min || Integer.parseInt(v.trim()) > max) throw new Fail("bad " + k);
		return Integer.parseInt(v.trim());
	}

	static String any(Map<String, Object> v, String... keys) {
		for (String k : keys) if (!s(v, k).isEmpty()) return s(v, k);
		return "";
	}

	static Map<String, Object> get(Map<String, Map<String, Object>> idx, Map<String, String> q, String k) {
		Map<String, Object> r = idx.get(need(q, k));
		if (r == null) throw new Fail("unknown " + k);
		return r;
	}

	Map<String, Object> user(Map<String, String> q, String k, boolean required) {
		return !required && q.getOrDefault(k, "").isEmpty() ? null : get(users, q, k);
	}

	static Map<String, Object> find(List<Map<String, Object>> l, String k, String v, String what) {
		return l.stream().filter(x -> s(x, k).equals(v)).findFirst().orElseThrow(() -> new Fail("unknown " + what));
	}

	static Map<String, Object> tasks(Map<String, Object> u) {
		return map(u.computeIfAbsent("tasks", x -> new LinkedHashMap<>()));
	}

	Map<String, Map<String, Object>> index(String k) {
		Map<String, Map<String, Object>> r = new LinkedHashMap<>();
		for (Object o : list(data, k)) r.put(s(o, "id"), map(o));
		return r;
	}

	// ---- small helpers: maps, JSON, HTTP, PNG ----

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return (Map<String, Object>) o;
	}

	@SuppressWarnings("unchecked")
	static <T> List<T> list(Object m, String k) {
		return (List<T>) map(m).computeIfAbsent(k, x -> new ArrayList<>());
	}

	static String s(Object m, String k) {
		Object v = m == null ? null : map(m).get(k);
		return v == null ? "" : v.toString();
	}

	static double d(Object m, String k) {
		return Double.parseDouble(s(m, k));
	}

	static String price(Map<String, Object> p) {
		return money(d(p, "price"));
	}

	static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	static Map<String, Object> ok() {
		return m("result", "1");
	}

	static void form(Map<String, String> q, String s) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int e = kv.indexOf('=');
			q.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, b.length);
		ex.getResponseBody().write(b);
	}

	static byte[] png(String name) throws IOException { // 16x16, one colour taken from the name
		BufferedImage im = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 256; i++) im.setRGB(i % 16, i / 16, name.hashCode() & 0xFFFFFF);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(im, "png", o);
		return o.toByteArray();
	}

	static void w(StringBuilder b, Object o) {
		if (o instanceof Map) {
			String sep = "{";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				b.append(sep);
				sep = ",";
				w(b, e.getKey().toString());
				b.append(':');
				w(b, e.getValue());
			}
			b.append(sep.equals("{") ? "{}" : "}");
		} else if (o instanceof List) {
			String sep = "[";
			for (Object x : (List<?>) o) {
				b.append(sep);
				sep = ",";
				w(b, x);
			}
			b.append(sep.equals("[") ? "[]" : "]");
		} else if (o == null || o instanceof Number || o instanceof Boolean) b.append(o);
		else {
			b.append('"');
			for (char c : o.toString().toCharArray())
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			b.append('"');
		}
	}

	static final class J { // JSON reader: objects to LinkedHashMap, arrays to ArrayList, numbers to Long or Double
		final String s;
		int i;

		J(String s) {
			this.s = s;
		}

		char peek() {
			while (Character.isWhitespace(s.charAt(i))) i++;
			return s.charAt(i);
		}

		Object v() {
			char c = peek();
			if (c == '{' || c == '[') {
				Map<String, Object> m = new LinkedHashMap<>();
				List<Object> l = new ArrayList<>();
				i++;
				if (peek() != (c == '{' ? '}' : ']')) do {
					if (c == '[') l.add(v());
					else {
						String k = (String) v();
						if (peek() != ':') throw new IllegalArgumentException("':' expected at " + i);
						i++;
						m.put(k, v());
					}
				} while (peek() == ',' && ++i > 0);
				if (peek() != (c == '{' ? '}' : ']')) throw new IllegalArgumentException("end expected at " + i);
				i++;
				return c == '{' ? m : l;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char ch = s.charAt(i);
					if (ch == '\\') {
						ch = s.charAt(++i);
						if (ch == 'u') {
							ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
							i += 4;
						} else if ("bfnrt".indexOf(ch) >= 0) ch = "\b\f\n\r\t".charAt("bfnrt".indexOf(ch));
					}
					b.append(ch);
				}
				i++;
				return b.toString();
			}
			for (String lit : new String[] {"true", "false", "null"})
				if (s.startsWith(lit, i)) {
					i += lit.length();
					return lit.equals("null") ? null : Boolean.valueOf(lit);
				}
			int st = i;
			while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
			String t = s.substring(st, i);
			return t.matches("-?\\d+") ? (Object) Long.valueOf(t) : Double.valueOf(t);
		}
	}
}
