// Replacement for the app's backend: its state (loaded from seed.json, kept in memory) and one handler per endpoint under /amd/, each answering from its form parameters and the state.
package backend;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in the db JSON tree and the maps below. Handlers change those objects in place,
 * so every change lasts only as long as this Backend. Every JSON answer starts from answer(code,
 * msg), where code 0 means success.
 */
final class Backend {
	/**
	 * Receives the request's form parameters by name. Whatever it returns, call hands back
	 * unchanged as the response.
	 */
	interface Endpoint {
		Object call(Map<String, String> p) throws Exception;
	}

	/**
	 * A handler registered through user(...): besides the parameters it gets the user record that
	 * already matched uiId and reponseToken.
	 */
	interface UserEndpoint {
		Object call(JSONObject user, Map<String, String> p) throws Exception;
	}

	/**
	 * Turns a stored record into the row a page shows; it may return the record itself.
	 */
	interface Row {
		JSONObject of(JSONObject o) throws Exception;
	}

	/**
	 * Prefix of the path that upload returns. The file name after it is the key that call looks up
	 * in uploads.
	 */
	private static final String UPLOAD = "http://interface.upload.example/amd/upload/";
	/**
	 * Supplier fields that supplier(...) copies into every prize and activity at construction.
	 */
	private static final String[] SUPPLIER = {"supplierName", "supplierPhone", "supplierAddress", "supplierDesc", "lon", "lat", "ciName"};
	/**
	 * Prize fields that win copies into each new coupon. It copies them with the
	 * JSONObject(JSONObject, String[]) constructor, which skips names the prize does not have.
	 */
	private static final String[] COUPON = {"pdrId", "supplierId", "prizeUrl", "prizeLowUrl", "prizeDesc", "type", "supplierName", "supplierPhone",
			"supplierAddress", "address", "lon", "lat", "ciName"};
	/**
	 * Maps a full request path to its handler. route() adds /amd/ and .action to the name; the
	 * last two entries are put in directly.
	 */
	private final Map<String, Endpoint> routes = new HashMap<>();
	/**
	 * Bytes of pictures sent to upload, keyed by file name. call serves these before any bundled
	 * file under img/ with the same name.
	 */
	private final Map<String, byte[]> uploads = new HashMap<>();
	/** The last SMS code sent to each phone (or, for type 3, user id): what the phone's inbox shows. */
	final Map<String, String> sms = new HashMap<>();
	private final Random random = new Random();
	/**
	 * The parsed seed.json. Each top-level array (users, prizes, coupons, orders, …) acts as a
	 * table, and handlers edit its objects directly.
	 */
	private final JSONObject db;
	/**
	 * Counter behind next(), so ids and order numbers get 1001, 1002, … within one run.
	 */
	private int seq = 1000;

	Backend() throws Exception {
		// seed.json must be on the classpath under /backend/; otherwise read returns null and
		// construction fails.
		db = new JSONObject(new String(read("seed.json"), UTF_8));
		// Each prize gets its supplier's fields, a prizeId equal to its pdrId and a prizeLowUrl
		// equal to its prizeUrl, so later coupon copies and rows carry them.
		for (JSONObject o : each("prizes", o -> true)) {
			supplier(o).put("prizeId", o.get("pdrId")).put("prizeLowUrl", o.get("prizeUrl"));
		}
		// Activities store offsets in days, turned here into yyyy-MM-dd dates relative to
		// start-up. For example, startDays -1 and endDays 7 give yesterday and a week ahead.
		for (JSONObject o : each("activities", o -> true)) {
			supplier(o).put("startDate", day(o.getInt("startDays"))).put("endDate", day(o.getInt("endDays")));
		}
		// Endpoints added with route answer anyone. Those added with user first check uiId and
		// reponseToken.
		route("clientLoginUser_clientUser", this::login); // E1
		route("saveTbUserInfo_clientUser", this::register); // E2
		route("checkPhoneCode_clientUser", this::smsCode); // E3
		route("updateClientUserPwd_clientUser", this::updatePwd); // E4
		user("viewTbUserForClient_clientUser", this::profile); // E5
		user("updateTbUserForClient_clientUser", this::updateProfile); // E6
		user("updateTbUserAccount_clientUser", this::updatePhone); // E7
		user("getLUserSingInfo_clientUser", this::signInfo); // E8
		user("updateLoginUserSing_clientUser", this::sign); // E9
		route("viewCityInformation_cityJson", p -> ok("").put("data", db.getJSONArray("cities"))); // E10
		// An ad with an empty ciName shows in every city; any other ad shows only in its own city.
		route("viewAdList_adJson", p -> ok("").put("data", new JSONArray(each("ads", a -> a.optString("ciName").isEmpty() || sameCity(a, p))))); // E11
		route("viewPrizeList_prizeJson", this::cityPrizes); // E12
		route("viewSupplierKindJson_supplierJson", p -> ok("").put("data", db.getJSONArray("kinds"))); // E13
		route("viewGoodsKindJson_goodsJson", this::goodsKinds); // E14
		route("viewPrizeListForClient_prizeJson", this::kindPrizes); // E15
		user("rodomTbPrizeInfo_prizeJson", this::draw); // E16
		user("rodomRedPackage_prizeJson", this::redPacket); // E17
		route("viewPrizeBigest_couponsJson", this::biggest); // E18
		user("viewClientAMDCoupons_couponsJson", this::coupons); // E19
		// Answers code 0 when at least one of the user's coupons is valid and ends within three
		// days, otherwise code 1.
		user("viewCouponsIsValid_couponsJson", (u, p) -> mine(u, Backend::soon).isEmpty() ? answer(1, "没有即将过期的奖品") : ok("您有奖品即将过期")); // E20
		user("deledtAMDCoupons_couponsJson", this::delete); // E21
		user("deledtAMDCouponsForChange_couponsJson", this::exchange); // E22
		// Lists the city's activities whose end date is today or later, including ones not yet
		// started. They are paged and returned as stored.
		route("viewsupplierActive_supplierPrizeJson", p -> page(p, each("activities", a -> sameCity(a, p) && a.optString("endDate").compareTo(day(0)) >= 0), a -> a)); // E23
		route("viewActiveADListForClient_supplierPrizeJson", this::activityAds); // E24
		// Lists the prizes whose activeId equals activePrize.activeId, paged and shaped by
		// prizeRow.
		route("viewsupplierActiveDetail_supplierPrizeJson", p -> page(p, each("prizes", o -> o.optString("activeId").equals(p.get("activePrize.activeId"))), this::prizeRow)); // E25
		user("rodomTbPrizeInfo_supplierPrizeJson", this::activityDraw); // E26
		route("updateActivePrizeClickNum_supplierPrizeJson", this::clicks); // E27
		route("clientLoginSupplier_clientSupplier", this::supplierLogin); // E28
		route("updatePassWordForSupplier_clientSupplier", this::supplierPwd); // E29
		route("checkCoupons_couponsJson", this::checkCoupon); // E30
		route("submitCheckCoupons_couponsJson", this::useCoupon); // E31
		route("checkCouponsList_couponsJson", this::consumed); // E32
		route("viewSupplierInfoJson_clientInfo", this::goods); // E33
		route("viewSupplierImageJson_clientInfo", this::shopImages); // E34
		// Pages all news; count repeats the total next to rowCount.
		route("viewSysInfoForClient_sysInfoJson", p -> page(p, each("news", o -> true), o -> o).put("count", db.getJSONArray("news").length())); // E35
		route("viewStartPage_sysInfoJson", p -> ok(db.getString("splash"))); // E36
		user("savefeedBack_feedBack", this::feedback); // E37
		// The msg field of the answer carries the new order number.
		user("saveTbDataRecharge_rechargeClient", (u, p) -> ok(order(u, p, "银联"))); // E38
		route("saveRechargeForWX_recharge", this::wxRecharge); // E39
		user("viewRechargeListForClient_rechargeClient", this::orders); // E40
		route("clientPicture_upload", this::upload); // E41
		route("viewADetail_adJson", this::adPage); // W1
		route("viewAdDetail_supplierPrizeJson", this::activityAdPage); // W2
		route("viewSharePrize_shareCoupons", this::sharePage); // W3
		// These two paths do not end in .action, so they skip route() and are matched as written.
		routes.put("/amd/system/compony/functionInstruction.jsp", p -> html("功能介绍", "<p>" + db.getString("functionInstruction") + "</p>")); // W4
		routes.put("/amd/apk/yky.apk", this::apk);
	}

	/** The answer for a path: a JSONObject, an XML or HTML String, the bytes of a file, or null if there is none. */
	Object call(String path, Map<String, String> p) throws Exception {
		// Runs before every request: valid coupons (state 0) whose endDate is before today become
		// expired (state 1). yyyy-MM-dd strings sort like dates, so compareTo works.
		for (JSONObject c : each("coupons", c -> c.optInt("state") == 0 && c.optString("endDate").compareTo(day(0)) < 0)) {
			c.put("state", 1);
		}
		// Drops the 12-character prefix /amd/upload/. The name is looked up in uploads first, then
		// in the bundled img/ files; read gives null when neither has it.
		if (path.startsWith("/amd/upload/")) {
			String name = path.substring(12);
			return uploads.containsKey(name) ? uploads.get(name) : read("img/" + name);
		}
		Endpoint e = routes.get(path);
		// The path must match a registered one exactly; null tells the caller there is no such
		// endpoint.
		return e == null ? null : e.call(p);
	}

	private void route(String name, Endpoint e) {
		routes.put("/amd/" + name + ".action", e);
	}

	/** An endpoint that needs a signed-in user: -99 when uiId is unknown or reponseToken is not its token. */
	private void user(String name, UserEndpoint e) {
		// The user check runs before the handler, so a handler never sees an unknown user or a
		// stale token.
		route(name, p -> {
			JSONObject u = user(p);
			return u == null ? answer(-99, "请重新登录") : e.call(u, p);
		});
	}

	private JSONObject user(Map<String, String> p) {
		JSONObject u = find("users", "uiId", p.get("uiId"));
		// A user with no token never matches. That covers a user who never signed in and one
		// signed out by a password or phone change. A missing reponseToken never matches either.
		return u != null && u.has("token") && u.optString("token").equals(p.get("reponseToken")) ? u : null;
	}

	// E1
	private Object login(Map<String, String> p) throws Exception {
		JSONObject u = find("users", "uiPhone", p.get("userInfo.uiPhone"));
		if (u == null) {
			return answer(1, "该手机号未注册");
		}
		// On success session issues a new token, replacing the old one, so earlier sessions stop
		// passing user().
		return u.getString("uiPwd").equals(p.get("userInfoOther.uiPwd")) ? session(u, "登录成功") : answer(1, "账号或密码错误");
	}

	// E2
	private Object register(Map<String, String> p) throws Exception {
		// The SMS code is checked, and consumed, before the duplicate-phone check. A right code is
		// therefore used up even when the phone turns out to be taken.
		if (!smsChecked(p)) {
			return answer(1, "验证码不正确!");
		}
		if (find("users", "uiPhone", p.get("userInfo.uiPhone")) != null) {
			return answer(1, "该手机号已注册");
		}
		// The new user is a deep copy of the newUser template, made by a round trip through its
		// string, so edits never touch the template. The id is "u" plus next(), for example u1001.
		JSONObject u = new JSONObject(db.getJSONObject("newUser").toString()).put("uiId", "u" + next())
				.put("uiPhone", p.get("userInfo.uiPhone")).put("uiPwd", p.get("userInfoOther.uiPwd")).put("ciName", p.get("userInfo.cityName"));
		db.getJSONArray("users").put(u);
		return session(u, "注册成功");
	}

	private JSONObject session(JSONObject u, String msg) throws JSONException {
		// A fresh token of 32 hex digits, a UUID without dashes, is issued on every sign-in.
		u.put("token", UUID.randomUUID().toString().replace("-", ""));
		// The answer carries the balances, the token under the key reponseToken, uiId and phone.
		return balances(ok(msg), u).put("reponseToken", u.get("token")).put("uiId", u.get("uiId")).put("phone", u.get("uiPhone"));
	}

	// E3: the code goes to the phone by SMS, never back to the app; types 1 and 4 want a new phone, 2 a registered one, 3 a known user
	private Object smsCode(Map<String, String> p) throws Exception {
		// A missing or non-numeric type throws NumberFormatException out of call.
		int type = Integer.parseInt(p.get("type"));
		boolean known = type == 3 ? find("users", "uiId", p.get("userInfo.uiId")) != null : find("users", "uiPhone", p.get("userInfo.uiPhone")) != null;
		// The code is refused when (type is 1 or 4) equals known. Type 1 for a registered phone
		// gives true == true and is refused. Type 2 for an unknown phone gives false == false and
		// is refused too.
		if ((type == 1 || type == 4) == known) {
			return answer(1, known ? "该手机号已注册" : "该用户不存在");
		}
		String to = type == 3 ? p.get("userInfo.uiId") : p.get("userInfo.uiPhone");
		// A new six-digit code, zero-padded (42 becomes 000042), replaces any earlier code for the
		// same key. It is printed to stdout and kept in sms.
		sms.put(to, String.format("%06d", random.nextInt(1000000)));
		System.out.println("SMS to " + to + ": " + sms.get(to));
		return ok("验证码已发送");
	}

	/** Whether yzm is the code last sent to userInfo.uiPhone; a right code is used up. */
	private boolean smsChecked(Map<String, String> p) {
		// Map.remove(key, value) removes the entry only when the stored code equals yzm. A wrong
		// guess leaves the code in place, and a right one works once.
		return sms.remove(p.get("userInfo.uiPhone"), p.get("yzm"));
	}

	// E4: with newPwd a change by uiId and old password, otherwise a reset by phone
	private Object updatePwd(Map<String, String> p) throws Exception {
		JSONObject u;
		// The presence of newPwd, not its value, chooses between a change and a reset.
		if (p.containsKey("newPwd")) {
			u = find("users", "uiId", p.get("userInfo.uiId"));
			if (u == null || !u.getString("uiPwd").equals(p.get("userInfoOther.uiPwd"))) {
				return answer(1, "原密码错误");
			}
			u.put("uiPwd", p.get("newPwd"));
		} else {
			// For a reset the phone must be registered before the code is checked, so an unknown
			// phone does not use up a code.
			u = find("users", "uiPhone", p.get("userInfo.uiPhone"));
			if (u == null) {
				return answer(1, "该手机号未注册");
			}
			if (!smsChecked(p)) {
				return answer(1, "验证码不正确!");
			}
			u.put("uiPwd", p.get("userInfoOther.uiPwd"));
		}
		// Both paths clear the token, so the user has to sign in again.
		u.remove("token");
		return ok("密码修改成功");
	}

	// E5
	private Object profile(JSONObject u, Map<String, String> p) throws Exception {
		// Copies only those listed profile fields the user has. The balances are renamed: gold
		// becomes uiGoldCoin and silverCoin becomes uiSilverCoin.
		JSONObject d = new JSONObject(u, new String[] {"uiHeadImage", "uiName", "age", "ciName", "hobby", "uiSex"})
				.put("uiGoldCoin", u.getInt("gold")).put("uiSilverCoin", u.getInt("silverCoin"));
		return ok("").put("data", new JSONArray().put(d));
	}

	// E6: an empty head image keeps the old one
	private Object updateProfile(JSONObject u, Map<String, String> p) throws Exception {
		// These three fields are overwritten with whatever was sent. org.json's put with a null
		// value removes the key, so an absent parameter clears the field.
		u.put("uiName", p.get("userInfo.uiName")).put("uiSex", p.get("userInfo.uiSex")).put("hobby", p.get("userInfo.hobby"));
		if (p.containsKey("userInfo.age")) {
			u.put("age", Integer.parseInt(p.get("userInfo.age")));
		}
		// userInfo.uiHeadImage must be sent, even if empty, because p.get would give null here.
		if (!p.get("userInfo.uiHeadImage").isEmpty()) {
			u.put("uiHeadImage", p.get("userInfo.uiHeadImage"));
		}
		return ok("操作成功");
	}

	// E7
	private Object updatePhone(JSONObject u, Map<String, String> p) throws Exception {
		// The code is checked against the new phone number, the one sent in userInfo.uiPhone.
		if (!smsChecked(p)) {
			return answer(1, "验证码不正确!");
		}
		if (find("users", "uiPhone", p.get("userInfo.uiPhone")) != null) {
			return answer(1, "该手机号已被使用");
		}
		// Changing the phone also drops the token, which signs the user out.
		u.put("uiPhone", p.get("userInfo.uiPhone")).remove("token");
		return ok("账号修改成功");
	}

	/** Days signed in the current five-day run: it goes on from yesterday, else starts again. */
	private static int signDay(JSONObject u) {
		// Returns how many slots of the run are already filled. If the user signed in yesterday
		// with signDay 2, today fills slot index 2. If yesterday's signDay was 5, or the last
		// sign-in was two days ago, the run starts again at 0.
		return u.optString("lastSignDate").equals(day(-1)) && u.optInt("signDay") < 5 ? u.optInt("signDay") : 0;
	}

	// E8
	private Object signInfo(JSONObject u, Map<String, String> p) throws Exception {
		// A user who already signed in today gets -1 and no slots.
		if (u.optString("lastSignDate").equals(day(0))) {
			return answer(-1, "今天已经签到过了");
		}
		return ok("").put("day", signDay(u)).put("data", db.getJSONArray("signSlots"));
	}

	// E9: credits the gold of today's slot
	private Object sign(JSONObject u, Map<String, String> p) throws Exception {
		if (u.optString("lastSignDate").equals(day(0))) {
			return answer(-1, "今天已经签到过了");
		}
		int n = signDay(u);
		// Gold is taken from slot n's consuedCount, and n runs from 0 to 4, so signSlots needs at
		// least five entries. For example, 10 gold plus a slot of 15 leaves 25.
		int gold = db.getJSONArray("signSlots").getJSONObject(n).getInt("consuedCount");
		u.put("signDay", n + 1).put("lastSignDate", day(0)).put("gold", u.getInt("gold") + gold);
		return balances(ok("签到成功"), u);
	}

	// E12: -1 for a city that is not open
	private Object cityPrizes(Map<String, String> p) throws Exception {
		// The city must be listed in cities before any prize is shown. At most the first 18
		// matching prizes, in seed order, are returned, without paging.
		if (each("cities", c -> sameCity(c, p)).isEmpty()) {
			return answer(-1, "该城市暂未开通");
		}
		List<JSONObject> prizes = each("prizes", o -> sameCity(o, p));
		JSONArray a = new JSONArray();
		for (JSONObject o : prizes.subList(0, Math.min(18, prizes.size()))) {
			a.put(prizeRow(o));
		}
		return ok("").put("data", a);
	}

	// E14
	private Object goodsKinds(Map<String, String> p) throws Exception {
		JSONObject k = find("kinds", "kindId", p.get("goodsKind.supplierKindId"));
		// An unknown supplier kind still answers code 0, with an empty array.
		return ok("").put("data", k == null ? new JSONArray() : k.getJSONArray("goodsKinds"));
	}

	// E15
	private Object kindPrizes(Map<String, String> p) throws Exception {
		// Both kind ids must match exactly. A missing parameter matches nothing, because
		// optString(...).equals(null) is false.
		return page(p, each("prizes", o -> sameCity(o, p) && o.optString("supplierKindId").equals(p.get("prize.supplierKindId"))
				&& o.optString("kindId").equals(p.get("prize.kindId"))), this::prizeRow);
	}

	// E16: a prize of the city, and of the kinds when they are sent
	private Object draw(JSONObject u, Map<String, String> p) throws Exception {
		String kind = p.get("prize.supplierKindId");
		// && binds tighter than ||, so kind == null skips the whole kind test. When the kind is
		// sent, supplierKindId and prize.kindId must both match.
		return win(u, each("prizes", o -> sameCity(o, p)
				&& (kind == null || kind.equals(o.optString("supplierKindId")) && o.optString("kindId").equals(p.get("prize.kindId")))));
	}

	// E26: a prize of the activity, while it runs
	private Object activityDraw(JSONObject u, Map<String, String> p) throws Exception {
		String id = p.get("activePrize.activeId");
		JSONObject a = find("activities", "activeId", id);
		// The activity must exist and today must lie between its start and end dates, both days
		// included.
		if (a == null || a.getString("startDate").compareTo(day(0)) > 0 || a.getString("endDate").compareTo(day(0)) < 0) {
			return answer(1, "活动未开始或已结束");
		}
		return win(u, each("prizes", o -> o.optString("activeId").equals(id)));
	}

	/** One shake costs one gold (-2 without); picks one of the prizes in stock and makes the user's coupon of it. */
	private Object win(JSONObject u, List<JSONObject> prizes) throws Exception {
		// Gold is checked before stock, so a user without gold gets -2 even when nothing is left.
		// When stock is empty no gold is taken.
		if (u.getInt("gold") < 1) {
			return answer(-2, "金币不足，请充值");
		}
		// removeIf changes only the fresh list that each() built, not the db array.
		prizes.removeIf(o -> o.optInt("prizeAmount") < 1);
		if (prizes.isEmpty()) {
			return answer(1, "很遗憾，没有摇中");
		}
		// A uniform pick among the prizes in stock; the user's gold and the prize's stock each
		// drop by one.
		JSONObject prize = prizes.get(random.nextInt(prizes.size()));
		u.put("gold", u.getInt("gold") - 1);
		prize.put("prizeAmount", prize.getInt("prizeAmount") - 1);
		String code;
		// An eight-digit zero-padded code, redrawn until no coupon has it, including deleted ones.
		// Codes stay unique, which checkCoupon relies on.
		do {
			code = String.format("%08d", random.nextInt(100000000));
		} while (find("coupons", "couponsCode", code) != null);
		// The coupon copies the COUPON fields and takes its name and price from the prize. It ends
		// validDays from today, belongs to the user, and starts valid (state 0) and unused.
		JSONObject c = new JSONObject(prize, COUPON).put("couponsId", "c" + next()).put("couponsCode", code).put("couponsName", prize.get("prizeName"))
				.put("price", prize.get("prizePrice")).put("endDate", day(prize.getInt("validDays"))).put("userId", u.get("uiId")).put("state", 0).put("isUsed", 0);
		db.getJSONArray("coupons").put(c);
		return balances(ok("恭喜您摇中了" + prize.get("prizeName")), u).put("data", new JSONArray().put(c));
	}

	// E17: one gold a shake; while the pool lasts, state 1 and its money in gold
	private Object redPacket(JSONObject u, Map<String, String> p) throws Exception {
		if (u.getInt("gold") < 1) {
			return answer(-2, "金币不足，请充值");
		}
		JSONObject pool = db.getJSONObject("redPacket");
		int left = pool.getInt("count");
		// A shake costs one gold even when the pool is empty. With 5 gold, money 3 and count 2,
		// the user ends with 7 gold and the count drops to 1. With count 0 the user ends with 4
		// gold.
		u.put("gold", u.getInt("gold") - 1 + (left > 0 ? pool.getInt("money") : 0));
		pool.put("count", Math.max(left - 1, 0));
		// Copies money and businesssName from the pool. state is 1 only while the pool had red
		// packets left, and type is always 100.
		JSONObject d = new JSONObject(pool, new String[] {"money", "businesssName"}).put("state", left > 0 ? 1 : 0).put("type", 100);
		return balances(ok(""), u).put("data", d);
	}

	// E18: the dearest prize won so far and the number of wins
	private Object biggest(Map<String, String> p) throws Exception {
		// Every coupon counts, including deleted, used and expired ones.
		List<JSONObject> all = each("coupons", c -> true);
		if (all.isEmpty()) {
			return answer(1, "暂无中奖记录");
		}
		JSONObject best = Collections.max(all, Comparator.comparingDouble(c -> c.optDouble("price")));
		JSONObject w = find("users", "uiId", best.getString("userId"));
		// Without a uiName the phone is shown masked: the first three digits stay and the next
		// four become stars, so 12345678901 becomes 123****8901.
		String name = w.getString("uiName").isEmpty() ? w.getString("uiPhone").replaceAll("(\\d{3})\\d{4}", "$1****") : w.getString("uiName");
		JSONObject d = new JSONObject().put("prizeName", best.get("couponsName")).put("uiName", name).put("count", all.size());
		return ok("").put("data", new JSONArray().put(d));
	}

	// E19: type 0 valid, 1 expired, 2 used, 17 valid and expiring soon
	private Object coupons(JSONObject u, Map<String, String> p) throws Exception {
		int type = Integer.parseInt(p.get("type"));
		String name = p.getOrDefault("supplierName", "");
		// The type must be sent. The name filter is a substring test, and its default "" matches
		// every coupon.
		return page(p, mine(u, c -> (type == 17 ? soon(c) : c.optInt("state") == type) && c.optString("supplierName").contains(name)), c -> c);
	}

	private List<JSONObject> mine(JSONObject u, Predicate<JSONObject> f) {
		// Only the user's coupons that are not soft-deleted. Deleted coupons stay in the db array
		// with deleted set to true.
		return each("coupons", c -> c.optString("userId").equals(u.optString("uiId")) && !c.optBoolean("deleted") && f.test(c));
	}

	private static boolean soon(JSONObject c) {
		// A valid coupon whose endDate is at most three days from today. call has already expired
		// the past ones, so this covers today to three days ahead.
		return c.optInt("state") == 0 && c.optString("endDate").compareTo(day(3)) <= 0;
	}

	// E21
	private Object delete(JSONObject u, Map<String, String> p) throws Exception {
		// Ids come from couponsIdStr (comma-separated) or, without it, from coupons.couponsId. Ids
		// the user does not own are ignored, and the answer is success either way.
		List<String> ids = Arrays.asList(p.getOrDefault("couponsIdStr", p.get("coupons.couponsId")).split(","));
		for (JSONObject c : mine(u, c -> ids.contains(c.optString("couponsId")))) {
			c.put("deleted", true);
		}
		return ok("删除成功");
	}

	// E22: each valid coupon goes and gives its price in silver
	private Object exchange(JSONObject u, Map<String, String> p) throws Exception {
		List<String> ids = Arrays.asList(p.get("couponsIdStr").split(","));
		// Only the user's valid coupons among the ids count.
		List<JSONObject> cs = mine(u, c -> c.optInt("state") == 0 && ids.contains(c.optString("couponsId")));
		if (cs.isEmpty()) {
			return answer(1, "没有可兑换的奖品");
		}
		int silver = 0;
		for (JSONObject c : cs) {
			c.put("deleted", true);
			// Each price is rounded to whole silver, so prices 2.5 and 3.4 give 3 + 3 = 6.
			silver += (int) Math.round(c.getDouble("price"));
		}
		u.put("silverCoin", u.getInt("silverCoin") + silver);
		return balances(ok("兑换成功，获得" + silver + "银币"), u);
	}

	// E24
	private Object activityAds(Map<String, String> p) throws Exception {
		JSONObject a = find("activities", "activeId", p.get("activeAd.activeId"));
		// An unknown activity, or one without ads, gets code 1.
		return a == null || a.getJSONArray("ads").length() == 0 ? answer(1, "暂无广告") : ok("").put("data", a.getJSONArray("ads"));
	}

	// E27: adds the counts per statistics type and prize
	private Object clicks(Map<String, String> p) throws Exception {
		// clickNumStr is a JSON array of {type, prizeId, clickNum}. Counts add up in db clicks
		// under "type:prizeId", so type 1, prize 7 and clickNum 3 sent twice gives "1:7" = 6.
		JSONArray a = new JSONArray(p.get("clickNumStr"));
		JSONObject clicks = db.getJSONObject("clicks");
		for (int i = 0; i < a.length(); i++) {
			JSONObject c = a.getJSONObject(i);
			String key = c.get("type") + ":" + c.get("prizeId");
			clicks.put(key, clicks.optInt(key) + c.getInt("clickNum"));
		}
		return ok("");
	}

	// E28
	private Object supplierLogin(Map<String, String> p) throws Exception {
		JSONObject s = find("suppliers", "loginName", p.get("supplierInfo.supplierLoginName"));
		if (s == null || !s.getString("pwd").equals(p.get("supplierInfo.supplierLoginPassword"))) {
			return answer(1, "账号或密码错误");
		}
		// Only supplierId is returned; no token is issued, and the other supplier endpoints take
		// supplierId as a plain parameter.
		return ok("登录成功").put("supplierId", s.get("supplierId"));
	}

	// E29
	private Object supplierPwd(Map<String, String> p) throws Exception {
		JSONObject s = find("suppliers", "supplierId", p.get("supplierId"));
		if (s == null || !s.getString("pwd").equals(p.get("supplierPwd"))) {
			return answer(1, "原密码错误");
		}
		s.put("pwd", p.get("newPwd"));
		return ok("密码修改成功");
	}

	// E30: a coupon of this business by its code
	private Object checkCoupon(Map<String, String> p) throws Exception {
		// Code and supplier must both match, and any non-deleted coupon is returned, used or
		// expired included. useCoupon decides whether it can be used.
		List<JSONObject> cs = each("coupons", c -> !c.optBoolean("deleted") && c.optString("couponsCode").equals(p.get("coupons.couponsCode"))
				&& c.optString("supplierId").equals(p.get("coupons.supplierId")));
		return cs.isEmpty() ? answer(1, "无效的唯一码") : ok("").put("data", new JSONArray(cs));
	}

	// E31
	private Object useCoupon(Map<String, String> p) throws Exception {
		JSONObject c = find("coupons", "couponsId", p.get("coupons.couponsId"));
		// Only a non-deleted coupon in state 0 can be used.
		if (c == null || c.optBoolean("deleted") || c.getInt("state") != 0) {
			return answer(1, "该奖品不可使用");
		}
		// Marks the coupon used (state 2) and records today's date, which consumed filters on.
		c.put("state", 2).put("usedAt", day(0));
		return ok("使用成功");
	}

	// E32: the business's coupons used within the dates, counted per prize
	private Object consumed(Map<String, String> p) throws Exception {
		// Both bounds are normalised by date(), so the string comparisons below order them like
		// dates, with both ends included.
		String from = date(p.get("startDate")), to = date(p.get("endDate"));
		Map<String, JSONObject> rows = new LinkedHashMap<>();
		for (JSONObject c : each("coupons", c -> c.optInt("state") == 2 && c.optString("supplierId").equals(p.get("coupons.supplierId"))
				&& c.optString("usedAt").compareTo(from) >= 0 && c.optString("usedAt").compareTo(to) <= 0)) {
			// Rows are grouped by pdrId in first-seen order, since the map is a LinkedHashMap.
			JSONObject r = rows.get(c.getString("pdrId"));
			if (r == null) {
				rows.put(c.getString("pdrId"), r = new JSONObject(c, new String[] {"couponsName", "prizeLowUrl"}));
			}
			// prizeCount is stored as a string; two uses of one prize give "2".
			r.put("prizeCount", String.valueOf(r.optInt("prizeCount") + 1));
		}
		return page(p, new ArrayList<>(rows.values()), r -> r);
	}

	/** yyyy-MM-dd from any date written as year, month and day numbers. */
	private static String date(String s) {
		// Splits on runs of non-digits, so separators such as slashes or dots all work. Fewer than
		// three numbers throws.
		String[] f = s.trim().split("\\D+");
		return String.format("%04d-%02d-%02d", Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
	}

	// E33
	private Object goods(Map<String, String> p) throws Exception {
		JSONObject s = find("suppliers", "supplierId", p.get("infoMation.supplierId"));
		// An unknown supplier still answers code 0, with an empty array.
		return ok("").put("data", s == null ? new JSONArray() : s.getJSONArray("goods"));
	}

	// E34
	private Object shopImages(Map<String, String> p) throws Exception {
		JSONObject s = find("suppliers", "supplierId", p.get("supplierImage.supplierId"));
		if (s == null) {
			return answer(1, "暂无图片");
		}
		// Exactly one image entry: the supplier's imageUrl, with imageId set to the supplierId.
		return ok("").put("data", new JSONArray().put(new JSONObject(s, new String[] {"imageUrl"}).put("imageId", s.get("supplierId"))));
	}

	// E37
	private Object feedback(JSONObject u, Map<String, String> p) throws Exception {
		db.getJSONArray("feedback").put(new JSONObject().put("uiId", u.get("uiId")).put("content", p.get("feedBack.content")).put("time", now()));
		return ok("谢谢您的参与");
	}

	/** An unpaid recharge order of the user; returns its number. */
	private String order(JSONObject u, Map<String, String> p, String way) throws Exception {
		// The number is the 14-digit timestamp followed by next(), for example the timestamp then
		// 1001.
		String num = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + next();
		db.getJSONArray("orders").put(new JSONObject().put("orderNum", num).put("userId", u.get("uiId"))
				.put("money", String.valueOf(Integer.parseInt(p.get("money")))).put("makeTime", now()).put("rechargeWay", way).put("isPayment", 0));
		return num;
	}

	// E40
	private Object orders(JSONObject u, Map<String, String> p) throws Exception {
		// isPayment is compared as a string; the stored 0 reads as "0" through optString.
		return page(p, each("orders", o -> o.optString("userId").equals(u.optString("uiId")) && o.optString("isPayment").equals(p.get("isPayment"))), o -> o);
	}

	// E39: answers in the XML that PayXmlParser reads
	private Object wxRecharge(Map<String, String> p) throws Exception {
		// Checks the user itself instead of going through user(...), so that a failed check also
		// answers in XML rather than JSON.
		JSONObject u = user(p);
		if (u == null) {
			return xml("retcode", "-99", "retmsg", "请重新登录");
		}
		// prepayid is the new order number. noncestr and sign are random 32-digit hex strings, and
		// timestamp is in seconds.
		return xml("retcode", "0", "retmsg", "ok", "prepayid", order(u, p, "微信"), "package", "Sign=WXPay", "noncestr", hex(),
				"sign", hex(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
	}

	private static String xml(String... kv) {
		// Keys and values are written as given, with no escaping.
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
		for (int i = 0; i < kv.length; i += 2) {
			b.append('<').append(kv[i]).append('>').append(kv[i + 1]).append("</").append(kv[i]).append('>');
		}
		return b.append("</root>").toString();
	}

	// E41: the multipart part "picture", kept and served under /amd/upload/
	private Object upload(Map<String, String> p) throws Exception {
		// A random file name; the returned JSON has only path and no code field.
		String name = "head_" + hex() + ".jpg";
		// ISO-8859-1 turns each char from 0 to 255 back into the byte of the same value, so binary
		// data carried in a String comes back unchanged.
		uploads.put(name, p.get("picture").getBytes(ISO_8859_1));
		return new JSONObject().put("path", UPLOAD + name);
	}

	// W1
	private Object adPage(Map<String, String> p) throws Exception {
		JSONObject a = find("ads", "adId", p.get("prizeAdApplyBill.aabId"));
		// An unknown ad still answers with an HTML page whose title says it is missing.
		return a == null ? html("广告不存在", "") : html("广告", img(a.getString("adUrl")));
	}

	// W2
	private Object activityAdPage(Map<String, String> p) throws Exception {
		// Searches the ads of every activity; the first ad with a matching adId wins, and the page
		// takes its activity's name as title.
		for (JSONObject a : each("activities", a -> true)) {
			JSONArray ads = a.getJSONArray("ads");
			for (int i = 0; i < ads.length(); i++) {
				if (ads.getJSONObject(i).getString("adId").equals(p.get("activeAd.adId"))) {
					return html(a.getString("activeName"), img(ads.getJSONObject(i).getString("adUrl")));
				}
			}
		}
		return html("广告不存在", "");
	}

	// W3
	private Object sharePage(Map<String, String> p) throws Exception {
		// The coupon is found even when it is deleted.
		JSONObject c = find("coupons", "couponsId", p.get("coupons.couponsId"));
		if (c == null) {
			return html("奖品不存在", "");
		}
		return html(c.getString("couponsName"), img(c.getString("prizeUrl")) + "<p>" + c.get("prizeDesc") + "</p><p>" + c.get("supplierName")
				+ " " + c.get("supplierAddress") + "</p>");
	}

	private Object apk(Map<String, String> p) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Closing a ZipOutputStream with no entries writes only the end record, so the answer is
		// an empty but valid ZIP archive.
		new ZipOutputStream(b).close();
		return b.toByteArray();
	}

	private static String html(String title, String body) {
		// The title appears in both title and h3. Title and body are inserted as they are.
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	private static String img(String urls) {
		StringBuilder b = new StringBuilder();
		// "&&&" separates several URLs, so "a.jpg&&&b.jpg" gives two img tags.
		for (String u : urls.split("&&&")) {
			b.append("<img src=\"").append(u).append("\">");
		}
		return b.toString();
	}

	/** A prize as the prize lists show it. */
	private JSONObject prizeRow(JSONObject prize) throws JSONException {
		// Works on a deep copy made through toString, so the stored prize is not changed. It adds
		// prizeAmount2, a copy of the stock, and validDate, today plus validDays.
		return new JSONObject(prize.toString()).put("prizeAmount2", prize.getInt("prizeAmount")).put("validDate", day(prize.getInt("validDays")));
	}

	/** Copies the fields of its supplier into a prize or an activity. */
	private JSONObject supplier(JSONObject o) throws JSONException {
		// The supplierId must exist in suppliers, or s is null and construction fails.
		JSONObject s = find("suppliers", "supplierId", o.getString("supplierId"));
		for (String k : SUPPLIER) {
			o.put(k, s.get(k));
		}
		// address repeats supplierAddress under a second key.
		return o.put("address", s.get("supplierAddress"));
	}

	private static boolean sameCity(JSONObject o, Map<String, String> p) {
		// A trailing 市 is ignored on both sides, so "X市" matches "X". The ciName parameter must be
		// sent, since city(null) throws.
		return city(o.optString("ciName")).equals(city(p.get("ciName")));
	}

	private static String city(String name) {
		return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}

	private List<JSONObject> each(String key, Predicate<JSONObject> f) {
		// The key must exist in db, or a is null. The list is new but holds the db's own objects,
		// so changing an element changes db, while changing the list does not.
		JSONArray a = db.optJSONArray(key);
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			if (f.test(a.optJSONObject(i))) {
				l.add(a.optJSONObject(i));
			}
		}
		return l;
	}

	private JSONObject find(String key, String field, String value) {
		// Returns the first match in array order. Values are compared as strings through
		// optString, so a stored 5 matches "5", and a null value never matches.
		List<JSONObject> l = each(key, o -> o.optString(field).equals(value));
		return l.isEmpty() ? null : l.get(0);
	}

	/** Page p.page (0-based) of ten rows; rowCount is the number of all rows. */
	private static JSONObject page(Map<String, String> p, List<JSONObject> rows, Row row) throws Exception {
		// Page 0 gives rows 0 to 9. With 25 rows, page 2 gives rows 20 to 24 and page 3 gives an
		// empty array, while rowCount stays 25. The min calls keep subList in range.
		int from = Math.min(Integer.parseInt(p.get("page")) * 10, rows.size());
		JSONArray a = new JSONArray();
		for (JSONObject r : rows.subList(from, Math.min(from + 10, rows.size()))) {
			a.put(row.of(r));
		}
		return ok("").put("rowCount", rows.size()).put("data", a);
	}

	private static JSONObject balances(JSONObject r, JSONObject u) throws JSONException {
		return r.put("gold", u.getInt("gold")).put("silverCoin", u.getInt("silverCoin"));
	}

	private static JSONObject ok(String msg) throws JSONException {
		return answer(0, msg);
	}

	/**
	 * Codes in use: 0 success, 1 refused, -1 already signed today or city not open, -2 not enough
	 * gold, -99 sign in again.
	 */
	private static JSONObject answer(int code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg);
	}

	private int next() {
		// Pre-increment, so the first value is 1001.
		return ++seq;
	}

	private static String hex() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String day(int offset) {
		// LocalDate.toString gives yyyy-MM-dd, so string order equals date order. The date is
		// computed at each call, while the activity dates were fixed at start-up.
		return LocalDate.now().plusDays(offset).toString();
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private static byte[] read(String name) throws Exception {
		// Reads from /backend/ on the classpath; a missing resource gives null instead of an
		// exception.
		try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name)) {
			return in == null ? null : in.readAllBytes();
		}
	}
}
