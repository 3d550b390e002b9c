// Stand-in for the internet-radio open API (/v1/app, category, content, album, audio, radio): a local HTTP server on
// 127.0.0.1 that computes its answers from the request and the catalogue file <stubs.data>/radio/catalogue.json, and
// serves the programmes' audio files (/media/<aid>.wav) and cover pictures (/img/<name>.png) it names. start() points
// the app's setting kaola.api.url at it.
package stubs.radio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class RadioServer {
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int SAMPLE_RATE = 8000;

    private static RadioServer running;

    private final HttpServer server;
    private final Map<String, String> categories = new LinkedHashMap<>();
    /** Albums (type "0") and radios (type "3") by cid. */
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, Audio> audios = new LinkedHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();

    private static final class Item {
        String cid, type, categoryId, name, description;
        List<String> hosts = new ArrayList<>();
        List<Audio> audios = new ArrayList<>();
    }

    private static final class Audio {
        String aid, title;
        int seconds, number;
        Item owner;
    }

    /** Starts the server once per process and points the app's API setting at it; returns it. */
    public static synchronized RadioServer start() throws IOException {
        if (running == null) {
            running = new RadioServer();
        }
        System.setProperty("kaola.api.url", running.base() + "/v1/");
        return running;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private RadioServer() throws IOException {
        File file = new File(new File(System.getProperty("stubs.data", "stubs/data"), "radio"), "catalogue.json");
        try {
            JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONArray cats = catalogue.getJSONArray("categories");
            for (int i = 0; i < cats.length(); i++) {
                categories.put(cats.getJSONObject(i).getString("cid"), cats.getJSONObject(i).getString("name"));
            }
            load(catalogue.getJSONArray("albums"), "0");
            load(catalogue.getJSONArray("radios"), "3");
        } catch (JSONException e) {
            throw new IOException("bad catalogue " + file, e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void load(JSONArray list, String type) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            Item item = new Item();
            item.cid = o.getString("cid");
            item.type = type;
            item.categoryId = o.getString("categoryId");
            item.name = o.getString("name");
            item.description = o.getString("description");
            JSONArray hosts = o.getJSONArray("hosts");
            for (int h = 0; h < hosts.length(); h++) {
                item.hosts.add(hosts.getString(h));
            }
            JSONArray tracks = o.getJSONArray("audios");
            for (int t = 0; t < tracks.length(); t++) {
                Audio audio = new Audio();
                audio.aid = tracks.getJSONArray(t).getString(0);
                audio.title = tracks.getJSONArray(t).getString(1);
                audio.seconds = tracks.getJSONArray(t).getInt(2);
                audio.number = t + 1;
                audio.owner = item;
                item.audios.add(audio);
                audios.put(audio.aid, audio);
            }
            items.put(item.cid, item);
        }
    }

    /** An answer with its HTTP status. */
    private static final class Reply extends Exception {
        final int status;

        Reply(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/")) {
                send(exchange, 200, "audio/wav", wav(path.substring("/media/".length()).replace(".wav", "")));
                return;
            }
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", png(path.substring("/img/".length())));
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                query.putAll(parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            Object result = answer(path, query, base(exchange));
            JSONObject envelope = new JSONObject().put("requestId", "r" + requests.incrementAndGet()).put("result", result);
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Reply reply) {
            sendError(exchange, reply.status, reply.getMessage());
        } catch (JSONException | RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e));
        }
    }

    private Object answer(String path, Map<String, String> q, String base) throws Reply, JSONException {
        switch (path) {
            case "/v1/app/active":
                // Activation needs a device id; init (the app's fallback) also takes the device type and OS version.
                return new JSONObject().put("openid", openId(need(q, "deviceid")));
            case "/v1/app/init":
                return new JSONObject().put("openid", openId(q.get("deviceid") + "/" + q.get("devicetype") + "/" + q.get("osversion")));
            default:
                break;
        }
        need(q, "openid");
        switch (path) {
            case "/v1/category/sublist": {
                JSONArray list = new JSONArray();
                String parent = q.get("cid");
                if (parent != null && !categories.containsKey(parent)) {
                    throw new Reply(404, "no category " + parent);
                }
                if (parent == null) {
                    for (Map.Entry<String, String> c : categories.entrySet()) {
                        list.put(new JSONObject().put("cid", c.getKey()).put("name", c.getValue()));
                    }
                }
                return list;
            }
            case "/v1/content/list": {
                String cid = need(q, "cid");
                if (!categories.containsKey(cid)) {
                    throw new Reply(404, "no category " + cid);
                }
                List<JSONObject> list = new ArrayList<>();
                for (Item item : items.values()) {
                    if (item.categoryId.equals(cid)) {
                        list.add(content(item, base));
                    }
                }
                return page(list, q);
            }
            case "/v1/album/get": {
                Item album = item(need(q, "aid"), "0");
                return new JSONObject().put("aid", album.cid).put("name", album.name).put("cover", cover(album, base))
                        .put("description", album.description).put("hostList", hosts(album));
            }
            case "/v1/audio/list": {
                List<JSONObject> list = new ArrayList<>();
                for (Audio audio : item(need(q, "aid"), "0").audios) {
                    list.add(playInfo(audio, base));
                }
                return page(list, q);
            }
            case "/v1/radio/get": {
                Item radio = item(need(q, "rid"), "3");
                return new JSONObject().put("rid", radio.cid).put("name", radio.name).put("cover", cover(radio, base))
                        .put("description", radio.description).put("hostList", hosts(radio));
            }
            case "/v1/radio/playlist": {
                JSONArray list = new JSONArray();
                for (Audio audio : item(need(q, "rid"), "3").audios) {
                    list.put(playInfo(audio, base));
                }
                return list;
            }
            case "/v1/audio/get": {
                Audio audio = audios.get(need(q, "aid"));
                if (audio == null) {
                    throw new Reply(404, "no audio " + q.get("aid"));
                }
                return playInfo(audio, base);
            }
            case "/v1/content/search":
                return page(search(need(q, "q"), Arrays.asList(need(q, "types").split(",")), base), q);
            default:
                throw new Reply(404, "no such call " + path);
        }
    }

    /** Albums and radios (types 0, 3) or programmes (type 1) whose name, or an album's description, holds the words. */
    private List<JSONObject> search(String words, List<String> types, String base) throws JSONException {
        List<JSONObject> hits = new ArrayList<>();
        for (Item item : items.values()) {
            if (types.contains(item.type) && (item.name.contains(words) || item.description.contains(words))) {
                hits.add(new JSONObject().put("cid", item.cid).put("name", item.name).put("type", item.type)
                        .put("img", cover(item, base)).put("description", item.description));
            }
        }
        if (types.contains("1")) {
            for (Audio audio : audios.values()) {
                if (audio.title.contains(words)) {
                    hits.add(new JSONObject().put("cid", audio.aid).put("name", audio.title).put("type", "1")
                            .put("img", cover(audio.owner, base)).put("description", audio.owner.name));
                }
            }
        }
        return hits;
    }

    /** One page: page counts from 1; next is the following page or -1, prev the one before or -1. */
    private static JSONObject page(List<JSONObject> all, Map<String, String> q) throws Reply, JSONException {
        int page = number(q, "page", 1);
        int size = number(q, "size", DEFAULT_PAGE_SIZE);
        if (page < 1 || size < 1) {
            throw new Reply(400, "bad page or size");
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.put(all.get(i));
        }
        return new JSONObject().put("total", all.size()).put("list", list)
                .put("next", page * size < all.size() ? String.valueOf(page + 1) : "-1")
                .put("prev", page > 1 ? String.valueOf(page - 1) : "-1");
    }

    private JSONObject content(Item item, String base) throws JSONException {
        return new JSONObject().put("cid", item.cid).put("name", item.name).put("img", cover(item, base))
                .put("description", item.description).put("type", item.type).put("categoryId", item.categoryId)
                .put("categoryName", categories.get(item.categoryId));
    }

    private JSONObject playInfo(Audio audio, String base) throws JSONException {
        Item owner = audio.owner;
        return new JSONObject().put("aid", audio.aid).put("title", audio.title).put("number", String.valueOf(audio.number))
                .put("albumId", owner.cid).put("albumName", owner.name).put("albumDescription", owner.description)
                .put("categoryId", owner.categoryId).put("cover", cover(owner, base)).put("description", audio.title)
                .put("duration", String.valueOf(audio.seconds)).put("hostList", hosts(owner))
                .put("playurl", base + "/media/" + audio.aid + ".wav?t=" + audio.seconds);
    }

    private static JSONArray hosts(Item item) throws JSONException {
        JSONArray list = new JSONArray();
        for (String host : item.hosts) {
            list.put(new JSONObject().put("name", host));
        }
        return list;
    }

    /** The app asks for the "100_100" picture by replacing "default" in this name. */
    private static String cover(Item item, String base) {
        return base + "/img/" + item.cid + "_default.png";
    }

    private Item item(String cid, String type) throws Reply {
        Item item = items.get(cid);
        if (item == null || !item.type.equals(type)) {
            throw new Reply(404, "no " + ("0".equals(type) ? "album " : "radio ") + cid);
        }
        return item;
    }

    private static String need(Map<String, String> q, String name) throws Reply {
        String value = q.get(name);
        if (value == null || value.isEmpty() || "null".equals(value)) {
            throw new Reply(400, "missing " + name);
        }
        return value;
    }

    private static int number(Map<String, String> q, String name, int otherwise) throws Reply {
        try {
            return q.containsKey(name) ? Integer.parseInt(q.get(name)) : otherwise;
        } catch (NumberFormatException e) {
            throw new Reply(400, "bad " + name);
        }
    }

    private static String openId(String device) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(device.getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder("o");
            for (int i = 0; i < 8; i++) {
                id.append(String.format("%02x", digest[i]));
            }
            return id.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A programme's audio: its length in seconds of an 8-bit mono tone whose pitch follows the aid. */
    private byte[] wav(String aid) throws Reply {
        Audio audio = audios.get(aid);
        if (audio == null) {
            throw new Reply(404, "no audio " + aid);
        }
        int samples = audio.seconds * SAMPLE_RATE;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, SAMPLE_RATE);
        writeInt(out, SAMPLE_RATE);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, samples);
        double pitch = 220 + Math.abs(aid.hashCode() % 440);
        for (int i = 0; i < samples; i++) {
            out.write((int) (128 + 60 * Math.sin(2 * Math.PI * pitch * i / SAMPLE_RATE)));
        }
        return out.toByteArray();
    }

    /** A 100x100 picture in one colour that follows its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.replace("_100_100", "").replace("_default", "").hashCode() & 0xbfbfbf);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.write(s.getBytes(StandardCharsets.US_ASCII), 0, s.length());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xffff);
        writeShort(out, v >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }

    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "http://127.0.0.1:" + exchange.getLocalAddress().getPort() : "http://" + host;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        String body;
        try {
            body = new JSONObject().put("code", status).put("message", message).toString();
        } catch (JSONException e) {
            body = "{}";
        }
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
