// Stand-in for the app's API server, which can't be had here: answers the app's calls from its own
// state (JDK only). Run alone: java stubs/server/stub/ApiServer.java [port], from the project root.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final String[] NICKS = {"小雨", "阿杰", "晴天", "木子", "Lily", "大海", "柚子", "安安", "小鹿", "阿宁"};
    private static final String[] SIGNS = {"你好呀", "一起去旅行吧", "喜欢猫", "周末爬山", "认真交友", "爱笑的人运气不会太差"};
    private static final String FACE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP435UKAAR6Ae+Q9QZTAAAAAElFTkSuQmCC";
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)");

    private final HttpServer http;
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final AtomicLong nextUniqueId = new AtomicLong(5000);
    /** The last request of each call, for tests to read. */
    public final Map<String, Map<String, String>> requests = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        List<String> cities = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("src/main/assets/city.txt"))) {
            String[] parts = line.split(":");
            if (parts.length == 2) for (String city : parts[1].split(",")) cities.add(city);
        }
        Random random = new Random(7);
        for (int i = 0; i < 60; i++) {
            Map<String, Object> user = new HashMap<>();
            long id = 1001 + i;
            user.put("userId", id);
            user.put("nick", NICKS[i % NICKS.length] + id);
            user.put("face", FACE);
            user.put("sign", SIGNS[random.nextInt(SIGNS.length)]);
            user.put("age", 18 + random.nextInt(28));
            user.put("city", cities.get(random.nextInt(cities.size())));
            users.add(user);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public List<Map<String, Object>> users() {
        return users;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/v1/svc/v1/")) {
            send(exchange, path.equals("/") ? 200 : 404, "stand-in API server".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> req = request(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String call = path.substring("/v1/svc/v1/".length());
        if (req != null) requests.put(call, req);
        String reply;
        if (req == null) {
            reply = result(400, "bad req", null);
        } else if (call.equals("loadData")) {
            String given = req.get("uniqueId");
            long uniqueId = given != null ? Long.parseLong(given) : nextUniqueId.incrementAndGet();
            reply = req.containsKey("packName") ? result(200, "ok", "{\"uniqueId\":" + uniqueId + "}") : result(400, "no packName", null);
        } else if (call.equals("getUserList") || call.equals("getCircleList")) {
            int page = Integer.parseInt(req.getOrDefault("pageNum", "0"));
            int size = Integer.parseInt(req.getOrDefault("pageSize", "10"));
            StringBuilder list = new StringBuilder("[");
            for (int i = 0; i < size; i++) {
                String user = json(users.get((page * size + i) % users.size()));
                list.append(i == 0 ? "" : ",").append(call.equals("getUserList") ? user : "{\"userVo\":" + user + "}");
            }
            reply = result(200, "ok", list.append("]").toString());
        } else if (call.equals("updateUser") || call.equals("sendLetter")) {
            boolean known = !"0".equals(req.getOrDefault("userId", "0"));
            reply = known ? result(200, "ok", null) : result(401, "no user", null);
        } else {
            reply = result(404, "unknown call " + call, null);
        }
        send(exchange, 200, Base64.getEncoder().encode(reply.getBytes(StandardCharsets.UTF_8)));
    }

    /** The form field req, decoded: a flat JSON object; null when it is missing or unreadable. */
    private static Map<String, String> request(String form) {
        for (String pair : form.split("&")) {
            if (!pair.startsWith("req=")) continue;
            try {
                String json = new String(Base64.getDecoder().decode(URLDecoder.decode(pair.substring(4), "UTF-8")), StandardCharsets.UTF_8);
                Map<String, String> map = new HashMap<>();
                Matcher m = FIELD.matcher(json);
                while (m.find()) map.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
                return json.trim().startsWith("{") ? map : null;
            } catch (IllegalArgumentException | IOException e) {
                return null;
            }
        }
        return null;
    }

    private static String result(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
    }

    private static String json(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            sb.append(sb.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":")
                    .append(v instanceof String ? "\"" + ((String) v).replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : v);
        }
        return sb.append('}').toString();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18932;
        start(port);
        System.out.println("stand-in API server on http://localhost:" + port);
    }
}
