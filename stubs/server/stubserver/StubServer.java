package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (test class path only): the JSON API under /wxt, the live socket,
 * Qiniu's form upload and the images, answered from seed.json plus what requests add.
 */
public class StubServer {

	static final long HOUR = 3600000L;
	static final long TOKEN_TTL = 24 * HOUR;
	/** Keys of java.util.Date fields in the app's models; held as epoch ms here, sent as text. */
	static final Set<String> DATE_KEYS = Set.of("nPublicDate", "topicPublicDate", "pubishDate", "contentDate",
			"qaDate", "pTime", "recordDate", "createDate", "userRegisterDate");
	static final String QINIU_AK = "stubAccessKey";
	static final String QINIU_SK = "stubSecretKey";
	static final int REGISTER_POINTS = 100;
	static final int READ_POINTS = 1;
	static final int SHARE_POINTS = 10;
	static final Object NOT_FOUND = new Object();

	record Token(String uid, long expires) {
	}

	static class Err extends RuntimeException {
		final String code;

		Err(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	final Random random = new Random();
	final HttpServer http;
	final ExecutorService pool;
	final ServerSocket liveServer;
	final String host;
	final long start = System.currentTimeMillis();
	int seq = 1000;
	int shares;

	final JsonObject seed;
	final List<JsonObject> news, topics, lives, plays, commodities, orders;
	final Map<String, List<JsonObject>> feeds = new HashMap<>(), qas = new HashMap<>();
	final Map<String, JsonObject> users = new LinkedHashMap<>();
	final Map<String, Token> tokens = new HashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final List<JsonObject> favorites = new ArrayList<>(), joins = new ArrayList<>(), playFavs = new ArrayList<>(),
			records = new ArrayList<>();
	final Set<String> awarded = new HashSet<>();
	final Map<String, JsonArray> userColumns = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>(), seedImages = new HashMap<>();
	final Map<Socket, String> liveClients = new ConcurrentHashMap<>();

	StubServer(int port) throws IOException {
		InetAddress local = InetAddress.getByName("127.0.0.1");
		http = HttpServer.create(new InetSocketAddress(local, port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-http");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		liveServer = new ServerSocket(0, 50, local);
		host = "http://127.0.0.1:" + http.getAddress().getPort();

		String text;
		try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", host);
		}
		Matcher m = Pattern.compile("/img/([\\w.-]+)\"").matcher(text);
		while (m.find()) {
			seedImages.put(m.group(1), null);
		}
		seed = JsonParser.parseString(text).getAsJsonObject();
		toMillis(seed);
		news = list(seed, "news");
		topics = list(seed, "topics");
		lives = list(seed, "live");
		plays = list(seed, "plays");
		commodities = list(seed, "commodities");
		orders = list(seed, "orders");
		for (JsonObject room : lives) {
			String id = str(room, "liveNewsId");
			List<JsonObject> feed = list(room, "_feed"), qa = list(room, "_qa");
			for (int i = 0; i < feed.size(); i++) {
				feed.get(i).addProperty("contentId", id + "-c" + (i + 1));
				feed.get(i).addProperty("liveNewsId", id);
				feed.get(i).addProperty("contentStatus", "1");
			}
			for (int i = 0; i < qa.size(); i++) {
				qa.get(i).addProperty("qaId", id + "-q" + (i + 1));
				qa.get(i).addProperty("liveNewsId", id);
				qa.get(i).addProperty("qaStatus", "1");
			}
			feeds.put(id, feed);
			qas.put(id, qa);
		}
		for (JsonObject u : list(seed, "users")) {
			users.put(str(u, "userId"), u);
			for (JsonElement e : u.getAsJsonArray("_earned")) {
				JsonArray r = e.getAsJsonArray();
				records.add(record(str(u, "userId"), r.get(0).getAsString(), r.get(1).getAsInt(),
						start + Math.round(r.get(2).getAsDouble() * HOUR), false));
			}
			for (JsonElement id : u.has("_favs") ? u.getAsJsonArray("_favs") : new JsonArray()) {
				addFavorite(str(u, "userId"), false, id.getAsString());
			}
			for (JsonElement id : u.has("_joins") ? u.getAsJsonArray("_joins") : new JsonArray()) {
				addJoin(u, find(plays, "playId", id.getAsString()), displayName(u), str(u, "uLocation"), str(u, "uTel"));
			}
		}
		for (JsonObject o : orders) {
			JsonObject c = find(commodities, "commoditiesId", str(o, "commoditiesId"));
			fillOrder(o, c);
			records.add(record(str(o, "_uid"), str(c, "cTitle"), c.get("cPoints").getAsInt(),
					o.get("createDate").getAsLong(), true));
		}
		// each record's amount is the balance after it
		records.sort((a, b) -> Long.compare(a.get("recordDate").getAsLong(), b.get("recordDate").getAsLong()));
		Map<String, Integer> balance = new HashMap<>();
		for (JsonObject r : records) {
			int p = r.get("recordPoints").getAsInt();
			int now = balance.merge(str(r, "_uid"), r.get("_spent").getAsBoolean() ? -p : p, Integer::sum);
			r.addProperty("amount", now);
		}
	}

	public static StubServer start(int port) {
		try {
			StubServer s = new StubServer(port);
			s.http.start();
			Thread t = new Thread(s::acceptLive, "stub-live");
			t.setDaemon(true);
			t.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String apiBase() {
		return host + "/wxt";
	}

	public int livePort() {
		return liveServer.getLocalPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		try {
			liveServer.close();
		} catch (IOException e) {
		}
		for (Socket s : liveClients.keySet()) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("stub server: " + s.apiBase() + " (images and uploads at " + s.host
				+ "), live socket port " + s.livePort());
	}

	/** Test hook: how many shares the app has recorded. */
	public synchronized int shares() {
		return shares;
	}

	/** Test hook: whether a socket has joined the live room. */
	public boolean inRoom(String liveNewsId) {
		return liveClients.containsValue(liveNewsId);
	}

	/** Test hook: a new item in a live room's feed, signalled to the room's sockets as "0". */
	public synchronized String addLiveItem(String liveNewsId, String content) {
		JsonObject c = new JsonObject();
		c.addProperty("contentId", liveNewsId + "-c" + (++seq));
		c.addProperty("liveNewsId", liveNewsId);
		c.addProperty("contentDate", System.currentTimeMillis());
		c.addProperty("contentType", "text");
		c.addProperty("content", content);
		c.addProperty("contentStatus", "1");
		c.addProperty("headPicUrl", host + "/img/h0.png");
		c.addProperty("roleLevel", "1");
		c.addProperty("roleName", "主持人");
		feeds.get(liveNewsId).add(c);
		signal(liveNewsId, '0');
		return str(c, "contentId");
	}

	// ---- HTTP ----

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String method = ex.getRequestMethod();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (method.equals("POST") && path.startsWith("/wxt/")) {
				String text = new String(body, StandardCharsets.UTF_8).trim();
				JsonObject q = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
				JsonObject res = new JsonObject();
				synchronized (this) {
					try {
						Object r = call(path.substring(4), q);
						if (r == NOT_FOUND) {
							send(ex, 404, "text/plain", new byte[0]);
							return;
						}
						res.addProperty("status", "ok");
						res.add("result", out(json(r)));
					} catch (Err e) {
						JsonObject err = new JsonObject();
						err.addProperty("errorCode", e.code);
						err.addProperty("errorMessage", e.getMessage());
						res.addProperty("status", "error");
						res.add("result", err);
					}
				}
				send(ex, 200, "application/json;charset=UTF-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
			} else if (method.equals("POST") && path.equals("/")) {
				upload(ex, body);
			} else if (method.equals("GET") && path.startsWith("/img/")) {
				byte[] img = image(path.substring(5));
				if (img == null) {
					send(ex, 404, "text/plain", new byte[0]);
				} else {
					send(ex, 200, "image/png", img);
				}
			} else if (method.equals("GET") && path.startsWith("/wxt/newsWeb/getNewsByNewsID/")) {
				String html;
				synchronized (this) {
					html = article(newsById(path.substring(path.lastIndexOf('/') + 1)));
				}
				send(ex, html == null ? 404 : 200, "text/html;charset=UTF-8",
						html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8));
			} else if (method.equals("GET") && path.equals("/privacy/privacy.html")) {
				send(ex, 200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title>"
						+ "</head><body><h2>用户协议</h2><p>本页是替身服务器的示例协议。</p></body></html>").getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", new byte[0]);
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	// ---- the API (ApiClient posts to /wxt + path) ----

	Object call(String path, JsonObject q) {
		long now = System.currentTimeMillis();
		JsonObject u;
		switch (path) {
		case "/app/getStartPageList":
			return seed.get("startPages");
		case "/app/getVersion":
			return seed.get("version");

		case "/user/login": {
			u = userByName(str(q, "userName"));
			if (u == null) {
				throw new Err("40004", "用户不存在");
			}
			if (!str(q, "userPwd").equals(str(u, "_pwd"))) {
				throw new Err("40004", "密码错误");
			}
			return session(u);
		}
		case "/user/oauthLogin": {
			String pid = str(q, "platformID"), puid = str(q, "platformUid");
			if (puid.isEmpty()) {
				throw new Err("40005", "授权登录失败");
			}
			u = null;
			for (JsonObject x : users.values()) {
				if (pid.equals(str(x, "platformId")) && puid.equals(str(x, "platformUid"))) {
					u = x;
				}
			}
			if (u == null) {
				String nick = str(q, "nickName");
				u = newUser(nick.isEmpty() ? puid : nick);
				u.addProperty("userNickname", nick);
				u.addProperty("uProfileImageUrl", str(q, "profileImageUrl"));
				u.addProperty("terminalId", str(q, "terminalID"));
				u.addProperty("platformId", pid);
				u.addProperty("platformUid", puid);
				u.addProperty("locationId", str(q, "locationID"));
				u.addProperty("uLocation", str(q, "location"));
			}
			return session(u);
		}
		case "/user/getRegistMsg": {
			String name = str(q, "userName");
			if (userByName(name) != null) {
				throw new Err("40002", "该手机号已注册");
			}
			sendSms("register", name);
			return null;
		}
		case "/user/addKey": {
			String name = str(q, "userName");
			checkSms("register", name, str(q, "msgCode"));
			if (userByName(name) != null) {
				throw new Err("40002", "该手机号已注册");
			}
			if (str(q, "userPwd").isEmpty()) {
				throw new Err("40003", "注册失败");
			}
			smsCodes.remove("register:" + name);
			u = newUser(name);
			u.addProperty("_pwd", str(q, "userPwd"));
			u.addProperty("uTel", name);
			u.addProperty("terminalId", str(q, "terminalId"));
			u.addProperty("uLocation", str(q, "uLocation"));
			return u;
		}
		case "/user/getModifyMsg": {
			String name = str(q, "userName");
			if (userByName(name) == null) {
				throw new Err("40010", "该用户不存在");
			}
			sendSms("reset", name);
			return null;
		}
		case "/user/updateKey1": {
			String name = str(q, "userName");
			u = userByName(name);
			if (u == null) {
				throw new Err("40010", "该用户不存在");
			}
			checkSms("reset", name, str(q, "msgCode"));
			smsCodes.remove("reset:" + name);
			u.addProperty("_pwd", str(q, "userPwd"));
			JsonObject r = new JsonObject();
			r.addProperty("result", true);
			return r;
		}
		case "/user/checkKey":
			u = auth(q, true);
			if (!str(q, "userPwd").equals(str(u, "_pwd"))) {
				throw new Err("40004", "密码错误");
			}
			return null;
		case "/user/updateKey2": {
			u = auth(q, true);
			if (!str(q, "key1").equals(str(u, "_pwd"))) {
				throw new Err("40004", "原密码错误");
			}
			u.addProperty("_pwd", str(q, "key2"));
			return userOut(u, str(q, "token"));
		}
		case "/user/updateUserInfo":
			u = auth(q, true);
			for (String k : List.of("uProfileImageUrl", "userNickname", "locationId", "uLocation", "uQq", "userEmail", "uTel")) {
				if (q.has(k)) {
					u.add(k, q.get(k));
				}
			}
			return userOut(u, str(q, "token"));

		case "/qiniu/getProfileImageToken": {
			auth(q, true);
			JsonObject policy = new JsonObject();
			policy.addProperty("scope", "profileImage");
			policy.addProperty("deadline", now / 1000 + 3600);
			String encoded = b64(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
			JsonObject r = new JsonObject();
			r.addProperty("qiniuToken", QINIU_AK + ":" + sign(encoded) + ":" + encoded);
			r.addProperty("qiniuUrl", host + "/img/");
			return r;
		}
		case "/qiniu/deleteImageByUris":
			auth(q, true);
			if (q.has("uris")) {
				for (JsonElement e : q.getAsJsonArray("uris")) {
					String uri = e.isJsonNull() ? "" : e.getAsString();
					if (uri.startsWith(host + "/img/")) {
						uploads.remove(uri.substring(host.length() + 5));
					}
				}
			}
			return null;

		case "/column/getColumnList":
			return seed.get("columns");
		case "/column/getFoColumnList":
			return seed.get("foColumns");
		case "/column/getUserColumnList": {
			u = auth(q, true);
			JsonArray saved = userColumns.get(str(u, "userId"));
			return saved != null ? saved : seed.get("foColumns");
		}
		case "/column/timingUserColumn": {
			u = auth(q, true);
			if (!q.has("columns") || !q.get("columns").isJsonArray()) {
				throw new Err("50001", "栏目保存失败");
			}
			userColumns.put(str(u, "userId"), q.getAsJsonArray("columns"));
			return q.getAsJsonArray("columns");
		}

		case "/news/getNewsListByColumnID":
			return page(filter(news, n -> str(n, "_col").equals(str(q, "columnId"))), num(q, "currentPage") - 1,
					num(q, "pageSize"));
		case "/news/getTopNewsListByColumnID":
			return filter(news, n -> str(n, "_col").equals(str(q, "columnId")) && n.has("_top"));
		case "/news/getRelatedNews": {
			JsonObject n = newsById(str(q, "newsId"));
			return n == null ? new JsonArray() : related(n);
		}
		case "/news/getNewsInfo": {
			JsonObject n = newsById(str(q, "newsId"));
			if (n == null) {
				throw new Err("60001", "新闻不存在或已下线");
			}
			return newsInfo(n);
		}

		case "/specialTopic/getTopList":
			return filter(topics, t -> t.has("_top"));
		case "/specialTopic/getList":
			return page(topics, num(q, "currentPage") - 1, num(q, "pageSize"));
		case "/specialTopic/getSpecialTopics": {
			JsonObject t = find(topics, "topicId", str(q, "topicId"));
			if (t == null) {
				throw new Err("60001", "专题不存在或已下线");
			}
			List<JsonObject> items = new ArrayList<>();
			for (JsonElement id : t.getAsJsonArray("_news")) {
				items.add(newsById(id.getAsString()));
			}
			JsonObject r = t.deepCopy();
			r.add("newses", json(page(items, num(q, "currentPage"), num(q, "pageSize"))));
			return r;
		}

		case "/favoriteNews/newsIsFavorite": {
			u = auth(q, false);
			JsonObject f = u == null ? null : favorite(str(u, "userId"), false, str(q, "newsId"));
			JsonObject r = new JsonObject();
			r.add("favnID", f == null ? JsonNull.INSTANCE : f.get("favnID"));
			return r;
		}
		case "/favoriteNews/addUserFavoriteNews": {
			u = auth(q, true);
			boolean topic = q.has("topicFlag") && q.get("topicFlag").getAsBoolean();
			String id = topic ? str(q, "topicId") : str(q, "newsId");
			if (topic ? find(topics, "topicId", id) == null : newsById(id) == null) {
				throw new Err("60002", "收藏失败，内容不存在");
			}
			JsonObject f = favorite(str(u, "userId"), topic, id);
			if (f == null) {
				f = addFavorite(str(u, "userId"), topic, topic ? id : str(newsById(id), "newsId"));
			}
			JsonObject r = new JsonObject();
			r.add("favnID", f.get("favnID"));
			return r;
		}
		case "/favoriteNews/getFavoriteNewsList": {
			u = auth(q, true);
			String uid = str(u, "userId");
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject f : page(filter(favorites, f -> str(f, "_uid").equals(uid)), num(q, "currentPage") - 1,
					num(q, "pageSize"))) {
				list.add(favoriteNews(f));
			}
			return list;
		}
		case "/favoriteNews/deleteUserFavoriteNews": {
			u = auth(q, true);
			String uid = str(u, "userId");
			if (!favorites.removeIf(f -> str(f, "favnID").equals(str(q, "favId")) && str(f, "_uid").equals(uid))) {
				throw new Err("60003", "取消收藏失败");
			}
			return null;
		}

		case "/record/readNews": {
			u = auth(q, false);
			JsonObject n = newsById(str(q, "newsId"));
			if (n != null) {
				n.addProperty("nClickNum", n.get("nClickNum").getAsInt() + 1);
				if (u != null) {
					awardOnce(u, "read:" + str(n, "newsId"), "阅读新闻", READ_POINTS);
				}
			}
			return null;
		}
		case "/record/shareNews": {
			u = auth(q, false);
			shares++;
			JsonObject n = newsById(str(q, "newsId"));
			if (u != null && n != null && awardOnce(u, "share:" + str(n, "newsId"), "分享新闻", SHARE_POINTS)) {
				return "分享成功，获得" + SHARE_POINTS + "积分";
			}
			return "分享成功";
		}
		case "/record/readLiveNews":
		case "/record/shareLiveNews": {
			u = auth(q, false);
			String id = str(q, "liveNewsId");
			if (u != null && feeds.containsKey(id)) {
				boolean read = path.endsWith("readLiveNews");
				awardOnce(u, (read ? "readLive:" : "shareLive:") + id, read ? "阅读直播" : "分享直播",
						read ? READ_POINTS : SHARE_POINTS);
			}
			return null;
		}

		case "/lvnews/getLiveNewsList":
			return page(filter(lives, l -> str(l, "liveColumnId").equals(str(q, "columnId"))), num(q, "currentPage") - 1,
					num(q, "pageSize"));
		case "/lvnews/getLiveNewsContentList":
			return cursor(feeds, q, "contentId");
		case "/lvnews/getLiveNewsQaList":
			return cursor(qas, q, "qaId");
		case "/lvnews/addComment": {
			u = auth(q, true);
			String id = str(q, "liveNewsId");
			if (!qas.containsKey(id)) {
				throw new Err("60001", "直播不存在或已结束");
			}
			if (str(q, "content").trim().isEmpty()) {
				throw new Err("30003", "评论内容不能为空");
			}
			JsonObject c = new JsonObject();
			c.addProperty("qaId", id + "-q" + (++seq));
			c.addProperty("liveNewsId", id);
			c.addProperty("qaDate", now);
			c.addProperty("qaType", "1");
			c.addProperty("qaContent", str(q, "content"));
			c.addProperty("qaStatus", "1");
			c.addProperty("picUrl", str(u, "uProfileImageUrl").isEmpty() ? host + "/img/h0.png" : str(u, "uProfileImageUrl"));
			c.addProperty("roleLevel", "1");
			c.addProperty("roleName", displayName(u));
			qas.get(id).add(c);
			signal(id, '3');
			return "您的评论已发布";
		}
		case "/lvnews/getLiveNewsPort":
			return livePort();

		case "/play/getPlayList": {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject p : page(plays, num(q, "currentPage") - 1, num(q, "pageSize"))) {
				list.add(playOut(p, null));
			}
			return list;
		}
		case "/play/getPlayDetials":
			return playOut(play(q), auth(q, false));
		case "/joinPlay/addJoinPlay": {
			u = auth(q, true);
			JsonObject p = play(q);
			if (p.get("pTime").getAsLong() <= now) {
				throw new Err("30003", "活动报名已截止");
			}
			if (joinOf(u, p) != null) {
				throw new Err("30003", "您已报名该活动");
			}
			JsonObject j = addJoin(u, p, str(q, "name"), str(q, "address"), str(q, "mobileNum"));
			JsonObject r = new JsonObject();
			r.add("joinId", j.get("joinId"));
			return r;
		}
		case "/joinPlay/delJoinPlay": {
			u = auth(q, true);
			String uid = str(u, "userId");
			if (!joins.removeIf(j -> str(j, "joinId").equals(str(q, "joinId")) && str(j, "_uid").equals(uid))) {
				throw new Err("30003", "取消报名失败");
			}
			return null;
		}
		case "/joinPlay/getMyJoinPlay": {
			u = auth(q, true);
			String uid = str(u, "userId");
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject j : page(filter(joins, j -> str(j, "_uid").equals(uid)), num(q, "currentPage") - 1,
					num(q, "pageSize"))) {
				list.add(playOut(find(plays, "playId", str(j, "_play")), u));
			}
			return list;
		}
		case "/favoritePlay/addFavPlay": {
			u = auth(q, true);
			JsonObject p = play(q);
			JsonObject f = playFavOf(u, p);
			if (f == null) {
				f = new JsonObject();
				f.addProperty("favId", "pf" + (++seq));
				f.addProperty("_uid", str(u, "userId"));
				f.addProperty("_play", str(p, "playId"));
				playFavs.add(f);
			}
			JsonObject r = new JsonObject();
			r.add("favId", f.get("favId"));
			return r;
		}
		case "/favoritePlay/delFavPlay": {
			u = auth(q, true);
			String uid = str(u, "userId");
			if (!playFavs.removeIf(f -> str(f, "favId").equals(str(q, "favId")) && str(f, "_uid").equals(uid))) {
				throw new Err("60005", "取消关注失败");
			}
			return null;
		}

		case "/points/getUserPoints":
			return points(str(auth(q, true), "userId"));
		case "/points/getUserPointsRecord":
		case "/points/getUserPointsUseRecord": {
			String uid = str(auth(q, true), "userId");
			boolean spent = path.endsWith("UseRecord");
			List<JsonObject> list = filter(records, r -> str(r, "_uid").equals(uid) && r.get("_spent").getAsBoolean() == spent);
			Collections.reverse(list);
			return page(list, num(q, "pageNo"), num(q, "pageSize"));
		}

		case "/store/getStoreColumn":
			return seed.get("storeColumns");
		case "/store/getCommodities":
			return page(filter(commodities, c -> str(c, "columnId").equals(str(q, "columnId"))), num(q, "pageNo"),
					num(q, "pageSize"));
		case "/store/getCommoditiesDetail":
			return commodityDetail(commodity(str(q, "commoditiesId")));

		case "/storeOrder/addOrder": {
			u = auth(q, true);
			JsonObject c = commodity(str(q, "comId"));
			int cost = c.get("cPoints").getAsInt();
			if (c.get("cAmount").getAsInt() <= 0) {
				throw new Err("30003", "该商品已兑换完");
			}
			if (points(str(u, "userId")) < cost) {
				throw new Err("30003", "积分不足，无法兑换");
			}
			c.addProperty("cAmount", c.get("cAmount").getAsInt() - 1);
			int id = ++seq;
			JsonObject o = new JsonObject();
			o.addProperty("orderId", String.valueOf(id));
			o.addProperty("commoditiesId", str(c, "commoditiesId"));
			o.addProperty("statusId", "0");
			o.addProperty("createDate", now);
			o.addProperty("_uid", str(u, "userId"));
			for (String k : List.of("userName", "userTel", "province", "city", "addrDetail", "postalcode")) {
				o.addProperty("_" + k, str(q, k));
			}
			fillOrder(o, c);
			orders.add(o);
			records.add(record(str(u, "userId"), str(c, "cTitle"), cost, now, true));
			return id;
		}
		case "/storeOrder/getOrderList": {
			String uid = str(auth(q, true), "userId");
			// order tabs as the app labels them: "0" 备货中, "1" 待收件, "2" 待收货, each the orders of that status
			String tab = str(q, "columnId");
			List<JsonObject> list = filter(orders, o -> str(o, "_uid").equals(uid) && str(o, "statusId").equals(tab));
			list.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
			return page(list, num(q, "pageNo"), num(q, "pageSize"));
		}
		case "/storeOrder/finishOrder": {
			String uid = str(auth(q, true), "userId");
			JsonObject o = find(orders, "orderId", str(q, "orderId"));
			if (o == null || !str(o, "_uid").equals(uid)) {
				throw new Err("30003", "订单不存在");
			}
			o.addProperty("statusId", "3");
			return new JsonArray();
		}
		default:
			return NOT_FOUND;
		}
	}

	// ---- users, tokens, SMS codes, points ----

	JsonObject auth(JsonObject q, boolean required) {
		String uid = str(q, q.has("userId") ? "userId" : "uid");
		if (!required && uid.isEmpty()) {
			return null;
		}
		Token t = tokens.get(str(q, "token"));
		if (t == null || t.expires() < System.currentTimeMillis() || !t.uid().equals(uid)) {
			throw new Err("40001", "用户验证失败，请重新登录");
		}
		return users.get(uid);
	}

	/** A new token for the user; the user's older tokens stop working (one device at a time). */
	JsonObject session(JsonObject u) {
		String uid = str(u, "userId");
		tokens.values().removeIf(t -> t.uid().equals(uid));
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, new Token(uid, System.currentTimeMillis() + TOKEN_TTL));
		return userOut(u, token);
	}

	JsonObject userOut(JsonObject u, String token) {
		JsonObject o = u.deepCopy();
		o.addProperty("token", token);
		o.addProperty("expiresTime2", tokens.get(token).expires());
		return o;
	}

	JsonObject userByName(String name) {
		return name.isEmpty() ? null : find(new ArrayList<>(users.values()), "userName", name);
	}

	JsonObject newUser(String name) {
		JsonObject u = new JsonObject();
		String uid = UUID.randomUUID().toString().replace("-", "");
		u.addProperty("userId", uid);
		u.addProperty("userName", name);
		u.addProperty("userNickname", "");
		u.addProperty("uProfileImageUrl", "");
		u.addProperty("userRegisterDate", System.currentTimeMillis());
		users.put(uid, u);
		records.add(record(uid, "注册奖励", REGISTER_POINTS, System.currentTimeMillis(), false));
		return u;
	}

	static String displayName(JsonObject u) {
		String nick = str(u, "userNickname"), name = str(u, "userName");
		if (!nick.isEmpty()) {
			return nick;
		}
		return name.length() == 11 ? name.substring(0, 3) + "****" + name.substring(7) : name;
	}

	/** The SMS gateway's stand-in: the code goes to this server's output and is kept. */
	void sendSms(String kind, String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(kind + ":" + phone, code);
		System.out.println("SMS code for " + phone + ": " + code);
	}

	void checkSms(String kind, String phone, String code) {
		if (code.isEmpty() || !code.equals(smsCodes.get(kind + ":" + phone))) {
			throw new Err("30002", "验证码错误");
		}
	}

	int points(String uid) {
		int sum = 0;
		for (JsonObject r : records) {
			if (str(r, "_uid").equals(uid)) {
				int p = r.get("recordPoints").getAsInt();
				sum += r.get("_spent").getAsBoolean() ? -p : p;
			}
		}
		return sum;
	}

	JsonObject record(String uid, String name, int pts, long date, boolean spent) {
		JsonObject r = new JsonObject();
		r.addProperty("recordName", name);
		r.addProperty("recordPoints", pts);
		r.addProperty("recordDate", date);
		r.addProperty("_uid", uid);
		r.addProperty("_spent", spent);
		r.addProperty("amount", points(uid) + (spent ? -pts : pts));
		return r;
	}

	/** Points for the first read or share of one item by one user. */
	boolean awardOnce(JsonObject u, String what, String name, int pts) {
		String uid = str(u, "userId");
		if (!awarded.add(uid + ":" + what)) {
			return false;
		}
		records.add(record(uid, name, pts, System.currentTimeMillis(), false));
		return true;
	}

	// ---- news, topics, favourites ----

	JsonObject newsById(String id) {
		String key = id.replace("-", "").toLowerCase(Locale.ROOT);
		return key.isEmpty() ? null : find(news, "newsId", key);
	}

	List<JsonObject> related(JsonObject n) {
		List<JsonObject> list = filter(news, x -> x != n && str(x, "_col").equals(str(n, "_col")));
		return list.subList(0, Math.min(4, list.size()));
	}

	JsonObject newsInfo(JsonObject n) {
		JsonObject r = new JsonObject();
		r.add("newsId", n.get("newsId"));
		r.add("title", n.get("nTitle"));
		r.add("summary", n.get("nSummary"));
		r.add("nContent", n.get("_text"));
		r.add("nHomeImageUrl", n.get("nHomeImageUrl"));
		r.add("nType", n.get("nType"));
		r.add("nClickNum", n.get("nClickNum"));
		r.add("nOriginName", n.get("nOriginName"));
		r.addProperty("publicDate", n.get("nPublicDate").getAsLong());
		if (n.has("_video")) {
			r.add("videoUrl", n.get("_video"));
		}
		JsonArray pics = new JsonArray();
		if (n.has("_pics")) {
			JsonArray src = n.getAsJsonArray("_pics");
			for (int i = 0; i < src.size(); i++) {
				JsonObject p = new JsonObject();
				p.addProperty("pnId", str(n, "newsId") + "-" + i);
				p.add("newsId", n.get("newsId"));
				p.add("pnPicUrl", src.get(i).getAsJsonArray().get(0));
				p.add("pnDescription", src.get(i).getAsJsonArray().get(1));
				p.addProperty("pnIndex", i);
				p.addProperty("pnIsHomeDisplay", i == 0);
				pics.add(p);
			}
		}
		r.add("pictures", pics);
		r.add("ralateNewses", json(related(n)));
		return r;
	}

	JsonObject favorite(String uid, boolean topic, String id) {
		String key = topic ? id : id.replace("-", "").toLowerCase(Locale.ROOT);
		for (JsonObject f : favorites) {
			if (str(f, "_uid").equals(uid) && f.get("_topic").getAsBoolean() == topic && str(f, "_id").equals(key)) {
				return f;
			}
		}
		return null;
	}

	JsonObject addFavorite(String uid, boolean topic, String id) {
		JsonObject f = new JsonObject();
		f.addProperty("favnID", "f" + (++seq));
		f.addProperty("_uid", uid);
		f.addProperty("_topic", topic);
		f.addProperty("_id", id);
		favorites.add(0, f);
		return f;
	}

	JsonObject favoriteNews(JsonObject f) {
		JsonObject r = new JsonObject();
		boolean topic = f.get("_topic").getAsBoolean();
		r.addProperty("topicFlag", topic);
		if (topic) {
			JsonObject t = find(topics, "topicId", str(f, "_id"));
			r.addProperty("newsId", "");
			r.addProperty("nType", "topic");
			r.add("nTitle", t.get("topicName"));
			r.add("nSummary", t.get("topicDescription"));
			r.add("nHomeImageUrl", t.get("topicImageUrl"));
			r.add("nClickNum", t.get("clickNum"));
			r.addProperty("publicDate", t.get("topicPublicDate").getAsLong());
			r.add("topicId", t.get("topicId"));
		} else {
			JsonObject n = newsById(str(f, "_id"));
			for (String k : List.of("newsId", "nType", "nTitle", "nSummary", "nHomeImageUrl", "homePictures", "nClickNum")) {
				if (n.has(k)) {
					r.add(k, n.get(k));
				}
			}
			r.addProperty("publicDate", n.get("nPublicDate").getAsLong());
			r.addProperty("topicId", "");
		}
		return r;
	}

	String article(JsonObject n) {
		if (n == null) {
			return null;
		}
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(esc(str(n, "nTitle")))
				.append("</title></head><body><h2>").append(esc(str(n, "nTitle"))).append("</h2><p>")
				.append(esc(str(n, "nOriginName"))).append(' ')
				.append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(n.get("nPublicDate").getAsLong()))).append("</p>");
		if (n.has("_video")) {
			b.append("<video controls width=\"100%\" src=\"").append(str(n, "_video")).append("\"></video>");
		} else if (!str(n, "nHomeImageUrl").isEmpty()) {
			b.append("<img width=\"100%\" src=\"").append(str(n, "nHomeImageUrl")).append("\">");
		}
		return b.append("<p>").append(esc(str(n, "_text"))).append("</p></body></html>").toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---- live rooms ----

	/** Feed or Q&A by cursor: older than the anchor (or the newest page) when oldList, else newer. */
	List<JsonObject> cursor(Map<String, List<JsonObject>> rooms, JsonObject q, String idKey) {
		List<JsonObject> items = rooms.get(str(q, "liveNewsId"));
		if (items == null) {
			throw new Err("60001", "直播不存在或已结束");
		}
		int size = num(q, "pageSize");
		boolean older = q.has("oldList") && q.get("oldList").getAsBoolean();
		String anchor = str(q, idKey);
		int at = items.size();
		if (!anchor.isEmpty()) {
			JsonObject a = find(items, idKey, anchor);
			at = a == null ? -1 : items.indexOf(a);
		}
		if (at < 0) {
			return new ArrayList<>();
		}
		return older ? items.subList(Math.max(0, at - size), at) : items.subList(Math.min(at + 1, items.size()),
				Math.min(items.size(), at + 1 + size));
	}

	void acceptLive() {
		while (!liveServer.isClosed()) {
			try {
				Socket s = liveServer.accept();
				Thread t = new Thread(() -> readLive(s), "stub-live-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Join packet: 0x01 '1' "liveNewsId,userId" 0xFF; a heartbeat (0x0A) and other bytes are ignored. */
	void readLive(Socket s) {
		try (s) {
			InputStream in = s.getInputStream();
			ByteArrayOutputStream packet = null;
			int c;
			while ((c = in.read()) >= 0) {
				if (packet == null) {
					if (c == 0x01) {
						packet = new ByteArrayOutputStream();
					}
				} else if (c == 0xFF) {
					String text = packet.toString(StandardCharsets.UTF_8);
					if (text.startsWith("1")) {
						liveClients.put(s, text.substring(1).split(",")[0]);
					}
					packet = null;
				} else {
					packet.write(c);
				}
			}
		} catch (IOException e) {
		} finally {
			liveClients.remove(s);
		}
	}

	/** '0' = the room's feed grew, '3' = its Q&A grew. */
	void signal(String liveNewsId, char type) {
		for (Map.Entry<Socket, String> e : liveClients.entrySet()) {
			if (e.getValue().equals(liveNewsId)) {
				try {
					OutputStream os = e.getKey().getOutputStream();
					os.write(type);
					os.flush();
				} catch (IOException x) {
					liveClients.remove(e.getKey());
				}
			}
		}
	}

	// ---- events, store ----

	JsonObject play(JsonObject q) {
		JsonObject p = find(plays, "playId", str(q, "playId"));
		if (p == null) {
			throw new Err("60001", "活动不存在");
		}
		return p;
	}

	JsonObject joinOf(JsonObject u, JsonObject p) {
		for (JsonObject j : joins) {
			if (str(j, "_uid").equals(str(u, "userId")) && str(j, "_play").equals(str(p, "playId"))) {
				return j;
			}
		}
		return null;
	}

	JsonObject addJoin(JsonObject u, JsonObject p, String name, String address, String mobile) {
		JsonObject j = new JsonObject();
		j.addProperty("joinId", "j" + (++seq));
		j.addProperty("_uid", str(u, "userId"));
		j.addProperty("_play", str(p, "playId"));
		j.addProperty("_name", name);
		j.addProperty("_address", address);
		j.addProperty("_mobileNum", mobile);
		joins.add(0, j);
		return j;
	}

	JsonObject playFavOf(JsonObject u, JsonObject p) {
		for (JsonObject f : playFavs) {
			if (str(f, "_uid").equals(str(u, "userId")) && str(f, "_play").equals(str(p, "playId"))) {
				return f;
			}
		}
		return null;
	}

	/** A play with the sign-up state: canJoin while it lies ahead, and the user's join and follow. */
	JsonObject playOut(JsonObject p, JsonObject u) {
		JsonObject r = p.deepCopy();
		r.addProperty("canJoin", p.get("pTime").getAsLong() > System.currentTimeMillis());
		JsonObject j = u == null ? null : joinOf(u, p), f = u == null ? null : playFavOf(u, p);
		r.addProperty("userJoin", j != null);
		r.addProperty("userFav", f != null);
		if (j != null) {
			r.add("joinId", j.get("joinId"));
		}
		if (f != null) {
			r.add("favId", f.get("favId"));
		}
		return r;
	}

	JsonObject commodity(String id) {
		JsonObject c = find(commodities, "commoditiesId", id);
		if (c == null) {
			throw new Err("30003", "商品不存在");
		}
		return c;
	}

	JsonObject commodityDetail(JsonObject c) {
		JsonObject r = new JsonObject();
		for (String k : List.of("commoditiesId", "columnId", "cType", "cTitle", "cContent", "cPoints", "cAmount")) {
			r.add(k, c.get(k));
		}
		JsonArray des = new JsonArray();
		if (c.has("_des")) {
			JsonArray src = c.getAsJsonArray("_des");
			for (int i = 0; i < src.size(); i++) {
				JsonObject d = src.get(i).getAsJsonObject().deepCopy();
				d.addProperty("desId", str(c, "commoditiesId") + "-d" + i);
				d.add("commoditiesId", c.get("commoditiesId"));
				d.addProperty("desIndex", i);
				d.addProperty("statusId", "1");
				d.add("createDate", c.get("createDate"));
				des.add(d);
			}
		}
		r.add("desList", des);
		return r;
	}

	static void fillOrder(JsonObject o, JsonObject c) {
		o.add("costPoints", c.get("cPoints"));
		o.addProperty("amount", 1);
		o.add("picUrl", c.get("picUrl"));
		o.add("cTitle", c.get("cTitle"));
		o.add("cContent", c.get("cContent"));
		o.addProperty("delFlag", false);
		o.addProperty("contactId", "");
		boolean sent = str(o, "statusId").compareTo("2") >= 0;
		o.addProperty("expressName", sent ? "邮政快递" : "");
		o.addProperty("expressNum", sent ? "98" + str(o, "orderId") + "0571" : "");
	}

	// ---- Qiniu form upload and images ----

	void upload(HttpExchange ex, byte[] body) throws IOException {
		Map<String, byte[]> parts = multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
		String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
		String[] t = token.split(":");
		JsonObject res = new JsonObject();
		int code = 200;
		if (t.length != 3 || !t[0].equals(QINIU_AK) || !sign(t[2]).equals(t[1])
				|| JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8))
						.getAsJsonObject().get("deadline").getAsLong() * 1000 < System.currentTimeMillis()) {
			code = 401;
			res.addProperty("error", "bad token");
		} else if (!parts.containsKey("file")) {
			code = 400;
			res.addProperty("error", "file is empty");
		} else {
			byte[] file = parts.get("file");
			// The hash is the URL-safe Base64 of the bare SHA-1. Qiniu's hash is its etag, which
			// for files up to 4 MB puts the byte 0x16 before the SHA-1, so the two hashes differ
			// for the same file.
			String hash = b64(sha1(file));
			String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
			synchronized (this) {
				// An upload under a key that is already stored silently replaces it. When the put
				// policy's scope names no key, as here, Qiniu only adds new files and refuses an
				// existing key whose content differs.
				uploads.put(key, file);
			}
			res.addProperty("key", key);
			res.addProperty("hash", hash);
		}
		ex.getResponseHeaders().set("X-Reqid", "stub" + System.nanoTime());
		send(ex, code, "application/json", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
	}

	static Map<String, byte[]> multipart(byte[] body, String type) {
		Map<String, byte[]> parts = new HashMap<>();
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
		if (!bm.find()) {
			return parts;
		}
		byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
		int i = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
		while (i >= 0) {
			int head = i + delim.length;
			int end = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
			int next = end < 0 ? -1 : indexOf(body, delim, end);
			if (next < 0) {
				break;
			}
			Matcher m = name.matcher(new String(body, head, end - head, StandardCharsets.UTF_8));
			if (m.find()) {
				parts.put(m.group(1), Arrays.copyOfRange(body, end + 4, next));
			}
			i = next + 2;
		}
		return parts;
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** An uploaded file, or a seeded image (a small solid-colour PNG made on first use). */
	synchronized byte[] image(String name) throws IOException {
		if (uploads.containsKey(name)) {
			return uploads.get(name);
		}
		if (!seedImages.containsKey(name)) {
			return null;
		}
		if (seedImages.get(name) == null) {
			BufferedImage img = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
			int rgb = 0x303030 | (name.hashCode() & 0xCFCFCF);
			for (int y = 0; y < img.getHeight(); y++) {
				for (int x = 0; x < img.getWidth(); x++) {
					img.setRGB(x, y, rgb);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			seedImages.put(name, out.toByteArray());
		}
		return seedImages.get(name);
	}

	static String sign(String data) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(QINIU_SK.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] sha1(byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-1").digest(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String b64(byte[] data) {
		return Base64.getUrlEncoder().encodeToString(data);
	}

	// ---- JSON helpers ----

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int num(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> l = new ArrayList<>();
		if (o.has(key)) {
			for (JsonElement e : o.getAsJsonArray(key)) {
				l.add(e.getAsJsonObject());
			}
		}
		return l;
	}

	static JsonObject find(List<JsonObject> l, String key, String value) {
		for (JsonObject o : l) {
			if (str(o, key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
		List<JsonObject> r = new ArrayList<>();
		for (JsonObject o : l) {
			if (p.test(o)) {
				r.add(o);
			}
		}
		return r;
	}

	/** Page `index` (from 0) of `size` items; an empty list past the end. */
	static List<JsonObject> page(List<JsonObject> l, int index, int size) {
		if (size <= 0) {
			size = 10;
		}
		if (index < 0 || (long) index * size >= l.size()) {
			return new ArrayList<>();
		}
		return l.subList(index * size, Math.min(l.size(), (index + 1) * size));
	}

	/** Seed dates are hours from now; held as epoch ms. */
	void toMillis(JsonElement e) {
		if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) {
				toMillis(x);
			}
		} else if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
				JsonElement v = en.getValue();
				if (DATE_KEYS.contains(en.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
					en.setValue(new JsonPrimitive(start + Math.round(v.getAsDouble() * HOUR)));
				} else {
					toMillis(v);
				}
			}
		}
	}

	JsonElement json(Object r) {
		if (r == null) {
			return JsonNull.INSTANCE;
		}
		if (r instanceof JsonElement) {
			return (JsonElement) r;
		}
		if (r instanceof List) {
			JsonArray a = new JsonArray();
			for (Object x : (List<?>) r) {
				a.add(json(x));
			}
			return a;
		}
		return gson.toJsonTree(r);
	}

	/** What the app sees: internal keys ("_...") left out, dates as the app's Gson date text. */
	static JsonElement out(JsonElement e) {
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) {
				a.add(out(x));
			}
			return a;
		}
		if (!e.isJsonObject()) {
			return e;
		}
		JsonObject o = new JsonObject();
		for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
			JsonElement v = en.getValue();
			if (en.getKey().startsWith("_")) {
				continue;
			}
			if (DATE_KEYS.contains(en.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
				v = new JsonPrimitive(date(v.getAsLong()));
			}
			o.add(en.getKey(), out(v));
		}
		return o;
	}

	static String date(long ms) {
		return new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", Locale.US).format(new Date(ms));
	}
}
