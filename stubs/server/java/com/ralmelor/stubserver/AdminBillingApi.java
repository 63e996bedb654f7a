/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * AdminBillingApi: a childcare's parent billing. Billing programs and one-time charges (products;
 * kept in KioskApi's products list, which the kiosk's one-time charges share), the invoices they
 * produce (one per family), their lines, tax, credits, offline payments, refunds and transactions,
 * the upcoming invoices of each active program's schedule, and overdue invoices (due date before
 * today). The card payment page (web-auth-redirect, AdminHostApi's plain page) pays nothing: only a
 * test's own payByCard call records a card payment. The payout bank account is the payment
 * processor's: a test's own addBankAccount call stands for its onboarding; the app only reads it.
 * Its data lives in one instance per server: AdminBillingApi.of(server).
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdminBillingApi {

    private static final Map<StubServer, AdminBillingApi> BY_SERVER = new WeakHashMap<>();

    private final StubServer server;
    /** Families: parent id -> {id, ccid, name, kidIds}. */
    public final Map<Long, JsonObject> parents = new LinkedHashMap<>();
    /** Invoices by id: RegularInvoiceDto JSON less the computed fields (total, balance, paid, status). */
    public final Map<Long, JsonObject> invoices = new LinkedHashMap<>();
    /** Transactions of each invoice, TransactionDto JSON. */
    public final Map<Long, List<JsonObject>> transactions = new LinkedHashMap<>();
    /** Tax rate of a childcare in percent, applied to charges less discounts. */
    public final Map<Long, BigDecimal> taxRates = new LinkedHashMap<>();
    /** Credit left on a family's account once its open invoices are paid. */
    public final Map<Long, BigDecimal> accountCredit = new LinkedHashMap<>();
    /** Every invoice e-mail (invoice, receipt, overdue reminder) sent: {invoiceId, kind}. */
    public final List<JsonObject> mails = new ArrayList<>();
    /** The payout bank account number of each childcare, as the payment processor holds it. */
    public final Map<Long, String> bankAccounts = new LinkedHashMap<>();
    /** The server's today: schedules and overdue invoices count from it. */
    public LocalDate today = LocalDate.now();
    private int nextNumber = 1;

    private AdminBillingApi(StubServer server) {
        this.server = server;
    }

    public static synchronized AdminBillingApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        AdminBillingApi b = new AdminBillingApi(s);
        synchronized (AdminBillingApi.class) {
            BY_SERVER.put(s, b);
        }
        s.route("GET", "rest/childcares/{cc}/products", b::getProducts);
        s.route("POST", "rest/childcares/{cc}/products", b::postProduct);
        s.route("PUT", "rest/childcares/{cc}/products", b::putProduct);
        s.route("GET", "rest/childcares/{cc}/products/{id}", b::getProduct);
        s.route("DELETE", "rest/childcares/{cc}/products/{id}", b::deleteProduct);
        s.route("GET", "rest/childcares/{cc}/invoices", req -> b.list(req, "ALL"));
        s.route("GET", "rest/childcares/{cc}/overdue-invoices", req -> b.list(req, "OVERDUE"));
        s.route("GET", "rest/childcares/{cc}/parents/{parentId}/invoices", req -> b.list(req, "PARENT"));
        s.route("GET", "rest/childcares/{cc}/parents", b::getParents);
        s.route("GET", "rest/childcares/{cc}/upcoming-invoices", b::upcoming);
        s.route("POST", "rest/childcares/{cc}/credits", b::parentCredit);
        s.route("GET", "rest/childcares/{cc}/banks", b::bank);
        s.route("POST", "rest/childcares/{cc}/parents/{parentId}/offline-payments", b::parentPayment);
        s.route("GET", "rest/invoices/{id}", req -> b.invoiceJson(b.invoice(req)));
        s.route("PATCH", "rest/invoices/{id}", b::editInvoice);
        s.route("DELETE", "rest/invoices/{id}", b::deleteInvoice);
        s.route("POST", "rest/invoices/{id}/notify/overdue", req -> b.mail(req, "OVERDUE"));
        s.route("POST", "rest/invoices/{id}/email", b::sendInvoice);
        s.route("POST", "rest/invoices/{id}/receipt/email", req -> b.mail(req, "RECEIPT"));
        s.route("POST", "rest/invoices/{id}/close", b::closeInvoice);
        s.route("POST", "rest/invoices/{id}/credits", b::credit);
        s.route("POST", "rest/invoices/{id}/voidRefund", b::refund);
        s.route("GET", "rest/invoices/{id}/transactions", b::getTransactions);
        s.route("POST", "rest/invoices/{id}/offline-payments", b::payment);
    }

    // ---- data set up by tests -----------------------------------------------------------------

    /**
     * A family of a childcare: the parent billed for these children, who becomes their financially
     * responsible parent on the admin host's children (ChildDto parentageList).
     */
    public synchronized long addParent(long ccid, String name, long... kidIds) {
        JsonObject p = new JsonObject();
        long id = server.store().newId();
        p.addProperty("id", id);
        p.addProperty("ccid", ccid);
        p.addProperty("name", name);
        JsonArray kids = new JsonArray();
        for (long k : kidIds)
            kids.add(k);
        p.add("kidIds", kids);
        parents.put(id, p);
        AdminHostApi.Childcare c = AdminHostApi.of(server).childcares.get(ccid);
        for (JsonObject kid : c == null ? List.<JsonObject>of() : c.children)
            if (kids.contains(kid.get("id"))) {
                JsonObject parentage = new JsonObject();
                parentage.addProperty("id", id);
                parentage.addProperty("name", name);
                parentage.addProperty("financiallyResponsible", true);
                if (!kid.has("parentageList"))
                    kid.add("parentageList", new JsonArray());
                kid.getAsJsonArray("parentageList").add(parentage);
            }
        return id;
    }

    /** A card payment made on the payment processor's page (the stand-in page never pays). */
    public synchronized void payByCard(long invoiceId, double amount) {
        addTransaction(invoices.get(invoiceId), "PAYMENT", "CARD", money(amount), null, "SUCCESS");
    }

    /** The payout account the payment processor opened for the childcare once it was onboarded. */
    public synchronized void addBankAccount(long ccid, String accountNumber) {
        bankAccounts.put(ccid, accountNumber);
    }

    /** GET banks: the childcare's payout account (ChildcareBankAccountDto), 404 while it has none. */
    Object bank(StubRequest req) throws StubError {
        req.requireUser();
        String number = bankAccounts.get(cc(req));
        if (number == null)
            throw StubError.rest(404, "NOT_FOUND", "No bank account");
        JsonObject j = new JsonObject();
        j.addProperty("accountNumber", number);
        return j;
    }

    // ---- products -----------------------------------------------------------------------------

    private List<JsonObject> products(StubRequest req) {
        return KioskApi.of(server).products.computeIfAbsent(cc(req), x -> new ArrayList<>());
    }

    /** GET products?type=&status=&skip=&limit=: ApiListContent of products, programs with their next date. */
    Object getProducts(StubRequest req) throws StubError {
        req.requireUser();
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject p : products(req)) {
            if (req.param("type") != null && !req.param("type").equals(p.get("type").getAsString()))
                continue;
            if (req.param("status") != null && !req.param("status").equals(p.get("status").getAsString()))
                continue;
            found.add(productJson(p));
        }
        return page(found, req);
    }

    Object getProduct(StubRequest req) throws StubError {
        req.requireUser();
        return productJson(product(req, Long.parseLong(req.pathParams.get("id"))));
    }

    /**
     * POST products: a billing program (answered with the stored program) or a one-time charge
     * (nothing back). A program needs a name; a one-time charge may come without one (the invoice
     * editor sends "" for a new invoice it activates). Both need children.
     */
    Object postProduct(StubRequest req) throws StubError {
        req.requireUser();
        JsonElement body = req.json();
        if (!body.isJsonObject())
            throw StubError.rest(400, "BAD_REQUEST", "A product is expected");
        JsonObject p = body.getAsJsonObject().deepCopy();
        if (!p.has("type"))
            p.addProperty("type", "ONE_TIME_CHARGE");
        boolean program = p.get("type").getAsString().equals("BILLING_PROGRAM");
        if (program && (!p.has("name") || p.get("name").getAsString().isEmpty()) || !p.has("kidIds") || p.getAsJsonArray("kidIds").size() == 0)
            throw StubError.rest(400, "BAD_REQUEST", "A product needs children, a program a name");
        p.addProperty("id", server.store().newId());
        if (!p.has("status"))
            p.addProperty("status", "ACTIVE");
        products(req).add(p);
        if (p.get("type").getAsString().equals("BILLING_PROGRAM"))
            return productJson(p);
        invoiceNow(p);
        return null;
    }

    /** PUT products: the product whose id is in the body takes the body's keys. */
    Object putProduct(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject body = req.json().getAsJsonObject();
        if (!body.has("id") || body.get("id").isJsonNull())
            throw StubError.rest(400, "BAD_REQUEST", "The product id is missing");
        JsonObject p = product(req, body.get("id").getAsLong());
        for (String key : body.keySet())
            p.add(key, body.get(key).deepCopy());
        if (p.get("type").getAsString().equals("BILLING_PROGRAM"))
            return productJson(p);
        invoiceNow(p);
        return null;
    }

    Object deleteProduct(StubRequest req) throws StubError {
        req.requireUser();
        products(req).remove(product(req, Long.parseLong(req.pathParams.get("id"))));
        return null;
    }

    private JsonObject product(StubRequest req, long id) throws StubError {
        for (JsonObject p : products(req))
            if (p.has("id") && p.get("id").getAsLong() == id)
                return p;
        throw StubError.rest(404, "NOT_FOUND", "No product " + id);
    }

    private JsonObject productJson(JsonObject p) {
        JsonObject j = p.deepCopy();
        if (p.has("charges"))
            j.addProperty("totalAmount", linesTotal(p.getAsJsonArray("charges"), false).doubleValue());
        if (p.get("type").getAsString().equals("BILLING_PROGRAM")) {
            LocalDate next = "ACTIVE".equals(p.get("status").getAsString()) && p.has("schedule") ? nextSend(p.getAsJsonObject("schedule"), today) : null;
            j.addProperty("nextProcessing", next == null ? null : next + "T00:00:00");
        }
        return j;
    }

    /**
     * An active one-time charge sent immediately becomes one open invoice per family, sent today
     * and due paymentDue days later; a draft or a next-invoice charge waits.
     */
    private void invoiceNow(JsonObject p) {
        JsonObject schedule = p.getAsJsonObject("schedule");
        if (!"ACTIVE".equals(p.get("status").getAsString()) || p.has("invoiced") || schedule == null
                || !"IMMEDIATELY".equals(schedule.get("cron").getAsString()))
            return;
        p.addProperty("invoiced", true);
        int due = schedule.has("paymentDue") ? schedule.get("paymentDue").getAsInt() : 0;
        for (Map.Entry<JsonObject, JsonArray> family : families(p).entrySet()) {
            JsonObject parent = family.getKey();
            JsonObject inv = new JsonObject();
            long id = server.store().newId();
            inv.addProperty("kind", "REGULAR");
            inv.addProperty("id", id);
            inv.addProperty("childcareId", parent.get("ccid").getAsLong());
            inv.addProperty("number", String.format(Locale.ROOT, "INV-%04d", nextNumber++));
            inv.addProperty("productId", p.get("id").getAsLong());
            inv.addProperty("dueDate", today.plusDays(due) + "T00:00:00");
            inv.addProperty("createDate", today + "T00:00:00");
            inv.addProperty("sendDate", today + "T00:00:00");
            inv.addProperty("parentId", parent.get("id").getAsLong());
            inv.addProperty("parentName", parent.get("name").getAsString());
            inv.addProperty("status", "OPEN");
            inv.add("kidIds", family.getValue());
            JsonArray lines = new JsonArray();
            for (JsonElement kid : family.getValue())
                for (JsonElement c : p.getAsJsonArray("charges")) {
                    JsonObject line = c.getAsJsonObject().deepCopy();
                    line.addProperty("childName", kidName(kid.getAsLong()));
                    lines.add(line);
                }
            inv.add("charges", lines);
            invoices.put(id, inv);
            transactions.put(id, new ArrayList<>());
        }
    }

    /** The product's children grouped by the family billed for them. */
    private Map<JsonObject, JsonArray> families(JsonObject p) {
        Map<JsonObject, JsonArray> out = new LinkedHashMap<>();
        for (JsonElement kid : p.getAsJsonArray("kidIds"))
            for (JsonObject parent : parents.values())
                if (parent.getAsJsonArray("kidIds").contains(kid)) {
                    out.computeIfAbsent(parent, x -> new JsonArray()).add(kid);
                    break;
                }
        return out;
    }

    private String kidName(long kidId) {
        JsonObject kid = server.store().kids.get(kidId);
        return kid == null ? null : kid.get("Name").getAsString();
    }

    /**
     * The first send date on or after from (and the program's start) that its schedule gives, or
     * null past its end. A send day past the month's end falls on the month's last day.
     */
    static LocalDate nextSend(JsonObject schedule, LocalDate from) {
        LocalDate start = LocalDate.parse(schedule.get("startDate").getAsString().substring(0, 10));
        LocalDate d = start.isAfter(from) ? start : from;
        String cron = schedule.get("cron").getAsString();
        int day = schedule.get("sendDay").getAsInt();
        LocalDate next;
        if (cron.equals("WEEKLY") || cron.equals("BI_WEEKLY")) {
            LocalDate first = start;
            while (first.getDayOfWeek() != DayOfWeek.of(day))
                first = first.plusDays(1);
            next = first;
            while (next.isBefore(d))
                next = next.plusWeeks(cron.equals("WEEKLY") ? 1 : 2);
        } else {
            List<Integer> days = new ArrayList<>();
            days.add(day);
            if (cron.equals("BI_MONTHLY"))
                days.add(schedule.has("sendSecondDay") && !schedule.get("sendSecondDay").isJsonNull() ? schedule.get("sendSecondDay").getAsInt() : 15);
            next = null;
            for (LocalDate month = d.withDayOfMonth(1); next == null; month = month.plusMonths(1))
                for (int sd : days) {
                    LocalDate c = month.withDayOfMonth(Math.min(sd, month.lengthOfMonth()));
                    if (!c.isBefore(d) && (next == null || c.isBefore(next)))
                        next = c;
                }
        }
        JsonElement end = schedule.get("endDate");
        if (end != null && !end.isJsonNull() && next.isAfter(LocalDate.parse(end.getAsString().substring(0, 10))))
            return null;
        return next;
    }

    /** GET upcoming-invoices: the next invoice of each active program for each family, with tax. */
    Object upcoming(StubRequest req) throws StubError {
        req.requireUser();
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject p : products(req)) {
            if (!p.get("type").getAsString().equals("BILLING_PROGRAM") || !"ACTIVE".equals(p.get("status").getAsString()) || !p.has("schedule"))
                continue;
            JsonObject schedule = p.getAsJsonObject("schedule");
            LocalDate next = nextSend(schedule, today);
            if (next == null)
                continue;
            for (Map.Entry<JsonObject, JsonArray> family : families(p).entrySet()) {
                JsonArray lines = new JsonArray();
                for (int i = 0; i < family.getValue().size(); i++)
                    lines.addAll(p.getAsJsonArray("charges"));
                JsonObject j = new JsonObject();
                j.addProperty("kind", "UPCOMING");
                j.addProperty("productName", p.get("name").getAsString());
                j.addProperty("productId", p.get("id").getAsLong());
                j.addProperty("childcareId", cc(req));
                j.addProperty("number", "");
                j.addProperty("sendDate", next + "T00:00:00");
                j.addProperty("dueDate", next.plusDays(schedule.get("paymentDue").getAsInt()) + "T00:00:00");
                j.addProperty("createDate", today + "T00:00:00");
                j.addProperty("parentName", family.getKey().get("name").getAsString());
                j.addProperty("currentInvoiceTotal", total(cc(req), lines).doubleValue());
                j.addProperty("status", "UP_COMING");
                j.add("kidIds", family.getValue());
                JsonObject cron = new JsonObject();
                cron.addProperty("cron", "NEXT_INVOICE");
                j.add("schedule", cron);
                found.add(j);
            }
        }
        found.sort(Comparator.comparing(e -> e.getAsJsonObject().get("sendDate").getAsString()));
        return page(found, req);
    }

    // ---- invoices -----------------------------------------------------------------------------

    /** GET invoices (ALL, with an optional search on number and parent), overdue ones, or a family's. */
    Object list(StubRequest req, String which) throws StubError {
        req.requireUser();
        String search = req.param("search") == null ? null : req.param("search").toLowerCase(Locale.ROOT);
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject inv : invoices.values()) {
            if (inv.get("childcareId").getAsLong() != cc(req))
                continue;
            JsonObject j = invoiceJson(inv);
            if (which.equals("OVERDUE") && !j.get("status").getAsString().equals("OVERDUE"))
                continue;
            if (which.equals("PARENT") && inv.get("parentId").getAsLong() != Long.parseLong(req.pathParams.get("parentId")))
                continue;
            if (search != null && !(inv.get("number").getAsString().toLowerCase(Locale.ROOT).contains(search)
                    || inv.get("parentName").getAsString().toLowerCase(Locale.ROOT).contains(search)))
                continue;
            found.add(0, j);
        }
        return page(found, req);
    }

    private JsonObject invoice(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject inv = invoices.get(Long.parseLong(req.pathParams.get("id")));
        if (inv == null)
            throw StubError.rest(404, "NOT_FOUND", "No invoice " + req.pathParams.get("id"));
        return inv;
    }

    /** The invoice as the app reads it: total from its lines and tax, paid, balance and status. */
    JsonObject invoiceJson(JsonObject inv) {
        JsonObject j = inv.deepCopy();
        BigDecimal total = total(inv.get("childcareId").getAsLong(), inv.getAsJsonArray("charges"));
        BigDecimal paid = paid(inv);
        BigDecimal balance = total.subtract(paid);
        j.addProperty("currentInvoiceTotal", total.doubleValue());
        j.addProperty("alreadyPaid", paid.doubleValue());
        j.addProperty("alreadyPaidWithFee", paid.doubleValue());
        j.addProperty("totalAccountBalance", balance.doubleValue());
        String status = inv.get("status").getAsString();
        if (status.equals("OPEN")) {
            if (balance.signum() <= 0)
                status = "PAID";
            else if (LocalDate.parse(inv.get("dueDate").getAsString().substring(0, 10)).isBefore(today))
                status = "OVERDUE";
            else if (paid.signum() > 0)
                status = "PARTIALLY_PAID";
        }
        j.addProperty("status", status);
        return j;
    }

    /**
     * Charges less discounts, plus tax on them rounded half up to the cent, less credits and
     * subsidies; never below zero.
     */
    BigDecimal total(long ccid, JsonArray lines) {
        BigDecimal taxable = linesTotal(lines, true);
        BigDecimal tax = taxable.multiply(taxRates.getOrDefault(ccid, BigDecimal.ZERO))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal t = linesTotal(lines, false).add(tax);
        return t.signum() < 0 ? BigDecimal.ZERO.setScale(2) : t;
    }

    /** Sum of quantity × amount of the lines: charges add, the rest take away (only discounts when taxable). */
    private static BigDecimal linesTotal(JsonArray lines, boolean taxableOnly) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String type = l.has("type") && !l.get("type").isJsonNull() ? l.get("type").getAsString() : "CHARGE";
            if (taxableOnly && !type.equals("CHARGE") && !type.equals("DISCOUNT"))
                continue;
            BigDecimal q = l.has("quantity") && !l.get("quantity").isJsonNull() ? l.get("quantity").getAsBigDecimal() : BigDecimal.ONE;
            BigDecimal a = l.has("amount") && !l.get("amount").isJsonNull() ? l.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
            BigDecimal v = money(q.multiply(a).doubleValue());
            sum = type.equals("CHARGE") ? sum.add(v) : sum.subtract(v);
        }
        return sum;
    }

    private BigDecimal paid(JsonObject inv) {
        BigDecimal paid = BigDecimal.ZERO.setScale(2);
        for (JsonObject t : transactions.get(inv.get("id").getAsLong())) {
            String type = t.get("type").getAsString();
            if (type.equals("REFUND"))
                paid = paid.subtract(t.get("amount").getAsBigDecimal());
            else if (type.equals("PAYMENT") || type.equals("OFFLINE_PAYMENT"))
                paid = paid.add(t.get("amount").getAsBigDecimal());
        }
        return paid;
    }

    private static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    /** PATCH: bill another family, change the lines or the due date, while nothing is paid. */
    Object editInvoice(StubRequest req) throws StubError {
        JsonObject inv = invoice(req);
        JsonObject body = req.json().getAsJsonObject();
        if (closed(inv))
            throw StubError.rest(400, "INVOICE_NOT_EDITABLE", "A closed invoice cannot be edited");
        if (body.has("charges") && !body.get("charges").isJsonNull()) {
            if (paid(inv).signum() != 0)
                throw StubError.rest(400, "INVOICE_NOT_EDITABLE", "A paid invoice keeps its lines");
            inv.add("charges", body.get("charges").deepCopy());
        }
        if (body.has("billTo") && !body.get("billTo").isJsonNull()) {
            JsonObject parent = parents.get(body.getAsJsonObject("billTo").get("parentId").getAsLong());
            if (parent == null)
                throw StubError.rest(400, "BAD_REQUEST", "No such family");
            inv.addProperty("parentId", parent.get("id").getAsLong());
            inv.addProperty("parentName", parent.get("name").getAsString());
        }
        if (body.has("dueDate") && !body.get("dueDate").isJsonNull())
            inv.addProperty("dueDate", body.get("dueDate").getAsString().substring(0, 10) + "T00:00:00");
        return null;
    }

    private static boolean closed(JsonObject inv) {
        return inv.get("status").getAsString().equals("CLOSED");
    }

    Object deleteInvoice(StubRequest req) throws StubError {
        JsonObject inv = invoice(req);
        if (paid(inv).signum() != 0)
            throw StubError.rest(400, "INVOICE_HAS_PAYMENTS", "An invoice with payments cannot be deleted");
        invoices.remove(inv.get("id").getAsLong());
        return null;
    }

    /** POST email: the invoice goes to the family; a draft becomes open. */
    Object sendInvoice(StubRequest req) throws StubError {
        JsonObject inv = invoice(req);
        if (inv.get("status").getAsString().equals("DRAFT"))
            inv.addProperty("status", "OPEN");
        inv.addProperty("sendDate", today + "T00:00:00");
        return mail(req, "INVOICE");
    }

    Object mail(StubRequest req, String kind) throws StubError {
        JsonObject inv = invoice(req);
        JsonObject m = new JsonObject();
        m.addProperty("invoiceId", inv.get("id").getAsLong());
        m.addProperty("kind", kind);
        mails.add(m);
        return null;
    }

    Object closeInvoice(StubRequest req) throws StubError {
        invoice(req).addProperty("status", "CLOSED");
        return null;
    }

    /** POST credits: a credit line; it may not exceed what is left to pay. */
    Object credit(StubRequest req) throws StubError {
        JsonObject inv = invoice(req);
        JsonObject body = req.json().getAsJsonObject();
        BigDecimal amount = money(body.get("amount").getAsDouble());
        if (amount.signum() <= 0 || amount.compareTo(invoiceJson(inv).get("totalAccountBalance").getAsBigDecimal()) > 0)
            throw StubError.rest(400, "CREDIT_GREATER_THAN_BALANCE", "The credit is larger than the balance");
        inv.getAsJsonArray("charges").add(creditLine(body.get("name").getAsString(), body.get("description"), amount));
        return null;
    }

    private static JsonObject creditLine(String name, JsonElement description, BigDecimal amount) {
        JsonObject line = new JsonObject();
        line.addProperty("uuid", java.util.UUID.randomUUID().toString());
        line.addProperty("name", name);
        if (description != null && !description.isJsonNull())
            line.add("description", description);
        line.addProperty("quantity", 1);
        line.addProperty("amount", amount.doubleValue());
        line.addProperty("type", "CREDIT");
        return line;
    }

    /** POST offline-payments on an invoice: recorded as paid; the balance drops by the amount. */
    Object payment(StubRequest req) throws StubError {
        JsonObject inv = invoice(req);
        JsonObject body = req.json().getAsJsonObject();
        BigDecimal amount = money(body.get("amount").getAsDouble());
        if (amount.signum() <= 0)
            throw StubError.rest(400, "BAD_REQUEST", "The amount must be positive");
        addTransaction(inv, "OFFLINE_PAYMENT", body.get("method").getAsString(), amount,
                body.has("note") && !body.get("note").isJsonNull() ? body.get("note").getAsString() : null, "SUCCESS");
        if (body.has("receipt") && body.get("receipt").getAsBoolean())
            mail(req, "RECEIPT");
        return null;
    }

    private JsonObject addTransaction(JsonObject inv, String type, String method, BigDecimal amount, String note, String status) {
        JsonObject t = new JsonObject();
        t.addProperty("id", server.store().newId());
        t.addProperty("invoiceId", inv.get("id").getAsLong());
        t.addProperty("childcareId", inv.get("childcareId").getAsLong());
        t.addProperty("amount", amount.doubleValue());
        boolean payment = !type.equals("REFUND");
        t.addProperty("isRefundable", payment);
        t.addProperty("isVoidable", false);
        t.addProperty("meanOfPaymentType", method.equals("BANK_TRANSFER") ? "BANK" : "OTHER");
        t.addProperty("totalRefundable", payment ? amount.doubleValue() : 0);
        t.addProperty("totalRefunded", 0);
        t.addProperty("date", today + "T12:00:00");
        t.addProperty("note", note);
        t.addProperty("status", status);
        t.addProperty("fee", 0);
        t.addProperty("customer", inv.get("parentName").getAsString());
        t.addProperty("paidBy", inv.get("parentName").getAsString());
        t.addProperty("method", method);
        t.addProperty("type", type);
        transactions.get(inv.get("id").getAsLong()).add(t);
        return t;
    }

    /** POST voidRefund: what is left refundable of the transaction goes back; the balance rises again. */
    Object refund(StubRequest req) throws StubError {
        JsonObject inv = invoice(req);
        JsonObject body = req.json().getAsJsonObject();
        long tid = body.get("transactionId").getAsLong();
        JsonObject paidTx = null;
        for (JsonObject t : transactions.get(inv.get("id").getAsLong()))
            if (t.get("id").getAsLong() == tid)
                paidTx = t;
        if (paidTx == null || !paidTx.get("isRefundable").getAsBoolean())
            throw StubError.rest(400, "TRANSACTION_NOT_REFUNDABLE", "This transaction cannot be refunded");
        BigDecimal amount = paidTx.get("totalRefundable").getAsBigDecimal();
        paidTx.addProperty("totalRefunded", paidTx.get("totalRefunded").getAsBigDecimal().add(amount).doubleValue());
        paidTx.addProperty("totalRefundable", 0);
        paidTx.addProperty("isRefundable", false);
        paidTx.addProperty("status", "REFUNDED");
        addTransaction(inv, "REFUND", paidTx.get("method").getAsString(), amount,
                body.has("note") && !body.get("note").isJsonNull() ? body.get("note").getAsString() : null, "SUCCESS");
        return null;
    }

    Object getTransactions(StubRequest req) throws StubError {
        JsonObject inv = invoice(req);
        JsonArray list = new JsonArray();
        for (JsonObject t : transactions.get(inv.get("id").getAsLong()))
            list.add(t.deepCopy());
        JsonObject j = new JsonObject();
        j.add("list", list);
        return j;
    }

    // ---- families -----------------------------------------------------------------------------

    private JsonObject parent(StubRequest req, long id) throws StubError {
        JsonObject p = parents.get(id);
        if (p == null || p.get("ccid").getAsLong() != cc(req))
            throw StubError.rest(404, "NOT_FOUND", "No family " + id);
        return p;
    }

    /** A family's open invoices, oldest due first. */
    private List<JsonObject> openInvoices(long parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : invoices.values())
            if (inv.get("parentId").getAsLong() == parentId && inv.get("status").getAsString().equals("OPEN")
                    && invoiceJson(inv).get("totalAccountBalance").getAsBigDecimal().signum() > 0)
                out.add(inv);
        out.sort(Comparator.comparing(i -> i.get("dueDate").getAsString()));
        return out;
    }

    /** POST a family's offline payment: it pays their open invoices, oldest first; the rest is account credit. */
    Object parentPayment(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject p = parent(req, Long.parseLong(req.pathParams.get("parentId")));
        JsonObject body = req.json().getAsJsonObject();
        BigDecimal left = money(body.get("amount").getAsDouble());
        if (left.signum() <= 0)
            throw StubError.rest(400, "BAD_REQUEST", "The amount must be positive");
        for (JsonObject inv : openInvoices(p.get("id").getAsLong())) {
            BigDecimal part = left.min(invoiceJson(inv).get("totalAccountBalance").getAsBigDecimal());
            addTransaction(inv, "OFFLINE_PAYMENT", body.get("method").getAsString(), part, body.get("note").getAsString(), "SUCCESS");
            left = left.subtract(part);
            if (left.signum() == 0)
                break;
        }
        accountCredit.merge(p.get("id").getAsLong(), left, BigDecimal::add);
        return null;
    }

    /**
     * GET a childcare's families (ParentDto list): each with the children it is billed for
     * (AdminHostApi's children: id, name, status). Handed on when the childcare has no family here.
     */
    Object getParents(StubRequest req) throws StubError {
        req.requireUser();
        AdminHostApi.Childcare c = AdminHostApi.of(server).childcares.get(cc(req));
        JsonArray list = new JsonArray();
        for (JsonObject p : parents.values()) {
            if (p.get("ccid").getAsLong() != cc(req))
                continue;
            JsonObject j = new JsonObject();
            j.add("id", p.get("id"));
            j.add("name", p.get("name"));
            JsonArray kids = new JsonArray();
            if (c != null)
                for (JsonObject k : c.children)
                    if (p.getAsJsonArray("kidIds").contains(k.get("id")))
                        kids.add(k);
            j.add("children", kids);
            list.add(j);
        }
        if (list.isEmpty())
            throw StubError.pass();
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** POST a family's credit (amountInCents): credit lines on their open invoices, oldest first; the rest stays on the account. */
    Object parentCredit(StubRequest req) throws StubError {
        req.requireUser();
        JsonObject body = req.json().getAsJsonObject();
        JsonObject p = parent(req, body.get("parentId").getAsLong());
        BigDecimal left = BigDecimal.valueOf(body.get("amountInCents").getAsLong(), 2);
        if (left.signum() <= 0)
            throw StubError.rest(400, "BAD_REQUEST", "The amount must be positive");
        for (JsonObject inv : openInvoices(p.get("id").getAsLong())) {
            BigDecimal part = left.min(invoiceJson(inv).get("totalAccountBalance").getAsBigDecimal());
            inv.getAsJsonArray("charges").add(creditLine(body.get("name").getAsString(), body.get("description"), part));
            left = left.subtract(part);
            if (left.signum() == 0)
                break;
        }
        accountCredit.merge(p.get("id").getAsLong(), left, BigDecimal::add);
        return null;
    }

    /** What a family still owes on its invoices less the credit left on its account. */
    public synchronized BigDecimal familyBalance(long parentId) {
        BigDecimal due = BigDecimal.ZERO.setScale(2);
        for (JsonObject inv : invoices.values())
            if (inv.get("parentId").getAsLong() == parentId && !closed(inv))
                due = due.add(invoiceJson(inv).get("totalAccountBalance").getAsBigDecimal());
        return due.subtract(accountCredit.getOrDefault(parentId, BigDecimal.ZERO));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static long cc(StubRequest req) {
        return Long.parseLong(req.pathParams.get("cc"));
    }

    /** One page of the items as ApiListContent {content, headers:{total}}; the app sends the page number as skip. */
    private static JsonObject page(List<JsonElement> all, StubRequest req) {
        int limit = req.param("limit") == null ? all.size() : Integer.parseInt(req.param("limit"));
        int start = req.param("skip") == null ? 0 : Integer.parseInt(req.param("skip")) * limit;
        JsonArray content = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + limit); i++)
            content.add(all.get(i));
        JsonObject headers = new JsonObject();
        headers.addProperty("total", all.size());
        JsonObject j = new JsonObject();
        j.add("content", content);
        j.add("headers", headers);
        return j;
    }
}
