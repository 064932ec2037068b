// Stand-in for the events server that RemoteApi posts to: an HTTP server on 127.0.0.1 that keeps
// each posted batch, answering 200 for a JSON object holding an "events" array and 400 otherwise.
package com.supersonic.wisdom.server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventsServer {
    public final List<JSONObject> batches = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public EventsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/events", exchange -> {
            int status = 400;
            try (InputStream in = exchange.getRequestBody()) {
                JSONObject batch = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (batch.optJSONArray("events") != null) {
                    batches.add(batch);
                    status = 200;
                }
            } catch (JSONException e) {
                // not a JSON object: 400
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/events";
    }

    public void stop() {
        server.stop(0);
    }
}
