/*
 * Stand-in for the bank's back end, which cannot be had here: messages and notifications.
 * Message center v4 (topics, conversations, replies, drafts, attachments, read state, unread
 * count), notifications v2 (list with filters, unread count, mark read, delete) and push-token
 * registration. Message bodies travel Base64
 * encoded, as the app's message clients expect.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static bankserver.BankServer.*;

final class Engagement {

    private Engagement() {
    }

    static final String MC = "/api/messages-service/client-api/v4/message-center";
    static final String NS = "/api/notifications-service/client-api/v2";

    static void register(BankServer srv) {
        srv.on("GET", MC + "/topics", c -> {
            JsonArray out = new JsonArray();
            c.list("topics").forEach(t -> {
                if (!bool(t, "deleted") && !bool(t, "_formOnly")) { // complaint/inquiry topics: only through their own form
                    out.add(topic(c, s(t, "id")));
                }
            });
            return out;
        });
        // content repository: a content item by its path, kept as a file beside seed.json (e.g. the offers list): beside the
        // seed given by -Dbankserver.seed, else the one on the class path
        srv.on("GET", "/api/contentservices/bbp/repositories/{repo}", c -> {
            String name = c.q("path") == null ? "" : c.q("path").substring(c.q("path").lastIndexOf('/') + 1);
            String seed = System.getProperty("bankserver.seed");
            java.nio.file.Path beside = seed == null || name.isEmpty() ? null : java.nio.file.Paths.get(seed).resolveSibling(name);
            if (beside != null && java.nio.file.Files.exists(beside)) {
                return new Reply(200, "application/json", java.nio.file.Files.readAllBytes(beside));
            }
            try (java.io.InputStream in = name.isEmpty() ? null : BankServer.class.getResourceAsStream("/bankserver/" + name)) {
                return in == null ? notFound("Content " + c.q("path")) : new Reply(200, "application/json", in.readAllBytes());
            }
        });
        srv.on("POST", MC + "/messages", Engagement::compose);
        srv.on("GET", MC + "/messages/conversations", Engagement::conversations);
        srv.on("DELETE", MC + "/messages/conversations", Engagement::deleteConversations);
        srv.on("PUT", MC + "/messages/conversations/read", Engagement::markRead);
        srv.on("GET", MC + "/messages/unread-conversation-count", c -> {
            int n = 0;
            for (JsonElement cv : c.list("conversations")) {
                n += bool(cv, "read") || bool(cv, "_deleted") ? 0 : 1;
            }
            return obj("unreadCount", n, "unreadConversations", n);
        });
        srv.on("GET", MC + "/messages/drafts", c -> {
            List<JsonObject> out = new ArrayList<>();
            c.list("drafts").forEach(d -> {
                if (s(d, "conversationId") == null) {
                    out.add(draft(c, d.getAsJsonObject(), true));
                }
            });
            return page(c, out, 20);
        });
        srv.on("POST", MC + "/messages/drafts", c -> saveDraft(c, null, null));
        srv.on("DELETE", MC + "/messages/drafts", c -> deleteByIds(c, "drafts"));
        srv.on("GET", MC + "/messages/drafts/{id}", c -> {
            JsonObject d = c.get("drafts", "id", c.p(1));
            return d == null ? notFound("Draft " + c.p(1)) : draft(c, d, false);
        });
        srv.on("PUT", MC + "/messages/drafts/{id}", c -> noContent(saveDraft(c, c.p(1), null)));
        srv.on("POST", MC + "/messages/{id}/conversation/drafts", c -> saveDraft(c, null, c.p(1)));
        srv.on("PUT", MC + "/messages/{id}/conversation/drafts", c -> {
            JsonObject d = c.get("drafts", "conversationId", c.p(1));
            return noContent(saveDraft(c, d == null ? null : s(d, "id"), c.p(1)));
        });
        srv.on("GET", MC + "/messages/{id}/conversation", Engagement::thread);
        srv.on("POST", MC + "/messages/{id}/reply", Engagement::reply);
        srv.on("POST", MC + "/attachments", Engagement::upload);
        srv.on("GET", MC + "/attachments/{id}", c -> {
            JsonObject a = c.get("attachments", "id", c.p(1));
            return a == null ? notFound("Attachment " + c.p(1)) : new Reply(200, s(a, "_contentType"), Base64.getDecoder().decode(s(a, "_data")))
                    .header("Content-Disposition", "attachment; filename=\"" + s(a, "filename") + "\"");
        });

        srv.on("GET", NS + "/notifications", c -> {
            String read = c.q("read");
            OffsetDateTime from = odt(c.q("fromDate"));
            OffsetDateTime to = odt(c.q("toDate"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : visible(c)) {
                OffsetDateTime created = odt(s(n, "createdOn"));
                if ((read == null || Boolean.parseBoolean(read) == bool(n, "read")) && (from == null || !created.isBefore(from))
                        && (to == null || !created.isAfter(to)) && within(date(s(n, "createdOn")), from == null ? c.qdate("fromDate") : null,
                        to == null ? c.qdate("toDate") : null)) {
                    out.add(localized(n, c.q("lang")));
                }
            }
            return page(c, out, 10);
        });
        srv.on("GET", NS + "/notifications/unread-count", c -> obj("unread", visible(c).stream().filter(n -> !bool(n, "read")).count()));
        srv.on("PUT", NS + "/notifications/read", c -> {
            c.list("notifications").forEach(n -> n.getAsJsonObject().addProperty("read", true));
            return null;
        });
        srv.on("PUT", NS + "/notifications/{id}/read", c -> {
            JsonObject n = c.get("notifications", "id", c.p(1));
            if (n == null) {
                return notFound("Notification " + c.p(1));
            }
            n.addProperty("read", !c.body().has("read") || bool(c.body(), "read"));
            return null;
        });
        srv.on("DELETE", NS + "/notifications/{id}", c -> remove(c.list("notifications"), "id", c.p(1)) ? null : notFound("Notification " + c.p(1)));
        srv.on("POST", "/api/devices-service/client-api/v1/users/me/devices/push-tokens", c -> {
            JsonObject b = c.body();
            if (s(b, "token") == null || s(b, "platform") == null) {
                return badRequest("platform and token are required");
            }
            remove(c.list("pushTokens"), "token", s(b, "token"));
            c.list("pushTokens").add(obj("platform", s(b, "platform"), "token", s(b, "token"), "user", c.user, "registeredAt", nowIso()));
            return obj("platform", s(b, "platform"), "token", s(b, "token"));
        });
        // marketing: traced events are kept per user; a landing page (seed "landingPages") carries the user's last action on it as its status
        String ms = "/api/marketing-service/client-api/v1";
        srv.on("POST", ms + "/trace-event", c -> {
            c.list("traceEvents").add(obj("id", c.srv.newId("trace"), "user", c.user, "receivedAt", nowIso(), "event", c.body()));
            return null;
        });
        srv.on("GET", ms + "/landing-page/{id}", c -> {
            JsonObject p = c.get("landingPages", "id", c.p(1));
            if (p == null) {
                return notFound("Landing page " + c.p(1));
            }
            String status = "NEW";
            for (JsonElement t : c.list("traceEvents")) {
                status = c.user.equals(s(t, "user")) && c.p(1).equals(s(t, "event.trackingCode")) && s(t, "event.action") != null ? s(t, "event.action") : status;
            }
            JsonObject out = pubObj(p);
            out.addProperty("trackingId", c.user + "-" + c.p(1));
            out.addProperty("status", status);
            return out;
        });
        // the dynamic banner (seed "banners"): its status is the user's last action on it; once dismissed (or with no such banner) "NO_CAMPAIGN"
        srv.on("GET", ms + "/dynamic-banner/{id}", c -> {
            JsonObject b = c.get("banners", "id", c.p(1));
            String status = b == null ? "NO_CAMPAIGN" : "NEW";
            for (JsonElement t : c.list("traceEvents")) {
                status = b != null && c.user.equals(s(t, "user")) && s(b, "dynamicBannerName").equals(s(t, "event.trackingCode"))
                        && s(t, "event.action") != null ? s(t, "event.action") : status;
            }
            if ("dismissed".equals(status) || b == null) {
                return obj("status", "NO_CAMPAIGN");
            }
            JsonObject out = pubObj(b);
            out.remove("id");
            out.addProperty("trackingId", c.user + "-" + s(b, "dynamicBannerName"));
            out.addProperty("status", status);
            return out;
        });
    }

    /** For endpoints the app reads as "no content": errors pass, success becomes 204. */
    static Object noContent(Object r) {
        return r instanceof Reply ? r : null;
    }

    // ------------------------------------------------------------------ messages

    /** A body sent Base64 encoded (as the SDK's Message does) is decoded; plain text is kept as it is. */
    static String plainBody(String body) {
        String t = body == null ? "" : body.trim();
        if (t.length() >= 4 && t.length() % 4 == 0 && t.matches("[A-Za-z0-9+/]+={0,2}")) {
            try {
                String s = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(Base64.getDecoder().decode(t))).toString();
                if (s.chars().noneMatch(ch -> ch < 0x20 && ch != '\n' && ch != '\r' && ch != '\t')) {
                    return s;
                }
            } catch (Exception ignored) {
                // plain text
            }
        }
        return body;
    }

    private static final java.time.format.DateTimeFormatter WIRE = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    /** Message-center times go out as the message clients read them: UTC, milliseconds, +0000 offset. */
    static String wire(String iso) {
        OffsetDateTime t = odt(iso);
        return t == null ? iso : t.withOffsetSameInstant(java.time.ZoneOffset.UTC).format(WIRE);
    }

    static String b64(String plain) {
        return plain == null ? null : Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject me(Ctx c) {
        JsonObject u = c.srv.user(c.user);
        return obj("id", u == null ? c.user : s(u, "userId"), "name", Payments.userName(c.srv, c.user));
    }

    static JsonObject topic(Ctx c, String id) {
        JsonObject t = c.get("topics", "id", id) != null ? c.get("topics", "id", id) : c.get("topics", "code", id);
        return t == null ? obj("id", id, "name", id, "code", id, "deleted", false)
                : obj("id", s(t, "id"), "name", s(t, "name"), "code", s(t, "code"), "deleted", bool(t, "deleted"));
    }

    /** Attachment ids to Metadata {id, filename, size, createdAt}. */
    static JsonArray metadata(Ctx c, JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject a = c.get("attachments", "id", id.isJsonObject() ? s(id, "id") : id.getAsString());
                if (a != null) {
                    out.add(obj("id", s(a, "id"), "filename", s(a, "filename"), "size", decOr0(a, "size"), "createdAt", wire(s(a, "createdAt"))));
                }
            }
        }
        return out;
    }

    /** The attachment ids of a request, or null when one is unknown. */
    private static JsonArray attachmentIds(Ctx c, JsonElement attachments) {
        JsonArray out = new JsonArray();
        for (JsonElement a : attachments != null && attachments.isJsonArray() ? attachments.getAsJsonArray() : new JsonArray()) {
            String id = a.isJsonObject() ? s(a, "id") : a.getAsString();
            if (c.get("attachments", "id", id) == null) {
                return null;
            }
            out.add(id);
        }
        return out;
    }

    private static JsonObject summary(Ctx c, JsonObject cv) {
        JsonArray ms = arr(cv, "messages");
        JsonObject last = ms.get(ms.size() - 1).getAsJsonObject();
        boolean files = false;
        for (JsonElement m : ms) {
            files |= arr(m.getAsJsonObject(), "attachments").size() > 0;
        }
        return obj("hasDraft", c.get("drafts", "conversationId", s(cv, "id")) != null, "id", s(cv, "id"), "sender", last.get("sender").deepCopy(),
                "topic", topic(c, s(cv, "topic")), "body", b64(s(last, "body")), "read", bool(cv, "read"), "important", bool(cv, "important"),
                "read-only", bool(cv, "readOnly"), "deletable", !cv.has("deletable") || bool(cv, "deletable"), "timestamp", wire(s(last, "createdAt")),
                "subject", s(cv, "subject"), "hasAttachments", files);
    }

    private static Object compose(Ctx c) {
        JsonObject b = c.body();
        String body = plainBody(s(b, "body"));
        JsonObject t = c.get("topics", "id", s(b, "topic")) != null ? c.get("topics", "id", s(b, "topic")) : c.get("topics", "code", s(b, "topic"));
        JsonArray att = attachmentIds(c, b.get("attachments"));
        if (s(b, "subject") == null || s(b, "subject").trim().isEmpty() || body == null || body.trim().isEmpty()) {
            return badRequest("subject and body are required");
        }
        if (t == null || bool(t, "deleted") || att == null) {
            return badRequest("Unknown topic or attachment");
        }
        String id = c.srv.newId("msg");
        JsonArray ms = new JsonArray();
        ms.add(obj("id", id, "body", body, "sender", me(c), "createdAt", nowIso(), "isBodyHtml", bool(b, "isBodyHtml"),
                "recipient", s(t, "name"), "attachments", att));
        c.list("conversations").add(obj("id", id, "subject", s(b, "subject"), "topic", s(t, "id"), "important", bool(b, "important"),
                "readOnly", false, "deletable", true, "read", true, "archived", false, "_origin", "SENT", "messages", ms));
        remove(c.list("drafts"), "id", s(b, "draftId"));
        if ("SMS_ACTIVATION".equals(s(b, "additions.taskTopic"))) { // the bank turns on SMS alerts for the card the message names
            for (JsonElement p : c.srv.products()) {
                for (JsonElement k : p.getAsJsonObject().has("debitCards") ? arr(p.getAsJsonObject(), "debitCards") : List.of(p)) {
                    if (s(k, "number") != null && (s(b, "subject") + " " + body).contains(s(k, "number"))) {
                        JsonObject st = Profile.cardSettings(c.srv, s(k, "cardId") == null ? s(k, "id") : s(k, "cardId"));
                        st.addProperty("smsOn", true);
                        st.addProperty("gsm", plainBody(s(b, "additions.taskDescription")));
                    }
                }
            }
        }
        return obj("id", id);
    }

    private static Object conversations(Ctx c) {
        String box = String.valueOf(c.q("mailboxType") == null ? c.q("status") : c.q("mailboxType")).toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.list("conversations")) {
            boolean archived = bool(e, "archived");
            boolean sent = box.startsWith("sent") || box.startsWith("outbox"); // the app asks for OUTBOX
            boolean skip = box.startsWith("archiv") ? !archived : archived || sent && !"SENT".equals(s(e, "_origin"));
            if (!skip && !bool(e, "_deleted")) {
                out.add(summary(c, e.getAsJsonObject()));
            }
        }
        Comparator<JsonObject> cmp = "subject".equals(c.q("orderBy")) ? Comparator.comparing(x -> String.valueOf(s(x, "subject")).toLowerCase())
                : Comparator.comparing(x -> String.valueOf(s(x, "timestamp")));
        out.sort("ASC".equalsIgnoreCase(c.q("direction")) ? cmp : cmp.reversed());
        return page(c, out, 20);
    }

    private static JsonObject conversation(Ctx c) {
        JsonObject cv = c.get("conversations", "id", c.p(1));
        return cv == null || bool(cv, "_deleted") ? null : cv;
    }

    private static Object thread(Ctx c) {
        JsonObject cv = conversation(c);
        if (cv == null) {
            return notFound("Conversation " + c.p(1));
        }
        JsonArray ms = new JsonArray();
        JsonArray all = new JsonArray();
        String meId = s(me(c), "id");
        for (JsonElement m : arr(cv, "messages")) {
            JsonArray files = metadata(c, at(m, "attachments"));
            all.addAll(files);
            ms.add(obj("isMyMessage", String.valueOf(meId).equals(s(m, "sender.id")), "id", s(m, "id"), "body", b64(s(m, "body")),
                    "sender", at(m, "sender").deepCopy(), "createdAt", wire(s(m, "createdAt")), "isBodyHtml", bool(m, "isBodyHtml"),
                    "recipient", s(m, "recipient"), "attachments", files));
        }
        JsonObject d = c.get("drafts", "conversationId", s(cv, "id"));
        return obj("messages", ms, "draft", d == null ? null : obj("id", s(d, "id"), "createdAt", wire(s(d, "timestamp")), "body", b64(s(d, "body")),
                        "attachments", metadata(c, d.get("attachments"))), "topic", topic(c, s(cv, "topic")), "rootMessageId", s(cv, "id"),
                "read", bool(cv, "read"), "important", bool(cv, "important"), "read-only", bool(cv, "readOnly"),
                "deletable", !cv.has("deletable") || bool(cv, "deletable"), "subject", s(cv, "subject"), "attachments", all);
    }

    private static Object reply(Ctx c) {
        JsonObject cv = conversation(c);
        JsonObject b = c.body();
        String body = plainBody(s(b, "body"));
        JsonArray att = attachmentIds(c, b.get("attachments"));
        if (cv == null) {
            return notFound("Conversation " + c.p(1));
        }
        if (bool(cv, "readOnly") || body == null || body.trim().isEmpty() || att == null) {
            return badRequest("The conversation is read-only, or the body is empty, or an attachment is unknown");
        }
        String id = c.srv.newId("msg");
        arr(cv, "messages").add(obj("id", id, "body", body, "sender", me(c), "createdAt", nowIso(), "isBodyHtml", false,
                "recipient", s(topic(c, s(cv, "topic")), "name"), "attachments", att));
        cv.addProperty("archived", false);
        remove(c.list("drafts"), "conversationId", s(cv, "id"));
        return obj("id", id);
    }

    /** Deleting moves a conversation to the archive; deleting an archived one removes it. */
    private static Object deleteConversations(Ctx c) {
        JsonArray deleted = new JsonArray();
        JsonArray failed = new JsonArray();
        for (String id : c.qs("ids")) {
            JsonObject cv = c.get("conversations", "id", id);
            if (cv == null || bool(cv, "_deleted") || cv.has("deletable") && !bool(cv, "deletable")) {
                failed.add(id);
            } else {
                cv.addProperty(bool(cv, "archived") ? "_deleted" : "archived", true);
                deleted.add(id);
            }
        }
        return obj("deletedItems", deleted, "failedItems", failed);
    }

    private static Object markRead(Ctx c) {
        JsonObject b = c.body();
        boolean read = b.has("read") ? bool(b, "read") : !String.valueOf(s(b, "status")).toLowerCase().contains("unread");
        JsonArray changed = new JsonArray();
        JsonArray failed = new JsonArray();
        for (JsonElement id : arr(b, "ids").size() > 0 ? arr(b, "ids") : arr(b, "conversationIds")) {
            JsonObject cv = c.get("conversations", "id", id.getAsString());
            if (cv != null) {
                cv.addProperty("read", read);
            }
            (cv == null ? failed : changed).add(id);
        }
        return obj("changedItems", changed, "failedItems", failed);
    }

    private static JsonObject draft(Ctx c, JsonObject d, boolean listItem) {
        JsonObject out = obj("id", s(d, "id"), "timestamp", wire(s(d, "timestamp")), "body", b64(s(d, "body")), "subject", s(d, "subject"),
                "topic", s(d, "topic") == null ? null : topic(c, s(d, "topic")), "conversationId", s(d, "conversationId"));
        out.add(listItem ? "hasAttachments" : "attachments", listItem ? el(arr(d, "attachments").size() > 0) : metadata(c, d.get("attachments")));
        return out;
    }

    private static Object saveDraft(Ctx c, String id, String conversationId) {
        JsonObject b = c.body();
        JsonObject d = id == null ? null : c.get("drafts", "id", id);
        JsonArray att = attachmentIds(c, b.get("attachments"));
        if (id != null && d == null && conversationId == null || conversationId != null && c.get("conversations", "id", conversationId) == null) {
            return notFound("Draft or conversation");
        }
        if (s(b, "topic") != null && c.get("topics", "id", s(b, "topic")) == null || att == null) {
            return badRequest("Unknown topic or attachment");
        }
        if (d == null) {
            c.list("drafts").add(d = obj("id", c.srv.newId("draft"), "conversationId", conversationId));
        }
        for (String k : conversationId == null ? new String[]{"body", "subject", "topic"} : new String[]{"body"}) {
            if (b.has(k) || !d.has(k)) {
                d.addProperty(k, "body".equals(k) ? plainBody(s(b, k)) : s(b, k));
            }
        }
        merge(d, obj("timestamp", nowIso(), "attachments", b.has("attachments") || !d.has("attachments") ? att : arr(d, "attachments")));
        return obj("id", s(d, "id"));
    }

    private static Object deleteByIds(Ctx c, String collection) {
        JsonArray deleted = new JsonArray();
        JsonArray failed = new JsonArray();
        c.qs("ids").forEach(id -> (remove(c.list(collection), "id", id) ? deleted : failed).add(id));
        return obj("deleted", deleted, "failed", failed);
    }

    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)Content-Type:\\s*(\\S+)");

    /** multipart/form-data with one file part named "attachment". */
    private static Object upload(Ctx c) {
        String ct = String.valueOf(c.headers.getFirst("Content-Type"));
        if (!ct.contains("boundary=")) {
            return badRequest("multipart/form-data with a boundary is required");
        }
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        for (String part : new String(c.raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.contains("name=\"attachment\"")) {
                continue;
            }
            String content = part.substring(head + 4);
            byte[] data = (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content).getBytes(StandardCharsets.ISO_8859_1);
            long max = decOr0(c.st, "bank.maxAttachmentBytes").longValue();
            if (max > 0 && data.length > max) {
                return badRequest("The attachment is larger than " + max + " bytes");
            }
            Matcher fn = FILENAME.matcher(part.substring(0, head));
            Matcher ty = TYPE.matcher(part.substring(0, head));
            JsonObject a = obj("id", c.srv.newId("att"), "filename", fn.find() ? fn.group(1) : "attachment", "size", data.length,
                    "createdAt", nowIso(), "_contentType", ty.find() ? ty.group(1) : "application/octet-stream",
                    "_data", Base64.getEncoder().encodeToString(data), "_messageId", c.q("messageId"));
            c.list("attachments").add(a);
            return obj("id", s(a, "id"), "filename", s(a, "filename"), "size", data.length, "createdAt", wire(s(a, "createdAt")));
        }
        return badRequest("No part named attachment");
    }

    // ------------------------------------------------------------------ notifications

    static OffsetDateTime odt(String v) {
        try {
            return v == null ? null : OffsetDateTime.parse(v);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Notifications valid now, filtered by levels and origins, newest first. */
    static List<JsonObject> visible(Ctx c) {
        OffsetDateTime now = OffsetDateTime.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.list("notifications")) {
            OffsetDateTime from = odt(s(e, "validFrom"));
            OffsetDateTime until = odt(s(e, "expiresOn"));
            if ((from == null || !from.isAfter(now)) && (until == null || !until.isBefore(now)) && in(c.qs("levels"), s(e, "level"))
                    && in(c.qs("origins"), s(e, "origin")) && odt(s(e, "createdOn")) != null) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject n) -> String.valueOf(s(n, "createdOn"))).reversed());
        return out;
    }

    /** Title, message and link in the language asked for, when the notification has that translation. */
    private static JsonObject localized(JsonObject n, String lang) {
        JsonObject out = pubObj(n);
        JsonElement tr = lang == null ? null : at(n, "translations." + lang);
        for (String k : new String[]{"title", "message", "link"}) {
            if (tr != null && s(tr, k) != null) {
                out.addProperty(k, s(tr, k));
            }
        }
        return out;
    }
}
