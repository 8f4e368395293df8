/*
 * Stand-in for the enterprise's ERP server, which cannot be had here. It answers the app's calls over HTTPS on
 * 127.0.0.1 from the plain data file stubs/server/data.json, computing every reply from that data and the request,
 * and keeps the decisions taken (approve, reject, cancel) in memory for as long as it runs. Its certificate, for
 * 127.0.0.1, is in stubs/server/stubserver.p12 (password "stubserver"), which the test run's JVM trusts (pom.xml).
 * The tests and the README's start example create it in-process: new EnterpriseServer(file).start().
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class EnterpriseServer {
    private static final String SERVICE = "/FarvisionMobileAppAPIService/";
    private static final ZoneOffset SERVER_ZONE = ZoneOffset.ofHoursMinutes(5, 30);

    private static final char[] PASSWORD = "stubserver".toCharArray();

    private final JSONObject data;
    private final File keyStore;
    /** token -> {database name, user} */
    private final Map<String, Object[]> sessions = new HashMap<>();
    private HttpsServer server;

    public EnterpriseServer(File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        keyStore = new File(dataFile.getParentFile(), "stubserver.p12");
    }

    /** Starts listening on 127.0.0.1 and a free port; returns "127.0.0.1:port", the url an enterprise is set up with. */
    public String start() throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try (InputStream in = Files.newInputStream(keyStore.toPath())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        int status = HttpURLConnection.HTTP_OK;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/farvisionmobileapp/") && "GET".equals(exchange.getRequestMethod())) {
                String name = path.substring("/farvisionmobileapp/".length());
                JSONObject files = data.getJSONObject("files");
                if (files.has(name)) {
                    reply = files.getString(name).getBytes(StandardCharsets.UTF_8);
                    type = name.endsWith(".pdf") ? "application/pdf" : "text/plain; charset=utf-8";
                } else {
                    status = HttpURLConnection.HTTP_NOT_FOUND;
                    reply = "Not Found".getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.startsWith(SERVICE) && "POST".equals(exchange.getRequestMethod())) {
                String call = path.substring(path.lastIndexOf('/') + 1);
                JSONObject args = new JSONObject(read(exchange.getRequestBody())).getJSONObject("Args");
                JSONObject result = answer(path.substring(SERVICE.length()), call, args,
                        exchange.getRequestHeaders().getFirst("UserToken"));
                if (result == null) {
                    status = HttpURLConnection.HTTP_NOT_FOUND;
                    reply = "Not Found".getBytes(StandardCharsets.UTF_8);
                } else {
                    reply = new JSONObject().put(call + "Result", result).toString().getBytes(StandardCharsets.UTF_8);
                }
            } else {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                reply = "Not Found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            status = HttpURLConnection.HTTP_BAD_REQUEST;
            reply = ("Bad Request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    private synchronized JSONObject answer(String service, String call, JSONObject args, String token) throws JSONException {
        switch (service) {
            case "UserAuthenticationAppService.svc/UserAuthentication":
                return authenticate(args);
            case "ApprovalAppService.svc/ViewAttachment":
                return attachments(args);
            case "ApprovalAppService.svc/GetPendingDocCount":
            case "ApprovalAppService.svc/GetApprovedDocCount":
            case "ApprovalAppService.svc/GetPendingDocList":
            case "ApprovalAppService.svc/GetApprovedDocList":
            case "ApprovalAppService.svc/GetPendingDocDtl":
            case "ApprovalAppService.svc/GetApprovedDocDtl":
            case "ApprovalAppService.svc/ApproveDocument":
            case "ApprovalAppService.svc/DeleteApproval":
            case "ApprovalAppService.svc/GetDocumentHistory":
            case "ApprovalAppService.svc/PreviewDocument":
            case "UserNotificationSetupAppService.svc/UserNotificationSetup":
                Object[] session = token == null ? null : sessions.get(token);
                if (session == null) {
                    return result(false, "Invalid User Token, please login again", 0, null);
                }
                return userCall(call, args, data.getJSONObject("databases").getJSONObject((String) session[0]),
                        (JSONObject) session[1]);
            default:
                return null;
        }
    }

    private JSONObject authenticate(JSONObject args) throws JSONException {
        JSONObject databases = data.getJSONObject("databases");
        String dbName = args.optString("DBName");
        if (!databases.has(dbName)) {
            return result(false, "Invalid Database Name", 0, null);
        }
        JSONObject db = databases.getJSONObject(dbName);
        JSONObject user = user(db, args.optString("UserName"));
        if (user == null || !user.getString("password").equals(args.optString("Password"))) {
            return result(false, "Invalid User Name or Password", 0, null);
        }
        String token = UUID.randomUUID().toString().replace("-", "") + "_" + user.getString("id");
        sessions.put(token, new Object[]{dbName, user});
        JSONObject reply = new JSONObject()
                .put("UserToken", token)
                .put("CompanyLogo", db.optString("logo"))
                .put("IsHOD", String.valueOf(user.optBoolean("isHod")))
                .put("IsTeamLead", String.valueOf(user.optBoolean("isTeamLead")))
                .put("IsNotificationActive", String.valueOf(user.optBoolean("notification")));
        return result(true, "Login Successful", 1, reply);
    }

    private JSONObject attachments(JSONObject args) throws JSONException {
        JSONObject databases = data.getJSONObject("databases");
        String dbName = args.optString("DBName");
        JSONObject doc = databases.has(dbName) ? document(databases.getJSONObject(dbName), args.optString("DocumentNo")) : null;
        if (doc == null) {
            return result(false, "No Such Document", 0, null);
        }
        JSONArray files = doc.getJSONArray("attachments");
        JSONArray list = new JSONArray();
        for (int i = 0; i < files.length(); i++) {
            list.put(new JSONObject()
                    .put("DocumentFileName", files.getJSONObject(i).getString("file"))
                    .put("DocumentIDSrl", String.valueOf(i + 1))
                    .put("DocumentNo", doc.getString("no"))
                    .put("DocumentSummary", files.getJSONObject(i).getString("summary")));
        }
        return result(true, list.length() + " Attachments", list.length(), list);
    }

    private JSONObject userCall(String call, JSONObject args, JSONObject db, JSONObject user) throws JSONException {
        String name = user.getString("name");
        switch (call) {
            case "GetPendingDocCount":
                return summary(pending(db, name), args);
            case "GetApprovedDocCount":
                return summary(approved(db, name), args);
            case "GetPendingDocList":
                return list(pending(db, name), args, db);
            case "GetApprovedDocList":
                return list(approved(db, name), args, null);
            case "UserNotificationSetup":
                boolean on = args.optBoolean("ActivateNotification");
                if (on && args.optString("DeviceToken", "error").equals("error")) {
                    return result(false, "Device is not registered for notifications", 0, null);
                }
                user.put("notification", on).put("deviceToken", args.optString("DeviceToken"));
                return result(true, on ? "Notification Activated" : "Notification Deactivated", 1, null);
            default:
                break;
        }
        JSONObject doc = document(db, args.optString("DocumentNo"));
        if (doc == null) {
            return result(false, "No Such Document", 0, null);
        }
        JSONArray history = doc.getJSONArray("history");
        switch (call) {
            case "GetPendingDocDtl":
                if (!pending(db, name).contains(doc)) {
                    return result(false, "Document is not pending with you", 0, null);
                }
                return result(true, "", 1, details(doc, history.length() + 1));
            case "GetApprovedDocDtl": {
                JSONObject mine = decision(doc, name);
                if (mine == null) {
                    return result(false, "Document is not approved by you", 0, null);
                }
                return result(true, "", 1, details(doc, mine.getInt("level"))
                        .put("Remarks", mine.getString("remarks"))
                        .put("ApprovedDate", date(mine.getString("date"))));
            }
            case "ApproveDocument": {
                String status = args.optString("ApprovalStatus");
                if (!pending(db, name).contains(doc) || args.optInt("ApprovalLevel") != history.length() + 1) {
                    return result(false, "Document is not pending with you at this level", 0, null);
                }
                if (!status.equals("Approved") && !status.equals("Rejected")) {
                    return result(false, "Unknown Approval Status", 0, null);
                }
                history.put(new JSONObject()
                        .put("level", history.length() + 1)
                        .put("date", approvalDate(args.optString("ApprovalDate")))
                        .put("status", status)
                        .put("by", name)
                        .put("remarks", args.optString("Remarks")));
                return result(true, "Document " + status, 1, null);
            }
            case "DeleteApproval": {
                JSONObject mine = decision(doc, name);
                if (mine == null || history.getJSONObject(history.length() - 1) != mine) {
                    return result(false, "Approval can't be cancelled: the document has moved on", 0, null);
                }
                history.remove(history.length() - 1);
                return result(true, "success", 1, null);
            }
            case "GetDocumentHistory": {
                JSONArray levels = new JSONArray();
                for (int i = 0; i < history.length(); i++) {
                    JSONObject entry = history.getJSONObject(i);
                    levels.put(new JSONObject()
                            .put("ApprovalLevel", String.valueOf(entry.getInt("level")))
                            .put("ApprovalDate", date(entry.getString("date")))
                            .put("ApprovalStatus", entry.getString("status"))
                            .put("ApprovedBy", entry.getString("by"))
                            .put("Remarks", entry.getString("remarks")));
                }
                return result(true, levels.length() + " Levels", levels.length(), levels);
            }
            default: {
                String html = "<html><body><h3>" + doc.getString("type") + "</h3><table>"
                        + row("Document No", doc.getString("no")) + row("Document Date", doc.getString("date"))
                        + row("Particulars", doc.getString("particulars")) + row("Amount", amount(doc).toPlainString())
                        + row("Created By", doc.getString("createdBy")) + row("Location", doc.getString("location"))
                        + "</table></body></html>";
                StringBuilder hex = new StringBuilder();
                for (byte b : html.getBytes(StandardCharsets.UTF_8)) {
                    hex.append(String.format("%02X", b));
                }
                return result(true, "", 1, new JSONObject()
                        .put("DocumentNo", doc.getString("no"))
                        .put("TypeOfEntry", doc.getString("type"))
                        .put("PreviewHTML", hex.toString()));
            }
        }
    }

    private static String row(String label, String value) {
        return "<tr><td>" + label + "</td><td>" + value.replace("&", "&amp;").replace("<", "&lt;") + "</td></tr>";
    }

    /** Types of entry with their count and summed amount, paged by RecordCount from the offset EndIndex. */
    private static JSONObject summary(List<JSONObject> docs, JSONObject args) throws JSONException {
        Map<String, BigDecimal> amounts = new TreeMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (JSONObject doc : docs) {
            String type = doc.getString("type");
            amounts.put(type, amounts.getOrDefault(type, BigDecimal.ZERO).add(amount(doc)));
            counts.put(type, counts.getOrDefault(type, 0) + 1);
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, BigDecimal> type : amounts.entrySet()) {
            rows.put(new JSONObject()
                    .put("TypeOfEntry", type.getKey())
                    .put("TOECount", counts.get(type.getKey()))
                    .put("Amount", type.getValue()));
        }
        return result(true, "", rows.length(), page(rows, args));
    }

    /** One type's documents, paged like the summary; pending ones say whether they may be rejected. */
    private static JSONObject list(List<JSONObject> docs, JSONObject args, JSONObject pendingIn) throws JSONException {
        String type = args.optString("TypeOfEntry");
        JSONArray rows = new JSONArray();
        for (JSONObject doc : docs) {
            if (doc.getString("type").equals(type)) {
                JSONObject row = new JSONObject()
                        .put("DocumentNo", doc.getString("no"))
                        .put("DocumentDate", date(doc.getString("date")))
                        .put("Particulars", doc.getString("particulars"))
                        .put("Amount", amount(doc));
                if (pendingIn != null) {
                    row.put("AllowCancel", pendingIn.getJSONObject("allowCancel").optInt(type));
                }
                rows.put(row);
            }
        }
        return result(true, "", rows.length(), page(rows, args));
    }

    private static JSONArray page(JSONArray rows, JSONObject args) throws JSONException {
        int from = Math.max(0, args.optInt("EndIndex")), count = args.optInt("RecordCount", 5);
        JSONArray page = new JSONArray();
        for (int i = from; i < rows.length() && i < from + count; i++) {
            page.put(rows.get(i));
        }
        return page;
    }

    private static JSONObject details(JSONObject doc, int level) throws JSONException {
        return new JSONObject()
                .put("DocumentNo", doc.getString("no"))
                .put("DocumentDate", date(doc.getString("date")))
                .put("IsLastLevel", level == doc.getJSONArray("approvers").length() ? "1" : "0")
                .put("ApprovalLevel", String.valueOf(level))
                .put("CreatedBy", doc.getString("createdBy"))
                .put("LocationName", doc.getString("location"))
                .put("Particulars", doc.getString("particulars"))
                .put("Amount", amount(doc));
    }

    /** Documents whose next level is the user's, unless someone rejected them; oldest first. */
    private static List<JSONObject> pending(JSONObject db, String name) throws JSONException {
        List<JSONObject> docs = new ArrayList<>();
        JSONArray all = db.getJSONArray("documents");
        for (int i = 0; i < all.length(); i++) {
            JSONObject doc = all.getJSONObject(i);
            JSONArray history = doc.getJSONArray("history"), approvers = doc.getJSONArray("approvers");
            boolean rejected = false;
            for (int h = 0; h < history.length(); h++) {
                rejected |= history.getJSONObject(h).getString("status").equals("Rejected");
            }
            if (!rejected && history.length() < approvers.length() && approvers.getString(history.length()).equalsIgnoreCase(name)) {
                docs.add(doc);
            }
        }
        docs.sort((a, b) -> (a.optString("date") + a.optString("no")).compareTo(b.optString("date") + b.optString("no")));
        return docs;
    }

    private static List<JSONObject> approved(JSONObject db, String name) throws JSONException {
        List<JSONObject> docs = new ArrayList<>();
        JSONArray all = db.getJSONArray("documents");
        for (int i = 0; i < all.length(); i++) {
            if (decision(all.getJSONObject(i), name) != null) {
                docs.add(all.getJSONObject(i));
            }
        }
        return docs;
    }

    /** The user's approval of the document, or null. */
    private static JSONObject decision(JSONObject doc, String name) throws JSONException {
        JSONArray history = doc.getJSONArray("history");
        for (int i = 0; i < history.length(); i++) {
            JSONObject entry = history.getJSONObject(i);
            if (entry.getString("by").equalsIgnoreCase(name) && entry.getString("status").equals("Approved")) {
                return entry;
            }
        }
        return null;
    }

    private static JSONObject document(JSONObject db, String no) throws JSONException {
        JSONArray all = db.getJSONArray("documents");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("no").equals(no)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject user(JSONObject db, String name) throws JSONException {
        JSONArray users = db.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("name").equalsIgnoreCase(name)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static BigDecimal amount(JSONObject doc) throws JSONException {
        return new BigDecimal(doc.getString("amount"));
    }

    /** A yyyy-MM-dd day as the server's JSON date: /Date(milliseconds at noon, server time+0530)/. */
    private static String date(String day) {
        return "/Date(" + LocalDate.parse(day).atTime(LocalTime.NOON).toInstant(SERVER_ZONE).toEpochMilli() + "+0530)/";
    }

    /** The app's approval date (dd/MM/yy from its date picker) as yyyy-MM-dd; today when it gives none. */
    private static String approvalDate(String value) {
        try {
            return LocalDate.parse(value, DateTimeFormatter.ofPattern("dd/MM/yy")).toString();
        } catch (RuntimeException e) {
            return LocalDate.now(SERVER_ZONE).toString();
        }
    }

    private static JSONObject result(boolean success, String message, int total, Object data) throws JSONException {
        JSONObject result = new JSONObject()
                .put("success", String.valueOf(success))
                .put("message", message)
                .put("totalrecords", String.valueOf(total));
        if (data != null) {
            result.put("data", data);
        }
        return result;
    }
}
