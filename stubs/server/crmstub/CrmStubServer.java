/*
 * Stand-in for the CRM server that the app talks to (network.CrmApi, kvorumcrm/v1/...), which
 * cannot be had here. A small working server on this machine (JDK HttpServer + Gson) that serves
 * every CrmApi endpoint from the seed data in stubs/server/seed.json, kept in memory: it signs
 * users in and out with tokens, answers HTTP 401 to an unknown AuthToken, searches addresses,
 * returns a house's flats, and stores posted contacts and surveys so later getflats calls show
 * them.
 *
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=crmstub.CrmStubServer [-Dexec.arguments=PORT,SEED]
 */
package crmstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class CrmStubServer {

    private static final String PREFIX = "/kvorumcrm/v1/";
    private static final String WRONG_LOGIN = "Неверный логин или пароль";

    private final HttpServer server;
    private final JsonObject seed;
    /** token -> login */
    private final Map<String, String> tokens = new HashMap<>();
    private int nextSurveyId = 1_000_000;

    private CrmStubServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PREFIX, this::handle);
    }

    public static CrmStubServer start(int port, Path seedFile) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        CrmStubServer stub = new CrmStubServer(port, seed);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        CrmStubServer stub = start(port, seed);
        System.out.println("CRM stand-in server on http://localhost:" + stub.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String endpoint = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String token = exchange.getRequestHeaders().getFirst("AuthToken");
            if (endpoint.equals("version")) {
                reply(exchange, 200, data(seed.get("version")));
            } else if (endpoint.equals("authclient")) {
                reply(exchange, 200, signIn(body(exchange).getAsJsonObject()));
            } else if (!tokens.containsKey(token)) {
                reply(exchange, 401, error(401, "Unknown token"));
            } else if (endpoint.equals("logoff")) {
                tokens.remove(token);
                reply(exchange, 200, data(new JsonPrimitive("OK")));
            } else if (endpoint.equals("address")) {
                reply(exchange, 200, data(searchAddress(query.getOrDefault("search", ""))));
            } else if (endpoint.equals("getflats")) {
                reply(exchange, 200, data(flats(query.get("housekdnum"))));
            } else if (endpoint.equals("savecontacts")) {
                saveContacts(body(exchange).getAsJsonArray());
                reply(exchange, 200, data(new JsonPrimitive(true)));
            } else if (endpoint.equals("surveysave")) {
                saveSurveys(body(exchange).getAsJsonArray(), tokens.get(token));
                reply(exchange, 200, data(new JsonPrimitive(true)));
            } else {
                reply(exchange, 404, error(404, "Unknown endpoint " + endpoint));
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, error(400, String.valueOf(e)));
        }
    }

    private JsonObject signIn(JsonObject request) {
        for (JsonElement user : seed.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.get("login").equals(request.get("Login")) && u.get("password").equals(request.get("Password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, u.get("login").getAsString());
                return data(new JsonPrimitive(token));
            }
        }
        return error(403, WRONG_LOGIN);
    }

    /** Houses whose address holds the search text, case aside. */
    private JsonObject searchAddress(String search) {
        JsonArray found = new JsonArray();
        for (JsonElement house : seed.getAsJsonArray("houses")) {
            JsonObject h = house.getAsJsonObject();
            if (h.get("KadasterAddress").getAsString().toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                JsonObject address = new JsonObject();
                for (String key : new String[]{"KadasterId", "KadasterNum", "KadasterAddress", "FiasId"}) {
                    address.add(key, h.get(key));
                }
                found.add(address);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("Total", found.size());
        list.add("Address", found);
        list.addProperty("IsAvailable", true);
        return list;
    }

    /** The flats of a house; none for an unknown house. */
    private JsonArray flats(String houseKadasterNum) {
        for (JsonElement house : seed.getAsJsonArray("houses")) {
            if (house.getAsJsonObject().get("KadasterNum").getAsString().equals(houseKadasterNum)) {
                return house.getAsJsonObject().getAsJsonArray("Flats");
            }
        }
        return new JsonArray();
    }

    /** The flat whose field key holds this value, in any house. */
    private JsonObject flat(String key, String value) {
        for (JsonElement house : seed.getAsJsonArray("houses")) {
            for (JsonElement flat : house.getAsJsonObject().getAsJsonArray("Flats")) {
                if (flat.getAsJsonObject().get(key).getAsString().equals(value)) {
                    return flat.getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException("Unknown flat " + key + " " + value);
    }

    /** Each request replaces the flat's phone list and, when given, its e-mail. */
    private void saveContacts(JsonArray requests) {
        for (JsonElement request : requests) {
            JsonObject r = request.getAsJsonObject();
            JsonObject flat = flat("KadasterNum", r.get("KadasterNum").getAsString());
            if (r.has("Phones")) flat.add("Phones", r.get("Phones"));
            if (r.has("Email")) flat.add("Email", r.get("Email"));
        }
    }

    /** Each visit is added to its owner's surveys in the flat it was made in. */
    private void saveSurveys(JsonArray requests, String login) {
        for (JsonElement request : requests) {
            JsonObject r = request.getAsJsonObject();
            JsonObject owner = owner(flat("KadasterId", r.get("KadasterId").getAsString()), r.get("PartId").getAsInt());
            JsonObject survey = new JsonObject();
            survey.addProperty("SurveyResultId", nextSurveyId++);
            survey.add("PartId", r.get("PartId"));
            survey.add("KadasterId", r.get("KadasterId"));
            survey.add("SurveyDate", r.get("SurveyDate"));
            survey.addProperty("SurveyType", 1);
            survey.addProperty("SurveyorName", r.has("Username") ? r.get("Username").getAsString() : login);
            for (String key : new String[]{"SurveyeeName", "Rented", "VisitResultType", "Contacts", "Comment"}) {
                survey.add(key, r.get(key));
            }
            survey.addProperty("CallResultType", 0);
            owner.getAsJsonArray("SurveyResultModel").add(survey);
        }
    }

    private JsonObject owner(JsonObject flat, int partId) {
        for (JsonElement owner : flat.getAsJsonArray("Owners")) {
            if (owner.getAsJsonObject().get("PartId").getAsInt() == partId) {
                return owner.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("Unknown owner " + partId + " in flat " + flat.get("KadasterNum"));
    }

    private static JsonObject data(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return reply;
    }

    private static JsonElement body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
