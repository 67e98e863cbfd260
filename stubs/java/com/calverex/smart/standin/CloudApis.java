/*
 * Stand-in for the device-cloud SDK: requests to named cloud APIs (ThingHomeSdk.getRequestInstance()
 * and the network Business class). A handler the host or a test gave for a name
 * (CloudStandIn.setApiHandler) answers first. The in-memory cloud itself serves the group-sharing
 * APIs, the time-zone list, device share support, gateway replacement state and e-mail codes
 * sent with a captcha ticket from its own data (names ending in the suffixes below, whatever the
 * name's first segment), products' share codes with their pairing guides, and the voice-assistant link state from the bind manager's links;
 * any other name is answered with the error API_NOT_SUPPORTED, so the app takes its own fallback
 * path.
 */
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CloudApis {

    /** Serves one API: returns the result (a JSON text, or an object that is turned into JSON). */
    public interface Handler {
        Object handle(String apiName, String version, Map<String, Object> params) throws CloudException;
    }

    private static final Map<String, Handler> handlers = new LinkedHashMap<>();

    private CloudApis() {
    }

    public static synchronized void setHandler(String apiName, Handler handler) {
        if (handler == null) {
            handlers.remove(apiName);
        } else {
            handlers.put(apiName, handler);
        }
    }

    /** Calls the API and returns its result as JSON text. */
    public static String call(String apiName, String version, Map<String, Object> params, boolean needSession)
            throws CloudException {
        if (needSession) {
            CloudAccounts.requireUser();
        }
        Handler handler;
        synchronized (CloudApis.class) {
            handler = handlers.get(apiName);
        }
        Map<String, Object> p = params == null ? new LinkedHashMap<>() : params;
        Object result;
        if (handler != null) {
            result = handler.handle(apiName, version, p);
        } else {
            result = own(apiName == null ? "" : apiName, p);
        }
        if (result == null || result instanceof String) {
            return (String) result;
        }
        return JSON.toJSONString(result);
    }

    private static boolean is(String apiName, String suffix) {
        return apiName.equals(suffix) || apiName.endsWith("." + suffix);
    }

    private static long longParam(Map<String, Object> p, String key) throws CloudException {
        Object v = p.get(key);
        try {
            return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "Parameter " + key + " is not a number");
        }
    }

    private static String stringParam(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? null : String.valueOf(v);
    }

    /** The APIs the in-memory cloud serves from its own data. */
    private static Object own(String apiName, Map<String, Object> p) throws CloudException {
        if (is(apiName, "m.sharing.device.group.member.list")) {
            return CloudHomes.groupShareMembers(longParam(p, "devGroupId"));
        }
        if (is(apiName, "m.sharing.device.group.account.add")) {
            CloudHomes.addGroupShare(longParam(p, "groupId"), longParam(p, "devGroupId"),
                    stringParam(p, "countryCode"), stringParam(p, "userAccount"));
            return Boolean.TRUE;
        }
        if (is(apiName, "m.sharing.device.group.remove")) {
            CloudHomes.removeGroupShareMember(longParam(p, "devGroupId"), longParam(p, "relationId"));
            return Boolean.TRUE;
        }
        if (is(apiName, "m.sharing.sharer.remove.res")) {
            if ("device_group".equals(stringParam(p, "resType"))) {
                CloudHomes.removeReceivedGroup(longParam(p, "resId"));
            } else {
                CloudHomes.removeReceivedDevice(stringParam(p, "resId"));
            }
            return Boolean.TRUE;
        }
        if (is(apiName, "m.sharing.sharer.name.update")) {
            CloudHomes.renameSharer(longParam(p, "relationId"), stringParam(p, "name"));
            return Boolean.TRUE;
        }
        if (is(apiName, "m.device.share.support")) {
            // a device of the user's own home may be shared on (1); a device shared with the user may not (0)
            com.calverex.smart.sdk.bean.DeviceBean d = CloudHomes.device(stringParam(p, "devId"));
            if (d == null) {
                throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "The device does not exist");
            }
            return Boolean.TRUE.equals(d.getIsShare()) ? 0 : 1;
        }
        if (is(apiName, "m.device.gateway.migration.state")) {
            return CloudGatewayMigrations.status(stringParam(p, "gwId"));
        }
        if (is(apiName, "m.device.gateway.migration.support")) {
            return CloudGatewayMigrations.isSupported(stringParam(p, "gwId"));
        }
        if (is(apiName, "m.user.email.code.ticket.send")) {
            // the captcha ticket was given: an e-mail code is sent to the address
            Object ticket = p.get("ticket");
            if (ticket == null || String.valueOf(ticket).isEmpty()) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "The captcha ticket is missing");
            }
            CloudAccounts.sendCode(null, stringParam(p, "email"), 0, null);
            return Boolean.TRUE;
        }
        if (apiName.equals(com.calverex.social.amazon.business.AmazonBusiness.API_SUPPORT)) {
            // linked when the user linked a home of theirs with the assistant; this cloud links
            // through the SDK's bind manager, not through the app's account page
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("binding", com.calverex.smart.bind.ThingSocialLoginBindManager.isLinkedAnyHome(
                    CloudAccounts.requireUser().getUid(), com.calverex.smart.bind.ThingSocialLoginBindManager.ALEXA));
            state.put("appAccountLink", false);
            return state;
        }
        if (apiName.equals(com.calverex.smart.google_flip.model.GoogleFlipBusiness.API_SUPPORT)) {
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("bind", com.calverex.smart.bind.ThingSocialLoginBindManager.isLinkedAnyHome(
                    CloudAccounts.requireUser().getUid(), com.calverex.smart.bind.ThingSocialLoginBindManager.GOOGLE));
            state.put("supportDeepLink", false);
            return state;
        }
        if (is(apiName, "m.qrcode.parse")) {
            return CloudProducts.parseCode(stringParam(p, "code"));
        }
        if (is(apiName, "m.timezone.list")) {
            return timeZones();
        }
        throw new CloudException(DeviceCloud.ERR_API_NOT_SUPPORTED, "The cloud does not serve " + apiName);
    }

    /**
     * The time zones a user may choose: every "Region/City" zone id, as {timezoneId, display}
     * with display "GMT+hh:mm City" (standard offset), ordered by offset then id.
     */
    private static java.util.List<Map<String, Object>> timeZones() {
        java.util.List<java.util.TimeZone> zones = new java.util.ArrayList<>();
        for (String id : java.util.TimeZone.getAvailableIDs()) {
            if (id.matches("(Africa|America|Antarctica|Asia|Atlantic|Australia|Europe|Indian|Pacific)/[A-Za-z_/-]+")) {
                zones.add(java.util.TimeZone.getTimeZone(id));
            }
        }
        zones.sort((a, b) -> a.getRawOffset() != b.getRawOffset()
                ? Integer.compare(a.getRawOffset(), b.getRawOffset()) : a.getID().compareTo(b.getID()));
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (java.util.TimeZone zone : zones) {
            int minutes = Math.abs(zone.getRawOffset()) / 60000;
            String id = zone.getID();
            String city = id.substring(id.lastIndexOf('/') + 1).replace('_', ' ');
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("timezoneId", id);
            entry.put("display", String.format(java.util.Locale.ROOT, "GMT%s%02d:%02d %s",
                    zone.getRawOffset() < 0 ? "-" : "+", minutes / 60, minutes % 60, city));
            list.add(entry);
        }
        return list;
    }

    /** Turns a JSON result into the type the caller asked for. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(String json, Class<T> clazz) {
        if (json == null || clazz == null || clazz == String.class || clazz == Object.class) {
            return (T) json;
        }
        return JSON.parseObject(json, clazz);
    }

    static synchronized void reset() {
        handlers.clear();
    }
}
