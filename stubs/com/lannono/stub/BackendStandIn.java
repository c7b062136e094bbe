// Stand-in for the SDK's backend, which can't be had here; an in-memory HTTP server on 127.0.0.1 that answers the SDK's service discovery (mo/v1/service-discovery/) from the tenants registered in it.
package com.lannono.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves, on a port the caller chooses (0 = any free port):
 * <ul>
 *   <li>{@code GET mo/v1/service-discovery/?sdn=&bundleId=&os=} (ServiceDiscoveryApi): the
 *   {@code CollectionMode} envelope {@code {"result":{"result":"SUCCESS","status":200},"response":{...}}}
 *   around the tenant's {@code ServiceDiscoveryConfig} fields, or an HTTP 404 with the envelope
 *   {@code {"result":{"result":"ERROR","status":404,"error":...,"errorRef":"ERR_RESOURCE_NOT_FOUND"}}}
 *   for an SDN that was never registered.</li>
 * </ul>
 * Any other path answers an HTTP 404 envelope with {@code ERR_RESOURCE_NOT_FOUND}.
 */
public final class BackendStandIn {

    /** ResponseResultType constant the SDK reads as success. */
    public static final String RESULT_SUCCESS = "SUCCESS";
    /** Result type sent with error envelopes (ResponseResultType's source isn't in the tree). */
    public static final String RESULT_ERROR = "ERROR";
    /** ServiceDiscoveryConfig's marker for "no single pinning hash". */
    static final String DEPRECATED_TLS_PINNING_HASH = "deprecated";

    private static final String SERVICE_DISCOVERY_PATH = "/mo/v1/service-discovery";

    /** A tenant, found by its SDN; the fields are what service discovery answers. */
    public static final class Tenant {
        public final String sdn;
        public volatile String gatewayUrl;
        public volatile String orgId;
        public volatile String sdkKey;
        public volatile int pinLength;
        public volatile int includeUserIdentifierInResults;
        public volatile int callTimeout;
        public final List<String> tlsPinningHashes = Collections.synchronizedList(new ArrayList<>());

        Tenant(String sdn, String gatewayUrl) {
            this.sdn = sdn;
            this.gatewayUrl = gatewayUrl;
            this.orgId = UUID.randomUUID().toString();
            this.sdkKey = UUID.randomUUID().toString();
            this.pinLength = 6;
            this.includeUserIdentifierInResults = 0;
            this.callTimeout = 30;
        }
    }

    /** One service discovery request as it came in. */
    public static final class DiscoveryRequest {
        public final String sdn;
        public final String bundleId;
        public final String os;
        public final boolean serviceDiscoveryHeader;

        DiscoveryRequest(String sdn, String bundleId, String os, boolean serviceDiscoveryHeader) {
            this.sdn = sdn;
            this.bundleId = bundleId;
            this.os = os;
            this.serviceDiscoveryHeader = serviceDiscoveryHeader;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Tenant> tenants = new ConcurrentHashMap<>();
    private final List<DiscoveryRequest> discoveryRequests = Collections.synchronizedList(new ArrayList<>());

    /**
     * Binds 127.0.0.1:{@code port} (0 = any free port); {@link #start()} starts serving.
     */
    public BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The port actually bound. */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** This server's base URL, with the trailing slash Retrofit wants. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Registers (or keeps) the tenant {@code sdn}, whose gateway is this server; returns its gateway URL. */
    public String addTenant(String sdn) {
        return tenants.computeIfAbsent(sdn, s -> new Tenant(s, getBaseUrl())).gatewayUrl;
    }

    /** The tenant registered for {@code sdn}, or null. */
    public Tenant tenant(String sdn) {
        return tenants.get(sdn);
    }

    public void removeTenant(String sdn) {
        tenants.remove(sdn);
    }

    /** The service discovery requests received so far, oldest first. */
    public List<DiscoveryRequest> discoveryRequests() {
        synchronized (discoveryRequests) {
            return new ArrayList<>(discoveryRequests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/") && path.length() > 1) {
                path = path.substring(0, path.length() - 1);
            }
            if (SERVICE_DISCOVERY_PATH.equals(path)) {
                if (!"GET".equals(exchange.getRequestMethod())) {
                    sendError(exchange, 405, "Method " + exchange.getRequestMethod() + " not allowed on " + path,
                            "ERR_BAD_REQUEST");
                    return;
                }
                serviceDiscovery(exchange);
                return;
            }
            sendError(exchange, 404, "No resource at " + path, "ERR_RESOURCE_NOT_FOUND");
        } catch (RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e), "ERR_SERVER_FAILURE");
        } finally {
            exchange.close();
        }
    }

    private void serviceDiscovery(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String sdn = query.get("sdn");
        boolean header = exchange.getRequestHeaders().getFirst("SERVICE_DISCOVERY_REQUEST") != null;
        discoveryRequests.add(new DiscoveryRequest(sdn, query.get("bundleId"), query.get("os"), header));

        if (sdn == null || sdn.isEmpty()) {
            sendError(exchange, 400, "Query parameter sdn is missing", "ERR_BAD_REQUEST");
            return;
        }
        Tenant tenant = tenants.get(sdn);
        if (tenant == null) {
            sendError(exchange, 404, "No service configuration for SDN " + sdn, "ERR_RESOURCE_NOT_FOUND");
            return;
        }

        // ServiceDiscoveryConfig's @SerializedName fields
        JsonObject config = new JsonObject();
        config.addProperty("gateway-url", tenant.gatewayUrl);
        JsonObject pinningArray = new JsonObject();
        synchronized (tenant.tlsPinningHashes) {
            for (int i = 0; i < tenant.tlsPinningHashes.size(); i++) {
                pinningArray.addProperty(String.valueOf(i), tenant.tlsPinningHashes.get(i));
            }
        }
        config.addProperty("tls-pinning-hash", DEPRECATED_TLS_PINNING_HASH);
        config.add("tls-pinning-hash-array", pinningArray);
        config.addProperty("org-id", tenant.orgId);
        config.addProperty("sdk-key", tenant.sdkKey);
        config.addProperty("pin-length", tenant.pinLength);
        config.addProperty("include-user-identifier-in-results", tenant.includeUserIdentifierInResults);
        config.addProperty("call-timeout-duration", tenant.callTimeout);

        send(exchange, 200, envelope(RESULT_SUCCESS, 200, null, null, config));
    }

    // CollectionMode: "result" (CollectionDetailsBuilder: result, status, error, errorRef), "response"
    private JsonObject envelope(String resultType, int status, String error, String errorRef, JsonObject response) {
        JsonObject result = new JsonObject();
        result.addProperty("result", resultType);
        result.addProperty("status", status);
        if (error != null) {
            result.addProperty("error", error);
        }
        if (errorRef != null) {
            result.addProperty("errorRef", errorRef);
        }
        JsonObject envelope = new JsonObject();
        envelope.add("result", result);
        if (response != null) {
            envelope.add("response", response);
        }
        return envelope;
    }

    private void sendError(HttpExchange exchange, int status, String error, String errorRef) throws IOException {
        send(exchange, status, envelope(RESULT_ERROR, status, error, errorRef, null));
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
