package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the shop's server (Constants.BASE_URL): serves the app's sign-in, categories and
 * item search from stubs/shop.json on 127.0.0.1.
 */
public class ShopServer {
    private final JsonObject data;
    private final Map<JsonElement, JsonObject> items = new LinkedHashMap<>();
    private final HttpServer server;

    public ShopServer(int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/shop.json")), UTF_8)).getAsJsonObject();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            for (JsonElement subCategory : category.getAsJsonObject().getAsJsonArray("sub_categories")) {
                for (JsonElement item : subCategory.getAsJsonObject().getAsJsonArray("items")) {
                    items.put(item.getAsJsonObject().get("id"), item.getAsJsonObject());
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/auth", this::auth);
        server.createContext("/api/categories", exchange -> reply(exchange, "", data.get("categories")));
        server.createContext("/api/items/search", this::search);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Shop server at " + new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A customer that matches gets a new token, the shop and the cart. */
    private void auth(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), UTF_8)).getAsJsonObject();
        for (JsonElement element : data.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject().deepCopy();
            if (customer.get("phone_number").equals(request.get("phone_number"))
                    && customer.remove("access_code").equals(request.get("access_code"))) {
                JsonObject cart = new JsonObject();
                cart.add("cart_items", customer.remove("cart"));
                float amountPayable = 0;
                for (JsonElement line : cart.getAsJsonArray("cart_items")) {
                    JsonObject cartItem = line.getAsJsonObject();
                    JsonObject item = items.get(cartItem.remove("item_id"));
                    cartItem.add("item", item);
                    amountPayable += item.get("price").getAsFloat() * cartItem.get("quantity").getAsFloat();
                }
                cart.addProperty("amount_payable", amountPayable);
                JsonObject session = new JsonObject();
                session.addProperty("token", UUID.randomUUID().toString());
                session.add("customer", customer);
                session.add("shop", data.get("shop"));
                session.add("cart", cart);
                reply(exchange, "", session);
                return;
            }
        }
        reply(exchange, "Wrong phone number or access code", null);
    }

    /** The items whose name contains the query q, ignoring case. */
    private void search(HttpExchange exchange) throws IOException {
        String text = exchange.getRequestURI().getQuery().substring("q=".length()).toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonObject item : items.values()) {
            if (item.get("name").getAsString().toLowerCase().contains(text)) {
                found.add(item);
            }
        }
        reply(exchange, "", found);
    }

    private static void reply(HttpExchange exchange, String message, JsonElement data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", data != null);
        reply.addProperty("message", message);
        reply.add("data", data);
        byte[] bytes = reply.toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
