/*
 * Stand-in for the app's content backend: the server behind ApiService (metadata, consolidated
 * content, app links, photo editor resources, story bodies, the static data list and detail calls)
 * and the images/<name> files that MediaHelper.buildImageUrl points at. It answers from the data
 * files in stubs/backend/data on 127.0.0.1 only.
 */
package com.evdenia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Paths under /api/ (the app's base url is {@link #getBaseUrl()}):
 * <ul>
 * <li>metadata, consolidate, applinks, photoeditorresources: the data sets (the "key" parameter is
 * accepted and not checked, as the app sends it blank);</li>
 * <li>story?id=ID: {"content": ...} of that story, 404 for an unknown id;</li>
 * <li>staticdata/list?section_id=S&amp;page=P&amp;size=N&amp;query=Q: one page (0-based, 20 items by
 * default) of the section's items whose title or info contains Q (ignoring case), with totalCount
 * and totalPages; 404 for an unknown section;</li>
 * <li>staticdata/detail?id=ID[&amp;section_id=S]: one static data item, 404 for an unknown id;</li>
 * <li>images/NAME: a file of data/images, content type from its extension.</li>
 * </ul>
 */
public final class BackendServer {

    /** Items per static data page when the request names no size; the app pages by 20. */
    public static final int DEFAULT_PAGE_SIZE = 20;
    private static final int MAX_PAGE_SIZE = 100;
    private static final String DATA_DIR_PROPERTY = "backend.data";
    private static final String DEFAULT_DATA_DIR = "stubs/backend/data";

    private static final Map<String, String> CONTENT_TYPES = new HashMap<>();

    static {
        CONTENT_TYPES.put("jpg", "image/jpeg");
        CONTENT_TYPES.put("jpeg", "image/jpeg");
        CONTENT_TYPES.put("png", "image/png");
        CONTENT_TYPES.put("gif", "image/gif");
        CONTENT_TYPES.put("webp", "image/webp");
        CONTENT_TYPES.put("wav", "audio/wav");
        CONTENT_TYPES.put("mp3", "audio/mpeg");
        CONTENT_TYPES.put("mp4", "video/mp4");
        CONTENT_TYPES.put("pdf", "application/pdf");
        CONTENT_TYPES.put("html", "text/html; charset=utf-8");
        CONTENT_TYPES.put("json", "application/json; charset=utf-8");
        CONTENT_TYPES.put("txt", "text/plain; charset=utf-8");
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Path imagesDir;
    private final JsonObject metadata;
    private final JsonObject consolidate;
    private final JsonObject appLinks;
    private final JsonObject photoEditorResources;
    private final Map<String, JsonObject> storiesById = new HashMap<>();
    private final JsonObject storyContents;
    private final List<JsonObject> staticData = new ArrayList<>();
    private final Map<String, JsonObject> sectionsById = new HashMap<>();
    private final Map<String, AtomicInteger> requestCounts = new ConcurrentHashMap<>();

    private HttpServer server;
    private ExecutorService executor;
    private boolean logRequests;

    private BackendServer(Path dataDir) throws IOException {
        imagesDir = dataDir.resolve("images");
        metadata = readObject(dataDir.resolve("metadata.json"));
        consolidate = readObject(dataDir.resolve("consolidate.json"));
        appLinks = readObject(dataDir.resolve("applinks.json"));
        photoEditorResources = readObject(dataDir.resolve("photoeditorresources.json"));
        storyContents = readObject(dataDir.resolve("story_contents.json"));
        for (JsonElement story : array(consolidate, "stories")) {
            storiesById.put(story.getAsJsonObject().get("id").getAsString(), story.getAsJsonObject());
        }
        for (JsonElement section : array(consolidate, "sections")) {
            sectionsById.put(section.getAsJsonObject().get("id").getAsString(), section.getAsJsonObject());
        }
        try (Reader reader = Files.newBufferedReader(dataDir.resolve("staticdata.json"), StandardCharsets.UTF_8)) {
            for (JsonElement item : JsonParser.parseReader(reader).getAsJsonArray()) {
                staticData.add(item.getAsJsonObject());
            }
        }
    }

    /**
     * Starts the server on 127.0.0.1 with the data of stubs/backend/data (or the folder named by
     * the system property "backend.data"). Port 0 picks a free port.
     */
    public static BackendServer start(int port) {
        return start(port, findDataDir());
    }

    public static BackendServer start(int port, Path dataDir) {
        try {
            BackendServer backend = new BackendServer(dataDir);
            backend.listen(port);
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    /** The app's base url for this server, ending in "/api/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * How many requests reached one endpoint so far: "metadata", "consolidate", "applinks",
     * "photoeditorresources", "story", "staticdata/list", "staticdata/detail" or "images".
     */
    public int getRequestCount(String endpoint) {
        AtomicInteger count = requestCounts.get(endpoint);
        return count == null ? 0 : count.get();
    }

    /** Runs the server until the process ends; the first argument is the port (default: a free one). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        final BackendServer backend = start(port);
        backend.logRequests = true;
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println(backend.getBaseUrl());
        System.out.flush();
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/api/", this::handle);
        server.start();
    }

    private static Path findDataDir() {
        String configured = System.getProperty(DATA_DIR_PROPERTY);
        if (configured != null && configured.trim().length() > 0) {
            return Paths.get(configured.trim());
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve(DEFAULT_DATA_DIR);
            if (Files.isDirectory(candidate)) {
                return candidate;
            }
            dir = dir.getParent();
        }
        throw new IllegalStateException("no " + DEFAULT_DATA_DIR + " folder above " + Paths.get("").toAbsolutePath()
                + "; set -D" + DATA_DIR_PROPERTY + "=<folder>");
    }

    private static JsonObject readObject(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static JsonArray array(JsonObject object, String member) {
        JsonElement value = object.get(member);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            if (logRequests) {
                System.err.println("backend: " + method + " " + exchange.getRequestURI());
            }
            if (!method.equals("GET") && !method.equals("HEAD")) {
                sendError(exchange, 405, "method not allowed");
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("images/")) {
                count("images");
                sendImage(exchange, path.substring("images/".length()));
                return;
            }
            count(path);
            switch (path) {
                case "metadata":
                    sendJson(exchange, 200, metadata);
                    break;
                case "consolidate":
                    sendJson(exchange, 200, consolidate);
                    break;
                case "applinks":
                    sendJson(exchange, 200, appLinks);
                    break;
                case "photoeditorresources":
                    sendJson(exchange, 200, photoEditorResources);
                    break;
                case "story":
                    sendStory(exchange, query.get("id"));
                    break;
                case "staticdata/list":
                    sendStaticDataList(exchange, query);
                    break;
                case "staticdata/detail":
                    sendStaticDataDetail(exchange, query);
                    break;
                default:
                    sendError(exchange, 404, "no such path: " + path);
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void count(String endpoint) {
        requestCounts.computeIfAbsent(endpoint, key -> new AtomicInteger()).incrementAndGet();
    }

    private void sendStory(HttpExchange exchange, String id) throws IOException {
        if (id == null || id.isEmpty()) {
            sendError(exchange, 400, "id is required");
            return;
        }
        JsonObject story = storiesById.get(id);
        if (story == null) {
            sendError(exchange, 404, "no story with id " + id);
            return;
        }
        JsonElement content = storyContents.has(id) ? storyContents.get(id) : story.get("content");
        JsonObject body = new JsonObject();
        body.add("content", content);
        sendJson(exchange, 200, body);
    }

    private void sendStaticDataList(HttpExchange exchange, Map<String, String> query) throws IOException {
        String sectionId = query.get("section_id");
        if (sectionId == null || sectionId.isEmpty()) {
            sendError(exchange, 400, "section_id is required");
            return;
        }
        if (!sectionsById.containsKey(sectionId)) {
            sendError(exchange, 404, "no section with id " + sectionId);
            return;
        }
        int page;
        int size;
        try {
            page = query.containsKey("page") ? Integer.parseInt(query.get("page").trim()) : 0;
            size = query.containsKey("size") ? Integer.parseInt(query.get("size").trim()) : DEFAULT_PAGE_SIZE;
        } catch (NumberFormatException e) {
            sendError(exchange, 400, "page and size must be numbers");
            return;
        }
        if (page < 0 || size < 1 || size > MAX_PAGE_SIZE) {
            sendError(exchange, 400, "page must be 0 or more and size 1 to " + MAX_PAGE_SIZE);
            return;
        }
        String text = query.get("query") == null ? "" : query.get("query").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject item : staticData) {
            if (sectionId.equals(string(item, "sectionId"))
                    && (text.isEmpty() || string(item, "title").toLowerCase(Locale.ROOT).contains(text)
                    || string(item, "info").toLowerCase(Locale.ROOT).contains(text))) {
                matches.add(item);
            }
        }
        JsonArray items = new JsonArray();
        long from = (long) page * size;
        for (long i = from; i < Math.min(matches.size(), from + size); i++) {
            items.add(matches.get((int) i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalCount", matches.size());
        body.addProperty("totalPages", (matches.size() + size - 1) / size);
        body.add("items", items);
        sendJson(exchange, 200, body);
    }

    private void sendStaticDataDetail(HttpExchange exchange, Map<String, String> query) throws IOException {
        long id;
        try {
            id = Long.parseLong(String.valueOf(query.get("id")).trim());
        } catch (NumberFormatException e) {
            sendError(exchange, 400, "id must be a number");
            return;
        }
        String sectionId = query.get("section_id");
        for (JsonObject item : staticData) {
            if (item.get("id").getAsLong() == id
                    && (sectionId == null || sectionId.isEmpty() || sectionId.equals(string(item, "sectionId")))) {
                sendJson(exchange, 200, item);
                return;
            }
        }
        sendError(exchange, 404, "no static data item with id " + id);
    }

    private void sendImage(HttpExchange exchange, String name) throws IOException {
        Path file = imagesDir.resolve(name).normalize();
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || !file.startsWith(imagesDir.normalize())
                || !Files.isRegularFile(file)) {
            sendError(exchange, 404, "no image " + name);
            return;
        }
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type = CONTENT_TYPES.getOrDefault(extension, "application/octet-stream");
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static String string(JsonObject object, String member) {
        JsonElement value = object.get(member);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return values;
        }
        for (String pair : rawQuery.split("&")) {
            int split = pair.indexOf('=');
            String key = decode(split < 0 ? pair : pair.substring(0, split));
            String value = split < 0 ? "" : decode(pair.substring(split + 1));
            values.putIfAbsent(key, value);
        }
        return values;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, CONTENT_TYPES.get("json"), gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        sendJson(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
