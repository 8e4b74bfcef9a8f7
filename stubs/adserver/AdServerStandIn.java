/*
 * Stand-in for the SayPromo ad server (the API base behind AdUrlBuilder, normally its https host).
 * Plain HTTP on 127.0.0.1, port chosen at start (0 = a free one). It answers POST /ad/request for
 * the "place" from a folder of creatives: <folder>/<place>/video.mp4, playable.html, store.html,
 * icon.png and an optional ad.properties (title, link, store, rating, storeId, deepLink, width,
 * height, skippable, countdown ms, delay ms, frame, header, debug). A place without video.mp4 or
 * playable.html gets a blank answer. It serves the files under /files/<place>/, its tracking urls
 * (/track/<kind>) point back at itself, and every request it gets is recorded in getHits().
 * Start: java adserver.AdServerStandIn <folder> [port]; point the SDK at it with
 * -Dsaypromo.api.base=<printed url>.
 */
package adserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class AdServerStandIn {
    private final File folder;
    private final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public AdServerStandIn(File folder) {
        this.folder = folder;
    }

    /** Starts on 127.0.0.1:port (0 = free port) and returns the base url, e.g. http://127.0.0.1:4711 */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return getBaseUrl();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Every request so far: "path?query", with " body" for a request that had one. */
    public List<String> getHits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        hits.add(path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        byte[] answer = new byte[0];
        int status = 200;
        if (path.equals("/ad/request")) {
            answer = answer(params(query)).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/files/")) {
            File file = new File(folder, path.substring("/files/".length()));
            if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                answer = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String answer(Map<String, String> request) throws IOException {
        String place = request.getOrDefault("place", "");
        File dir = new File(folder, place);
        File video = new File(dir, "video.mp4");
        File playable = new File(dir, "playable.html");
        if (place.isEmpty() || (!video.isFile() && !playable.isFile())) return "";
        Properties props = new Properties();
        File propsFile = new File(dir, "ad.properties");
        if (propsFile.isFile()) {
            try (InputStream in = new FileInputStream(propsFile)) {
                props.load(in);
            }
        }
        String base = getBaseUrl();
        String track = base + "/track/%s?place=" + enc(place) + "&id=" + enc(request.getOrDefault("id", ""));
        String files = base + "/files/" + enc(place) + "/";
        File store = new File(dir, "store.html");
        File icon = new File(dir, "icon.png");
        String title = props.getProperty("title", place);

        JsonObject button = null;
        if (icon.isFile()) {
            button = new JsonObject();
            button.addProperty("name", title);
            button.addProperty("icon", files + "icon.png");
            button.addProperty("url", props.getProperty("store"));
            button.addProperty("rating", props.getProperty("rating"));
        }
        JsonObject creative = new JsonObject();
        if (video.isFile()) {
            JsonObject v = screen(files + "video.mp4", video.length(), props, button);
            v.addProperty("width", Integer.parseInt(props.getProperty("width", "0")));
            v.addProperty("height", Integer.parseInt(props.getProperty("height", "0")));
            v.addProperty("skippable", Boolean.parseBoolean(props.getProperty("skippable", "true")));
            v.addProperty("tapDelay", 0);
            v.addProperty("tap", store.isFile() ? "store" : "next");
            creative.add("video", v);
        }
        if (playable.isFile()) creative.add("playable", screen(files + "playable.html", playable.length(), props, button));

        JsonObject json = new JsonObject();
        json.addProperty("debug", Boolean.parseBoolean(props.getProperty("debug", "false")));
        json.add("creative", creative);
        json.addProperty("startUrl", String.format(track, "load"));
        json.addProperty("clickUrl", String.format(track, "click") + "&origin=__ORIGIN__");
        json.addProperty("impressionUrl", String.format(track, "impression"));
        json.addProperty("rewardUrl", String.format(track, "close"));
        json.addProperty("errorUrl", String.format(track, "error"));
        json.addProperty("eventsUrl", String.format(track, "event") + "&name=__EVENT__&extra=__EXTRA__");
        json.addProperty("iconUrl", String.format(track, "reward"));
        if (store.isFile()) {
            JsonObject page = new JsonObject();
            page.addProperty("url", files + "store.html");
            page.addProperty("size", store.length());
            json.add("externalPage", page);
        }
        String deepLink = props.getProperty("deepLink");
        json.addProperty("isDeepLink", deepLink != null);
        json.addProperty("linkUrl", props.getProperty("link", store.isFile() ? files + "store.html" : String.format(track, "link")));
        json.addProperty("storeId", props.getProperty("storeId"));
        json.addProperty("deepLink", deepLink);
        if (icon.isFile()) {
            JsonObject splash = new JsonObject();
            splash.add("time", time("now", 0));
            splash.addProperty("header", props.getProperty("header", "A"));
            splash.addProperty("title", title);
            splash.addProperty("imageUrl", files + "icon.png");
            json.add("splash", splash);
        }
        return json.toString();
    }

    private static JsonObject screen(String url, long size, Properties props, JsonObject button) {
        JsonObject s = new JsonObject();
        s.addProperty("url", url);
        s.addProperty("size", size);
        String delay = props.getProperty("delay");
        s.add("time", delay != null ? time("delay", Long.parseLong(delay))
                : time("countdown", Long.parseLong(props.getProperty("countdown", "0"))));
        s.addProperty("header", props.getProperty("header", "A"));
        s.addProperty("frame", props.getProperty("frame"));
        s.add("button", button);
        return s;
    }

    private static JsonObject time(String kind, long ms) {
        JsonObject t = new JsonObject();
        t.addProperty("kind", kind);
        t.addProperty("ms", ms);
        return t;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        AdServerStandIn server = new AdServerStandIn(new File(args.length > 0 ? args[0] : "."));
        System.out.println(server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
    }
}
