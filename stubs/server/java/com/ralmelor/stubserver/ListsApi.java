/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * ListsApi: a parent's child-care documents (Document&command=getDocuments, downloaded with
 * GetCmd DocumentGet&docid=...), the portfolio PDF (PortfolioCmd generatePdfAsync,
 * isPdfDocumentReady, getPdfDocument, createStatusDocument) and the learning frameworks
 * (LearningFwkGetList). The PDF is a real one-page PDF written here, one line per portfolio entry
 * (PostsApi's entries of the kid marked "portfolio" whose day Pdt lies in start..end), ordered by
 * category (byCategory=true) or by day. createStatusDocument posts it as a document entry (2800)
 * of the kid; DocumentGet&id={entry id} serves that file. PhotoPostCmd addDocument (statusId,
 * filename, the file as body) and deleteDocument (statusId, docid): the documents of a lesson
 * entry, {id, n} in its "attachments"; both answer the entry.
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ListsApi {

    private static final Map<StubServer, ListsApi> BY_SERVER = new WeakHashMap<>();

    private final StubServer server;
    /** Child-care documents by parent user id: {id, t, d, dt, ty, f, mt}. */
    private final Map<Long, List<JsonObject>> documents = new HashMap<>();
    /** Files by document id, portfolio PDF id or document entry id. */
    public final Map<Long, byte[]> files = new LinkedHashMap<>();
    /** Framework groups: {name, values:[{id, name}]}. */
    public final JsonArray frameworks = new JsonArray();

    private ListsApi(StubServer server) {
        this.server = server;
        frameworks.add(group("General", "gen-1", "Play and discovery", "gen-2", "Early learning goals"));
        frameworks.add(group("State", "st-1", "State standards"));
    }

    public static synchronized ListsApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        ListsApi a = new ListsApi(s);
        synchronized (ListsApi.class) {
            BY_SERVER.put(s, a);
        }
        s.cmd("Document", a::document);
        s.cmd("DocumentGet", a::documentGet);
        s.cmd("PortfolioCmd", a::portfolio);
        s.cmd("LearningFwkGetList", a::learningFwkGetList);
        s.cmd("PhotoPostCmd", a::photoPost);
    }

    private static JsonObject group(String name, String... idNames) {
        JsonArray values = new JsonArray();
        for (int i = 0; i + 1 < idNames.length; i += 2) {
            JsonObject f = new JsonObject();
            f.addProperty("id", idNames[i]);
            f.addProperty("name", idNames[i + 1]);
            values.add(f);
        }
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.add("values", values);
        return g;
    }

    /** Gives a parent a child-care document; returns its row. */
    public synchronized JsonObject addDocument(Store.User parent, String title, String path, String mime, byte[] data) {
        JsonObject d = new JsonObject();
        long id = server.store().newId();
        d.addProperty("id", id);
        d.addProperty("t", title);
        d.addProperty("d", "");
        d.addProperty("dt", System.currentTimeMillis());
        d.addProperty("ty", path.substring(path.lastIndexOf('.') + 1));
        d.addProperty("f", path);
        d.addProperty("mt", mime);
        documents.computeIfAbsent(parent.id, k -> new ArrayList<>()).add(d);
        files.put(id, data);
        return d;
    }

    synchronized Object document(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        if (!"getDocuments".equals(req.param("command")))
            throw StubError.cmd("Unknown command " + req.param("command"), 1);
        JsonArray list = new JsonArray();
        documents.getOrDefault(u.id, new ArrayList<>()).forEach(list::add);
        JsonObject j = new JsonObject();
        j.addProperty("ccid", 0);
        j.addProperty("pid", u.id);
        j.addProperty("name", u.name());
        j.add("documents", list);
        return j;
    }

    /** docid: a child-care document of the user; id alone: the file of a document entry. */
    synchronized Object documentGet(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        byte[] data = null;
        if (req.param("docid") != null) {
            long id = Long.parseLong(req.param("docid"));
            for (JsonObject d : documents.getOrDefault(u.id, new ArrayList<>()))
                if (d.get("id").getAsLong() == id)
                    data = files.get(id);
        } else if (req.param("id") != null) {
            data = files.get(Long.parseLong(req.param("id")));
        }
        if (data == null)
            throw StubError.cmd("Unknown document", 1);
        return data;
    }

    synchronized Object portfolio(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        String command = req.param("command");
        JsonObject j = new JsonObject();
        if ("generatePdfAsync".equals(command)) {
            long docId = server.store().newId();
            files.put(docId, portfolioPdf(req, u));
            j.addProperty("docId", docId);
        } else if ("isPdfDocumentReady".equals(command)) {
            j.addProperty("ready", files.containsKey(Long.parseLong(req.param("docId"))));
        } else if ("getPdfDocument".equals(command)) {
            byte[] pdf = files.get(Long.parseLong(req.param("docId")));
            if (pdf == null)
                throw StubError.cmd("Unknown document", 1);
            return pdf;
        } else if ("createStatusDocument".equals(command)) {
            byte[] pdf = portfolioPdf(req, u);
            JsonObject e = new JsonObject();
            e.addProperty("Kid", Long.parseLong(req.param("kid")));
            e.addProperty("Cat", 2800);
            e.addProperty("Pdt", Long.parseLong(req.param("end")));
            e.addProperty("Txt", "Portfolio");
            e.addProperty("By", u.id);
            JsonObject stored = PostsApi.of(server).add(e);
            files.put(stored.get("Id").getAsLong(), pdf);
            j.addProperty("id", stored.get("Id").getAsLong());
        } else {
            throw StubError.cmd("Unknown command " + command, 1);
        }
        return j;
    }

    /** PhotoPostCmd addDocument / deleteDocument on one of PostsApi's entries; answers the entry. */
    synchronized Object photoPost(StubRequest req) throws StubError {
        req.requireUser();
        PostsApi posts = PostsApi.of(server);
        synchronized (posts) {
            JsonObject e = req.param("statusId") == null ? null : posts.entries.get(Long.parseLong(req.param("statusId")));
            if (e == null)
                throw StubError.cmd("Unknown entry", 1);
            JsonArray att = e.has("attachments") ? e.getAsJsonArray("attachments") : new JsonArray();
            if ("addDocument".equals(req.param("command"))) {
                JsonObject doc = new JsonObject();
                doc.addProperty("id", server.store().newId());
                doc.addProperty("n", req.param("filename"));
                att.add(doc);
                files.put(doc.get("id").getAsLong(), req.body);
            } else if ("deleteDocument".equals(req.param("command"))) {
                JsonArray kept = new JsonArray();
                for (JsonElement d : att)
                    if (!d.getAsJsonObject().get("id").getAsString().equals(req.param("docid")))
                        kept.add(d);
                files.remove(Long.parseLong(req.param("docid")));
                att = kept;
            } else {
                throw StubError.cmd("Unknown command " + req.param("command"), 1);
            }
            e.add("attachments", att);
            e.addProperty("ms", Math.max(System.currentTimeMillis(), e.get("ms").getAsLong() + 1));
            return e.deepCopy();
        }
    }

    /** The kid's portfolio entries of start..end as a PDF, one line each. */
    private byte[] portfolioPdf(StubRequest req, Store.User u) throws StubError {
        long kid = Long.parseLong(req.param("kid"));
        if (!u.kids.contains(kid))
            throw StubError.cmd("Unknown child", 1);
        long start = Long.parseLong(req.param("start")), end = Long.parseLong(req.param("end"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : PostsApi.of(server).entries.values())
            if (e.get("Kid").getAsLong() == kid && e.has("portfolio") && e.get("portfolio").getAsBoolean()
                    && e.get("Pdt").getAsLong() >= start && e.get("Pdt").getAsLong() <= end)
                list.add(e);
        list.sort(Comparator.comparingLong(e -> "true".equals(req.param("byCategory")) ? e.get("Cat").getAsLong() : e.get("Pdt").getAsLong()));
        List<String> lines = new ArrayList<>();
        lines.add("Portfolio of " + req.store().kids.get(kid).get("Name").getAsString() + ", " + start + " to " + end);
        for (JsonObject e : list)
            lines.add(e.get("Pdt").getAsLong() + "  category " + e.get("Cat").getAsInt() + "  " + (e.has("Txt") ? e.get("Txt").getAsString() : ""));
        return pdf(lines);
    }

    /** A one-page PDF 1.4 (Helvetica, 12 pt) holding the lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 14 TL 50 790 Td\n");
        for (String l : lines)
            text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        byte[] stream = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + stream.length + " >>\nstream\n" + new String(stream, StandardCharsets.ISO_8859_1) + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xrefAt = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xrefAt + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    Object learningFwkGetList(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject j = new JsonObject();
        j.add("values", frameworks.deepCopy());
        return j;
    }
}
