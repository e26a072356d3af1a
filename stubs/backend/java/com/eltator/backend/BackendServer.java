/*
 * Stand-in for Bfan's backend API server, which is not part of this repository (see the README,
 * "Stand-ins"). It serves every endpoint of com.eltator.app.net.TemplateRepository over the seed
 * data in stubs/backend/seed/backend-seed.json, on the address of the app's api_endpoint setting.
 * Tokens are JWTs signed HS256 with the claims user_id and email, as the app reads them.
 * Errors answer with the reason in the HTTP status line, where the app's Retrofit reads it.
 */
package com.eltator.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;
import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

public class BackendServer extends NanoHTTPD {
    public static final int PORT = 8090;
    /** tokens last an hour: longer than the app's 50-minute refresh */
    static final long TOKEN_LIFETIME = 60 * 60 * 1000L;

    private static final Pattern LANGUAGES = Pattern.compile("/api/v1/idols/([^/]+)/languages/");
    private static final Pattern VIDEO_REQUEST = Pattern.compile("/api/v1/video-requests/([^/]+)/(customize|payment-confirmation)/");

    private final Gson gson = new Gson();
    private final byte[] signingKey = new byte[32];
    private final JsonObject seed;
    private final Map<String, JsonObject> videoRequests = new HashMap<>();
    private final Map<String, Integer> facebookUsers = new HashMap<>();
    /** names sent through the name-not-found form */
    public final List<JsonObject> namesNotFound = new ArrayList<>();

    public BackendServer() {
        super("localhost", PORT);
        new SecureRandom().nextBytes(signingKey);
        seed = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend-seed.json"))).getAsJsonObject();
    }

    /** Starts a server with fresh seed data */
    public static BackendServer launch() throws java.io.IOException {
        BackendServer server = new BackendServer();
        server.start(SOCKET_READ_TIMEOUT, false);
        return server;
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        try {
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST) session.parseBody(files);
            String body = files.get("postData");
            Map<String, String> params = session.getParms();
            String uri = session.getUri();
            Matcher matcher;

            switch (uri) {
                case "/api/v1/countries/": return ok(seed.get("countries"));
                case "/api/v1/categories/": return ok(seed.get("categories"));
                case "/api/v1/taxonomies/": return ok(seed.get("taxonomies"));
                case "/api/v1/idols/": return ok(seed.get("idols"));
                case "/api/v1/ongs/": return ok(seed.get("ongs"));
                case "/api/v1/payment-centers/": return ok(seed.get("payment_centers"));
                case "/api/v1/register/": return register(params);
                case "/api-token-auth/": return tokenAuth(params.get("email"), params.get("password"));
                case "/api-token-refresh/": return tokenRefresh(field(body, "token"));
                case "/api/v1/users/social-login/facebook/": return facebookLogin(field(body, "token"));
            }

            JsonObject user = authorizedUser(session.getHeaders().get("authorization"));
            if (user == null) return error(401, "Unauthorized");

            if (uri.equals("/api/v1/recipients/")) return ok(recipients(params, false));
            if (uri.equals("/api/v1/recipients-related/")) return ok(recipients(params, true));
            if (uri.equals("/api/v1/support/name-not-found-form/")) {
                namesNotFound.add(gson.fromJson(body, JsonObject.class));
                return answer(201, "Created", new JsonObject());
            }
            if (uri.equals("/api/v1/video-requests/")) return createVideoRequest(gson.fromJson(body, JsonObject.class));
            if ((matcher = LANGUAGES.matcher(uri)).matches()) {
                return ok(languages(matcher.group(1), params.get("taxonomy"), params.get("recipient")));
            }
            if ((matcher = VIDEO_REQUEST.matcher(uri)).matches()) {
                return updateVideoRequest(matcher.group(1), matcher.group(2), gson.fromJson(body, JsonObject.class));
            }
            return error(404, "Not found");
        } catch (Exception e) {
            return error(400, "Bad request");
        }
    }

    // Users and tokens

    private Response register(Map<String, String> params) {
        String email = params.get("email");
        for (String field : new String[] {"email", "firstName", "lastName", "password"}) {
            if (params.get(field) == null || params.get(field).trim().isEmpty()) return error(400, field + " is required");
        }
        if (find("users", "email", email) != null) return error(400, "A user with that email already exists");
        JsonObject user = newUser(email);
        user.addProperty("password", params.get("password"));
        user.addProperty("first_name", params.get("firstName"));
        user.addProperty("last_name", params.get("lastName"));
        return answer(201, "Created", new JsonObject());
    }

    private Response tokenAuth(String email, String password) {
        JsonObject user = find("users", "email", email);
        if (user == null || password == null || !password.equals(string(user, "password"))) {
            return error(400, "Unable to log in with provided credentials");
        }
        return tokenFor(user);
    }

    private Response tokenRefresh(String token) {
        JsonObject user = authorizedUser("JWT " + token);
        return user == null ? error(400, "Signature has expired") : tokenFor(user);
    }

    /** A Facebook token seen before signs in the same user; a new one makes a new user */
    private Response facebookLogin(String facebookToken) {
        if (facebookToken == null || facebookToken.trim().isEmpty()) return error(400, "Invalid Facebook token");
        Integer id = facebookUsers.get(facebookToken);
        JsonObject user = id == null ? newUser("facebook-" + (facebookUsers.size() + 1) + "@bfan.test") : find("users", "id", String.valueOf(id));
        facebookUsers.put(facebookToken, user.get("id").getAsInt());
        return tokenFor(user);
    }

    private JsonObject newUser(String email) {
        JsonArray users = seed.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("email", email);
        users.add(user);
        return user;
    }

    private Response tokenFor(JsonObject user) {
        JsonObject token = new JsonObject();
        token.addProperty("token", Jwts.builder()
                .setId(UUID.randomUUID().toString())
                .claim("user_id", user.get("id").getAsInt())
                .claim("email", string(user, "email"))
                .setExpiration(new Date(System.currentTimeMillis() + TOKEN_LIFETIME))
                .signWith(SignatureAlgorithm.HS256, signingKey)
                .compact());
        return ok(token);
    }

    /** @return the user of a valid "JWT <token>" header, or null */
    private JsonObject authorizedUser(String authorization) {
        if (authorization == null || !authorization.startsWith("JWT ")) return null;
        try {
            Claims claims = Jwts.parser().setSigningKey(signingKey).parseClaimsJws(authorization.substring(4)).getBody();
            return find("users", "id", String.valueOf(claims.get("user_id", Integer.class)));
        } catch (Exception e) {
            return null;
        }
    }

    // Recipients and languages: what each idol has recorded, by occasion and name

    /**
     * Recipients the idol has recorded (any idol without one), each with the occasions recorded
     * for them; by name: names containing it, or with related, names close to it.
     */
    private JsonArray recipients(Map<String, String> params, boolean related) {
        String idol = params.get("idol");
        String name = params.get("name") == null ? "" : params.get("name").toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("recipients")) {
            JsonObject recipient = element.getAsJsonObject();
            String candidate = string(recipient, "name").toLowerCase(Locale.ROOT);
            if (!(related ? isClose(candidate, name) : candidate.contains(name))) continue;
            Set<String> taxonomies = new LinkedHashSet<>();
            for (JsonObject recording : recordings(idol, null, string(recipient, "code"))) {
                taxonomies.add(string(recording, "taxonomy"));
            }
            if (taxonomies.isEmpty()) continue;
            JsonObject found = new JsonObject();
            found.addProperty("name", string(recipient, "name"));
            found.addProperty("code", string(recipient, "code"));
            found.add("taxonomies", gson.toJsonTree(taxonomies));
            result.add(found);
        }
        return result;
    }

    /** Close names: not containing the query, but sharing its first three letters or within two edits */
    static boolean isClose(String candidate, String query) {
        if (query.isEmpty() || candidate.contains(query)) return false;
        int prefix = Math.min(3, query.length());
        return candidate.startsWith(query.substring(0, prefix)) || editDistance(candidate, query) <= 2;
    }

    static int editDistance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) previous[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            int[] current = new int[b.length() + 1];
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int substitution = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
            }
            previous = current;
        }
        return previous[b.length()];
    }

    private JsonArray languages(String idol, String taxonomy, String recipient) {
        Set<String> languages = new LinkedHashSet<>();
        for (JsonObject recording : recordings(idol, taxonomy, recipient)) {
            for (JsonElement language : recording.getAsJsonArray("languages")) languages.add(language.getAsString());
        }
        return gson.toJsonTree(languages).getAsJsonArray();
    }

    /** Recordings matching each given (non-null) idol, taxonomy and recipient */
    private List<JsonObject> recordings(String idol, String taxonomy, String recipient) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("recordings")) {
            JsonObject recording = element.getAsJsonObject();
            if ((idol == null || idol.equals(string(recording, "idol")))
                    && (taxonomy == null || taxonomy.equals(string(recording, "taxonomy")))
                    && (recipient == null || recipient.equals(string(recording, "recipient")))) {
                found.add(recording);
            }
        }
        return found;
    }

    // Video requests: ordered, paid, then customized

    private Response createVideoRequest(JsonObject request) {
        JsonObject idol = find("idols", "code", string(request, "idol"));
        JsonObject taxonomy = find("taxonomies", "code", string(request, "taxonomy"));
        if (idol == null || taxonomy == null || string(request, "recipient_name") == null) {
            return error(400, "Unknown idol, occasion or recipient");
        }
        String uuid = UUID.randomUUID().toString();
        request.addProperty("uuid", uuid);
        videoRequests.put(uuid, request);

        JsonObject response = new JsonObject();
        response.addProperty("uuid", uuid);
        response.addProperty("recipient_country_code", string(idol, "country_code"));
        response.addProperty("sender_message", String.format(string(taxonomy, "message"), string(request, "recipient_name")));
        return answer(201, "Created", response);
    }

    private Response updateVideoRequest(String uuid, String action, JsonObject update) {
        JsonObject request = videoRequests.get(uuid);
        if (request == null) return error(404, "Video request not found");
        if (action.equals("payment-confirmation")) {
            if (string(update, "payment_token") == null) return error(400, "payment_token is required");
            request.add("payment", update);
        } else {
            if (!request.has("payment")) return error(400, "The video request is not paid");
            if (string(update, "recipient_email") == null) return error(400, "recipient_email is required");
            request.add("customize", update);
        }
        return ok(new JsonObject());
    }

    /** @return the stored video request (with its payment and customize parts), or null */
    public synchronized JsonObject videoRequest(String uuid) {
        return videoRequests.get(uuid);
    }

    // Helpers

    private JsonObject find(String list, String field, String value) {
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (value != null && value.equalsIgnoreCase(string(element.getAsJsonObject(), field))) return element.getAsJsonObject();
        }
        return null;
    }

    private String field(String json, String name) {
        return json == null ? null : string(gson.fromJson(json, JsonObject.class), name);
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private Response ok(JsonElement body) {
        return answer(200, "OK", body);
    }

    private Response error(int code, String reason) {
        JsonObject body = new JsonObject();
        body.addProperty("detail", reason);
        return answer(code, reason, body);
    }

    private Response answer(final int code, final String reason, JsonElement body) {
        Response response = newFixedLengthResponse(new Response.IStatus() {
            @Override
            public String getDescription() {
                return code + " " + reason;
            }

            @Override
            public int getRequestStatus() {
                return code;
            }
        }, "application/json", gson.toJson(body));
        response.closeConnection(true);
        return response;
    }
}
