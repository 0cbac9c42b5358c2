// Stand-in server, new-login area (a/api/oauth/*): accounts by e-mail and MD5 password, e-mailed codes, tokens, participant sync.
package emaxio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public class AccountsArea {
    static final String NOT_VERIFIED = "Account is not verified";
    private final DataStore store;

    public AccountsArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("a/api/oauth/login", this::login);
        server.route("a/api/oauth/signup", this::signup);
        server.route("a/api/oauth/verify-email-verification-code", this::verify);
        server.route("a/api/oauth/resent-email-verification-code", this::resend);
        server.route("a/api/oauth/forgot-password", this::forgotPassword);
        server.route("a/api/oauth/reset-password-by-access-token", this::resetPassword);
        server.route("a/api/oauth/update-account", this::updateAccount);
        server.route("api/api/load-attendees-on-signup", this::syncParticipant);
    }

    /** {email, password (MD5)}: the account and its token; an unverified account gets its temporary token back. */
    JsonElement login(JsonObject body, Map<String, String> query) {
        JsonObject account = store.find("accounts", "emailId", DataStore.text(body, "email"));
        String password = DataStore.text(body, "password");
        if (account == null || password == null || !password.equalsIgnoreCase(DataStore.text(account, "password"))) {
            return error("password", "Invalid e-mail or password");
        }
        if (!"active".equals(DataStore.text(account, "status"))) {
            JsonObject reply = error("email", NOT_VERIFIED);
            reply.addProperty("accessToken", DataStore.text(account, "accessToken"));
            return reply;
        }
        return withAccount(account, "Logged in successfully");
    }

    /** {email, password (MD5), phone, name}: a pending account with an e-mailed code; e-mail or phone taken is an error. */
    JsonElement signup(JsonObject body, Map<String, String> query) {
        String email = DataStore.text(body, "email"), phone = DataStore.text(body, "phone");
        if (DataStore.isEmpty(email) || DataStore.isEmpty(DataStore.text(body, "password"))) return error("email", "E-mail and password are required");
        if (store.find("accounts", "emailId", email) != null) return error("email", "E-mail already exists");
        if (!DataStore.isEmpty(phone) && store.find("accounts", "mobileNumber", phone) != null) return error("phone", "Contact number already exists");
        JsonObject account = new JsonObject();
        account.addProperty("id", String.valueOf(store.nextId("accounts", 6000)));
        account.addProperty("appId", 848);
        account.addProperty("name", DataStore.text(body, "name"));
        account.addProperty("emailId", email);
        account.addProperty("mobileNumber", phone);
        account.addProperty("password", DataStore.text(body, "password").toLowerCase());
        account.addProperty("status", "pending");
        account.addProperty("accessToken", "tmp-" + UUID.randomUUID());
        account.addProperty("activationCode", DataStore.sendCode(email));
        store.add("accounts", account);
        JsonObject reply = success("A verification code has been sent to " + email);
        reply.addProperty("accessToken", DataStore.text(account, "accessToken"));
        return reply;
    }

    /** {accessToken, verificationCode}: the sign-up code activates the account; a reset code lets the token reset the password. */
    JsonElement verify(JsonObject body, Map<String, String> query) {
        String token = DataStore.text(body, "accessToken"), code = DataStore.text(body, "verificationCode");
        JsonObject resetting = store.find("accounts", "resetToken", token);
        if (resetting != null && !DataStore.isEmpty(code) && code.equals(DataStore.text(resetting, "resetCode"))) {
            resetting.addProperty("resetCode", "");
            resetting.addProperty("resetVerified", true);
            JsonObject reply = success("Code verified");
            reply.addProperty("accessToken", token);
            return reply;
        }
        JsonObject account = store.accountByToken(token);
        if (account == null || DataStore.isEmpty(code) || !code.equals(DataStore.text(account, "activationCode"))) {
            return error("code", "Invalid verification code");
        }
        account.addProperty("activationCode", "");
        account.addProperty("status", "active");
        account.addProperty("accessToken", "tok-" + DataStore.text(account, "id") + "-" + UUID.randomUUID());
        return withAccount(account, "Account verified");
    }

    /** {accessToken}: a new code for a pending account. */
    JsonElement resend(JsonObject body, Map<String, String> query) {
        JsonObject account = store.accountByToken(DataStore.text(body, "accessToken"));
        if (account == null || "active".equals(DataStore.text(account, "status"))) return error("code", "No account waits for verification");
        account.addProperty("activationCode", DataStore.sendCode(DataStore.text(account, "emailId")));
        return success("A new verification code has been sent to " + DataStore.text(account, "emailId"));
    }

    /** {email}: e-mails a reset code; the reply's token (not the account's) is good for the reset only. */
    JsonElement forgotPassword(JsonObject body, Map<String, String> query) {
        JsonObject account = store.find("accounts", "emailId", DataStore.text(body, "email"));
        if (account == null) return error("email", "No account with this e-mail");
        account.addProperty("resetCode", DataStore.sendCode(DataStore.text(account, "emailId")));
        account.addProperty("resetToken", "rst-" + UUID.randomUUID());
        account.addProperty("resetVerified", false);
        JsonObject reply = success("A verification code has been sent to " + DataStore.text(account, "emailId"));
        reply.addProperty("accessToken", DataStore.text(account, "resetToken"));
        return reply;
    }

    /** {accessToken (reset token, code verified), newPassword, confirmPassword (MD5)}: stores the password. */
    JsonElement resetPassword(JsonObject body, Map<String, String> query) {
        JsonObject account = store.find("accounts", "resetToken", DataStore.text(body, "accessToken"));
        String password = DataStore.text(body, "newPassword");
        if (account == null || !"true".equals(DataStore.text(account, "resetVerified"))) return error("code", "Verify the code first");
        if (DataStore.isEmpty(password) || !password.equals(DataStore.text(body, "confirmPassword"))) return error("password", "Passwords do not match");
        account.addProperty("password", password.toLowerCase());
        account.addProperty("resetToken", "");
        account.addProperty("resetVerified", false);
        account.addProperty("status", "active");
        return success("Password reset successfully");
    }

    /** {accessToken, mobileNumber}: keeps the number. */
    JsonElement updateAccount(JsonObject body, Map<String, String> query) {
        JsonObject account = store.accountByToken(DataStore.text(body, "accessToken"));
        if (account == null) return error("accessToken", "Unknown access token");
        account.addProperty("mobileNumber", DataStore.text(body, "mobileNumber"));
        return withAccount(account, "Account updated");
    }

    /** {accessToken, eventId, appId}: makes the account a participant of the event, returns it as networkAccount. */
    JsonElement syncParticipant(JsonObject body, Map<String, String> query) {
        JsonObject account = store.signedIn(DataStore.text(body, "accessToken"));
        String id = DataStore.text(account, "id"), eventId = DataStore.text(body, "eventId");
        boolean joined = false;
        for (JsonObject p : store.filter("participants", "accountId", id)) joined |= p.get("eventId").getAsString().equals(eventId);
        if (!joined && !DataStore.isEmpty(eventId)) {
            JsonObject participant = new JsonObject();
            participant.addProperty("attendeeId", String.valueOf(DataStore.nextId(store.list("participants"), "attendeeId", 7001)));
            participant.addProperty("accountId", id);
            participant.addProperty("eventId", eventId);
            participant.addProperty("participantType", "Attendees");
            participant.addProperty("name", DataStore.text(account, "name"));
            participant.addProperty("image", DataStore.text(account, "image"));
            store.add("participants", participant);
        }
        JsonObject network = new JsonObject();
        for (String f : new String[]{"id", "name", "image", "emailId", "mobileNumber", "accessToken", "company", "jobTitle", "summary", "tags", "status"}) {
            network.addProperty(f, DataStore.text(account, f));
        }
        JsonObject errors = new JsonObject();
        errors.addProperty("errorType", "");
        errors.addProperty("message", "");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("errors", errors);
        reply.add("networkAccount", network);
        return reply;
    }

    private JsonObject withAccount(JsonObject account, String message) {
        String[] names = DataStore.text(account, "name") == null ? new String[]{""} : DataStore.text(account, "name").split(" ", 2);
        JsonObject a = new JsonObject();
        a.addProperty("accountId", DataStore.text(account, "id"));
        a.addProperty("firstName", names[0]);
        a.addProperty("lastName", names.length > 1 ? names[1] : "");
        a.addProperty("emailId", DataStore.text(account, "emailId"));
        a.addProperty("accessToken", DataStore.text(account, "accessToken"));
        a.addProperty("isEmailVerified", "active".equals(DataStore.text(account, "status")) ? 1 : 0);
        a.addProperty("isMobileVerified", "true".equals(DataStore.text(account, "isMobileActive")) ? 1 : 0);
        a.addProperty("mobileNumber", DataStore.text(account, "mobileNumber"));
        a.addProperty("profileImage", DataStore.text(account, "image"));
        JsonObject reply = success(message);
        reply.add("account", a);
        reply.addProperty("accessToken", DataStore.text(account, "accessToken"));
        return reply;
    }

    private static JsonObject success(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject error(String errorType, String message) {
        JsonObject reply = success(message);
        reply.addProperty("status", "error");
        reply.addProperty("errorType", errorType);
        return reply;
    }
}
