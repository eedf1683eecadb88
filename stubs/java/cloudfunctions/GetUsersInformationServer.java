// Stand-in for the app's hosted HTTP function getUsersInformation (a Cloud Function, not to be had
// here): a small server on this machine that answers from the users held by the Firestore stand-in.
package cloudfunctions;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes {"data":{"phoneNumber":[...]}} and answers {"result":{"users":[...]}} with the id, name and
 * phone number of each user whose phone_number was asked for. start() points the app at it through
 * the system property the app reads for its functions' address.
 */
public final class GetUsersInformationServer {
    public static final String URL_PROPERTY = "welvarex.functions.url";

    private GetUsersInformationServer() {
    }

    /** Listens on 127.0.0.1 at a free port until stop(0) is called on the returned server. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/getUsersInformation", GetUsersInformationServer::answer);
        server.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply = new JsonObject();
        try {
            JsonObject request = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            List<String> phoneNumbers = new ArrayList<>();
            for (JsonElement phoneNumber : request.getAsJsonObject("data").getAsJsonArray("phoneNumber")) {
                phoneNumbers.add(phoneNumber.getAsString());
            }
            JsonArray users = new JsonArray();
            for (DocumentSnapshot user : Tasks.await(FirebaseFirestore.getInstance().collection("users")
                    .whereIn("phone_number", phoneNumbers).get()).getDocuments()) {
                JsonObject found = new JsonObject();
                found.addProperty("id", user.getId());
                found.addProperty("name", (String) user.get("name"));
                found.addProperty("phone_number", (String) user.get("phone_number"));
                users.add(found);
            }
            JsonObject result = new JsonObject();
            result.add("users", users);
            reply.add("result", result);
        } catch (Exception e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e.getMessage()));
            reply.add("error", error);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
