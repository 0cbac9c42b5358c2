// Stand-in server, sign-in area: accounts by e-mail or token, MD5 PINs, activation and reset codes, tokens (EcLoginManager).
package emaxio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public class LoginArea {
    /** Codes of EcConstants.ResponseCodes; INVALID is this stand-in's own for refused credentials or codes. */
    static final String NO_ACCOUNT = "001", TO_ACTIVATE = "002", EXISTS = "003", INVALID = "004", LOGGED_IN = "005",
            PIN_UPDATED = "010", CODE_SENT = "013", PIN_RESET = "014";
    private static final String[] PROFILE_FIELDS = {"id", "name", "emailId", "mobileNumber", "image", "isMobileActive",
            "status", "facebookId", "linkedinId", "twitterId", "accessToken", "profileStatus", "summary", "website",
            "tags", "jobTitle", "company"};
    private final DataStore store;

    public LoginArea(DataStore store) {
        this.store = store;
    }

    public void register(EmaxioServer server) {
        server.route("signup", this::signup);
        server.route("login", this::login);
        server.route("activate_account", this::activateAccount);
        server.route("resend_otp", this::resendOtp);
        server.route("send_otp", this::sendOtp);
        server.route("create_pin", this::createPin);
        server.route("forgot_password", this::forgotPassword);
        server.route("reset_password", this::resetPassword);
        server.route("manage_mobile", this::manageMobile);
    }

    /**
     * SignUpDto{emailId}: "003" active, "002" to activate (profile with its temporary token), "001" unknown. The e-mail
     * check and the older sign-up screen send the same request; a ticket holder of an order without an account (the
     * older screen's case) gets a pending account, a code and "003" "Account is created. Please activate account".
     */
    JsonElement signup(JsonObject body, Map<String, String> query) {
        JsonObject account = byEmail(DataStore.text(body, "emailId"));
        JsonObject holder = account == null ? ticketHolder(DataStore.text(body, "emailId")) : null;
        if (holder != null) {
            String id = String.valueOf(store.nextId("accounts", 5001));
            account = store.add("accounts", new JsonObject());
            account.addProperty("id", id);
            account.addProperty("name", DataStore.text(holder, "name"));
            account.addProperty("emailId", DataStore.text(holder, "emailId"));
            account.addProperty("status", "pending");
            account.addProperty("accessToken", "tmp-" + id + "-" + UUID.randomUUID());
            account.addProperty("activationCode", DataStore.sendCode(DataStore.text(holder, "emailId")));
            return reply(EXISTS, "Account is created. Please activate account", profile(account));
        }
        if (account == null) return reply(NO_ACCOUNT, "Account does not exist", null);
        if ("active".equals(DataStore.text(account, "status"))) {
            return reply(EXISTS, "Account already exists, please enter your PIN", null);
        }
        account.addProperty("activationCode", DataStore.sendCode(DataStore.text(account, "emailId")));
        return reply(TO_ACTIVATE, "A verification code has been sent to " + DataStore.text(account, "emailId"), profile(account));
    }

    /** LoginDto{emailId, pin (MD5), appId}: "005" with the profile, or the message the app shows as invalid. */
    JsonElement login(JsonObject body, Map<String, String> query) {
        JsonObject account = byEmail(DataStore.text(body, "emailId"));
        String pin = DataStore.text(body, "pin");
        if (account == null || !"active".equals(DataStore.text(account, "status")) || DataStore.isEmpty(pin)
                || !pin.equalsIgnoreCase(DataStore.text(account, "pin"))) {
            return reply(INVALID, "Please enter valid emailid and pin", null);
        }
        return reply(LOGGED_IN, "Logged in successfully", profile(account));
    }

    /** VerifyOtpRequestdto{code, accessToken (temporary)}: activates, issues the access token; a wrong code is a 400. */
    JsonElement activateAccount(JsonObject body, Map<String, String> query) {
        JsonObject account = store.accountByToken(DataStore.text(body, "accessToken"));
        String code = DataStore.text(body, "code");
        if (account == null || DataStore.isEmpty(code) || !code.equals(DataStore.text(account, "activationCode"))) {
            throw new EmaxioServer.ApiError(400, INVALID, "Invalid verification code");
        }
        account.addProperty("activationCode", "");
        account.addProperty("status", "active");
        account.addProperty("accessToken", "tok-" + DataStore.text(account, "id") + "-" + UUID.randomUUID());
        return reply(EXISTS, "Account verified", profile(account));
    }

    /** ResendOtpRequestDto{accessToken (temporary)}: a new activation code. */
    JsonElement resendOtp(JsonObject body, Map<String, String> query) {
        JsonObject account = pending(store.accountByToken(DataStore.text(body, "accessToken")));
        account.addProperty("activationCode", DataStore.sendCode(DataStore.text(account, "emailId")));
        return reply(TO_ACTIVATE, "A new verification code has been sent to " + DataStore.text(account, "emailId"), null);
    }

    /** VerifyPhoneRequestDto{mobileNumber, accessToken}: keeps the number, a new activation code. */
    JsonElement sendOtp(JsonObject body, Map<String, String> query) {
        JsonObject account = store.signedIn(DataStore.text(body, "accessToken"));
        account.addProperty("mobileNumber", DataStore.text(body, "mobileNumber"));
        account.addProperty("activationCode", DataStore.sendCode(DataStore.text(body, "mobileNumber")));
        return reply(TO_ACTIVATE, "A verification code has been sent to " + DataStore.text(body, "mobileNumber"), null);
    }

    /** CreatePinRequestDto{accessToken, pin (MD5), appId}: stores the PIN, "010". */
    JsonElement createPin(JsonObject body, Map<String, String> query) {
        JsonObject account = store.signedIn(DataStore.text(body, "accessToken"));
        String pin = DataStore.text(body, "pin");
        if (DataStore.isEmpty(pin)) return reply(INVALID, "PIN cannot be empty", null);
        account.addProperty("pin", pin.toLowerCase());
        account.addProperty("status", "active");
        return reply(PIN_UPDATED, "PIN updated successfully", null);
    }

    /** ForgotPasswordDto{emailId}: issues a reset code, "013"; an unknown e-mail is "001". */
    JsonElement forgotPassword(JsonObject body, Map<String, String> query) {
        JsonObject account = byEmail(DataStore.text(body, "emailId"));
        if (account == null) return reply(NO_ACCOUNT, "Account does not exist", null);
        account.addProperty("resetCode", DataStore.sendCode(DataStore.text(account, "emailId")));
        return reply(CODE_SENT, "A verification code has been sent to " + DataStore.text(account, "emailId"), null);
    }

    /** ResetPasswordDto{emailId, code, pin (MD5), appId}: with the issued code stores the PIN, "014" and the profile. */
    JsonElement resetPassword(JsonObject body, Map<String, String> query) {
        JsonObject account = byEmail(DataStore.text(body, "emailId"));
        String code = DataStore.text(body, "code");
        String pin = DataStore.text(body, "pin");
        if (account == null || DataStore.isEmpty(code) || !code.equals(DataStore.text(account, "resetCode")) || DataStore.isEmpty(pin)) {
            return reply(INVALID, "Invalid verification code", null);
        }
        account.addProperty("resetCode", "");
        account.addProperty("pin", pin.toLowerCase());
        account.addProperty("status", "active");
        return reply(PIN_RESET, "PIN reset successfully", profile(account));
    }

    /** DigitsVerifyMobileNumberRequestDto{accessToken, mobileNumber, isMobileActive, digitsAuthToken}: keeps the number and its state. */
    JsonElement manageMobile(JsonObject body, Map<String, String> query) {
        JsonObject account = store.signedIn(DataStore.text(body, "accessToken"));
        account.addProperty("mobileNumber", DataStore.text(body, "mobileNumber"));
        account.addProperty("isMobileActive", "true".equals(DataStore.text(body, "isMobileActive")));
        return reply("success", "Mobile number verified", null);
    }

    private JsonObject byEmail(String email) {
        for (JsonElement e : store.list("accounts")) {
            if (email != null && email.trim().equalsIgnoreCase(DataStore.text(e.getAsJsonObject(), "emailId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The ticket holder {name, emailId, ...} of the e-mail in any order, or null. */
    private JsonObject ticketHolder(String email) {
        for (JsonElement order : store.list("orders")) {
            for (JsonElement h : order.getAsJsonObject().getAsJsonArray("TicketHolder")) {
                if (email != null && email.trim().equalsIgnoreCase(DataStore.text(h.getAsJsonObject(), "emailId"))) {
                    return h.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject pending(JsonObject account) {
        if (account == null || "active".equals(DataStore.text(account, "status"))) {
            throw new EmaxioServer.ApiError(400, INVALID, "No account awaiting activation");
        }
        return account;
    }

    private static JsonObject profile(JsonObject account) {
        JsonObject profile = new JsonObject();
        for (String field : PROFILE_FIELDS) {
            if (account.has(field)) profile.add(field, account.get(field));
        }
        return profile;
    }

    private static JsonObject reply(String status, String message, JsonObject profile) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (profile != null) reply.add("profile", profile);
        return reply;
    }
}
