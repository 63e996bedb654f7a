/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads. Not the real server's code.
 *
 * PurchasesApi: offer codes. Promotions (GET rest/promotions/{code}: the store offers it opens;
 * POST rest/promotions/{code}: the user bought one of them),
 * referrals (GET rest/referrals/{code} checks a friend's code, GET rest/me/referral gives the
 * user's own code and the friends who used it, POST rest/referrals/{code} {sub} records a use),
 * gift cards (POST rest/me/gift-cards creates one for a store purchase, POST .../{id}/email sends
 * it to a recipient {name, email, message}, PUT rest/me/gift-cards {code, type:"burn"} redeems
 * it, GET rest/me/gift-cards lists the user's). Subscriptions themselves are kept by UsersApi
 * (UserSetInfo sub, subProduct, app, trialEndDate). A code the server does not hold is refused
 * with 404 INVALID_OFFER_CODE, an expired promotion with 410 PROMOTION_EXPIRED, a used gift card
 * with 409 GIFT_CARD_ALREADY_USED.
 * Its data lives in one instance per server: PurchasesApi.of(server).
 */
package com.ralmelor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.WeakHashMap;

public final class PurchasesApi {

    private static final Map<StubServer, PurchasesApi> BY_SERVER = new WeakHashMap<>();

    /** A promotion: the store offers ({prId, bpId, offerId}) it opens, until it expires. */
    public static class Promotion {
        public final JsonArray offers = new JsonArray();
        public boolean expired;
        /** Users who bought an offer of this promotion. */
        public final List<Long> redeemedBy = new ArrayList<>();
    }

    /** Promotions by code. */
    public final Map<String, Promotion> promotions = new LinkedHashMap<>();
    /** Referral codes: code -> the user id that owns it. */
    public final Map<String, Long> referralCodes = new LinkedHashMap<>();
    /** Uses of referral codes: {code, by, sub, dt}. */
    public final List<JsonObject> referralUses = new ArrayList<>();
    /** Gift cards by code, as GiftCardDto JSON (id, own, code, em, burn, gift, burner, dur, sup, sta, mail, mes). */
    public final Map<String, JsonObject> giftCards = new LinkedHashMap<>();
    /** Gift-card e-mails sent: {id, name, email, message}. */
    public final List<JsonObject> mails = new ArrayList<>();

    private final StubServer server;
    private final Random random = new Random();

    private PurchasesApi(StubServer server) {
        this.server = server;
    }

    public static synchronized PurchasesApi of(StubServer s) {
        return BY_SERVER.get(s);
    }

    static void register(StubServer s) {
        PurchasesApi p = new PurchasesApi(s);
        synchronized (PurchasesApi.class) {
            BY_SERVER.put(s, p);
        }
        s.route("GET", "rest/promotions/{code}", p::getPromotion);
        s.route("POST", "rest/promotions/{code}", p::redeemPromotion);
        s.route("GET", "rest/referrals/{code}", p::checkReferral);
        s.route("POST", "rest/referrals/{code}", p::useReferral);
        s.route("GET", "rest/me/referral", p::myReferral);
        s.route("POST", "rest/me/gift-cards", p::createGiftCard);
        s.route("POST", "rest/me/gift-cards/{id}/email", p::mailGiftCard);
        s.route("PUT", "rest/me/gift-cards", p::burnGiftCard);
        s.route("GET", "rest/me/gift-cards", p::listGiftCards);
    }

    /** Adds a promotion that opens one store offer. */
    public synchronized Promotion addPromotion(String code, String productId, String basePlanId, String offerId) {
        Promotion p = promotions.computeIfAbsent(code, c -> new Promotion());
        JsonObject o = new JsonObject();
        o.addProperty("prId", productId);
        o.addProperty("bpId", basePlanId);
        o.addProperty("offerId", offerId);
        p.offers.add(o);
        return p;
    }

    /** The user's referral code ("R" + 6 characters), made on first use. */
    public synchronized String referralCode(Store.User u) {
        for (Map.Entry<String, Long> e : referralCodes.entrySet())
            if (e.getValue() == u.id)
                return e.getKey();
        String code;
        do {
            code = "R" + randomChars(6);
        } while (referralCodes.containsKey(code));
        referralCodes.put(code, u.id);
        return code;
    }

    /** A purchased gift card of this owner ("G" + 10 characters), as a store purchase makes one. */
    public synchronized JsonObject addGiftCard(Store.User owner, int months, String support, String giftedTo) {
        String code;
        do {
            code = "G" + randomChars(10);
        } while (giftCards.containsKey(code));
        JsonObject g = new JsonObject();
        g.addProperty("id", String.valueOf(server.store().newId()));
        g.addProperty("own", String.valueOf(owner.id));
        g.addProperty("code", code);
        g.addProperty("em", now(0));
        g.addProperty("gift", giftedTo);
        g.addProperty("dur", months);
        g.addProperty("sup", support);
        g.addProperty("sta", "PURCHASED");
        giftCards.put(code, g);
        return g;
    }

    Object getPromotion(StubRequest req) throws StubError {
        req.requireUser();
        Promotion p = promotions.get(req.pathParams.get("code"));
        if (p == null)
            throw unknownCode();
        if (p.expired)
            throw StubError.rest(410, "PROMOTION_EXPIRED", "This promotion has ended");
        return p.offers.deepCopy();
    }

    Object redeemPromotion(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        Promotion p = promotions.get(req.pathParams.get("code"));
        if (p == null)
            throw unknownCode();
        synchronized (this) {
            p.redeemedBy.add(u.id);
        }
        return null;
    }

    Object checkReferral(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        Long owner = referralCodes.get(req.pathParams.get("code"));
        if (owner == null || owner == u.id)
            throw unknownCode();
        return null;
    }

    Object useReferral(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        String code = req.pathParams.get("code");
        Long owner = referralCodes.get(code);
        if (owner == null || owner == u.id)
            throw unknownCode();
        JsonObject use = new JsonObject();
        use.addProperty("code", code);
        use.addProperty("by", u.id);
        use.add("sub", req.json().getAsJsonObject().get("sub"));
        use.addProperty("dt", now(0));
        referralUses.add(use);
        return null;
    }

    Object myReferral(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        String code = referralCode(u);
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        JsonArray leads = new JsonArray();
        for (JsonObject use : referralUses) {
            if (use.get("code").getAsString().equals(code)) {
                JsonObject lead = new JsonObject();
                lead.add("dt", use.get("dt"));
                leads.add(lead);
            }
        }
        out.add("lead", leads);
        return out;
    }

    /** Only a store purchase makes a gift card: the purchase token is required. */
    Object createGiftCard(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        JsonObject in = req.json().getAsJsonObject();
        if (!in.has("pur_token") || in.get("pur_token").getAsString().isEmpty())
            throw StubError.rest(400, "PURCHASE_REQUIRED", "No purchase for this gift card");
        JsonObject g = addGiftCard(u, in.get("duration").getAsInt(), in.get("support").getAsString(),
                in.has("gift") ? in.get("gift").getAsString() : null);
        if (in.has("mess"))
            g.add("mes", in.get("mess"));
        if (in.has("mail"))
            g.add("mail", in.get("mail"));
        return g.deepCopy();
    }

    Object mailGiftCard(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        JsonObject g = byId(req.pathParams.get("id"));
        if (g == null || !g.get("own").getAsString().equals(String.valueOf(u.id)))
            throw StubError.rest(404, "NOT_FOUND", "No such gift card");
        JsonObject mail = req.json().getAsJsonObject();
        mail.addProperty("id", g.get("id").getAsString());
        mails.add(mail);
        // The card now goes to this recipient, with this message: the history shows them.
        g.add("mail", mail.get("email"));
        g.add("gift", mail.get("name"));
        g.add("mes", mail.get("message"));
        return g.deepCopy();
    }

    /**
     * Redeems a purchased gift card: it becomes BURNED by this user, whose plan runs until the
     * card's months are over (user info "sub" = "P1", "giftEnd").
     */
    Object burnGiftCard(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        JsonObject g = giftCards.get(req.json().getAsJsonObject().get("code").getAsString());
        if (g == null)
            throw unknownCode();
        if (!"PURCHASED".equals(g.get("sta").getAsString()))
            throw StubError.rest(409, "GIFT_CARD_ALREADY_USED", "This gift card has already been used");
        g.addProperty("sta", "BURNED");
        g.addProperty("burn", now(0));
        g.addProperty("burner", String.valueOf(u.id));
        u.info.addProperty("sub", "P1");
        u.info.addProperty("giftEnd", now(g.get("dur").getAsInt()));
        return null;
    }

    Object listGiftCards(StubRequest req) throws StubError {
        Store.User u = req.requireUser();
        String id = String.valueOf(u.id);
        JsonArray out = new JsonArray();
        for (JsonObject g : giftCards.values())
            if (g.get("own").getAsString().equals(id) || (g.has("burner") && g.get("burner").getAsString().equals(id)))
                out.add(g.deepCopy());
        return out;
    }

    private JsonObject byId(String id) {
        for (JsonObject g : giftCards.values())
            if (g.get("id").getAsString().equals(id))
                return g;
        return null;
    }

    private static StubError unknownCode() {
        return StubError.rest(404, "INVALID_OFFER_CODE", "This code is not valid");
    }

    private String randomChars(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++)
            b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    /** Now plus some months, as yyyy-MM-dd'T'HH:mm:ss in UTC. */
    private static String now(int plusMonths) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.add(Calendar.MONTH, plusMonths);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(c.getTime());
    }
}
