/*
 * Stand-in for the app's backend (the real server cannot be had), written from what the app sends
 * and reads (see ../shared/inventory/api.md L9). Not the real server's code.
 *
 * PrefsApi: the preferences hub's calls: AdminLoginAs (a staff account, "a": true, works as another
 * account).
 */
package com.ralmelor.stubserver;

public final class PrefsApi {

    private PrefsApi() {
    }

    static void register(StubServer s) {
        s.cmd("AdminLoginAs", PrefsApi::adminLoginAs);
    }

    /** AdminLoginAs form {email, m=1}: the user JSON of the account with that e-mail (with its "Email"). */
    static Object adminLoginAs(StubRequest req) throws StubError {
        Store.User admin = req.requireUser();
        if (!admin.info.has("a") || !admin.info.get("a").getAsBoolean())
            throw StubError.cmd("You are not an administrator", 1);
        Store.User target = req.store().userByEmail(req.param("email"));
        if (target == null)
            throw StubError.cmd("No account with this email", 2);
        return req.store().userJson(target, target, true);
    }
}
