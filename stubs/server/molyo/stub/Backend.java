/*
 * State and handlers of the backend replacement (see BackendServer): one handler per path that
 * api/ApiUrls.java builds, each answering the body shape its caller parses (bean/ classes).
 * Relations (collects, likes, follows, interests) are kept as "kind|userId|id" strings.
 */
package molyo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Every table, relation, token, SMS code and upload lives only in this object's maps, filled from
 * seedJson when it is built. Nothing is written anywhere else, so a new Backend always starts
 * again from the seed.
 */
final class Backend {
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<byte[]> files = new ArrayList<>();

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                return (int) Double.parseDouble(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String k) {
            try {
                return Double.parseDouble(get(k).replace(',', '.'));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** Ends a handler with head.stat (e.g. "01", "02", "03" or an ErrorCode name) and a message. */
    static final class Fail extends RuntimeException {
        final String stat;

        Fail(String stat, String msg) {
            super(msg);
            this.stat = stat;
        }
    }

    private final String base;
    private final Map<String, List<JsonObject>> t = new HashMap<>();
    private final Set<String> rel = new LinkedHashSet<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Set<String> randomCodes = new LinkedHashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    Backend(String seedJson, String base) {
        this.base = base;
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("relations")) {
                e.getValue().getAsJsonArray().forEach(x -> rel.add(x.getAsString()));
            } else if (e.getKey().equals("tokens")) {
                e.getValue().getAsJsonObject().entrySet().forEach(x -> tokens.put(x.getKey(), x.getValue().getAsString()));
            } else if (e.getValue().isJsonArray()) {
                List<JsonObject> l = t(e.getKey());
                e.getValue().getAsJsonArray().forEach(x -> l.add(x.getAsJsonObject()));
            }
        }
        routes();
    }

    synchronized String handle(String path, Req q) {
        Function<Req, Object> h = routes.get(path);
        if (h == null) {
            return null;
        }
        JsonObject r = new JsonObject();
        boolean plain = path.startsWith("/mAccount/"); // utils.api.Api: {"result","errmsg"}
        // bean.Other.ProductRefundResult / ProductOrderIdentifyQueryResult: {"result","msg", body fields}
        boolean flat = path.equals("/mPackages/order/refund") || path.equals("/mPackages/order/identifyQuery");
        try {
            JsonElement body = el(h.apply(q));
            if (plain) {
                return o("result", "true", "errmsg", "").toString();
            }
            if (flat) {
                body.getAsJsonObject().addProperty("result", "true");
                body.getAsJsonObject().addProperty("msg", "");
                return body.toString();
            }
            r.add("head", o("stat", "00", "result", "成功"));
            r.add("body", body);
        } catch (Fail f) {
            if (plain) {
                return o("result", "false", "errmsg", f.getMessage()).toString();
            }
            if (flat) {
                return o("result", "false", "msg", f.getMessage()).toString();
            }
            r.add("head", o("stat", f.stat, "result", f.getMessage()));
            r.add("body", JsonNull.INSTANCE);
        }
        if (path.equals("/mPassword/saveV1_3")) { // SetPwdActivity reads it as {"result","errmsg"}
            JsonObject head = r.getAsJsonObject("head");
            boolean ok = head.get("stat").getAsString().equals("00");
            r.addProperty("result", String.valueOf(ok));
            r.addProperty("errmsg", ok ? "" : head.get("result").getAsString());
        }
        return r.toString();
    }

    synchronized String sms(String mobile) {
        return sms.get(mobile);
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    // ---- routes: every path of ApiUrls ----

    private void routes() {
        packagesRoutes();
        cardRoutes();
        // areas, channels, categories, scenes, districts
        routes.put("/mArea/getCityList", q -> o("list", where("cities",
                c -> q.get("enableFlag").isEmpty() || q.get("enableFlag").equals(s(c, "enableFlag")))
                .stream().map(c -> o("id", s(c, "id"), "name", s(c, "name"), "simpleCode", s(c, "simpleCode"),
                        "enableFlag", n(c, "enableFlag"), "longitude", d(c, "longitude"), "latitude", d(c, "latitude"),
                        "img", o("select", img("city", s(c, "id") + "-on"), "unSelect", img("city", s(c, "id")))))
                .collect(Collectors.toList())));
        routes.put("/mShop/scene/getSceneList", q -> o("list", map(t("scenes"), sc -> o("id", s(sc, "id"),
                "name", s(sc, "name"), "img", img("scene", s(sc, "id"))))));
        routes.put("/mShop/category/getAllChannelList", q -> o("list", channels()));
        routes.put("/mShop/category/getAllChannelCategory", q -> {
            List<JsonObject> tab = channels(); // the search tab's channels end with "all" (every category)
            tab.add(o("id", "all", "name", "全部分类", "img", img("channel", "all")));
            return o("channel", tab, "list", channels());
        });
        routes.put("/mShop/getDistrictList", q -> o("list", map(objs(get("cities", q.get("cityId")), "districts"),
                di -> o("id", s(di, "id"), "name", s(di, "name"), "enableFlag", 1, "liveCircles",
                        map(objs(di, "liveCircles"), lc -> o("id", s(lc, "id"), "name", s(lc, "name"), "enableFlag", 1))))));
        routes.put("/mShop/bdistrict/getBusinessDistrictList", q -> o("list",
                objs(get("cities", q.get("cityId")), "bds")));

        // index, subjects, articles
        routes.put("/mIndex/getInfoV1_4", q -> page(map(citySubjects(q), this::subjectBrief), q, "subjectList"));
        routes.put("/mSubject/getSubRecommendList", q -> page(map(citySubjects(q), this::subjectBrief), q, "subjectList"));
        routes.put("/mSubject/getInfo", q -> subjectView(get("subjects", q.get("id")), vid(q)));
        routes.put("/mSubject/collect", q -> toggle("collect:subject", me(q), get("subjects", q.get("id"))));
        routes.put("/mSubject/getSubCollectListV1_4", q -> page(map(related("collect:subject", s(me(q), "id"),
                "subjects"), this::subjectBrief), q, "subjectList"));
        routes.put("/mArticle/getInfo", q -> articleView(get("articles", q.get("id")), vid(q)));
        routes.put("/mArticle/collect", q -> toggle("collect:article", me(q), get("articles", q.get("id"))));
        routes.put("/mArticle/getArticleCollectList", q -> page(map(related("collect:article", s(me(q), "id"),
                "articles"), a -> o("articleId", s(a, "id"), "title", s(a, "title"), "descr", s(a, "descr"),
                "img", img("article", s(a, "id")), "userId", s(a, "userId"), "nickName", nick(s(a, "userId")),
                "createTime", s(a, "createTime"))), q, "articleList"));

        // actives and their comments
        routes.put("/mActive/getInfo", q -> activeView(get("actives", q.get("id")), vid(q)));
        routes.put("/mActive/getList", q -> page(map(sorted(where("actives", a ->
                (q.get("cityId").isEmpty() || q.get("cityId").equals(s(a, "cityId")))
                        && (q.get("businessId").isEmpty() || q.get("businessId").equals(s(a, "shopId"))))),
                a -> activeView(a, vid(q))), q, "list"));
        routes.put("/mActive/interest/getInterestUserList", q -> page(map(users("interest",
                s(get("actives", q.get("activeId")), "id")), u -> person(u, vid(q))), q, "list"));
        routes.put("/mActive/interest/interest", q -> toggle("interest", me(q), get("actives", q.get("activeId"))));
        routes.put("/mActive/interest/getInterestActiveList", q -> page(map(related("interest", userId(q),
                "actives"), a -> activeView(a, vid(q))), q, "list"));
        routes.put("/mActive/response/add", q -> addComment("active", q));
        routes.put("/mActive/response/getList", q -> comments("active", q));
        routes.put("/mActive/response/remove", q -> removeComment("active", q));

        // experiences and their comments
        routes.put("/mExperience/getInfo", q -> expView(get("experiences", q.get("id")), vid(q)));
        routes.put("/mExperience/getList", q -> page(map(sorted(where("experiences", e -> q.get("shopId").isEmpty()
                ? q.get("cityId").isEmpty() || q.get("cityId").equals(s(e, "cityId"))
                : q.get("shopId").equals(s(e, "shopId")))), e -> expView(e, vid(q))), q, "list"));
        routes.put("/mExperience/getFineList", q -> {
            List<JsonObject> l = sorted(where("experiences", e -> q.get("cityId").isEmpty() || q.get("cityId").equals(s(e, "cityId"))));
            l.sort(Comparator.comparingInt(e -> -users("like", s(e, "id")).size()));
            return page(map(l, e -> expView(e, vid(q))), q, "list");
        });
        routes.put("/mExperience/getPersonalList", q -> {
            String uid = userId(q);
            return page(map(sorted(where("experiences", e -> s(e, "userId").equals(uid))), e -> expView(e, vid(q))), q, "list");
        });
        routes.put("/mExperience/getFriendDynamic", q -> {
            List<String> follows = ids("follow", s(me(q), "id"));
            return page(map(sorted(where("experiences", e -> follows.contains(s(e, "userId")))),
                    e -> expView(e, vid(q))), q, "list");
        });
        routes.put("/mExperience/getExpCollectList", q -> page(map(related("collect:exp", s(me(q), "id"),
                "experiences"), e -> expView(e, vid(q))), q, "expList"));
        routes.put("/mExperience/add", this::addExperience);
        routes.put("/mExperience/remove", q -> {
            JsonObject e = get("experiences", q.get("id"));
            if (!s(e, "userId").equals(s(me(q), "id"))) {
                throw new Fail("04", "只能删除自己的体验");
            }
            t("experiences").remove(e);
            t("comments").removeIf(c -> s(c, "businessId").equals(s(e, "id")) && s(c, "kind").equals("experience"));
            rel.removeIf(k -> k.endsWith("|" + s(e, "id")) && (k.startsWith("like|") || k.startsWith("collect:exp|")));
            return null;
        });
        routes.put("/mExperience/like", q -> {
            JsonObject u = me(q), e = get("experiences", q.get("id"));
            JsonObject r = toggle("like", u, e);
            if (s(r, "operate").equals("01")) {
                notice(s(e, "userId"), s(u, "id"), "notice", "praise", "experience", s(e, "id"), null);
            }
            return r;
        });
        routes.put("/mExperience/collect", q -> toggle("collect:exp", me(q), get("experiences", q.get("id"))));
        routes.put("/mExperience/response/add", q -> addComment("experience", q));
        routes.put("/mExperience/response/getList", q -> comments("experience", q));
        routes.put("/mExperience/response/remove", q -> removeComment("experience", q));

        // shops and search
        routes.put("/mShop/getInfoV1_5", q -> shopView(get("shops", q.get("id")), q));
        routes.put("/mShop/getThirdInfo", q -> {
            JsonObject sh = find("thirdShops", q.get("id"));
            sh = sh == null ? get("shops", q.get("id")) : sh;
            return o("id", s(sh, "id"), "sourceType", source(sh), "name", s(sh, "name"), "address", s(sh, "address"),
                    "category", catNames(sh), "phone", s(sh, "phone"), "perCapita", perCapita(sh));
        });
        routes.put("/mShop/attention/getFans", q -> page(map(users("collect:shop",
                s(get("shops", q.get("shopId")), "id")), u -> person(u, vid(q))), q, "list"));
        routes.put("/mShop/getShopList", q -> page(map(near(where("shops", sh -> inCity(sh, q)
                && eq(q, "channelId", s(sh, "channelId"))
                && (q.get("categoryId").isEmpty() || strs(sh, "categoryIds").contains(q.get("categoryId")))
                && (q.get("sceneId").isEmpty() || strs(sh, "sceneIds").contains(q.get("sceneId")))
                && eq(q, "districtId", s(sh, "districtId")) && eq(q, "liveCircleId", s(sh, "liveCircleId"))
                && eq(q, "businessDistrictId", s(sh, "bdId"))), q, 0), sh -> shopBrief(sh, q)), q, "list"));
        routes.put("/mShop/getAroundShopList", q -> {
            boolean cityWide = q.get("cityWide").equals("1") || !coords(q);
            List<JsonObject> l = new ArrayList<>(t("shops"));
            l.addAll(t("thirdShops"));
            l.removeIf(sh -> !s(sh, "name").contains(q.get("keyword")) || (cityWide && !inCity(sh, q)));
            return page(map(near(l, q, cityWide ? 0 : 5000), sh -> shopBrief(sh, q)), q, "list");
        });
        routes.put("/mShop/getShopMap", this::shopMap);
        routes.put("/mShop/collect/collect", q -> toggle("collect:shop", me(q), get("shops", q.get("id"))));
        routes.put("/mShop/collect/getShopList", q -> page(map(related("collect:shop", userId(q), "shops"),
                sh -> shopBrief(sh, q)), q, "list"));
        routes.put("/mSearch/getList", q -> page(map(near(where("shops", sh -> inCity(sh, q)
                && (s(sh, "name") + s(sh, "address") + s(sh, "desc") + catNames(sh)).contains(q.get("q"))), q, 0),
                sh -> shopBrief(sh, q)), q, "list"));
        routes.put("/mSearch/getHotKeyList", q -> o("list", map(strs(get("cities", q.get("cityId")), "hotKeys"),
                k -> o("name", k))));

        // members and follows
        routes.put("/mMember/getInfo", q -> {
            if (!q.get("accessToken").isEmpty()) {
                me(q); // a stale token: "02", the app logs its user out
            }
            return userView(get("users", userId(q)), vid(q));
        });
        routes.put("/mMember/save", q -> {
            JsonObject u = me(q);
            if (!q.get("nickName").isEmpty() && !q.get("nickName").equals(s(u, "nickName"))) {
                checkNick(q.get("nickName"));
            }
            for (String[] k : new String[][] {{"cityId", "cityId"}, {"desc", "desc"}, {"birth", "birth"}, {"sex", "sex"}, {"nickName", "nickName"}}) {
                if (!q.get(k[0]).isEmpty()) {
                    u.addProperty(k[1], q.get(k[0]));
                }
            }
            return userView(u, s(u, "id"));
        });
        routes.put("/mMember/uploadHead", q -> {
            JsonObject u = me(q);
            if (q.files.isEmpty()) {
                throw new Fail("04", "没有图片");
            }
            u.addProperty("img", save(q.files.get(0)));
            return o("img", s(u, "img"));
        });
        routes.put("/mAttentionTo/attention", q -> {
            JsonObject u = me(q), other = get("users", q.get("userId"));
            if (u == other) {
                throw new Fail("04", "不能关注自己");
            }
            boolean now = s(toggle("follow", u, other), "operate").equals("01");
            if (now) {
                notice(s(other, "id"), s(u, "id"), "notice", "attention", "member", s(u, "id"), null);
            }
            // FollowUserCallback reads operate "00" as "now following", "01" as "unfollowed"
            return o("operate", now ? "00" : "01");
        });
        routes.put("/mAttentionTo/getList", q -> page(map(ids("follow", userId(q)), u -> person(u, vid(q))), q, "list"));
        routes.put("/mAttentionTo/getFanList", q -> page(map(users("follow", userId(q)), u -> person(u, vid(q))), q, "list"));

        // accounts
        routes.put("/mLogin/login", q -> {
            JsonObject u = byLogin(q.get("loginName"));
            if (u == null) {
                throw new Fail("01", "账号不存在");
            }
            if (!pwOk(u, q.get("password"))) {
                throw new Fail("03", "密码错误");
            }
            return loginUser(u, q.get("mobileToken"));
        });
        routes.put("/mLogin/thirdOauth", q -> {
            if (q.get("openId").isEmpty()) {
                throw new Fail("error_account_not_exist", "缺少第三方用户");
            }
            String key = q.get("platform") + ":" + q.get("openId");
            List<JsonObject> l = where("users", u -> s(u, "third").equals(key));
            JsonObject u = l.isEmpty() ? null : l.get(0);
            if (u == null) {
                String nick = "用户" + q.get("openId");
                u = o("id", next("u"), "third", key, "nickName", nickTaken(nick) ? nick + seq : nick,
                        "sex", "2", "createTime", now());
                t("users").add(u);
            }
            return loginUser(u, q.get("mobileToken"));
        });
        routes.put("/mLogin/checkLoginName", q -> {
            if (byLogin(q.get("loginName")) != null) {
                throw new Fail("error_account_exist", "账号已存在");
            }
            return null;
        });
        routes.put("/mLogin/checkNickName", q -> {
            checkNick(q.get("nickName"));
            return null;
        });
        routes.put("/mLogin/checkBesidesNickName", q -> {
            JsonObject u = me(q);
            return o("flag", q.get("nickName").isEmpty() || (nickTaken(q.get("nickName"))
                    && !q.get("nickName").equals(s(u, "nickName"))) ? 0 : 1);
        });
        routes.put("/mLogin/getRandomCode", q -> {
            String code = String.valueOf(1000 + random.nextInt(9000));
            randomCodes.add(md5(code));
            return o("randomCode", code);
        });
        routes.put("/mLogin/sendMobileCode", q -> {
            checkRandomCode(q);
            sendCode(q.get("mobile"));
            return null;
        });
        routes.put("/mLogin/checkMobileCode", q -> {
            checkCode(q.get("mobile"), q.get("mobileCode"));
            return null;
        });
        routes.put("/mLogin/registe", q -> {
            String login = q.get("loginName"), type = q.get("registeType");
            if (login.isEmpty()) {
                throw new Fail("error_account_patern", "账号格式不正确");
            }
            if (byLogin(login) != null) {
                throw new Fail("error_account_exist", "账号已存在");
            }
            if (q.get("password").isEmpty()) {
                throw new Fail("error_pwd_patern", "密码格式不正确");
            }
            String nick = q.get("nickName").isEmpty() ? "用户" + login : q.get("nickName");
            checkNick(nick);
            if (type.equals("1")) {
                checkCode(login, q.get("mobileCode"));
                sms.remove(login);
            }
            JsonObject u = o("id", next("u"), type.equals("0") ? "email" : type.equals("1") ? "mobile" : "loginName", login,
                    "password", q.get("password"), "nickName", nick, "sex", q.get("sex"), "createTime", now());
            if (!q.files.isEmpty()) {
                u.addProperty("img", save(q.files.get(0)));
            }
            t("users").add(u);
            return o("userId", s(u, "id"));
        });
        routes.put("/mLogin/findPwd", q -> {
            checkRandomCode(q);
            JsonObject u = byLogin(q.get("loginName"));
            if (u == null) {
                throw new Fail("error_account_not_exist", "账号不存在");
            }
            // No mail goes out: the reset is only printed, and the answer just names the mail
            // domain of the address.
            if (q.get("loginName").contains("@")) {
                System.out.println("[stub] reset mail to " + q.get("loginName") + " (not sent)");
                return o("emailUrl", "http://mail." + q.get("loginName").substring(q.get("loginName").indexOf('@') + 1));
            }
            sendCode(q.get("loginName"));
            return o();
        });
        routes.put("/mLogin/saveNewPwd", q -> {
            JsonObject u = byLogin(q.get("loginName"));
            if (u == null) {
                throw new Fail("error_account_not_exist", "账号不存在");
            }
            checkCode(q.get("loginName"), q.get("mobileCode"));
            if (q.get("password").isEmpty()) {
                throw new Fail("error_pwd_patern", "密码格式不正确");
            }
            u.addProperty("password", q.get("password"));
            sms.remove(q.get("loginName"));
            return null;
        });
        routes.put("/mLogin/checkAccessToken", q -> {
            JsonObject u = me(q);
            tokens.remove(q.get("accessToken"));
            return o("accessToken", token(u, q.get("mobileToken")));
        });
        routes.put("/mLogin/logOut", q -> {
            me(q);
            tokens.remove(q.get("accessToken"));
            return null;
        });
        routes.put("/mPassword/saveV1_3", q -> {
            JsonObject u = me(q);
            if (!s(u, "password").isEmpty() && !pwOk(u, q.get("password"))) {
                throw new Fail("03", "原密码错误");
            }
            if (q.get("newPassword").isEmpty()) {
                throw new Fail("error_pwd_patern", "密码格式不正确");
            }
            u.addProperty("password", q.get("newPassword"));
            return null;
        });

        // second-generation account URLs (utils.api.Api.Account)
        routes.put("/mAccount/sendMobileCode", q -> {
            sendCode(q.get("mobile"));
            return null;
        });
        routes.put("/mAccount/checkOldMobile", q -> {
            if (!q.get("mobile").equals(s(me(q), "mobile"))) {
                throw new Fail("error_mobile", "原手机号不正确");
            }
            return null;
        });
        routes.put("/mAccount/setMobile", q -> bindMobile(me(q), q));
        routes.put("/mAccount/changeMobile", q -> {
            JsonObject u = me(q);
            if (!q.get("oldMobile").equals(s(u, "mobile"))) {
                throw new Fail("error_mobile", "原手机号不正确");
            }
            return bindMobile(u, q);
        });

        // push settings, notices, feedback, report
        routes.put("/mPush/getSetting", q -> push(me(q)));
        routes.put("/mPush/setting", q -> {
            JsonObject p = push(me(q));
            if (!q.get("receive").isEmpty()) {
                p.addProperty("receive", q.get("receive").equals("1"));
            }
            if (!q.get("startTime").isEmpty()) {
                p.addProperty("startTime", q.get("startTime"));
            }
            if (!q.get("sustain").isEmpty()) {
                p.addProperty("sustain", q.num("sustain", 0));
            }
            return p;
        });
        routes.put("/mPush/saveMobileTokenCity", q -> {
            t("devices").removeIf(x -> s(x, "mobileToken").equals(q.get("mobileToken")));
            t("devices").add(o("mobileToken", q.get("mobileToken"), "cityId", q.get("cityId"), "osType", q.get("osType")));
            return null;
        });
        routes.put("/mDynamic/getAllNoticeUnReadCount", q -> {
            String uid = s(me(q), "id");
            return o("privateLetterCount", 0,
                    "responseCount", where("notices", x -> s(x, "userId").equals(uid) && s(x, "type").equals("response") && !b(x, "isRead")).size(),
                    "noticeCount", where("notices", x -> s(x, "userId").equals(uid) && s(x, "type").equals("notice") && !b(x, "isRead")).size());
        });
        routes.put("/mDynamic/getNoticeList", q -> notices("notice", q));
        routes.put("/mDynamic/getResponseList", q -> notices("response", q));
        routes.put("/mDynamic/delOneNotice", q -> {
            String uid = s(me(q), "id");
            if (!t("notices").removeIf(x -> s(x, "id").equals(q.get("id")) && s(x, "userId").equals(uid))) {
                throw new Fail("01", "消息不存在");
            }
            return null;
        });
        routes.put("/mDynamic/delAllNotice", q -> {
            String uid = s(me(q), "id");
            t("notices").removeIf(x -> s(x, "userId").equals(uid) && eq(q, "noticeType", s(x, "type")));
            return null;
        });
        routes.put("/mVersion/latest", q -> t("versions").get(0)); // util.UpdateChecker
        routes.put("/mFeedback/save", q -> {
            if (q.get("descr").isEmpty()) {
                throw new Fail("04", "内容不能为空");
            }
            t("feedbacks").add(o("id", next("f"), "userId", vid(q), "descr", q.get("descr"), "contact", q.get("contact"), "createTime", now()));
            return null;
        });
        routes.put("/mReport/add", q -> {
            String uid = s(me(q), "id");
            t("reports").add(o("id", next("p"), "userId", uid, "type", q.get("type"), "businessType", q.get("businessType"),
                    "businessId", q.get("businessId"), "childrenId", q.get("childrenId"), "descr", q.get("descr"), "createTime", now()));
            return null;
        });
    }

    // ---- member cards, the wallet, trade records and wallet messages (second-generation ApiUrls) ----

    private void cardRoutes() {
        routes.put("/mCard/getShopCard", q -> {
            JsonObject u = me(q), c = where("cards", x -> strs(x, "shopIds").contains(q.get("shopId"))).stream().findFirst()
                    .orElseThrow(() -> new Fail("01", "该店铺没有会员卡"));
            return card(c, s(u, "id"), q.get("shopId"));
        });
        routes.put("/mCard/getDiscountList", q -> {
            JsonObject c = get("cards", q.get("cardId"));
            return o("list", c.get("levels"), "noticeArr", c.get("noticeArr"), "validDate", s(c, "validDate"));
        });
        routes.put("/mCard/getShopList", q -> o("list", map(strs(get("cards", q.get("cardId")), "shopIds"),
                id -> o("id", id, "name", s(get("shops", id), "name")))));
        routes.put("/mCard/addOrRemove", q -> {
            String uid = s(me(q), "id"), k = "card|" + uid + "|" + s(get("cards", q.get("cardId")), "id");
            if (q.get("add").equals("1") ? !rel.add(k) : !rel.remove(k)) {
                throw new Fail("error_card", q.get("add").equals("1") ? "已添加过该会员卡" : "钱包里没有该会员卡");
            }
            return card(get("cards", q.get("cardId")), uid, "");
        });
        routes.put("/mCard/getList", q -> {
            String uid = s(me(q), "id");
            return page(map(where("cards", c -> q.get("added").equals("0") || has("card", uid, s(c, "id"))),
                    c -> card(c, uid, "")), q, "list");
        });
        routes.put("/mTrade/getInfo", q -> {
            JsonObject t = trade(q.get("id"), s(me(q), "id")), r = t.deepCopy();
            if (q.get("view").equals("order")) {
                r.add("payType", o("payTypeName", s(t, "payType").equals("alipay") ? "支付宝支付" : "微信支付"));
            }
            return r;
        });
        routes.put("/mTrade/getList", q -> {
            String uid = s(me(q), "id");
            List<JsonObject> l = where("trades", t -> s(t, "userId").equals(uid)
                    && (q.get("cardId").isEmpty() || s(t, "cardId").equals(q.get("cardId"))));
            l.sort(Comparator.comparing((JsonObject t) -> s(t, "tradeTime")).reversed());
            JsonObject r = page(l, q, "list");
            r.addProperty("totalFee", String.format("%.2f", l.stream().filter(t -> s(t, "tradeStatus").equals("trade_success"))
                    .mapToDouble(t -> d(t, "tradeFee")).sum()));
            return r;
        });
        routes.put("/mTrade/getMessageList", q -> {
            String uid = s(me(q), "id");
            List<JsonObject> l = sorted(where("tradeMessages", m -> s(m, "userId").equals(uid)));
            JsonObject r = page(map(l, JsonObject::deepCopy), q, "list");
            l.forEach(m -> m.addProperty("isRead", true));
            return r;
        });
        routes.put("/mTrade/getUnreadMessageCount", q -> {
            String uid = s(me(q), "id");
            return where("tradeMessages", m -> s(m, "userId").equals(uid) && !b(m, "isRead")).size();
        });
        routes.put("/mMember/verifyMobile", q -> {
            JsonObject u = me(q);
            bindMobile(u, q);
            return userView(u, s(u, "id"));
        });
        routes.put("/mMember/completeUserData", q -> {
            JsonObject u = me(q);
            if (q.get("realName").isEmpty() || q.get("birth").isEmpty()) {
                throw new Fail("error_user_data", "请填写姓名和生日");
            }
            if (!q.get("mobile").isEmpty()) {
                bindMobile(u, q);
            }
            u.addProperty("name", q.get("realName"));
            u.addProperty("birth", q.get("birth"));
            return userView(u, s(u, "id"));
        });
    }

    /** Other.MembershipCard of the user (addedFlag: in the user's wallet); shopName of shopId or the first shop. */
    private JsonObject card(JsonObject c, String uid, String shopId) {
        JsonObject r = c.deepCopy();
        r.addProperty("addedFlag", has("card", uid, s(c, "id")));
        r.addProperty("shopName", s(find("shops", shopId.isEmpty() ? strs(c, "shopIds").get(0) : shopId), "name"));
        r.addProperty("logo", img("card", s(c, "id")));
        return r;
    }

    private JsonObject trade(String id, String uid) {
        JsonObject t = get("trades", id);
        if (!s(t, "userId").equals(uid)) {
            throw new Fail("01", "不存在");
        }
        return t;
    }

    // ---- handlers shared by several paths ----

    // ---- products (vouchers), their orders and refunds, coupons (second-generation ApiUrls) ----

    private void packagesRoutes() {
        routes.put("/mIndex/getBannerList", q -> map(where("banners", bn -> s(bn, "tab").equals(q.get("type"))
                && (q.get("cityId").isEmpty() || q.get("cityId").equals(s(bn, "cityId")))), bn -> o("id", s(bn, "id"),
                "title", s(bn, "title"), "type", s(bn, "type"), "businessId", s(bn, "businessId"), "img", img("banner", s(bn, "id")))));
        routes.put("/mPackages/getList", q -> page(map(where("packages", p -> eq(q, "shopId", s(p, "shopId"))),
                this::productView), q, "list"));
        routes.put("/mPackages/collect/collect", q -> toggle("collect:packages", me(q), get("packages", q.get("id"))));
        routes.put("/mPackages/collect/getList", q -> page(map(related("collect:packages", s(me(q), "id"), "packages"),
                this::productView), q, "list"));
        routes.put("/mPackages/order/createFree", q -> {
            JsonObject u = me(q), p = get("packages", q.get("packagesId"));
            int num = count(q, p);
            BigDecimal total = money(s(p, "cost")).multiply(new BigDecimal(num));
            JsonObject uc = usableCoupon(u, q.get("couponId"), p, total);
            if (uc == null || money(s(get("coupons", s(uc, "couponId")), "couFee")).compareTo(total) < 0) {
                throw new Fail("04", "礼券不足以抵扣订单金额");
            }
            JsonObject order = newOrder(u, p, num, uc, "free");
            paid(order);
            return o("tradeId", s(order, "id"));
        });
        routes.put("/mPackages/order/create", q -> {
            JsonObject u = me(q), p = get("packages", q.get("packagesId"));
            String payType = q.get("payType");
            if (!payType.equals("weixin") && !payType.equals("alipay")) {
                throw new Fail("04", "不支持的支付方式");
            }
            int num = count(q, p);
            JsonObject uc = q.get("couponId").isEmpty() ? null
                    : usableCoupon(u, q.get("couponId"), p, money(s(p, "cost")).multiply(new BigDecimal(num)));
            // The order is left in wait_pay here because no payment provider ever calls back. Only
            // payOrder runs paid() for an order made by this route.
            JsonObject order = newOrder(u, p, num, uc, payType);
            String id = s(order, "id"), fee = s(order, "payFee");
            // unsigned prepay data: no merchant key here; the stand-in SDKs answer unpaid
            return payType.equals("weixin")
                    ? o("tradeId", id, "weixin", o("appId", "", "partnerId", "", "prepayId", "wx" + id, "nonceStr", id,
                            "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", ""))
                    : o("tradeId", id, "alipay", "out_trade_no=\"" + id + "\"&subject=\"" + s(p, "title") + "\"&total_fee=\"" + fee + "\"");
        });
        routes.put("/mPackages/order/getInfo", q -> orderView(myOrder(q)));
        routes.put("/mPackages/order/getList", q -> {
            String uid = s(me(q), "id");
            return page(map(sorted(where("orders", od -> s(od, "userId").equals(uid) && (!q.get("type").equals("useable")
                    || vouchers(od, "usable").size() > 0))), this::orderView), q, "list");
        });
        routes.put("/mPackages/order/refund", q -> {
            JsonObject od = myOrder(q);
            List<JsonObject> usable = vouchers(od, "usable");
            int num = q.num("num", 0);
            if (!s(od, "state").equals("trade_success") || usable.isEmpty()) {
                throw new Fail("04", refundRefusal(od));
            }
            if (q.get("reason").isEmpty() || num <= 0 || num > usable.size()) {
                throw new Fail("04", "退款数量或原因有误");
            }
            if (money(s(od, "couFee")).signum() > 0 && num != usable.size()) {
                throw new Fail("04", "使用礼券的订单只能整单退款");
            }
            for (int i = 0; i < num; i++) {
                usable.get(i).addProperty("useState", "refunding");
                usable.get(i).addProperty("time", now());
            }
            if (vouchers(od, "usable").isEmpty() && vouchers(od, "consumed").isEmpty()) {
                od.addProperty("state", "refunding");
            }
            od.addProperty("refundReason", q.get("reason"));
            JsonObject p = get("packages", s(od, "packagesId"));
            p.addProperty("restNum", n(p, "restNum") + num);
            String type = s(od, "payType");
            return o("payType", o("platformName", type.equals("weixin") ? "微信" : type.equals("alipay") ? "支付宝" : "礼券"),
                    "refundState", "refunding");
        });
        routes.put("/mPackages/order/identifyQuery", q -> {
            JsonObject od = myOrder(q);
            for (JsonObject v : objs(od, "identify")) {
                if (s(v, "code").equals(q.get("code"))) {
                    return o("isValidateSuccess", s(v, "useState").equals("consumed"),
                            "packages", productView(get("packages", s(od, "packagesId"))).get("menus"));
                }
            }
            throw new Fail("01", "券码不存在");
        });
        routes.put("/mCoupon/getList", q -> {
            String uid = s(me(q), "id");
            return page(map(where("userCoupons", uc -> s(uc, "userId").equals(uid)), this::couponView), q, "list");
        });
        routes.put("/mCoupon/getUsableList", q -> {
            String uid = s(me(q), "id");
            // payFee: the amount to pay in hundredths of a yuan
            BigDecimal pay = money(q.get("payFee")).divide(new BigDecimal(100));
            return page(map(where("userCoupons", uc -> s(uc, "userId").equals(uid) && couponFits(uc, q.get("shopId"), q.get("tradeType"), pay)),
                    this::couponView), q, "list");
        });
        routes.put("/mCoupon/getActiveInfo", q -> {
            JsonObject a = get("couponActives", q.get("id"));
            return o("id", s(a, "id"), "title", s(a, "title"), "descr", s(a, "descr"), "img", img("couponactive", s(a, "id")),
                    "contentUrl", "img/couponactive-" + s(a, "id") + ".png");
        });
        routes.put("/mCoupon/getSubjectInfo", q -> {
            JsonObject sj = get("couponSubjects", q.get("id"));
            String cid = s(sj, "couponId"), uid = q.get("userId");
            return o("id", s(sj, "id"), "title", s(sj, "title"), "descr", s(sj, "descr"), "image", img("couponsubject", s(sj, "id")),
                    "type", s(sj, "type"), "couponId", cid, "shareUrl", base + "/img/couponsubject-" + s(sj, "id") + ".png",
                    "isGrasped", !where("userCoupons", uc -> s(uc, "userId").equals(uid) && s(uc, "couponId").equals(cid)).isEmpty(),
                    "shops", map(strs(sj, "shopIds"), id -> {
                        JsonObject sh = get("shops", id);
                        return o("id", id, "title", s(sh, "name"), "img", img("shop", id), "descr", s(sh, "desc"), "services", strs(sh, "services"));
                    }),
                    "packages", map(strs(sj, "packagesIds"), id -> productView(get("packages", id))));
        });
        routes.put("/mCoupon/take", q -> {
            JsonObject u = find("users", q.get("userId")), c = get("coupons", q.get("couponId"));
            if (u == null) {
                throw new Fail("02", "请先登录");
            }
            if (!where("userCoupons", uc -> s(uc, "userId").equals(s(u, "id")) && s(uc, "couponId").equals(s(c, "id"))).isEmpty()) {
                throw new Fail("04", "已经领取过这张礼券");
            }
            t("userCoupons").add(o("id", next("uc"), "userId", s(u, "id"), "couponId", s(c, "id"), "state", "usable"));
            return null;
        });
    }

    private JsonObject productView(JsonObject p) {
        JsonObject sh = get("shops", s(p, "shopId"));
        List<JsonObject> menus = new ArrayList<>();
        for (JsonObject m : objs(p, "menus")) {
            List<JsonObject> imgs = new ArrayList<>();
            for (String title : strs(m, "imgs")) {
                imgs.add(o("bImg", img("menu", s(p, "id") + "-" + imgs.size()), "title", title));
            }
            menus.add(o("name", s(m, "name"), "price", s(m, "price"), "imgArr", imgs));
        }
        return o("id", s(p, "id"), "title", s(p, "title"), "img", img("packages", s(p, "id")), "cost", s(p, "cost"),
                "originalCost", s(p, "originalCost"), "unitQuantity", s(p, "unitQuantity"), "restNum", n(p, "restNum"),
                "district", area(sh), "livecircle", "", "tag", s(p, "tag"), "saleState", n(p, "restNum") > 0 ? "on_sale" : "sold_out",
                "shop", o("id", s(sh, "id"), "name", s(sh, "name"), "address", s(sh, "address")), "menus", menus);
    }

    private JsonObject couponView(JsonObject uc) {
        JsonObject c = get("coupons", s(uc, "couponId"));
        return o("id", s(uc, "id"), "couFee", s(c, "couFee"), "sillFee", s(c, "sillFee").isEmpty() ? null : s(c, "sillFee"),
                "descArr", strs(c, "descArr"), "state", b(c, "expired") ? "expired" : s(uc, "state"));
    }

    /** A held, unused, unexpired coupon for the shop and trade type whose minimum spend the amount reaches. */
    private boolean couponFits(JsonObject uc, String shopId, String tradeType, BigDecimal amount) {
        JsonObject c = get("coupons", s(uc, "couponId"));
        return s(uc, "state").equals("usable") && !b(c, "expired") && (s(c, "shopId").isEmpty() || s(c, "shopId").equals(shopId))
                && (tradeType.isEmpty() || s(c, "tradeType").equals(tradeType)) && amount.compareTo(money(s(c, "sillFee"))) >= 0;
    }

    private JsonObject usableCoupon(JsonObject u, String ucId, JsonObject p, BigDecimal total) {
        JsonObject uc = find("userCoupons", ucId);
        if (uc == null || !s(uc, "userId").equals(s(u, "id"))) {
            throw new Fail("01", "礼券不存在");
        }
        if (!couponFits(uc, s(p, "shopId"), "packages", total)) {
            throw new Fail("04", "礼券不可用或未达到使用门槛");
        }
        return uc;
    }

    private int count(Req q, JsonObject p) {
        int num = q.num("num", 0);
        if (num <= 0) {
            throw new Fail("04", "购买数量有误");
        }
        if (n(p, "restNum") < num) {
            throw new Fail("04", "库存不足");
        }
        return num;
    }

    private JsonObject newOrder(JsonObject u, JsonObject p, int num, JsonObject uc, String payType) {
        BigDecimal total = money(s(p, "cost")).multiply(new BigDecimal(num)).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal cou = uc == null ? BigDecimal.ZERO : money(s(get("coupons", s(uc, "couponId")), "couFee"));
        JsonObject order = o("id", String.valueOf(System.currentTimeMillis()) + (++seq), "userId", s(u, "id"), "packagesId", s(p, "id"),
                "num", num, "tradeFee", total.toPlainString(), "couFee", cou.toPlainString(), "couponId", uc == null ? "" : s(uc, "id"),
                "payFee", total.subtract(cou).max(BigDecimal.ZERO).toPlainString(), "payType", payType, "state", "wait_pay",
                "createTime", now(), "identify", new JsonArray());
        t("orders").add(order);
        return order;
    }

    /** The payment went through: the stock is taken, the coupon used, and one voucher made per item. */
    private void paid(JsonObject order) {
        JsonObject p = get("packages", s(order, "packagesId"));
        int num = n(order, "num");
        if (!s(order, "state").equals("wait_pay") || n(p, "restNum") < num) {
            throw new Fail("04", "订单不能支付");
        }
        p.addProperty("restNum", n(p, "restNum") - num);
        JsonObject uc = find("userCoupons", s(order, "couponId"));
        if (uc != null) {
            uc.addProperty("state", "used");
        }
        BigDecimal each = money(s(order, "payFee")).divide(new BigDecimal(num), 2, BigDecimal.ROUND_HALF_UP);
        for (int i = 0; i < num; i++) {
            String code = String.valueOf(100000000000L + random.nextInt(900000000) * 100L + i);
            order.getAsJsonArray("identify").add(o("code", code, "url", img("qr", code), "useState", "usable",
                    "discountedFee", each.toPlainString(), "time", now()));
        }
        order.addProperty("state", "trade_success");
        order.addProperty("tradeTime", now());
    }

    private JsonObject myOrder(Req q) {
        JsonObject od = get("orders", q.get("tradeId"));
        if (!s(od, "userId").equals(s(me(q), "id"))) {
            throw new Fail("01", "订单不存在");
        }
        return od;
    }

    private List<JsonObject> vouchers(JsonObject od, String useState) {
        return objs(od, "identify").stream().filter(v -> s(v, "useState").equals(useState)).collect(Collectors.toList());
    }

    private String refundRefusal(JsonObject od) {
        switch (s(od, "state")) {
            case "wait_pay":
                return "订单未支付，不能退款";
            case "trade_success":
                return "券码已使用，不能退款";
            default:
                return "订单已退款";
        }
    }

    private JsonObject orderView(JsonObject od) {
        List<JsonObject> usable = vouchers(od, "usable");
        boolean canRefund = s(od, "state").equals("trade_success") && !usable.isEmpty();
        return o("id", s(od, "id"), "packages", productView(get("packages", s(od, "packagesId"))), "num", n(od, "num"),
                "tradeTime", od.has("tradeTime") ? s(od, "tradeTime") : s(od, "createTime"), "tradeFee", s(od, "tradeFee"),
                "couFee", s(od, "couFee"), "canRefund", canRefund, "unRefundableReason", canRefund ? "" : refundRefusal(od),
                "state", s(od, "state"), "identify", objs(od, "identify"));
    }

    private static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The payment provider's notice that the order is paid (tests: BackendServer.payOrder). */
    synchronized void payOrder(String tradeId) {
        paid(get("orders", tradeId));
    }

    /** The merchant scanned and redeemed the voucher (tests: BackendServer.consumeVoucher). */
    synchronized void consumeVoucher(String code) {
        for (JsonObject od : t("orders")) {
            for (JsonObject v : vouchers(od, "usable")) {
                if (s(v, "code").equals(code)) {
                    v.addProperty("useState", "consumed");
                    v.addProperty("time", now());
                    return;
                }
            }
        }
        throw new Fail("01", "券码不存在");
    }

    synchronized JsonObject order(String tradeId) {
        return find("orders", tradeId);
    }

    private Object addComment(String kind, Req q) {
        JsonObject u = me(q), biz = get(kind.equals("active") ? "actives" : "experiences", q.get("businessId"));
        if (q.get("desc").isEmpty()) {
            throw new Fail("04", "内容不能为空");
        }
        JsonObject parent = q.get("parentId").isEmpty() ? null : get("comments", q.get("parentId"));
        JsonObject c = o("id", next("r"), "kind", kind, "businessId", s(biz, "id"), "parentId", parent == null ? "" : s(parent, "id"),
                "userId", s(u, "id"), "desc", q.get("desc"), "createTime", now());
        t("comments").add(c);
        notice(parent != null ? s(parent, "userId") : s(biz, "userId"), s(u, "id"), "response", "response", kind, s(biz, "id"), c);
        return o("id", s(c, "id"));
    }

    private Object comments(String kind, Req q) {
        String v = vid(q);
        return page(map(sorted(where("comments", c -> s(c, "kind").equals(kind) && s(c, "businessId").equals(q.get("businessId")))), c -> {
            JsonObject parent = find("comments", s(c, "parentId"));
            String pu = parent == null ? "" : s(parent, "userId");
            return o("id", s(c, "id"), "userId", s(c, "userId"), "userImg", userImg(find("users", s(c, "userId"))),
                    "userName", nick(s(c, "userId")), "beReplyUserId", pu, "beReplyUserName", pu.isEmpty() ? "" : nick(pu),
                    "desc", s(c, "desc"), "createTime", s(c, "createTime"), "businessId", s(c, "businessId"),
                    "isOwn", s(c, "userId").equals(v));
        }), q, "list");
    }

    private Object removeComment(String kind, Req q) {
        String uid = s(me(q), "id");
        JsonObject c = get("comments", q.get("id"));
        JsonObject biz = find(kind.equals("active") ? "actives" : "experiences", s(c, "businessId"));
        if (!s(c, "kind").equals(kind)) {
            throw new Fail("01", "评论不存在");
        }
        if (!s(c, "userId").equals(uid) && !s(biz, "userId").equals(uid)) {
            throw new Fail("04", "只能删除自己的评论");
        }
        t("comments").remove(c);
        return null;
    }

    private Object addExperience(Req q) {
        JsonObject u = me(q);
        if (q.get("desc").isEmpty() && q.files.isEmpty()) {
            throw new Fail("04", "内容不能为空");
        }
        String shopId = q.get("shopId"), type = q.get("sourceType").isEmpty() ? "2" : q.get("sourceType");
        if (!type.equals("2") && find("thirdShops", shopId) == null && !q.get("shopName").isEmpty()) {
            shopId = next("t");
            t("thirdShops").add(o("id", shopId, "sourceType", type, "cityId", q.get("cityId"), "name", q.get("shopName"),
                    "phone", q.get("phone"), "address", q.get("address"), "category", q.get("category"), "perCapita", q.get("perCapita")));
        }
        List<String> imgs = map(q.files, this::save);
        JsonObject e = o("id", next("e"), "userId", s(u, "id"), "shopId", shopId, "shopName", q.get("shopName"),
                "cityId", q.get("cityId"), "title", q.get("title"), "desc", q.get("desc"), "sourceType", type,
                "imgs", imgs, "createTime", now());
        t("experiences").add(e);
        return o("expId", s(e, "id"));
    }

    /** Shops in the area around the given point, grouped into map markers (Shop.MapShopsContainer). */
    private Object shopMap(Req q) {
        double dist = q.dbl("distance");
        List<JsonObject> l = near(where("shops", sh -> inCity(sh, q) && eq(q, "channelId", s(sh, "channelId"))
                && eq(q, "businessDistrictId", s(sh, "bdId"))
                && (q.get("categoryId").isEmpty() || strs(sh, "categoryIds").contains(q.get("categoryId")))
                && (q.get("sceneId").isEmpty() || strs(sh, "sceneIds").contains(q.get("sceneId")))), q, (int) dist);
        double cell = Math.max(dist / 3, 50) / 111000;
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject sh : l) {
            groups.computeIfAbsent(Math.round(d(sh, "latitude") / cell) + ":" + Math.round(d(sh, "longitude") / cell),
                    k -> new ArrayList<>()).add(sh);
        }
        return o("list", map(new ArrayList<>(groups.values()), g -> o(
                "centerLat", g.stream().mapToDouble(sh -> d(sh, "latitude")).average().orElse(0),
                "centerLng", g.stream().mapToDouble(sh -> d(sh, "longitude")).average().orElse(0),
                "count", g.size(), "shops", map(g, sh -> shopBrief(sh, q)))));
    }

    private Object notices(String type, Req q) {
        String uid = s(me(q), "id");
        JsonObject r = page(map(sorted(where("notices", x -> s(x, "userId").equals(uid) && s(x, "type").equals(type))), x -> {
            JsonObject from = find("users", s(x, "fromUserId"));
            String[] biz = biz(s(x, "parentEventType"), s(x, "businessId"));
            JsonObject v = o("eventId", s(x, "id"), "title", biz[0], "parentEventType", s(x, "parentEventType"),
                    "businessId", s(x, "businessId"), "createTime", s(x, "createTime"), "isRead", b(x, "isRead"),
                    "nickName", s(from, "nickName"), "objId", s(from, "id"), "objPic", biz[1], "img", userImg(from),
                    "descr", biz[0]);
            if (type.equals("notice")) {
                v.addProperty("eventType", s(x, "eventType"));
            } else {
                v.addProperty("responseId", s(x, "responseId"));
                v.addProperty("responseType", s(x, "responseType"));
                v.addProperty("responseDescr", s(x, "responseDescr"));
            }
            return v;
        }), q, "list");
        // what was shown is read now
        r.getAsJsonArray("list").forEach(v -> find("notices", s(v.getAsJsonObject(), "eventId")).addProperty("isRead", true));
        return r;
    }

    private void notice(String to, String from, String type, String eventType, String parentType, String businessId, JsonObject resp) {
        if (to.isEmpty() || to.equals(from)) {
            return;
        }
        JsonObject x = o("id", next("n"), "userId", to, "fromUserId", from, "type", type, "eventType", eventType,
                "parentEventType", parentType, "businessId", businessId, "createTime", now(), "isRead", false);
        if (resp != null) {
            x.addProperty("responseId", s(resp, "id"));
            x.addProperty("responseType", s(resp, "parentId").isEmpty() ? "comment" : "reply");
            x.addProperty("responseDescr", s(resp, "desc"));
        }
        t("notices").add(x);
    }

    private String[] biz(String type, String id) {
        if (type.equals("experience")) {
            JsonObject e = find("experiences", id);
            List<String> imgs = expImgs(e);
            return new String[] {s(e, "desc"), imgs.isEmpty() ? "" : imgs.get(0)};
        }
        if (type.equals("active")) {
            return new String[] {s(find("actives", id), "title"), img("active", id)};
        }
        return new String[] {"", ""};
    }

    // ---- views (field names of the bean/ classes) ----

    private List<JsonObject> channels() {
        return map(t("channels"), ch -> o("id", s(ch, "id"), "name", s(ch, "name"), "img", img("channel", s(ch, "id")),
                "categorys", map(objs(ch, "categorys"), c -> o("id", s(c, "id"), "name", s(c, "name"), "img", img("category", s(c, "id"))))));
    }

    private List<JsonObject> citySubjects(Req q) {
        return sorted(where("subjects", sj -> q.get("cityId").isEmpty() || q.get("cityId").equals(s(sj, "cityId"))));
    }

    private JsonObject subjectBrief(JsonObject sj) {
        return o("subId", s(sj, "id"), "id", s(sj, "id"), "type", s(sj, "type"), "title", s(sj, "title"),
                "img", img("subject", s(sj, "id")), "isNew", b(sj, "isNew"), "createTime", s(sj, "createTime"),
                "nickName", nick(s(sj, "userId")));
    }

    private JsonObject subjectView(JsonObject sj, String v) {
        return o("id", s(sj, "id"), "type", s(sj, "type"), "city", s(find("cities", s(sj, "cityId")), "name"),
                "title", s(sj, "title"), "descr", s(sj, "descr"), "image", img("subject", s(sj, "id")),
                "isCollect", has("collect:subject", v, s(sj, "id")),
                "contents", map(objs(sj, "contents"), c -> o("img", img("shop", s(c, "businessId")),
                        "businessId", s(c, "businessId"), "title", s(c, "title"), "descr", s(c, "descr"))));
    }

    private JsonObject articleView(JsonObject a, String v) {
        JsonObject sh = find("shops", s(a, "shopId"));
        List<String> parts = strs(a, "contents");
        List<JsonObject> contents = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) {
            contents.add(o("img", img("article", s(a, "id") + "-" + i), "content", parts.get(i)));
        }
        return o("id", s(a, "id"), "title", s(a, "title"), "img", img("article", s(a, "id")), "descr", s(a, "descr"),
                "createTime", s(a, "createTime"), "shop", sh == null ? null : o("phone", s(sh, "phone"),
                        "address", s(sh, "address"), "name", s(sh, "name"), "id", s(sh, "id")),
                "userId", s(a, "userId"), "nickName", nick(s(a, "userId")), "contentUrl", "", "contents", contents,
                "isCollect", has("collect:article", v, s(a, "id")));
    }

    private JsonObject activeView(JsonObject a, String v) {
        JsonObject sh = find("shops", s(a, "shopId"));
        List<String> joiners = users("interest", s(a, "id"));
        String id = s(a, "id");
        return o("id", id, "title", s(a, "title"), "img", img("active", id),
                "address", s(a, "address").isEmpty() ? s(sh, "address") : s(a, "address"), "desc", s(a, "desc"),
                "photoWall", map(List.of("1", "2"), i -> o("bImg", img("active", id + "-" + i), "mImg", img("active", id + "-" + i))),
                "sponsorId", s(sh, "id"), "sponsorName", s(sh, "name"), "type", s(a, "type"), "dateType", s(a, "dateType"),
                "dateTimeParse", s(a, "dateTimeParse"), "times", a.get("times"), "longitude", d(sh, "longitude"),
                "latitude", d(sh, "latitude"), "cost", s(a, "cost"), "isInterest", has("interest", v, id),
                "enableFlag", n(a, "enableFlag"), "interestCount", joiners.size(),
                "interestUser", map(joiners, u -> o("img", userImg(find("users", u)), "userId", u, "nickName", nick(u))));
    }

    private List<String> expImgs(JsonObject e) {
        if (e != null && e.has("imgs")) {
            return strs(e, "imgs");
        }
        List<String> l = new ArrayList<>();
        for (int i = 0; e != null && i < Math.max(1, n(e, "pics")); i++) {
            l.add(img("exp", s(e, "id") + "-" + i));
        }
        return l;
    }

    private JsonObject expView(JsonObject e, String v) {
        String id = s(e, "id"), uid = s(e, "userId");
        JsonObject sh = find("shops", s(e, "shopId"));
        sh = sh == null ? find("thirdShops", s(e, "shopId")) : sh;
        List<String> imgs = expImgs(e);
        boolean liked = has("like", v, id);
        return o("id", id, "expId", id, "title", s(e, "title"), "img", imgs.isEmpty() ? "" : imgs.get(0),
                "cover", imgs.isEmpty() ? "" : imgs.get(0), "imgs", imgs, "desc", s(e, "desc"), "descr", s(e, "desc"),
                "sourceType", s(e, "sourceType").isEmpty() ? "2" : s(e, "sourceType"), "userId", uid, "userName", nick(uid),
                "nickName", nick(uid), "userImg", userImg(find("users", uid)),
                "shopName", sh == null ? s(e, "shopName") : s(sh, "name"), "shopId", s(e, "shopId"),
                "createTime", s(e, "createTime"), "isLike", liked, "isPraise", liked, "praiseCount", users("like", id).size(),
                "resCount", where("comments", c -> s(c, "kind").equals("experience") && s(c, "businessId").equals(id)).size(),
                "isCollect", has("collect:exp", v, id), "infoUrl", "");
    }

    private JsonObject shopBrief(JsonObject sh, Req q) {
        String id = s(sh, "id"), v = vid(q);
        double dist = coords(q) ? dist(sh, q) : 0;
        return o("id", id, "shopId", id, "name", s(sh, "name"), "address", s(sh, "address"), "img", img("shop", id),
                "desc", s(sh, "desc"), "area", area(sh), "livecircle", lifeCircle(sh), "distance", (int) dist,
                "phone", s(sh, "phone"), "category", catNames(sh), "sourceType", source(sh), "perCapita", perCapita(sh),
                "module", "shop", "time", "", "channelId", sh.has("channelId") ? s(sh, "channelId") : null,
                "attentionCount", users("collect:shop", id).size(),
                "isAttention", has("collect:shop", v, id) ? 1 : 0, "isCollect", has("collect:shop", v, id) ? 1 : 0);
    }

    private JsonObject shopView(JsonObject sh, Req q) {
        String id = s(sh, "id"), v = vid(q);
        List<String> fans = users("collect:shop", id);
        List<JsonObject> acts = sorted(where("actives", a -> s(a, "shopId").equals(id)));
        List<JsonObject> exps = sorted(where("experiences", e -> s(e, "shopId").equals(id)));
        return o("id", id, "name", s(sh, "name"),
                "category", map(strs(sh, "categoryIds"), c -> o("id", c, "name", catName(c))),
                "phone", s(sh, "phone"), "imgs", map(List.of("0", "1", "2"), i -> o("mImg", img("shop", id + "-" + i), "bImg", img("shop", id + "-" + i))),
                "introduce", s(sh, "introduce"),
                "openTimes", List.of(o("id", id + "-1", "startDate", "周一", "endDate", "周日", "time", s(sh, "open"))),
                "consumeMin", n(sh, "consumeMin"), "consumeMax", n(sh, "consumeMax"), "address", s(sh, "address"),
                "area", area(sh), "livecircle", lifeCircle(sh),
                "tips", o("descr", s(sh, "tips"), "imgs", List.of(o("url", img("tip", id)))),
                "enableFlag", sh.has("enableFlag") ? n(sh, "enableFlag") : 1, "attentionCount", fans.size(),
                "collectCount", fans.size(), "hotExps", map(exps.subList(0, Math.min(3, exps.size())), e -> expView(e, v)),
                "active", acts.isEmpty() ? null : activeView(acts.get(0), v), "longitude", d(sh, "longitude"),
                "latitude", d(sh, "latitude"), "isAttention", has("collect:shop", v, id) ? 1 : 0,
                "isCollect", has("collect:shop", v, id) ? 1 : 0, "tipsDesc", s(sh, "tips"), "tipsUrl", "",
                "collectUserList", map(fans, u -> o("userId", u, "img", userImg(find("users", u)), "nickName", nick(u))));
    }

    private JsonObject userView(JsonObject u, String v) {
        String id = s(u, "id");
        boolean own = id.equals(v);
        return o("userId", id, "img", userImg(u), "bImg", userImg(u), "sex", s(u, "sex"), "birth", s(u, "birth"),
                "desc", s(u, "desc"), "nickName", s(u, "nickName"), "city", s(find("cities", s(u, "cityId")), "name"),
                "cityId", s(u, "cityId"), "email", own ? s(u, "email") : "", "mobile", own ? s(u, "mobile") : "",
                "name", own ? s(u, "name") : "", "tags", u.get("tags"), "attentionCount", ids("follow", id).size(), "fansCount", users("follow", id).size(),
                "expCount", where("experiences", e -> s(e, "userId").equals(id)).size(),
                "isAttention", has("follow", v, id) ? 1 : 0, "isSetPassword", !s(u, "password").isEmpty());
    }

    /** A user in a list: User.FansUser, User.FollowedUser, Shop.FollowerOrJoiner, Shop.ShopFan. */
    private JsonObject person(String uid, String v) {
        JsonObject u = find("users", uid);
        return o("userId", uid, "attentionUserId", uid, "attentionedUserId", uid, "nickName", s(u, "nickName"),
                "name", s(u, "nickName"), "img", userImg(u), "desc", s(u, "desc"), "isAttention", has("follow", v, uid));
    }

    private JsonObject loginUser(JsonObject u, String mobileToken) {
        return o("userId", s(u, "id"), "nickName", s(u, "nickName"), "img", userImg(u), "descr", s(u, "desc"),
                "city", s(find("cities", s(u, "cityId")), "name"), "accessToken", token(u, mobileToken), "sex", s(u, "sex"));
    }

    private JsonObject push(JsonObject u) {
        if (!u.has("push")) {
            u.add("push", o("attention", true, "official", true, "letter", true, "comment", true, "praise", true,
                    "receive", true, "startTime", "22:00", "sustain", 8));
        }
        return u.getAsJsonObject("push");
    }

    // ---- accounts ----

    private JsonObject me(Req q) {
        String uid = tokens.get(q.get("accessToken"));
        JsonObject u = uid == null ? null : find("users", uid);
        if (u == null) {
            throw new Fail("02", "请先登录");
        }
        return u;
    }

    /** The user of the access token, or "" when none or not valid (anonymous reads). */
    private String vid(Req q) {
        String uid = tokens.get(q.get("accessToken"));
        return uid == null ? "" : uid;
    }

    /** userId param, or the logged-in user when it is empty. */
    private String userId(Req q) {
        return q.get("userId").isEmpty() ? s(me(q), "id") : q.get("userId");
    }

    private String token(JsonObject u, String mobileToken) {
        String tk = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(tk, s(u, "id"));
        if (!mobileToken.isEmpty()) {
            u.addProperty("mobileToken", mobileToken);
        }
        return tk;
    }

    private JsonObject byLogin(String login) {
        List<JsonObject> l = where("users", u -> !login.isEmpty() && (login.equals(s(u, "mobile"))
                || login.equalsIgnoreCase(s(u, "email")) || login.equals(s(u, "loginName"))));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Passwords are kept as the app sends them (util/PasswordEncoder: lower-case hex MD5). */
    private static boolean pwOk(JsonObject u, String sent) {
        return !s(u, "password").isEmpty() && s(u, "password").equals(sent);
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return "";
        }
    }

    private boolean nickTaken(String nick) {
        return !where("users", u -> nick.equals(s(u, "nickName"))).isEmpty();
    }

    private void checkNick(String nick) {
        if (nick.isEmpty()) {
            throw new Fail("error_nickname_patern", "昵称格式不正确");
        }
        if (nickTaken(nick)) {
            throw new Fail("error_nickname_exist", "昵称已被使用");
        }
    }

    /** randomCode is PasswordEncoder.encode of a code this server gave out by getRandomCode. */
    private void checkRandomCode(Req q) {
        if (!randomCodes.contains(q.get("randomCode"))) {
            throw new Fail("error_random_code", "验证码错误");
        }
    }

    private void sendCode(String mobile) {
        if (mobile.isEmpty()) {
            throw new Fail("error_account_patern", "手机号格式不正确");
        }
        // The code is never texted. It is kept in sms under the number and printed, and
        // sms(mobile) hands it back, so a caller reads it there instead of from a phone.
        String code = String.valueOf(100000 + random.nextInt(900000));
        sms.put(mobile, code);
        System.out.println("[stub] SMS code for " + mobile + ": " + code + " (not sent)");
    }

    private Object bindMobile(JsonObject u, Req q) {
        String mobile = q.get("mobile");
        JsonObject other = byLogin(mobile);
        if (other != null && other != u) {
            throw new Fail("error_account_exist", "手机号已被其他账号绑定");
        }
        checkCode(mobile, q.get("mobileCode"));
        sms.remove(mobile);
        u.addProperty("mobile", mobile);
        return null;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(sms.get(mobile))) {
            throw new Fail("error_mobile_code", "验证码不正确");
        }
    }

    // ---- relations ----

    private boolean has(String kind, String user, String id) {
        return rel.contains(kind + "|" + user + "|" + id);
    }

    /** Flips a relation of the user to the entity; BooleanResponse operate "01" = on now, "00" = off. */
    private JsonObject toggle(String kind, JsonObject user, JsonObject target) {
        String k = kind + "|" + s(user, "id") + "|" + s(target, "id");
        boolean on = !rel.remove(k);
        if (on) {
            rel.add(k);
        }
        return o("operate", on ? "01" : "00");
    }

    /** Ids the user has the relation to, newest first. */
    private List<String> ids(String kind, String user) {
        List<String> l = new ArrayList<>();
        for (String k : rel) {
            String[] p = k.split("\\|");
            if (p[0].equals(kind) && p[1].equals(user)) {
                l.add(0, p[2]);
            }
        }
        return l;
    }

    /** Users having the relation to the id, newest first. */
    private List<String> users(String kind, String id) {
        List<String> l = new ArrayList<>();
        for (String k : rel) {
            String[] p = k.split("\\|");
            if (p[0].equals(kind) && p[2].equals(id)) {
                l.add(0, p[1]);
            }
        }
        return l;
    }

    private List<JsonObject> related(String kind, String user, String table) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids(kind, user)) {
            JsonObject x = find(table, id);
            if (x != null) {
                l.add(x);
            }
        }
        return l;
    }

    // ---- shops ----

    private boolean inCity(JsonObject sh, Req q) {
        return q.get("cityId").isEmpty() || q.get("cityId").equals(s(sh, "cityId"));
    }

    private static boolean eq(Req q, String param, String value) {
        return q.get(param).isEmpty() || q.get(param).equals(value);
    }

    private static boolean coords(Req q) {
        return q.dbl("longitude") != 0 || q.dbl("latitude") != 0;
    }

    private static double dist(JsonObject sh, Req q) {
        double r = Math.PI / 180, lat1 = q.dbl("latitude") * r, lat2 = d(sh, "latitude") * r;
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((d(sh, "longitude") - q.dbl("longitude")) * r / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(a));
    }

    /** With coordinates: sorted by distance, and only those within max metres when max > 0. */
    private static List<JsonObject> near(List<JsonObject> l, Req q, int max) {
        if (coords(q)) {
            l.removeIf(sh -> max > 0 && dist(sh, q) > max);
            l.sort(Comparator.comparingDouble(sh -> dist(sh, q)));
        }
        return l;
    }

    private String catName(String id) {
        for (JsonObject ch : t("channels")) {
            for (JsonObject c : objs(ch, "categorys")) {
                if (s(c, "id").equals(id)) {
                    return s(c, "name");
                }
            }
        }
        return "";
    }

    private String catNames(JsonObject sh) {
        return sh.has("category") ? s(sh, "category") : map(strs(sh, "categoryIds"), this::catName).stream().collect(Collectors.joining(" "));
    }

    private static String source(JsonObject sh) {
        return sh.has("sourceType") ? s(sh, "sourceType") : "2";
    }

    private static String perCapita(JsonObject sh) {
        return sh.has("perCapita") ? s(sh, "perCapita") : String.valueOf((n(sh, "consumeMin") + n(sh, "consumeMax")) / 2);
    }

    private String lifeCircle(JsonObject sh) {
        for (JsonObject di : objs(find("cities", s(sh, "cityId")), "districts")) {
            for (JsonObject lc : objs(di, "liveCircles")) {
                if (s(lc, "id").equals(s(sh, "liveCircleId"))) {
                    return s(lc, "name");
                }
            }
        }
        return "";
    }

    private String area(JsonObject sh) {
        for (JsonObject bd : objs(find("cities", s(sh, "cityId")), "bds")) {
            if (s(bd, "id").equals(s(sh, "bdId"))) {
                return s(bd, "name");
            }
        }
        return lifeCircle(sh);
    }

    // ---- tables and JSON helpers ----

    private List<JsonObject> t(String name) {
        return t.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject find(String table, String id) {
        for (JsonObject x : t(table)) {
            if (s(x, "id").equals(id)) {
                return x;
            }
        }
        return null;
    }

    private JsonObject get(String table, String id) {
        JsonObject x = find(table, id);
        if (x == null) {
            throw new Fail("01", "不存在");
        }
        return x;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    /** Newest first by createTime. */
    private static List<JsonObject> sorted(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "createTime")).reversed());
        return l;
    }

    private static <A, B> List<B> map(List<A> l, Function<A, B> f) {
        return l.stream().map(f).collect(Collectors.toList());
    }

    /** PagedResult (or the same paging with the list under another key), honouring pageSize and currentPage. */
    private static JsonObject page(List<?> items, Req q, String key) {
        int size = q.num("pageSize", 10), cur = q.num("currentPage", 1);
        size = size <= 0 ? 10 : size;
        cur = cur <= 0 ? 1 : cur;
        int from = Math.min((cur - 1) * size, items.size()), to = Math.min(from + size, items.size());
        return o("totalRecords", items.size(), "currentPage", cur, "totalPages", (items.size() + size - 1) / size,
                key, items.subList(from, to));
    }

    private String nick(String uid) {
        JsonObject u = find("users", uid);
        return u == null ? "墨柚编辑" : s(u, "nickName");
    }

    private String userImg(JsonObject u) {
        return u == null ? "" : u.has("img") ? s(u, "img") : img("user", s(u, "id"));
    }

    private String img(String kind, String id) {
        return base + "/img/" + kind + "-" + id + ".png";
    }

    private String save(byte[] b) {
        String name = next("f") + ".jpg";
        uploads.put(name, b);
        return base + "/upload/" + name;
    }

    private String next(String prefix) {
        return prefix + (++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String s(JsonObject x, String k) {
        JsonElement v = x == null ? null : x.get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int n(JsonObject x, String k) {
        JsonElement v = x == null ? null : x.get(k);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    static double d(JsonObject x, String k) {
        JsonElement v = x == null ? null : x.get(k);
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }

    static boolean b(JsonObject x, String k) {
        JsonElement v = x == null ? null : x.get(k);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    static List<String> strs(JsonObject x, String k) {
        List<String> l = new ArrayList<>();
        if (x != null && x.has(k) && x.get(k).isJsonArray()) {
            x.getAsJsonArray(k).forEach(v -> l.add(v.getAsString()));
        }
        return l;
    }

    static List<JsonObject> objs(JsonObject x, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (x != null && x.has(k) && x.get(k).isJsonArray()) {
            x.getAsJsonArray(k).forEach(v -> l.add(v.getAsJsonObject()));
        }
        return l;
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            r.add((String) kv[i], el(kv[i + 1]));
        }
        return r;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        JsonArray a = new JsonArray();
        for (Object x : (Iterable<?>) v) {
            a.add(el(x));
        }
        return a;
    }
}
