// Stand-in for the core service, which can't be had here: keeps in memory what it is sent and
// answers from that. Start: java -cp <classpath> stubs/CoreService.java [port], 9001 by default.
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class CoreService {

  private final static String MASTERDATA = "/api/v1/config/masterdata/byFactoryId/";
  private final static ObjectMapper MAPPER = new ObjectMapper();
  private final Map<String, JsonNode> configs = new HashMap<>();
  private final Map<String, JsonNode> queries = new HashMap<>();

  public static HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/api/v1/config/", new CoreService()::handle);
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 9001).getAddress());
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String id = path.startsWith(MASTERDATA) ? path.substring(MASTERDATA.length()) : null;
    JsonNode sent = "POST".equals(exchange.getRequestMethod())
        ? MAPPER.readTree(exchange.getRequestBody()) : null;
    Object body = null;
    if (id != null) {
      body = sent != null ? save(configs, id, sent) : configs.get(id);
    } else if (path.endsWith("/addQuery") && sent != null) {
      body = save(queries, sent.path("name").asText(), sent);
    } else if (path.endsWith("/getPartitionNumber")) {
      TreeSet<Integer> numbers = new TreeSet<>();
      configs.values().stream().filter(c -> c.hasNonNull("partitionNumber"))
          .forEach(c -> numbers.add(c.get("partitionNumber").asInt()));
      body = Map.of("partitionNumbers", numbers);
    }
    byte[] bytes = MAPPER.writeValueAsBytes(body);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
    exchange.getResponseBody().write(bytes);
    exchange.close();
  }

  private static Map<String, String> save(Map<String, JsonNode> store, String key, JsonNode value) {
    return Map.of("status", store.put(key, value) == null ? "CREATED" : "UPDATED");
  }
}
