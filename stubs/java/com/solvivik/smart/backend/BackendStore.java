/*
 * Stand-in for the app's backend (its data side): the in-memory data that BackendServer serves.
 * It starts from a seed file (apps and their secrets, menus, shop categories and goods, banners,
 * articles, videos, popups, tag rules, point tasks, support agents, the help centre's FAQ) and keeps
 * everything clients post: synced users and devices, device tokens, tags, dash records, points,
 * chat messages, sent e-mails and uploaded files. Lists are filtered, sorted and paged here.
 */
package com.solvivik.smart.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BackendStore {

    /** Classpath location of the seed; the file below is used when it is not on the class path. */
    public static final String SEED_RESOURCE = "/com/solvivik/smart/backend/seed.json";
    public static final String SEED_FILE = "stubs/backend/seed.json";

    /** Marks seed fields that stay on the server: they are read from the seed, never sent. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Hidden {
    }

    // ---- records (field names are the JSON names the app reads) ----

    public static class App {
        String appId;
        String secret;
    }

    public static class AppAudit {
        String appId;
        String appVersion;
        boolean authorized;
    }

    public static class Menu {
        long id;
        String menuCode;
        String menuName;
        int sort;
        int status;
        @Hidden List<String> countries;
        /** Countries the menu is not offered in (the native shop where the H5 shop takes its place). */
        @Hidden List<String> exceptCountries;
    }

    public static class Category {
        long id;
        String name;
        String imgIcon;
        int sort;
        @Hidden List<String> countries;
    }

    public static class Goods {
        long id;
        @Hidden long cid;
        String name;
        String picture;
        double price;
        double discountPrice;
        double discountRatio;
        String currencyType;
        String link;
        String rushStartTime;
        String rushEndTime;
        @Hidden Integer rushStartOffsetMinutes;
        @Hidden Integer rushEndOffsetMinutes;
        @Hidden List<String> countries;
    }

    public static class Carousel {
        long id;
        String picture;
        String link;
        @Hidden int sort;
        @Hidden List<String> countries;
    }

    public static class Banner {
        long id;
        int position;
        String title;
        String contentTitle;
        String content;
        String previewContent;
        String picture;
        String link;
        int transitionType;
        String createTime;
        Long showStartTime;
        Long showEndTime;
        @Hidden Integer showStartOffsetMinutes;
        @Hidden Integer showEndOffsetMinutes;
    }

    public static class Article {
        long id;
        int articleType;
        String title;
        String contentTitle;
        String previewContent;
        String picture;
        String link;
        int sort;
        int status;
        int tenantId;
        String createTime;
    }

    public static class Video {
        long id;
        String title;
        String picture;
        String videoSrc;
        boolean isVideoSrc;
        @Hidden int sort;
    }

    public static class Popup {
        long id;
        @Hidden String productId;
        @Hidden Integer popupSite;
        @Hidden int maxShows;
        String title;
        String content;
        String btnText;
        String couponText;
        String imgUrl;
        String jumpLink;
        String templateId;
    }

    public static class IntegralTask {
        String task;
        int points;
        boolean once;
    }

    public static class Agent {
        String id;
        String nickname;
        String avatar;
    }

    public static class WelcomeMessage {
        String agentId;
        String msgType;
        String title;
        String content;
    }

    public static class Site {
        String country;
        String imgUrl;
        String currency;
    }

    public static class ChatMessage {
        String id;
        String msgType;
        String sendTime;
        String sendUserId;
        String recverUserId;
        String title;
        String content;
        @Hidden boolean read;
    }

    public static class User {
        String userId;
        String uuid;
        String userName;
        String email;
        String nickName;
        String avatar;
        int gender;
        String birthday;
        String regionCode;
        String country;
        String timezoneId;
        String appVersion;
        String osName;
        String osVersion;
        String model;
        String iotPlatform;
        /** 1 may log in, 0 is blocked. */
        int status = 1;
        /** MD5 of the password, when the account has one here. */
        String password;
        List<String> tags = new ArrayList<>();
        int integral;
        long lastActive;
        List<String> doneTasks = new ArrayList<>();
        Map<String, String> deviceTokens = new LinkedHashMap<>();
        Map<Long, Integer> popupShows = new HashMap<>();
    }

    public static class Email {
        public final String to;
        public final String subject;
        public final String body;
        public final long time;

        Email(String to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
            this.time = System.currentTimeMillis();
        }
    }

    public static class Dash {
        public final String userId;
        public final String type;
        public final String attributeId;
        public final long number;
        public final long time;

        Dash(String userId, String type, String attributeId, long number) {
            this.userId = userId;
            this.type = type;
            this.attributeId = attributeId;
            this.number = number;
            this.time = System.currentTimeMillis();
        }
    }

    /** A released app version: newer versions are offered to clients of that OS. */
    public static class AppVersion {
        String osName;
        String appVersion;
        /** 0 no prompt, 1 optional (may be ignored), 2 shown every time, 3 forced. */
        Integer updateType;
        /** The package: a file key of this server, or a full address. */
        String resUrl;
        /** Release notes (HTML). */
        String updateContent;
    }

    /** The choices of the warranty questionnaire. */
    public static class MaintenanceOptions {
        public List<String> orderFromOptions = new ArrayList<>();
        public List<String> productBrandOptions = new ArrayList<>();
    }

    /** A filled-in warranty questionnaire. */
    public static class Questionnaire {
        public final String userId;
        public final Map<String, String> answers;
        public final long time;

        Questionnaire(String userId, Map<String, String> answers) {
            this.userId = userId;
            this.answers = answers;
            this.time = System.currentTimeMillis();
        }
    }

    /** The seed file's shape. */
    static class Seed {
        List<App> apps = new ArrayList<>();
        List<AppAudit> appAudits = new ArrayList<>();
        List<Menu> menus = new ArrayList<>();
        List<Site> sites = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Carousel> carousels = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        List<Popup> popups = new ArrayList<>();
        List<String> tagRules = new ArrayList<>();
        List<IntegralTask> integralTasks = new ArrayList<>();
        List<AppVersion> appVersions = new ArrayList<>();
        MaintenanceOptions maintenanceOptions = new MaintenanceOptions();
        List<Agent> agents = new ArrayList<>();
        WelcomeMessage welcomeMessage;
        List<User> users = new ArrayList<>();
        String fileHost;
        /** Files served from the start (name → Base64 bytes), e.g. the pictures the data links. */
        Map<String, String> files = new LinkedHashMap<>();
        /** Help centre: FAQ types and entries, ticket types. */
        FeedbackStore.Data feedback = new FeedbackStore.Data();
    }

    private final Seed seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    /** userId → homeId → devices as posted. */
    private final Map<String, Map<String, List<JsonObject>>> devices = new HashMap<>();
    private final List<ChatMessage> chatMessages = new ArrayList<>();
    private final List<Dash> dashes = new ArrayList<>();
    private final List<Email> outbox = new ArrayList<>();
    private final Map<String, String> chatTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final List<Questionnaire> questionnaires = new ArrayList<>();
    private long messageSeq = 1;
    private final FeedbackStore feedback;

    BackendStore(Seed seed) {
        this.seed = seed;
        this.feedback = new FeedbackStore(this, seed.feedback);
        long now = System.currentTimeMillis();
        for (Goods goods : seed.goods) {
            // Rush windows are kept in the seed as minutes from the start, so they are always
            // current; the ratio is the share taken off the price.
            if (goods.rushStartOffsetMinutes != null && goods.rushEndOffsetMinutes != null) {
                goods.rushStartTime = String.valueOf(now + goods.rushStartOffsetMinutes * 60_000L);
                goods.rushEndTime = String.valueOf(now + goods.rushEndOffsetMinutes * 60_000L);
            }
            if (goods.price > 0 && goods.discountPrice > 0) {
                goods.discountRatio = Math.floor((goods.price - goods.discountPrice) / goods.price * 100.0) / 100.0;
            }
        }
        for (Banner banner : seed.banners) {
            if (banner.showStartOffsetMinutes != null) {
                banner.showStartTime = now + banner.showStartOffsetMinutes * 60_000L;
            }
            if (banner.showEndOffsetMinutes != null) {
                banner.showEndTime = now + banner.showEndOffsetMinutes * 60_000L;
            }
        }
        for (Map.Entry<String, String> file : seed.files.entrySet()) {
            files.put(file.getKey(), Base64.getDecoder().decode(file.getValue()));
        }
        for (User user : seed.users) {
            if (user.uuid == null) {
                user.uuid = newUuid();
            }
            users.put(user.userId, user);
        }
    }

    /** Loads the seed from the class path, else from the given file, else from SEED_FILE. */
    public static BackendStore load(String seedPath) throws IOException {
        Gson gson = new Gson();
        if (seedPath == null) {
            InputStream in = BackendStore.class.getResourceAsStream(SEED_RESOURCE);
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return new BackendStore(gson.fromJson(reader, Seed.class));
                }
            }
            seedPath = System.getProperty("backend.seed", SEED_FILE);
        }
        Path path = Paths.get(seedPath);
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new BackendStore(gson.fromJson(reader, Seed.class));
        }
    }

    private String newUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static boolean forCountry(List<String> countries, String country) {
        if (country == null || country.isEmpty() || countries == null || countries.isEmpty()) {
            return true;
        }
        for (String c : countries) {
            if (c.equalsIgnoreCase(country)) {
                return true;
            }
        }
        return false;
    }

    // ---- apps ----

    public synchronized String secretOf(String appId) {
        for (App app : seed.apps) {
            if (app.appId.equals(appId)) {
                return app.secret;
            }
        }
        return null;
    }

    /** A version is authorised unless an audit record for it says otherwise. */
    public synchronized boolean isAuthorized(String appId, String appVersion) {
        for (AppAudit audit : seed.appAudits) {
            if (audit.appId.equals(appId) && audit.appVersion.equals(appVersion)) {
                return audit.authorized;
            }
        }
        return true;
    }

    public synchronized List<Menu> menus(String country) {
        List<Menu> result = new ArrayList<>();
        for (Menu menu : seed.menus) {
            boolean excepted = menu.exceptCountries != null && menu.exceptCountries.stream().anyMatch(c -> c.equalsIgnoreCase(country));
            if (forCountry(menu.countries, country) && !excepted) {
                result.add(menu);
            }
        }
        result.sort(Comparator.comparingInt(m -> m.sort));
        return result;
    }

    /** Adds a menu for every country, or changes the status of the menu with that code. */
    public synchronized void putMenu(String menuCode, String menuName, int sort, int status) {
        for (Menu menu : seed.menus) {
            if (menu.menuCode.equals(menuCode)) {
                menu.status = status;
                return;
            }
        }
        Menu menu = new Menu();
        long id = 0;
        for (Menu m : seed.menus) {
            id = Math.max(id, m.id);
        }
        menu.id = id + 1;
        menu.menuCode = menuCode;
        menu.menuName = menuName;
        menu.sort = sort;
        menu.status = status;
        menu.countries = new ArrayList<>();
        seed.menus.add(menu);
    }

    // ---- users ----

    public synchronized User user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public synchronized User userByUuid(String uuid) {
        if (uuid == null || uuid.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (uuid.equals(user.uuid)) {
                return user;
            }
        }
        return null;
    }

    /** Whether the account may log in: a known blocked account may not. */
    public synchronized boolean mayLogIn(String userName, String regionCode) {
        for (User user : users.values()) {
            boolean sameName = userName.equalsIgnoreCase(String.valueOf(user.userName))
                    || userName.equalsIgnoreCase(String.valueOf(user.email));
            boolean sameRegion = regionCode == null || regionCode.isEmpty() || user.regionCode == null
                    || regionCode.equalsIgnoreCase(user.regionCode);
            if (sameName && sameRegion) {
                return user.status != 0;
            }
        }
        return true;
    }

    /** Creates or updates the user from a users/sync body; returns the user. */
    public synchronized User syncUser(JsonObject info) {
        String userId = str(info, "userId");
        User user = users.get(userId);
        boolean created = user == null;
        if (created) {
            user = new User();
            user.userId = userId;
            user.uuid = newUuid();
            users.put(userId, user);
        }
        if (has(info, "userName")) user.userName = str(info, "userName");
        if (has(info, "email")) user.email = str(info, "email");
        if (has(info, "nickname")) user.nickName = str(info, "nickname");
        if (has(info, "gender")) user.gender = info.get("gender").getAsInt();
        if (has(info, "birthday")) user.birthday = str(info, "birthday");
        if (has(info, "regionCode")) user.regionCode = str(info, "regionCode");
        if (has(info, "country")) user.country = str(info, "country");
        if (has(info, "timezoneId")) user.timezoneId = str(info, "timezoneId");
        if (has(info, "appVersion")) user.appVersion = str(info, "appVersion");
        if (has(info, "osName")) user.osName = str(info, "osName");
        if (has(info, "osVersion")) user.osVersion = str(info, "osVersion");
        if (has(info, "model")) user.model = str(info, "model");
        if (has(info, "iotPlatform")) user.iotPlatform = str(info, "iotPlatform");
        user.lastActive = System.currentTimeMillis();
        if (created && seed.welcomeMessage != null) {
            WelcomeMessage w = seed.welcomeMessage;
            addChatMessage(w.agentId, user.uuid, w.msgType, w.title, w.content);
        }
        return user;
    }

    /** Applies a users/edit body (nickName, avatar, gender, birthday in ms). */
    public synchronized void editUser(User user, JsonObject vo) {
        if (has(vo, "nickName")) user.nickName = str(vo, "nickName");
        if (has(vo, "avatar")) user.avatar = str(vo, "avatar");
        if (has(vo, "gender")) user.gender = vo.get("gender").getAsInt();
        if (has(vo, "birthday")) user.birthday = vo.get("birthday").getAsString();
        user.lastActive = System.currentTimeMillis();
    }

    /** The user as the app's user-info bean reads it. */
    public synchronized Map<String, Object> userInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.userId);
        info.put("uuid", user.uuid);
        info.put("userName", user.userName);
        info.put("email", user.email);
        info.put("nickName", user.nickName);
        info.put("avatar", user.avatar);
        info.put("gender", user.gender);
        info.put("birthday", user.birthday);
        info.put("regionCode", user.regionCode);
        info.put("country", user.country);
        info.put("timezoneId", user.timezoneId);
        info.put("integral", user.integral);
        info.put("tags", new ArrayList<>(user.tags));
        return info;
    }

    public synchronized void setPassword(User user, String passwordMd5) {
        user.password = passwordMd5;
    }

    public synchronized boolean passwordMatches(User user, String passwordMd5) {
        return user.password != null && user.password.equalsIgnoreCase(passwordMd5);
    }

    public synchronized void setPhone(User user, String phone) {
        user.userName = phone;
        user.lastActive = System.currentTimeMillis();
    }

    public synchronized List<String> tagRules() {
        return new ArrayList<>(seed.tagRules);
    }

    /** Keeps the tags that are in the rules; returns how many were kept. */
    public synchronized int fillTags(User user, List<String> tags) {
        List<String> kept = new ArrayList<>();
        for (String tag : tags) {
            if (seed.tagRules.contains(tag) && !kept.contains(tag)) {
                kept.add(tag);
            }
        }
        user.tags = kept;
        return kept.size();
    }

    public synchronized void putDeviceToken(User user, String token, int sourceType) {
        user.deviceTokens.put(token, String.valueOf(sourceType));
    }

    public synchronized List<String> deviceTokens(User user) {
        return new ArrayList<>(user.deviceTokens.keySet());
    }

    /** Replaces the home's device list; returns its size. */
    public synchronized int syncDevices(String userId, String homeId, List<JsonObject> list) {
        devices.computeIfAbsent(userId, k -> new HashMap<>()).put(homeId, new ArrayList<>(list));
        return list.size();
    }

    public synchronized List<JsonObject> devices(String userId, String homeId) {
        Map<String, List<JsonObject>> homes = devices.get(userId);
        if (homes == null || homes.get(homeId) == null) {
            return Collections.emptyList();
        }
        return new ArrayList<>(homes.get(homeId));
    }

    /** Finds a synced device of the user by id, in any home. */
    public synchronized JsonObject device(String userId, String devId) {
        Map<String, List<JsonObject>> homes = devices.get(userId);
        if (homes == null) {
            return null;
        }
        for (List<JsonObject> list : homes.values()) {
            for (JsonObject device : list) {
                if (devId.equals(str(device, "devId"))) {
                    return device;
                }
            }
        }
        return null;
    }

    /** Points for a task: once-only tasks give nothing the second time. Returns points given. */
    public synchronized int awardIntegral(User user, String task) {
        for (IntegralTask t : seed.integralTasks) {
            if (t.task.equals(task)) {
                if (t.once && user.doneTasks.contains(task)) {
                    return 0;
                }
                user.doneTasks.add(task);
                user.integral += t.points;
                return t.points;
            }
        }
        return -1;
    }

    public synchronized long touch(User user) {
        user.lastActive = System.currentTimeMillis();
        return user.lastActive;
    }

    // ---- dash / e-mail ----

    /** Stores a dash record; returns the running total of its type and attribute. */
    public synchronized long addDash(String userId, String type, String attributeId, long number) {
        dashes.add(new Dash(userId, type, attributeId, number));
        long total = 0;
        for (Dash dash : dashes) {
            if (dash.type.equals(type) && String.valueOf(dash.attributeId).equals(String.valueOf(attributeId))) {
                total += dash.number;
            }
        }
        return total;
    }

    public synchronized List<Dash> dashes() {
        return new ArrayList<>(dashes);
    }

    public synchronized void sendEmail(String to, String subject, String body) {
        outbox.add(new Email(to, subject, body));
    }

    public synchronized List<Email> outbox() {
        return new ArrayList<>(outbox);
    }

    // ---- popups ----

    /** The first popup of the product (or site) the user has not yet seen its maximum times. */
    public synchronized Popup nextPopup(User user, String productId, Integer popupSite) {
        for (Popup popup : seed.popups) {
            boolean matches = productId != null ? productId.equals(popup.productId)
                    : popupSite != null && popupSite.equals(popup.popupSite);
            if (!matches) {
                continue;
            }
            int shown = user == null ? 0 : user.popupShows.getOrDefault(popup.id, 0);
            if (popup.maxShows > 0 && shown >= popup.maxShows) {
                continue;
            }
            if (user != null) {
                user.popupShows.put(popup.id, shown + 1);
            }
            return popup;
        }
        return null;
    }

    // ---- shop ----

    public synchronized List<Site> sites() {
        return new ArrayList<>(seed.sites);
    }

    public synchronized List<Category> categories(String country) {
        List<Category> result = new ArrayList<>();
        for (Category category : seed.categories) {
            if (forCountry(category.countries, country)) {
                result.add(category);
            }
        }
        result.sort(Comparator.comparingInt(c -> c.sort));
        return result;
    }

    /** Goods of the country whose name contains the keyword (case-insensitive). */
    public synchronized List<Goods> goods(String country, String name) {
        List<Goods> result = new ArrayList<>();
        String key = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        for (Goods goods : seed.goods) {
            if (forCountry(goods.countries, country)
                    && (key.isEmpty() || goods.name.toLowerCase(Locale.ROOT).contains(key))) {
                result.add(goods);
            }
        }
        return result;
    }

    public synchronized List<Goods> goodsOfCategory(long cid) {
        List<Goods> result = new ArrayList<>();
        for (Goods goods : seed.goods) {
            if (goods.cid == cid) {
                result.add(goods);
            }
        }
        return result;
    }

    /** Goods of the country whose rush window has not ended, soonest start first. */
    public synchronized List<Goods> seckill(String country, long now) {
        List<Goods> result = new ArrayList<>();
        for (Goods goods : seed.goods) {
            if (goods.rushStartTime != null && forCountry(goods.countries, country)
                    && Long.parseLong(goods.rushEndTime) > now) {
                result.add(goods);
            }
        }
        result.sort(Comparator.comparingLong(g -> Long.parseLong(g.rushStartTime)));
        return result;
    }

    public synchronized List<Carousel> carousels(String country) {
        List<Carousel> result = new ArrayList<>();
        for (Carousel carousel : seed.carousels) {
            if (forCountry(carousel.countries, country)) {
                result.add(carousel);
            }
        }
        result.sort(Comparator.comparingInt(c -> c.sort));
        return result;
    }

    public synchronized List<Video> videos() {
        List<Video> result = new ArrayList<>(seed.videos);
        result.sort(Comparator.comparingInt(v -> v.sort));
        return result;
    }

    // ---- content ----

    /** Banners of a position (1 home, 2 service) inside their show window. */
    public synchronized List<Banner> banners(int position, long now) {
        List<Banner> result = new ArrayList<>();
        for (Banner banner : seed.banners) {
            if (banner.position == position
                    && (banner.showStartTime == null || banner.showStartTime <= now)
                    && (banner.showEndTime == null || banner.showEndTime > now)) {
                result.add(banner);
            }
        }
        return result;
    }

    /** Published articles grouped by article type ("0".."3"), each group sorted. */
    public synchronized Map<String, List<Article>> articlesByType() {
        Map<String, List<Article>> groups = new LinkedHashMap<>();
        List<Article> sorted = new ArrayList<>(seed.articles);
        sorted.sort(Comparator.comparingInt(a -> a.sort));
        for (Article article : sorted) {
            if (article.status != 0) {
                groups.computeIfAbsent(String.valueOf(article.articleType), k -> new ArrayList<>()).add(article);
            }
        }
        return groups;
    }

    // ---- chat ----

    public synchronized Agent agent(String agentId) {
        for (Agent agent : seed.agents) {
            if (agent.id.equals(agentId)) {
                return agent;
            }
        }
        return null;
    }

    /** The agent a new chat session is given: the first of the seed's agents. */
    public synchronized String allotAgent() {
        return seed.agents == null || seed.agents.isEmpty() ? null : seed.agents.get(0).id;
    }

    public synchronized ChatMessage addChatMessage(String from, String to, String msgType, String title, String content) {
        ChatMessage message = new ChatMessage();
        message.id = String.valueOf(messageSeq++);
        message.msgType = msgType;
        message.sendTime = String.valueOf(System.currentTimeMillis());
        message.sendUserId = from;
        message.recverUserId = to;
        message.title = title;
        message.content = content;
        chatMessages.add(message);
        return message;
    }

    /** The chat user's messages, newest first. */
    public synchronized List<ChatMessage> chatMessages(String chatUserId) {
        List<ChatMessage> result = new ArrayList<>();
        for (ChatMessage message : chatMessages) {
            if (chatUserId.equals(message.sendUserId) || chatUserId.equals(message.recverUserId)) {
                result.add(message);
            }
        }
        result.sort((a, b) -> {
            int byTime = Long.compare(Long.parseLong(b.sendTime), Long.parseLong(a.sendTime));
            return byTime != 0 ? byTime : Long.compare(Long.parseLong(b.id), Long.parseLong(a.id));
        });
        return result;
    }

    public synchronized int unreadCount(String chatUserId) {
        int count = 0;
        for (ChatMessage message : chatMessages) {
            if (chatUserId.equals(message.recverUserId) && !message.read) {
                count++;
            }
        }
        return count;
    }

    /** Marks the user's received messages read; returns how many changed. */
    public synchronized int markRead(String chatUserId) {
        int count = 0;
        for (ChatMessage message : chatMessages) {
            if (chatUserId.equals(message.recverUserId) && !message.read) {
                message.read = true;
                count++;
            }
        }
        return count;
    }

    public synchronized String newChatToken(User user) {
        String token = newUuid();
        chatTokens.put(token, user.userId);
        return token;
    }

    public synchronized String chatTokenUser(String token) {
        return chatTokens.get(token);
    }

    // ---- files ----

    public synchronized String fileHost() {
        return seed.fileHost;
    }

    public synchronized String newUploadToken(User user) {
        // Shaped as the storage service's upload token, "<key id>:<signature>:<policy>", the
        // policy being URL-safe Base64 JSON with the bucket ("scope") and an expiry in seconds:
        // the storage client reads it before it uploads.
        String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"files\",\"deadline\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
        String token = newUuid() + ":" + newUuid() + ":" + policy;
        uploadTokens.put(token, user == null ? "" : user.userId);
        return token;
    }

    public synchronized boolean validUploadToken(String token) {
        return token != null && uploadTokens.containsKey(token);
    }

    public synchronized String putFile(byte[] bytes) {
        String key = newUuid();
        files.put(key, bytes);
        return key;
    }

    /** Stores an upload under the key the uploader chose; false if the key is taken. */
    public synchronized boolean putFile(String key, byte[] bytes) {
        return files.putIfAbsent(key, bytes) == null;
    }

    /** The help centre's FAQ and tickets. */
    public FeedbackStore feedback() {
        return feedback;
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    // ---- app versions ----

    /** Releases a version (for the host or a test); returns it. */
    public synchronized AppVersion publishAppVersion(String osName, String appVersion, Integer updateType,
                                                     String resUrl, String updateContent) {
        AppVersion version = new AppVersion();
        version.osName = osName;
        version.appVersion = appVersion;
        version.updateType = updateType;
        version.resUrl = resUrl;
        version.updateContent = updateContent;
        seed.appVersions.add(version);
        return version;
    }

    /** The highest released version for the OS (versions compared part by part as numbers), or null. */
    public synchronized AppVersion newestVersion(String osName) {
        AppVersion newest = null;
        for (AppVersion version : seed.appVersions) {
            if (version.osName != null && version.osName.equalsIgnoreCase(osName)
                    && (newest == null || compareVersions(version.appVersion, newest.appVersion) > 0)) {
                newest = version;
            }
        }
        return newest;
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // ---- warranty ----

    public synchronized MaintenanceOptions maintenanceOptions() {
        return seed.maintenanceOptions;
    }

    /** Checks and stores a questionnaire; returns the reason it is refused, or null when stored. */
    public synchronized String fillInQuestionnaire(User user, Map<String, String> answers) {
        for (String key : new String[]{"productBrand", "orderFrom", "orderId", "firstName", "emailAddress", "buyDate"}) {
            String value = answers.get(key);
            if (value == null || value.trim().isEmpty()) {
                return key + " is required";
            }
        }
        if (!answers.get("emailAddress").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "emailAddress is not valid";
        }
        if (!answers.get("buyDate").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return "buyDate must be yyyy-MM-dd";
        }
        if (!seed.maintenanceOptions.productBrandOptions.isEmpty()
                && !seed.maintenanceOptions.productBrandOptions.contains(answers.get("productBrand"))) {
            return "unknown productBrand";
        }
        if (!seed.maintenanceOptions.orderFromOptions.isEmpty()
                && !seed.maintenanceOptions.orderFromOptions.contains(answers.get("orderFrom"))) {
            return "unknown orderFrom";
        }
        questionnaires.add(new Questionnaire(user == null ? null : user.userId, new LinkedHashMap<>(answers)));
        return null;
    }

    public synchronized List<Questionnaire> questionnaires() {
        return new ArrayList<>(questionnaires);
    }

    // ---- json helpers ----

    static boolean has(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull();
    }

    static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : null;
    }
}
