/*
 * Stand-in for the device-cloud SDK: the accounts of the in-memory cloud, the verification codes
 * sent to them and the signed-in session.
 *
 * An account is found by its name: an e-mail address (any case), or a phone number together with
 * its country code (stored as "countryCode-phone", which is also the user's username). A code sent
 * with sendCode is the one that checkCode, register, login-with-code, reset-password and
 * bind-mobile accept for that account; a newer code replaces it, and a code is used up by the
 * operation it was sent for (checking it alone does not use it up).
 */
package com.calverex.smart.standin;

import com.calverex.smart.android.user.bean.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class CloudAccounts {

    private static final class Account {
        String key;
        String password;
        final User user = new User();
    }

    /** A verification code sent to an account. */
    public static final class SentCode {
        public final String account;
        public final String code;
        public final int type;
        public final String region;

        SentCode(String account, String code, int type, String region) {
            this.account = account;
            this.code = code;
            this.type = type;
            this.region = region;
        }
    }

    /** The verification-code type of a registration. */
    public static final int TYPE_REGISTER = 1;

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, SentCode> codes = new LinkedHashMap<>();
    private static SentCode lastCode;
    private static Account session;

    private CloudAccounts() {
    }

    /** The key of an account: the e-mail address in lower case, or "countryCode-phone". */
    public static String accountKey(String countryCode, String name) {
        String n = name == null ? "" : name.trim();
        if (n.contains("@")) {
            return n.toLowerCase(java.util.Locale.ROOT);
        }
        String cc = countryCode == null ? "" : countryCode.trim();
        while (cc.startsWith("+")) {
            cc = cc.substring(1);
        }
        if (cc.isEmpty()) {
            return n;
        }
        return cc + "-" + n;
    }

    private static void requireName(String name) throws CloudException {
        if (name == null || name.trim().isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The account is empty");
        }
    }

    // ---- verification codes ----

    /**
     * Sends (stores) a new 6-digit code for the account and returns it. A code for registering
     * (type TYPE_REGISTER) is refused for an account that is already registered.
     */
    public static synchronized String sendCode(String countryCode, String name, int type, String region)
            throws CloudException {
        requireName(name);
        String key = accountKey(countryCode, name);
        if (type == TYPE_REGISTER && accounts.containsKey(key)) {
            throw new CloudException(DeviceCloud.ERR_ACCOUNT_EXISTS, "The account is already registered");
        }
        SentCode sent = new SentCode(key, DeviceCloud.randomDigits(6), type, region == null ? "" : region);
        codes.put(key, sent);
        lastCode = sent;
        return sent.code;
    }

    public static synchronized void checkCode(String countryCode, String name, String code) throws CloudException {
        requireName(name);
        SentCode sent = codes.get(accountKey(countryCode, name));
        if (sent == null || code == null || !sent.code.equals(code.trim())) {
            throw new CloudException(DeviceCloud.ERR_CODE_INVALID, "The verification code is wrong or has expired");
        }
    }

    private static SentCode useCode(String countryCode, String name, String code) throws CloudException {
        checkCode(countryCode, name, code);
        return codes.remove(accountKey(countryCode, name));
    }

    /** The latest code sent to the account, or null. */
    public static synchronized String latestCode(String countryCode, String name) {
        SentCode sent = codes.get(accountKey(countryCode, name));
        return sent == null ? null : sent.code;
    }

    /** The latest code sent to an account of that name (any country code), or null. */
    public static synchronized String latestCode(String name) {
        String wanted = name == null ? "" : name.trim();
        SentCode found = null;
        for (SentCode sent : codes.values()) {
            String key = sent.account;
            if (key.equalsIgnoreCase(wanted) || key.endsWith("-" + wanted)) {
                found = sent;
            }
        }
        if (lastCode != null && found != null && lastCode.account.equals(found.account)) {
            return lastCode.code;
        }
        return found == null ? null : found.code;
    }

    /** The code sent last, to any account, or null. */
    public static synchronized SentCode lastSentCode() {
        return lastCode;
    }

    // ---- accounts ----

    private static Account find(String countryCode, String name) {
        return accounts.get(accountKey(countryCode, name));
    }

    private static void fillAccountFields(Account account, String countryCode, String name) {
        String cc = countryCode == null ? "" : countryCode.trim();
        while (cc.startsWith("+")) {
            cc = cc.substring(1);
        }
        User user = account.user;
        user.setUsername(account.key);
        user.setPhoneCode(cc);
        if (name.contains("@")) {
            user.setEmail(name.trim());
        } else {
            user.setMobile(name.trim());
        }
        user.setUserType(User.TYPE_ACCOUNT);
    }

    /**
     * Registers an account with the code sent to it and signs it in. When a tourist is signed in,
     * the tourist account is completed instead (it keeps its uid, homes and devices).
     */
    public static synchronized User register(String countryCode, String name, String password, String code)
            throws CloudException {
        requireName(name);
        if (password == null || password.isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The password is empty");
        }
        String key = accountKey(countryCode, name);
        if (accounts.containsKey(key)) {
            throw new CloudException(DeviceCloud.ERR_ACCOUNT_EXISTS, "The account is already registered");
        }
        SentCode sent = useCode(countryCode, name, code);
        Account account;
        if (session != null && session.user.getUserType() == User.TYPE_TOURIST) {
            account = session;
            accounts.remove(account.key);
        } else {
            account = new Account();
            account.user.setUid(newUid());
            account.user.setNickName("");
            account.user.setTimezoneId(TimeZone.getDefault().getID());
        }
        account.key = key;
        account.password = password;
        fillAccountFields(account, countryCode, name);
        if (!sent.region.isEmpty()) {
            account.user.getDomain().setRegionCode(sent.region);
        }
        accounts.put(key, account);
        return signIn(account);
    }

    public static synchronized User login(String countryCode, String name, String password) throws CloudException {
        requireName(name);
        Account account = find(countryCode, name);
        if (account == null) {
            throw new CloudException(DeviceCloud.ERR_USER_NOT_EXISTS, "The account does not exist");
        }
        if (account.password == null || !account.password.equals(password)) {
            throw new CloudException(DeviceCloud.ERR_PASSWORD_WRONG, "The account or password is wrong");
        }
        return signIn(account);
    }

    public static synchronized User loginWithCode(String countryCode, String name, String code) throws CloudException {
        requireName(name);
        Account account = find(countryCode, name);
        if (account == null) {
            throw new CloudException(DeviceCloud.ERR_USER_NOT_EXISTS, "The account does not exist");
        }
        useCode(countryCode, name, code);
        return signIn(account);
    }

    /** Creates a tourist (anonymous) account and signs it in; its username is the nickname given. */
    public static synchronized User touristRegister(String countryCode, String nickName) {
        Account account = new Account();
        account.user.setUid(newUid());
        account.key = "tourist:" + account.user.getUid();
        String cc = countryCode == null ? "" : countryCode.trim();
        account.user.setPhoneCode(cc.startsWith("+") ? cc.substring(1) : cc);
        account.user.setNickName(nickName);
        account.user.setUsername(nickName == null ? "" : nickName);
        account.user.setTimezoneId(TimeZone.getDefault().getID());
        account.user.setUserType(User.TYPE_TOURIST);
        accounts.put(account.key, account);
        return signIn(account);
    }

    public static synchronized void resetPassword(String countryCode, String name, String code, String newPassword)
            throws CloudException {
        requireName(name);
        Account account = find(countryCode, name);
        if (account == null) {
            throw new CloudException(DeviceCloud.ERR_USER_NOT_EXISTS, "The account does not exist");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The password is empty");
        }
        useCode(countryCode, name, code);
        account.password = newPassword;
    }

    /** Binds a phone number (with the code sent to it) to the signed-in account. */
    public static synchronized void bindMobile(String countryCode, String phone, String code) throws CloudException {
        Account account = requireSession();
        requireName(phone);
        Account other = find(countryCode, phone);
        if (other != null && other != account) {
            throw new CloudException(DeviceCloud.ERR_USER_EXISTS, "The phone number belongs to another account");
        }
        useCode(countryCode, phone, code);
        account.user.setMobile(phone.trim());
        String cc = countryCode == null ? "" : countryCode.trim();
        account.user.setPhoneCode(cc.startsWith("+") ? cc.substring(1) : cc);
    }

    private static User signIn(Account account) {
        session = account;
        account.user.setSid(DeviceCloud.randomHex(32));
        return account.user;
    }

    private static String newUid() {
        return "sa" + DeviceCloud.randomHex(18);
    }

    // ---- session ----

    public static synchronized boolean isLogin() {
        return session != null;
    }

    public static synchronized User currentUser() {
        return session == null ? null : session.user;
    }

    public static synchronized String currentUid() {
        return session == null ? null : session.user.getUid();
    }

    private static Account requireSession() throws CloudException {
        if (session == null) {
            throw new CloudException(DeviceCloud.ERR_NOT_LOGIN, "Not signed in");
        }
        return session;
    }

    public static synchronized User requireUser() throws CloudException {
        return requireSession().user;
    }

    /** Ends the session (the account stays). */
    public static synchronized void signOut() {
        session = null;
    }

    /** Deletes the signed-in account and ends the session; returns the uid that was deleted. */
    public static synchronized String deleteCurrentAccount() throws CloudException {
        Account account = requireSession();
        accounts.remove(account.key);
        codes.remove(account.key);
        session = null;
        return account.user.getUid();
    }

    /** The user of an existing (non-tourist) account, or null. */
    public static synchronized User findUser(String countryCode, String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        Account account = find(countryCode, name);
        if (account == null) {
            // A phone number may be given without its country code: take the only match.
            Account match = null;
            for (Account a : accounts.values()) {
                if (a.key.endsWith("-" + name.trim())) {
                    if (match != null) {
                        return null;
                    }
                    match = a;
                }
            }
            account = match;
        }
        return account == null ? null : account.user;
    }

    public static synchronized User findUserByUid(String uid) {
        for (Account a : accounts.values()) {
            if (a.user.getUid().equals(uid)) {
                return a.user;
            }
        }
        return null;
    }

    /** Adds a registered account directly (for the host or a test). */
    public static synchronized User addAccount(String countryCode, String name, String password) throws CloudException {
        requireName(name);
        String key = accountKey(countryCode, name);
        if (accounts.containsKey(key)) {
            throw new CloudException(DeviceCloud.ERR_USER_EXISTS, "The account is already registered");
        }
        Account account = new Account();
        account.key = key;
        account.password = password;
        account.user.setUid(newUid());
        account.user.setNickName("");
        account.user.setTimezoneId(TimeZone.getDefault().getID());
        fillAccountFields(account, countryCode, name);
        accounts.put(key, account);
        return account.user;
    }

    public static synchronized List<User> allUsers() {
        List<User> users = new ArrayList<>();
        for (Account a : accounts.values()) {
            users.add(a.user);
        }
        return users;
    }

    static synchronized void reset() {
        accounts.clear();
        codes.clear();
        lastCode = null;
        session = null;
    }
}
