/*
 * Stand-in for the device-cloud SDK: the homes of the in-memory cloud with their rooms, members,
 * devices, groups, scenes and device shares, and the listeners that hear about their changes.
 *
 * A user sees a home while a member entry with the user's uid is invited (memberStatus 1) or
 * joined (2). Role 2 is the owner, 1 an admin, 0 a member; owners and admins may change the home.
 * Devices and groups keep one order per home and one per room; the display orders handed out
 * follow it with the first entry highest (the app sorts them in descending order).
 * Beans for devices and groups are the live ones; beans for homes and members are copies made for
 * the signed-in user. Listener events are delivered on the main thread.
 */
package com.calverex.smart.standin;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceStatusListener;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.bean.DeviceShareBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.bean.ShareReceivedUserDetailBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.scene.api.service.SceneChangeCallback;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.android.device.bean.SchemaBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CloudHomes {

    public static final int ROLE_MEMBER = 0;
    public static final int ROLE_ADMIN = 1;
    public static final int ROLE_OWNER = 2;
    public static final int STATUS_INVITED = 1;
    public static final int STATUS_JOINED = 2;
    public static final int STATUS_DECLINED = 3;

    private static final String DEV = "d:";
    private static final String GROUP = "g:";

    private static final class Room {
        long roomId;
        String name;
        String background;
        final List<String> entries = new ArrayList<>();
    }

    private static final class Home {
        long homeId;
        String name;
        String geoName;
        String background;
        double lon;
        double lat;
        final List<Room> rooms = new ArrayList<>();
        final List<MemberBean> members = new ArrayList<>();
        final List<String> entries = new ArrayList<>();
        final List<SceneBean> scenes = new ArrayList<>();
    }

    /** A share: devices and groups of one user shared with another user. */
    private static final class Share {
        long id;
        String fromUid;
        String toUid;
        /** How the sharer calls the receiver. */
        String remarkName;
        /** How the receiver calls the sharer (null: the sharer's own name). */
        String sharerRemark;
        final List<String> devIds = new ArrayList<>();
        final List<Long> groupIds = new ArrayList<>();

        boolean isEmpty() {
            return devIds.isEmpty() && groupIds.isEmpty();
        }
    }

    private static final Map<Long, Home> homes = new LinkedHashMap<>();
    private static final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    private static final Map<String, Long> deviceHome = new LinkedHashMap<>();
    private static final Map<Long, GroupBean> groups = new LinkedHashMap<>();
    private static final Map<Long, Long> groupHome = new LinkedHashMap<>();
    private static final List<Share> shares = new ArrayList<>();
    private static final Map<String, Object> avatars = new LinkedHashMap<>();

    private static final List<IThingHomeChangeListener> homeChangeListeners = new CopyOnWriteArrayList<>();
    private static final Map<Long, List<IThingHomeStatusListener>> homeStatusListeners = new LinkedHashMap<>();
    private static final Map<Long, List<IThingHomeDeviceStatusListener>> homeDeviceListeners = new LinkedHashMap<>();
    private static final Map<String, List<IDevListener>> devListeners = new LinkedHashMap<>();
    private static final Map<Long, List<IGroupListener>> groupListeners = new LinkedHashMap<>();
    private static final List<SceneChangeCallback> sceneListeners = new CopyOnWriteArrayList<>();

    private CloudHomes() {
    }

    // =====================================================================================
    // helpers
    // =====================================================================================

    private static Home home(long homeId) throws CloudException {
        Home home = homes.get(homeId);
        if (home == null) {
            throw new CloudException(DeviceCloud.ERR_HOME_NOT_EXISTS, "The home does not exist");
        }
        return home;
    }

    private static MemberBean memberOf(Home home, String uid) {
        if (uid == null) {
            return null;
        }
        for (MemberBean m : home.members) {
            if (uid.equals(m.getUid())) {
                return m;
            }
        }
        return null;
    }

    /** The home, when the signed-in user has joined it. */
    private static Home joinedHome(long homeId) throws CloudException {
        String uid = CloudAccounts.requireUser().getUid();
        Home home = home(homeId);
        MemberBean m = memberOf(home, uid);
        if (m == null || m.getMemberStatus() != STATUS_JOINED) {
            throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "You are not a member of this home");
        }
        return home;
    }

    /** The home, when the signed-in user is its owner or an admin. */
    private static Home managedHome(long homeId) throws CloudException {
        Home home = joinedHome(homeId);
        MemberBean m = memberOf(home, CloudAccounts.currentUid());
        if (m.getRole() < ROLE_ADMIN) {
            throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "Only the owner or an admin may do this");
        }
        return home;
    }

    private static Room room(Home home, long roomId) {
        for (Room r : home.rooms) {
            if (r.roomId == roomId) {
                return r;
            }
        }
        return null;
    }

    private static Home homeOfRoom(long roomId) throws CloudException {
        for (Home h : homes.values()) {
            if (room(h, roomId) != null) {
                return h;
            }
        }
        throw new CloudException(DeviceCloud.ERR_ROOM_NOT_EXISTS, "The room does not exist");
    }

    private static Room roomOfEntry(Home home, String entry) {
        for (Room r : home.rooms) {
            if (r.entries.contains(entry)) {
                return r;
            }
        }
        return null;
    }

    private static String entryOf(int bizType, String id) {
        return bizType == com.calverex.smart.interior.enums.BizParentTypeEnum.GROUP.getType() ? GROUP + id : DEV + id;
    }

    /** Recomputes the display orders from the home's and the rooms' entry order. */
    private static void reorder(Home home) {
        int n = home.entries.size();
        for (int i = 0; i < n; i++) {
            String e = home.entries.get(i);
            if (e.startsWith(DEV)) {
                DeviceBean d = devices.get(e.substring(2));
                if (d != null) {
                    d.setHomeDisplayOrder(n - i);
                    d.setDisplayOrder(n - i);
                }
            } else {
                GroupBean g = groups.get(Long.parseLong(e.substring(2)));
                if (g != null) {
                    g.setHomeDisplayOrder(n - i);
                    g.setDisplayOrder(n - i);
                }
            }
        }
        for (Room r : home.rooms) {
            int m = r.entries.size();
            for (int i = 0; i < m; i++) {
                String e = r.entries.get(i);
                if (e.startsWith(DEV)) {
                    DeviceBean d = devices.get(e.substring(2));
                    if (d != null) {
                        d.setDisplayOrder(m - i);
                    }
                } else {
                    GroupBean g = groups.get(Long.parseLong(e.substring(2)));
                    if (g != null) {
                        g.setDisplayOrder(m - i);
                    }
                }
            }
        }
    }

    private static List<DeviceBean> devicesOf(List<String> entries) {
        List<DeviceBean> list = new ArrayList<>();
        for (String e : entries) {
            if (e.startsWith(DEV)) {
                DeviceBean d = devices.get(e.substring(2));
                if (d != null) {
                    d.setIsShare(false);
                    list.add(d);
                }
            }
        }
        return list;
    }

    private static List<GroupBean> groupsOf(List<String> entries) {
        List<GroupBean> list = new ArrayList<>();
        for (String e : entries) {
            if (e.startsWith(GROUP)) {
                GroupBean g = groups.get(Long.parseLong(e.substring(2)));
                if (g != null) {
                    list.add(g);
                }
            }
        }
        return list;
    }

    private static RoomBean roomView(Room r, int index) {
        RoomBean bean = new RoomBean();
        bean.setRoomId(r.roomId);
        bean.setName(r.name);
        bean.setBackground(r.background);
        bean.setDisplayOrder(index);
        bean.setDeviceList(devicesOf(r.entries));
        bean.setGroupList(groupsOf(r.entries));
        return bean;
    }

    private static MemberBean memberCopy(MemberBean m) {
        MemberBean c = new MemberBean();
        c.setMemberId(m.getMemberId());
        c.setHomeId(m.getHomeId());
        c.setUid(m.getUid());
        c.setNickName(m.getNickName());
        c.setAccount(m.getAccount());
        c.setCountryCode(m.getCountryCode());
        c.setHeadPic(m.getHeadPic());
        c.setAdmin(m.isAdmin());
        c.setRole(m.getRole());
        c.setMemberStatus(m.getMemberStatus());
        return c;
    }

    /** Devices other users share with uid (marked isShare). */
    private static List<DeviceBean> sharedWith(String uid) {
        List<DeviceBean> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.toUid.equals(uid)) {
                for (String devId : s.devIds) {
                    DeviceBean d = devices.get(devId);
                    if (d != null && !list.contains(d)) {
                        d.setIsShare(true);
                        list.add(d);
                    }
                }
            }
        }
        return list;
    }

    /** Groups other users share with uid. */
    private static List<GroupBean> groupsSharedWith(String uid) {
        List<GroupBean> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.toUid.equals(uid)) {
                for (Long groupId : s.groupIds) {
                    GroupBean g = groups.get(groupId);
                    if (g != null && !list.contains(g)) {
                        list.add(g);
                    }
                }
            }
        }
        return list;
    }

    private static HomeBean homeView(Home home, String uid) {
        HomeBean bean = new HomeBean();
        bean.setHomeId(home.homeId);
        bean.setName(home.name);
        bean.setGeoName(home.geoName);
        bean.setLon(home.lon);
        bean.setLat(home.lat);
        bean.setBackground(home.background);
        MemberBean me = memberOf(home, uid);
        if (me != null) {
            bean.setRole(me.getRole());
            bean.setAdmin(me.getRole() >= ROLE_ADMIN);
            bean.setHomeStatus(me.getMemberStatus());
        }
        MemberBean owner = null;
        for (MemberBean m : home.members) {
            if (m.getRole() == ROLE_OWNER) {
                owner = m;
            }
        }
        bean.setInviteName(owner == null ? null : owner.getNickName());
        List<RoomBean> rooms = new ArrayList<>();
        for (int i = 0; i < home.rooms.size(); i++) {
            rooms.add(roomView(home.rooms.get(i), i));
        }
        bean.setRooms(rooms);
        bean.setDeviceList(devicesOf(home.entries));
        bean.setGroupList(groupsOf(home.entries));
        bean.setSharedDeviceList(sharedWith(uid));
        bean.setSharedGroupList(groupsSharedWith(uid));
        return bean;
    }

    // =====================================================================================
    // homes
    // =====================================================================================

    public static synchronized HomeBean createHome(String name, double lon, double lat, String geoName,
                                                   List<String> roomNames) throws CloudException {
        User user = CloudAccounts.requireUser();
        if (name == null || name.trim().isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The home name is empty");
        }
        Home home = new Home();
        home.homeId = DeviceCloud.nextId();
        home.name = name;
        home.lon = lon;
        home.lat = lat;
        home.geoName = geoName;
        if (roomNames != null) {
            for (String roomName : roomNames) {
                Room r = new Room();
                r.roomId = DeviceCloud.nextId();
                r.name = roomName;
                home.rooms.add(r);
            }
        }
        MemberBean owner = new MemberBean();
        owner.setMemberId(DeviceCloud.nextId());
        owner.setHomeId(home.homeId);
        owner.setUid(user.getUid());
        owner.setAccount(user.getUsername());
        owner.setCountryCode(user.getPhoneCode());
        owner.setNickName(user.getNickName());
        owner.setHeadPic(user.getHeadPic());
        owner.setRole(ROLE_OWNER);
        owner.setAdmin(true);
        owner.setMemberStatus(STATUS_JOINED);
        home.members.add(owner);
        homes.put(home.homeId, home);
        HomeBean view = homeView(home, user.getUid());
        for (IThingHomeChangeListener l : homeChangeListeners) {
            DeviceCloud.post(() -> l.onHomeAdded(view.getHomeId()));
        }
        return view;
    }

    /** The homes the signed-in user joined or is invited to. */
    public static synchronized List<HomeBean> homeList() throws CloudException {
        String uid = CloudAccounts.requireUser().getUid();
        List<HomeBean> list = new ArrayList<>();
        for (Home h : homes.values()) {
            MemberBean m = memberOf(h, uid);
            if (m != null && (m.getMemberStatus() == STATUS_JOINED || m.getMemberStatus() == STATUS_INVITED)) {
                list.add(homeView(h, uid));
            }
        }
        return list;
    }

    public static synchronized HomeBean homeDetail(long homeId) throws CloudException {
        String uid = CloudAccounts.requireUser().getUid();
        Home home = home(homeId);
        MemberBean m = memberOf(home, uid);
        if (m == null || m.getMemberStatus() == STATUS_DECLINED) {
            throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "You are not a member of this home");
        }
        return homeView(home, uid);
    }

    /** The home as the signed-in user sees it, or null. */
    public static synchronized HomeBean homeOrNull(long homeId) {
        try {
            return homeDetail(homeId);
        } catch (CloudException e) {
            return null;
        }
    }

    public static synchronized void updateHome(long homeId, String name, double lon, double lat, String geoName)
            throws CloudException {
        Home home = managedHome(homeId);
        if (name != null && !name.trim().isEmpty()) {
            home.name = name;
        }
        home.lon = lon;
        home.lat = lat;
        home.geoName = geoName;
        for (IThingHomeChangeListener l : homeChangeListeners) {
            DeviceCloud.post(() -> l.onHomeInfoChanged(homeId));
        }
    }

    /** Deletes the home with its devices, groups and scenes (owner only). */
    public static synchronized void dismissHome(long homeId) throws CloudException {
        Home home = joinedHome(homeId);
        MemberBean me = memberOf(home, CloudAccounts.currentUid());
        if (me.getRole() != ROLE_OWNER) {
            throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "Only the owner may delete the home");
        }
        deleteHome(home);
    }

    private static void deleteHome(Home home) {
        for (String e : new ArrayList<>(home.entries)) {
            if (e.startsWith(DEV)) {
                dropDevice(e.substring(2));
            } else {
                dropGroup(Long.parseLong(e.substring(2)));
            }
        }
        homes.remove(home.homeId);
        homeStatusListeners.remove(home.homeId);
        homeDeviceListeners.remove(home.homeId);
        for (IThingHomeChangeListener l : homeChangeListeners) {
            DeviceCloud.post(() -> l.onHomeRemoved(home.homeId));
        }
    }

    /** Called when an account is deleted: its owned homes go, its other memberships and shares too. */
    public static synchronized void forgetUser(String uid) {
        for (Home h : new ArrayList<>(homes.values())) {
            MemberBean m = memberOf(h, uid);
            if (m == null) {
                continue;
            }
            if (m.getRole() == ROLE_OWNER) {
                deleteHome(h);
            } else {
                h.members.remove(m);
            }
        }
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.fromUid.equals(uid) || s.toUid.equals(uid)) {
                it.remove();
            }
        }
    }

    // ---- rooms ----

    public static synchronized RoomBean addRoom(long homeId, String name) throws CloudException {
        Home home = managedHome(homeId);
        if (name == null || name.trim().isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The room name is empty");
        }
        Room r = new Room();
        r.roomId = DeviceCloud.nextId();
        r.name = name;
        home.rooms.add(r);
        return roomView(r, home.rooms.size() - 1);
    }

    public static synchronized void removeRoom(long homeId, long roomId) throws CloudException {
        Home home = managedHome(homeId);
        Room r = room(home, roomId);
        if (r == null) {
            throw new CloudException(DeviceCloud.ERR_ROOM_NOT_EXISTS, "The room does not exist");
        }
        home.rooms.remove(r);
        reorder(home);
    }

    public static synchronized void sortRooms(long homeId, List<Long> roomIds) throws CloudException {
        Home home = managedHome(homeId);
        List<Room> sorted = new ArrayList<>();
        for (Long id : roomIds) {
            Room r = room(home, id);
            if (r != null && !sorted.contains(r)) {
                sorted.add(r);
            }
        }
        for (Room r : home.rooms) {
            if (!sorted.contains(r)) {
                sorted.add(r);
            }
        }
        home.rooms.clear();
        home.rooms.addAll(sorted);
    }

    public static synchronized void renameRoom(long roomId, String name) throws CloudException {
        Home home = homeOfRoom(roomId);
        managedHome(home.homeId);
        if (name == null || name.trim().isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The room name is empty");
        }
        room(home, roomId).name = name;
    }

    /** Makes the given devices and groups (in this order) the content of the room. */
    public static synchronized void setRoomContent(long roomId, List<String> entries, boolean keepOthers)
            throws CloudException {
        Home home = homeOfRoom(roomId);
        managedHome(home.homeId);
        Room target = room(home, roomId);
        List<String> wanted = new ArrayList<>();
        for (String e : entries) {
            if (home.entries.contains(e) && !wanted.contains(e)) {
                wanted.add(e);
            }
        }
        for (Room r : home.rooms) {
            if (r != target) {
                r.entries.removeAll(wanted);
            }
        }
        if (keepOthers) {
            List<String> rest = new ArrayList<>(target.entries);
            rest.removeAll(wanted);
            wanted.addAll(rest);
        }
        target.entries.clear();
        target.entries.addAll(wanted);
        reorder(home);
    }

    public static String entry(int bizType, String id) {
        return entryOf(bizType, id);
    }

    /** Sets the order of devices and groups in the home; entries not listed keep their place after. */
    public static synchronized void sortHome(long homeId, List<String> entries) throws CloudException {
        Home home = managedHome(homeId);
        List<String> sorted = new ArrayList<>();
        for (String e : entries) {
            if (home.entries.contains(e) && !sorted.contains(e)) {
                sorted.add(e);
            }
        }
        for (String e : home.entries) {
            if (!sorted.contains(e)) {
                sorted.add(e);
            }
        }
        home.entries.clear();
        home.entries.addAll(sorted);
        reorder(home);
    }

    public static synchronized List<RoomBean> roomList(long homeId) {
        Home home = homes.get(homeId);
        List<RoomBean> list = new ArrayList<>();
        if (home != null) {
            for (int i = 0; i < home.rooms.size(); i++) {
                list.add(roomView(home.rooms.get(i), i));
            }
        }
        return list;
    }

    public static synchronized RoomBean roomOfDevice(String devId) {
        Long homeId = deviceHome.get(devId);
        Home home = homeId == null ? null : homes.get(homeId);
        if (home == null) {
            return null;
        }
        Room r = roomOfEntry(home, DEV + devId);
        return r == null ? null : roomView(r, home.rooms.indexOf(r));
    }

    public static synchronized RoomBean roomOfGroup(long groupId) {
        Long homeId = groupHome.get(groupId);
        Home home = homeId == null ? null : homes.get(homeId);
        if (home == null) {
            return null;
        }
        Room r = roomOfEntry(home, GROUP + groupId);
        return r == null ? null : roomView(r, home.rooms.indexOf(r));
    }

    // =====================================================================================
    // members
    // =====================================================================================

    public static synchronized List<MemberBean> members(long homeId) throws CloudException {
        Home home = joinedHome(homeId);
        List<MemberBean> list = new ArrayList<>();
        for (MemberBean m : home.members) {
            if (m.getMemberStatus() != STATUS_DECLINED) {
                list.add(memberCopy(m));
            }
        }
        return list;
    }

    /** Invites an existing account to the home (or adds it at once with autoAccept). */
    public static synchronized MemberBean addMember(long homeId, String countryCode, String account, String nickName,
                                                    String headPic, int role, boolean admin, boolean autoAccept)
            throws CloudException {
        Home home = managedHome(homeId);
        User user = CloudAccounts.findUser(countryCode, account);
        if (user == null) {
            throw new CloudException(DeviceCloud.ERR_USER_NOT_EXISTS, "No account with this name is registered");
        }
        MemberBean m = memberOf(home, user.getUid());
        if (m != null && m.getMemberStatus() != STATUS_DECLINED) {
            throw new CloudException(DeviceCloud.ERR_USER_EXISTS, "The account is already a member of this home");
        }
        if (m == null) {
            m = new MemberBean();
            m.setMemberId(DeviceCloud.nextId());
            m.setHomeId(homeId);
            m.setUid(user.getUid());
            home.members.add(m);
        }
        m.setAccount(user.getUsername());
        m.setCountryCode(user.getPhoneCode());
        m.setNickName(nickName == null || nickName.isEmpty() ? user.getNickName() : nickName);
        m.setHeadPic(headPic == null ? user.getHeadPic() : headPic);
        int r = role == ROLE_OWNER ? ROLE_ADMIN : Math.max(role, admin ? ROLE_ADMIN : ROLE_MEMBER);
        m.setRole(r);
        m.setAdmin(r >= ROLE_ADMIN);
        m.setMemberStatus(autoAccept ? STATUS_JOINED : STATUS_INVITED);
        MemberBean added = memberCopy(m);
        for (IThingHomeChangeListener l : homeChangeListeners) {
            DeviceCloud.post(() -> l.onHomeInfoChanged(homeId));
        }
        return added;
    }

    private static MemberBean memberById(long memberId, Home[] homeOut) throws CloudException {
        for (Home h : homes.values()) {
            for (MemberBean m : h.members) {
                if (m.getMemberId() == memberId) {
                    homeOut[0] = h;
                    return m;
                }
            }
        }
        throw new CloudException(DeviceCloud.ERR_MEMBER_NOT_EXISTS, "The member does not exist");
    }

    /**
     * Changes a member's name and role. Making a member the owner (role 2) is a transfer: only the
     * owner may do it, and the old owner becomes an admin.
     */
    public static synchronized void updateMember(long memberId, String nickName, Integer role, Boolean admin)
            throws CloudException {
        Home[] h = new Home[1];
        MemberBean m = memberById(memberId, h);
        Home home = h[0];
        MemberBean me = memberOf(joinedHome(home.homeId), CloudAccounts.currentUid());
        boolean self = me == m;
        if (!self && me.getRole() < ROLE_ADMIN) {
            throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "Only the owner or an admin may change members");
        }
        if (nickName != null && !nickName.isEmpty()) {
            m.setNickName(nickName);
        }
        int newRole = m.getRole();
        if (role != null) {
            newRole = role;
        } else if (admin != null && m.getRole() != ROLE_OWNER) {
            newRole = admin ? ROLE_ADMIN : ROLE_MEMBER;
        }
        if (newRole != m.getRole()) {
            if (newRole == ROLE_OWNER) {
                if (me.getRole() != ROLE_OWNER) {
                    throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "Only the owner may hand the home over");
                }
                me.setRole(ROLE_ADMIN);
                me.setAdmin(true);
            } else if (m.getRole() == ROLE_OWNER) {
                throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "The owner's role can only change by a hand-over");
            } else if (me.getRole() < ROLE_ADMIN) {
                throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "Only the owner or an admin may change roles");
            }
            m.setRole(newRole);
            m.setAdmin(newRole >= ROLE_ADMIN);
        }
    }

    /** Removes a member; a member may also remove itself (leave the home). The owner cannot leave. */
    public static synchronized void removeMember(long memberId) throws CloudException {
        Home[] h = new Home[1];
        MemberBean m = memberById(memberId, h);
        Home home = h[0];
        String uid = CloudAccounts.requireUser().getUid();
        MemberBean me = memberOf(home, uid);
        if (me == null) {
            throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "You are not a member of this home");
        }
        if (m.getRole() == ROLE_OWNER) {
            throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "The owner cannot be removed; delete the home instead");
        }
        if (me != m && me.getRole() < ROLE_ADMIN) {
            throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "Only the owner or an admin may remove members");
        }
        home.members.remove(m);
        if (uid.equals(m.getUid())) {
            for (IThingHomeChangeListener l : homeChangeListeners) {
                DeviceCloud.post(() -> l.onHomeRemoved(home.homeId));
            }
        }
    }

    /** Accepts or declines an invitation of the signed-in user to the home. */
    public static synchronized void answerInvitation(long homeId, boolean accept) throws CloudException {
        String uid = CloudAccounts.requireUser().getUid();
        Home home = home(homeId);
        MemberBean m = memberOf(home, uid);
        if (m == null || m.getMemberStatus() != STATUS_INVITED) {
            throw new CloudException(DeviceCloud.ERR_MEMBER_NOT_EXISTS, "There is no invitation to this home");
        }
        if (accept) {
            m.setMemberStatus(STATUS_JOINED);
            for (IThingHomeChangeListener l : homeChangeListeners) {
                DeviceCloud.post(() -> l.onHomeAdded(homeId));
            }
        } else {
            home.members.remove(m);
        }
    }

    public static synchronized void storeAvatar(String name, Object file) {
        avatars.put(name, file);
    }

    // =====================================================================================
    // devices and groups
    // =====================================================================================

    /** The device with this id in any home, or null (the live bean). */
    public static synchronized DeviceBean device(String devId) {
        return devId == null ? null : devices.get(devId);
    }

    public static synchronized GroupBean group(long groupId) {
        return groups.get(groupId);
    }

    public static synchronized Long homeOfDevice(String devId) {
        return deviceHome.get(devId);
    }

    /** The devices of the home (not the shared ones), or an empty list. */
    public static synchronized List<DeviceBean> homeDevices(long homeId) {
        Home home = homes.get(homeId);
        return home == null ? new ArrayList<>() : devicesOf(home.entries);
    }

    /** True when the signed-in user may control the device (a member of its home, or shared with). */
    private static boolean mayUse(String devId) {
        String uid = CloudAccounts.currentUid();
        if (uid == null) {
            return false;
        }
        Long homeId = deviceHome.get(devId);
        Home home = homeId == null ? null : homes.get(homeId);
        MemberBean m = home == null ? null : memberOf(home, uid);
        if (m != null && m.getMemberStatus() == STATUS_JOINED) {
            return true;
        }
        for (Share s : shares) {
            if (s.toUid.equals(uid) && s.devIds.contains(devId)) {
                return true;
            }
        }
        return false;
    }

    /** Binds a device to a home (after pairing, or given by the host). Returns the live bean. */
    public static synchronized DeviceBean bindDevice(long homeId, DeviceBean device) throws CloudException {
        Home home = home(homeId);
        if (device.getDevId() == null || device.getDevId().isEmpty()) {
            device.setDevId(DeviceCloud.randomHex(20));
        }
        String devId = device.getDevId();
        Long oldHome = deviceHome.get(devId);
        if (oldHome != null && oldHome != homeId) {
            dropDevice(devId);
        }
        if (device.getLocalKey() == null) {
            device.setLocalKey(DeviceCloud.randomHex(16));
        }
        if (device.getTime() == 0) {
            device.setTime(System.currentTimeMillis() / 1000);
        }
        if (device.getIsOnline() == null) {
            device.setIsOnline(true);
        }
        device.setIsShare(false);
        devices.put(devId, device);
        deviceHome.put(devId, homeId);
        if (!home.entries.contains(DEV + devId)) {
            home.entries.add(DEV + devId);
        }
        reorder(home);
        for (IThingHomeStatusListener l : listeners(homeStatusListeners, homeId)) {
            DeviceCloud.post(() -> l.onDeviceAdded(devId));
        }
        return device;
    }

    /** Removes (unbinds) a device: it leaves its home, its groups, and every share. */
    public static synchronized void removeDevice(String devId) throws CloudException {
        if (!devices.containsKey(devId)) {
            throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "The device does not exist");
        }
        Long homeId = deviceHome.get(devId);
        String uid = CloudAccounts.requireUser().getUid();
        Home home = homeId == null ? null : homes.get(homeId);
        MemberBean m = home == null ? null : memberOf(home, uid);
        if (m == null || m.getMemberStatus() != STATUS_JOINED) {
            // A user a device was shared with removes only the share.
            boolean removed = false;
            for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
                Share s = it.next();
                if (s.toUid.equals(uid) && s.devIds.remove(devId)) {
                    removed = true;
                    if (s.isEmpty()) {
                        it.remove();
                    }
                }
            }
            if (!removed) {
                throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "You may not remove this device");
            }
            return;
        }
        if (m.getRole() < ROLE_ADMIN) {
            throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "Only the owner or an admin may remove devices");
        }
        dropDevice(devId);
    }

    private static void dropDevice(String devId) {
        Long homeId = deviceHome.remove(devId);
        devices.remove(devId);
        if (homeId != null) {
            Home home = homes.get(homeId);
            if (home != null) {
                home.entries.remove(DEV + devId);
                for (Room r : home.rooms) {
                    r.entries.remove(DEV + devId);
                }
                reorder(home);
            }
            for (IThingHomeStatusListener l : listeners(homeStatusListeners, homeId)) {
                DeviceCloud.post(() -> l.onDeviceRemoved(devId));
            }
        }
        for (GroupBean g : groups.values()) {
            g.getDevIds().remove(devId);
            g.getDeviceBeans().removeIf(d -> devId.equals(d.getDevId()));
        }
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            s.devIds.remove(devId);
            if (s.isEmpty()) {
                it.remove();
            }
        }
        for (IDevListener l : listeners(devListeners, devId)) {
            DeviceCloud.post(() -> l.onRemoved(devId));
        }
        devListeners.remove(devId);
    }

    /** Adds a group of devices of the home (given by the host; groups are edited in the cloud's own UI). */
    public static synchronized GroupBean addGroup(long homeId, GroupBean group) throws CloudException {
        Home home = home(homeId);
        if (group.getId() == 0) {
            group.setId(DeviceCloud.nextId());
        }
        List<DeviceBean> members = new ArrayList<>();
        for (String devId : group.getDevIds()) {
            DeviceBean d = devices.get(devId);
            if (d == null || !Long.valueOf(homeId).equals(deviceHome.get(devId))) {
                throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "Device " + devId + " is not in this home");
            }
            members.add(d);
        }
        group.setDeviceBeans(members);
        if (group.getProductId() == null && !members.isEmpty()) {
            group.setProductId(members.get(0).getProductId());
        }
        group.setIsOnline(anyOnline(members));
        groups.put(group.getId(), group);
        groupHome.put(group.getId(), homeId);
        home.entries.add(GROUP + group.getId());
        reorder(home);
        long id = group.getId();
        for (IThingHomeStatusListener l : listeners(homeStatusListeners, homeId)) {
            DeviceCloud.post(() -> l.onGroupAdded(id));
        }
        return group;
    }

    private static boolean anyOnline(List<DeviceBean> members) {
        for (DeviceBean d : members) {
            if (Boolean.TRUE.equals(d.getIsOnline())) {
                return true;
            }
        }
        return false;
    }

    public static synchronized Long homeOfGroup(long groupId) {
        return groupHome.get(groupId);
    }

    /** Renames a group and sets its devices (owner or admin of its home). */
    public static synchronized void updateGroup(long groupId, String name, List<String> devIds) throws CloudException {
        GroupBean g = groups.get(groupId);
        Long homeId = groupHome.get(groupId);
        if (g == null || homeId == null) {
            throw new CloudException(DeviceCloud.ERR_GROUP_NOT_EXISTS, "The group does not exist");
        }
        managedHome(homeId);
        if (devIds == null || devIds.isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "A group needs at least one device");
        }
        List<DeviceBean> members = new ArrayList<>();
        for (String devId : devIds) {
            DeviceBean d = devices.get(devId);
            if (d == null || !homeId.equals(deviceHome.get(devId))) {
                throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "Device " + devId + " is not in this home");
            }
            members.add(d);
        }
        if (name != null && !name.isEmpty()) {
            g.setName(name);
        }
        g.setDevIds(new ArrayList<>(devIds));
        g.setDeviceBeans(members);
        g.setIsOnline(anyOnline(members));
        for (IGroupListener l : listeners(groupListeners, groupId)) {
            DeviceCloud.post(() -> l.onGroupInfoUpdate(groupId));
        }
    }

    public static synchronized void dismissGroup(long groupId) throws CloudException {
        Long homeId = groupHome.get(groupId);
        if (homeId == null) {
            throw new CloudException(DeviceCloud.ERR_GROUP_NOT_EXISTS, "The group does not exist");
        }
        managedHome(homeId);
        dropGroup(groupId);
    }

    private static void dropGroup(long groupId) {
        Long homeId = groupHome.remove(groupId);
        groups.remove(groupId);
        if (homeId != null) {
            Home home = homes.get(homeId);
            if (home != null) {
                home.entries.remove(GROUP + groupId);
                for (Room r : home.rooms) {
                    r.entries.remove(GROUP + groupId);
                }
                reorder(home);
            }
            for (IThingHomeStatusListener l : listeners(homeStatusListeners, homeId)) {
                DeviceCloud.post(() -> l.onGroupRemoved(groupId));
            }
        }
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            s.groupIds.remove(groupId);
            if (s.isEmpty()) {
                it.remove();
            }
        }
        for (IGroupListener l : listeners(groupListeners, groupId)) {
            DeviceCloud.post(() -> l.onGroupRemoved(groupId));
        }
        groupListeners.remove(groupId);
    }

    // ---- data points ----

    private static Map<String, Object> parseDps(String json) throws CloudException {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            JSONObject object = new JSONObject(json == null ? "{}" : json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                map.put(key, value == JSONObject.NULL ? null : value);
            }
        } catch (JSONException e) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The data points are not a JSON object: " + e.getMessage());
        }
        return map;
    }

    private static String toJson(Map<String, Object> dps) {
        return new JSONObject(dps).toString();
    }

    private static String codeOf(DeviceBean d, String dpId) {
        ProductBean p = d.getProductBean();
        if (p != null && p.getSchemaInfo() != null) {
            SchemaBean s = p.getSchemaInfo().getSchemaMap().get(dpId);
            if (s != null) {
                return s.getCode();
            }
        }
        return null;
    }

    /**
     * Applies data points to a device and tells its listeners (a device reports back what it was
     * set to). The report of a command comes after the command's own answer.
     */
    private static void applyDps(DeviceBean d, Map<String, Object> dps, boolean command) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Object> e : dps.entrySet()) {
            d.getDps().put(e.getKey(), e.getValue());
            d.getDpsTime().put(e.getKey(), now);
            String code = codeOf(d, e.getKey());
            if (code != null) {
                d.getDpCodes().put(code, e.getValue());
            }
        }
        String devId = d.getDevId();
        String json = toJson(dps);
        List<IDevListener> devs = listeners(devListeners, devId);
        Long homeId = deviceHome.get(devId);
        List<IThingHomeDeviceStatusListener> homeDevs = homeId == null ? Collections.emptyList()
                : listeners(homeDeviceListeners, homeId);
        Runnable report = () -> {
            for (IDevListener l : devs) {
                l.onDpUpdate(devId, json);
            }
            for (IThingHomeDeviceStatusListener l : homeDevs) {
                l.onDeviceDpUpdate(devId, json);
            }
        };
        DeviceCloud.post(command ? () -> DeviceCloud.post(report) : report);
    }

    /** Sends data points to a device the signed-in user may control; it must be online. */
    public static synchronized void publishToDevice(String devId, String dpsJson) throws CloudException {
        DeviceBean d = devices.get(devId);
        if (d == null) {
            throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "The device does not exist");
        }
        if (!mayUse(devId)) {
            throw new CloudException(DeviceCloud.ERR_NO_PERMISSION, "You may not control this device");
        }
        if (!Boolean.TRUE.equals(d.getIsOnline())) {
            throw new CloudException(DeviceCloud.ERR_OFFLINE, "The device is offline");
        }
        applyDps(d, parseDps(dpsJson), true);
    }

    /** Sends data points to every online device of a group. */
    public static synchronized void publishToGroup(long groupId, String dpsJson) throws CloudException {
        GroupBean g = groups.get(groupId);
        if (g == null) {
            throw new CloudException(DeviceCloud.ERR_GROUP_NOT_EXISTS, "The group does not exist");
        }
        Long homeId = groupHome.get(groupId);
        if (!groupsSharedWith(CloudAccounts.requireUser().getUid()).contains(g)) {
            joinedHome(homeId);
        }
        Map<String, Object> dps = parseDps(dpsJson);
        g.getDps().putAll(dps);
        Map<String, Object> byCode = new LinkedHashMap<>();
        for (DeviceBean d : g.getDeviceBeans()) {
            if (Boolean.TRUE.equals(d.getIsOnline())) {
                applyDps(d, dps, true);
                for (String dpId : dps.keySet()) {
                    String code = codeOf(d, dpId);
                    if (code != null) {
                        byCode.put(code, dps.get(dpId));
                    }
                }
            }
        }
        String json = toJson(dps);
        for (IGroupListener l : listeners(groupListeners, groupId)) {
            DeviceCloud.post(() -> DeviceCloud.post(() -> {
                l.onDpUpdate(groupId, json);
                l.onDpCodeUpdate(groupId, byCode);
            }));
        }
    }

    /** A device reports data points by itself (host/test side). */
    public static synchronized void reportDps(String devId, Map<String, Object> dps) throws CloudException {
        DeviceBean d = devices.get(devId);
        if (d == null) {
            throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "The device does not exist");
        }
        applyDps(d, dps, false);
    }

    /** A device goes online or offline (host/test side). */
    public static synchronized void setOnline(String devId, boolean online) throws CloudException {
        DeviceBean d = devices.get(devId);
        if (d == null) {
            throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "The device does not exist");
        }
        d.setIsOnline(online);
        for (GroupBean g : groups.values()) {
            if (g.getDevIds().contains(devId)) {
                g.setIsOnline(anyOnline(g.getDeviceBeans()));
            }
        }
        for (IDevListener l : listeners(devListeners, devId)) {
            DeviceCloud.post(() -> {
                l.onStatusChanged(devId, online);
                l.onNetworkStatusChanged(devId, online);
            });
        }
        Long homeId = deviceHome.get(devId);
        if (homeId != null) {
            for (IThingHomeDeviceStatusListener l : listeners(homeDeviceListeners, homeId)) {
                DeviceCloud.post(() -> l.onDeviceStatusChanged(devId, online));
            }
        }
    }

    public static synchronized void renameDevice(String devId, String name) throws CloudException {
        DeviceBean d = devices.get(devId);
        if (d == null) {
            throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "The device does not exist");
        }
        d.setName(name);
        devInfoChanged(devId);
    }

    /** The sub-devices of a gateway: the devices of its home whose hgwBean names it. */
    public static synchronized List<DeviceBean> subDevices(String gwId) {
        List<DeviceBean> list = new ArrayList<>();
        Long homeId = deviceHome.get(gwId);
        for (DeviceBean d : homeId == null ? new ArrayList<DeviceBean>() : homeDevices(homeId)) {
            if (d.getHgwBean() != null && gwId.equals(d.getHgwBean().getGwId())) {
                list.add(d);
            }
        }
        return list;
    }

    /** Moves the sub-devices of one gateway to another gateway (gateway replacement); returns how many. */
    public static synchronized int moveSubDevices(String fromGwId, String toGwId) {
        List<DeviceBean> moved = subDevices(fromGwId);
        for (DeviceBean d : moved) {
            d.getHgwBean().setGwId(toGwId);
            devInfoChanged(d.getDevId());
        }
        return moved.size();
    }

    private static void devInfoChanged(String devId) {
        for (IDevListener l : listeners(devListeners, devId)) {
            DeviceCloud.post(() -> l.onDevInfoUpdate(devId));
        }
        Long homeId = deviceHome.get(devId);
        if (homeId != null) {
            for (IThingHomeDeviceStatusListener l : listeners(homeDeviceListeners, homeId)) {
                DeviceCloud.post(() -> l.onDeviceInfoUpdate(devId));
            }
        }
    }

    // =====================================================================================
    // scenes
    // =====================================================================================

    public static synchronized List<SceneBean> scenes(long homeId) throws CloudException {
        return new ArrayList<>(joinedHome(homeId).scenes);
    }

    /** Adds a scene to a home (given by the host; scenes are made in the cloud's own editor). */
    public static synchronized SceneBean addScene(long homeId, SceneBean scene) throws CloudException {
        Home home = home(homeId);
        if (scene.getId() == null || scene.getId().isEmpty()) {
            scene.setId(DeviceCloud.randomHex(16));
        }
        boolean update = home.scenes.removeIf(s -> s.getId().equals(scene.getId()));
        home.scenes.add(scene);
        String id = scene.getId();
        for (SceneChangeCallback l : sceneListeners) {
            DeviceCloud.post(() -> {
                if (update) {
                    l.onUpdateScene(id);
                } else {
                    l.onAddScene(id);
                }
            });
        }
        return scene;
    }

    /** Saves a scene made or changed by the signed-in user (owner or admin) in the scene editor. */
    public static synchronized SceneBean saveScene(long homeId, SceneBean scene) throws CloudException {
        managedHome(homeId);
        return addScene(homeId, scene);
    }

    private static Home homeOfScene(String sceneId, SceneBean[] out) throws CloudException {
        for (Home h : homes.values()) {
            for (SceneBean s : h.scenes) {
                if (s.getId().equals(sceneId)) {
                    out[0] = s;
                    return h;
                }
            }
        }
        throw new CloudException(DeviceCloud.ERR_SCENE_NOT_EXISTS, "The scene does not exist");
    }

    public static synchronized SceneBean scene(String sceneId) {
        SceneBean[] out = new SceneBean[1];
        try {
            homeOfScene(sceneId, out);
        } catch (CloudException e) {
            return null;
        }
        return out[0];
    }

    public static synchronized void deleteScene(String sceneId) throws CloudException {
        SceneBean[] out = new SceneBean[1];
        Home home = homeOfScene(sceneId, out);
        managedHome(home.homeId);
        home.scenes.remove(out[0]);
        for (SceneChangeCallback l : sceneListeners) {
            DeviceCloud.post(() -> l.onDeleteScene(sceneId));
        }
    }

    public static synchronized void enableScene(String sceneId, boolean enabled) throws CloudException {
        SceneBean[] out = new SceneBean[1];
        Home home = homeOfScene(sceneId, out);
        joinedHome(home.homeId);
        setEnabled(out[0], enabled);
    }

    private static void setEnabled(SceneBean scene, boolean enabled) {
        scene.setEnabled(enabled);
        String id = scene.getId();
        for (SceneChangeCallback l : sceneListeners) {
            DeviceCloud.post(() -> {
                if (enabled) {
                    l.onEnableScene(id);
                } else {
                    l.onDisableScene(id);
                }
            });
        }
    }

    /**
     * Runs a scene's actions in order: data points to devices and groups, other scenes, switching
     * automations, and delays (the actions after a delay run when it has passed).
     */
    public static synchronized void executeScene(String sceneId) throws CloudException {
        SceneBean[] out = new SceneBean[1];
        Home home = homeOfScene(sceneId, out);
        joinedHome(home.homeId);
        runActions(out[0].getActions(), 0, 0);
    }

    private static void runActions(List<com.calverex.smart.home.sdk.bean.scene.SceneTask> actions, int from, int depth) {
        if (depth > 8) {
            return;
        }
        for (int i = from; i < actions.size(); i++) {
            com.calverex.smart.home.sdk.bean.scene.SceneTask task = actions.get(i);
            String executor = task.getActionExecutor();
            Map<String, Object> property = task.getExecutorProperty();
            if (executor == null) {
                continue;
            }
            try {
                switch (executor) {
                    case "dpIssue": {
                        DeviceBean d = devices.get(task.getEntityId());
                        if (d != null && Boolean.TRUE.equals(d.getIsOnline()) && property != null) {
                            applyDps(d, new LinkedHashMap<>(property), true);
                        }
                        break;
                    }
                    case "deviceGroupDpIssue":
                        if (property != null) {
                            publishToGroup(Long.parseLong(task.getEntityId()), toJson(new LinkedHashMap<>(property)));
                        }
                        break;
                    case "ruleTrigger": {
                        SceneBean other = scene(task.getEntityId());
                        if (other != null) {
                            runActions(other.getActions(), 0, depth + 1);
                        }
                        break;
                    }
                    case "ruleEnable":
                    case "ruleDisable": {
                        SceneBean other = scene(task.getEntityId());
                        if (other != null) {
                            setEnabled(other, "ruleEnable".equals(executor));
                        }
                        break;
                    }
                    case "delay": {
                        long minutes = property == null ? 0 : toLong(property.get("minutes"));
                        long seconds = property == null ? 0 : toLong(property.get("seconds"));
                        int next = i + 1;
                        DeviceCloud.postDelayed(() -> {
                            synchronized (CloudHomes.class) {
                                runActions(actions, next, depth);
                            }
                        }, (minutes * 60 + seconds) * 1000);
                        return;
                    }
                    default:
                        break;
                }
            } catch (CloudException | NumberFormatException ignored) {
                // An action that cannot run is skipped, as the cloud does with a removed device.
            }
        }
    }

    private static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // =====================================================================================
    // device shares
    // =====================================================================================

    private static SharedUserInfoBean shareInfo(Share s, User other) {
        SharedUserInfoBean bean = new SharedUserInfoBean();
        bean.setMemeberId(s.id);
        bean.setUid(other == null ? null : other.getUid());
        bean.setUserName(other == null ? null : other.getUsername());
        bean.setMobile(other == null ? null : other.getMobile());
        bean.setIconUrl(other == null ? null : other.getHeadPic());
        bean.setRemarkName(s.remarkName);
        return bean;
    }

    private static String displayName(User user) {
        if (user.getNickName() != null && !user.getNickName().isEmpty()) {
            return user.getNickName();
        }
        return user.getUsername();
    }

    /** Shares devices of a home with an existing account (added to an earlier share with it). */
    public static synchronized SharedUserInfoBean addShare(long homeId, String countryCode, String account,
                                                           List<String> devIds) throws CloudException {
        Home home = joinedHome(homeId);
        User me = CloudAccounts.requireUser();
        User other = CloudAccounts.findUser(countryCode, account);
        if (other == null) {
            throw new CloudException(DeviceCloud.ERR_USER_NOT_EXISTS, "No account with this name is registered");
        }
        if (other.getUid().equals(me.getUid())) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "You cannot share with yourself");
        }
        if (devIds == null || devIds.isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "No device to share");
        }
        for (String devId : devIds) {
            if (!home.entries.contains(DEV + devId)) {
                throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "Device " + devId + " is not in this home");
            }
        }
        Share share = null;
        for (Share s : shares) {
            if (s.fromUid.equals(me.getUid()) && s.toUid.equals(other.getUid())) {
                share = s;
            }
        }
        if (share == null) {
            share = new Share();
            share.id = DeviceCloud.nextId();
            share.fromUid = me.getUid();
            share.toUid = other.getUid();
            share.remarkName = displayName(other);
            shares.add(share);
        }
        for (String devId : devIds) {
            if (!share.devIds.contains(devId)) {
                share.devIds.add(devId);
            }
        }
        return shareInfo(share, other);
    }

    /** The users a device is shared with. */
    public static synchronized List<SharedUserInfoBean> shareUsersOfDevice(String devId) throws CloudException {
        CloudAccounts.requireUser();
        List<SharedUserInfoBean> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.devIds.contains(devId)) {
                list.add(shareInfo(s, CloudAccounts.findUserByUid(s.toUid)));
            }
        }
        return list;
    }

    /** Stops sharing a device with the user of share relation memberId. */
    public static synchronized void stopDeviceShare(String devId, long memberId) throws CloudException {
        CloudAccounts.requireUser();
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.id == memberId) {
                if (!s.devIds.remove(devId)) {
                    throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "The device is not in this share");
                }
                if (s.isEmpty()) {
                    it.remove();
                }
                return;
            }
        }
        throw new CloudException(DeviceCloud.ERR_MEMBER_NOT_EXISTS, "The share does not exist");
    }

    /** The users who share devices with the signed-in user. */
    public static synchronized List<SharedUserInfoBean> receivedShares() throws CloudException {
        String uid = CloudAccounts.requireUser().getUid();
        List<SharedUserInfoBean> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.toUid.equals(uid)) {
                User from = CloudAccounts.findUserByUid(s.fromUid);
                SharedUserInfoBean bean = shareInfo(s, from);
                bean.setRemarkName(s.sharerRemark != null ? s.sharerRemark : from == null ? null : displayName(from));
                list.add(bean);
            }
        }
        return list;
    }

    public static synchronized void removeReceivedShare(long memberId) throws CloudException {
        String uid = CloudAccounts.requireUser().getUid();
        if (!shares.removeIf(s -> s.id == memberId && s.toUid.equals(uid))) {
            throw new CloudException(DeviceCloud.ERR_MEMBER_NOT_EXISTS, "The share does not exist");
        }
    }

    public static synchronized ShareReceivedUserDetailBean receivedShareDetail(long memberId) throws CloudException {
        String uid = CloudAccounts.requireUser().getUid();
        for (Share s : shares) {
            if (s.id == memberId && s.toUid.equals(uid)) {
                User from = CloudAccounts.findUserByUid(s.fromUid);
                ShareReceivedUserDetailBean bean = new ShareReceivedUserDetailBean();
                bean.setRemarkName(s.sharerRemark != null ? s.sharerRemark : from == null ? null : displayName(from));
                bean.setNameWithoutRemark(from == null ? null : from.getUsername());
                bean.setMobile(from == null ? null : from.getMobile());
                List<DeviceShareBean> list = new ArrayList<>();
                for (String devId : s.devIds) {
                    DeviceBean d = devices.get(devId);
                    if (d != null) {
                        DeviceShareBean ds = new DeviceShareBean();
                        ds.setDevId(devId);
                        ds.setDeviceName(d.getName());
                        ds.setIconUrl(d.getIconUrl());
                        ds.setShare(true);
                        list.add(ds);
                    }
                }
                bean.setDevices(list);
                return bean;
            }
        }
        throw new CloudException(DeviceCloud.ERR_MEMBER_NOT_EXISTS, "The share does not exist");
    }

    public static synchronized void removeReceivedDevice(String devId) throws CloudException {
        String uid = CloudAccounts.requireUser().getUid();
        boolean removed = false;
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.toUid.equals(uid) && s.devIds.remove(devId)) {
                removed = true;
                if (s.isEmpty()) {
                    it.remove();
                }
            }
        }
        if (!removed) {
            throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "The device is not shared with you");
        }
    }

    // ---- group shares ----

    private static Share shareTo(User me, User other) {
        for (Share s : shares) {
            if (s.fromUid.equals(me.getUid()) && s.toUid.equals(other.getUid())) {
                return s;
            }
        }
        Share share = new Share();
        share.id = DeviceCloud.nextId();
        share.fromUid = me.getUid();
        share.toUid = other.getUid();
        share.remarkName = displayName(other);
        shares.add(share);
        return share;
    }

    /** Shares a group of the home with an existing account. */
    public static synchronized void addGroupShare(long homeId, long groupId, String countryCode, String account)
            throws CloudException {
        joinedHome(homeId);
        if (!Long.valueOf(homeId).equals(groupHome.get(groupId))) {
            throw new CloudException(DeviceCloud.ERR_GROUP_NOT_EXISTS, "The group is not in this home");
        }
        User me = CloudAccounts.requireUser();
        User other = CloudAccounts.findUser(countryCode, account);
        if (other == null) {
            throw new CloudException(DeviceCloud.ERR_USER_NOT_EXISTS, "No account with this name is registered");
        }
        if (other.getUid().equals(me.getUid())) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "You cannot share with yourself");
        }
        Share share = shareTo(me, other);
        if (!share.groupIds.contains(groupId)) {
            share.groupIds.add(groupId);
        }
    }

    /** The users a group is shared with: id (share relation), username, mobile, headPic, name. */
    public static synchronized List<Map<String, Object>> groupShareMembers(long groupId) throws CloudException {
        CloudAccounts.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Share s : shares) {
            if (s.groupIds.contains(groupId)) {
                User other = CloudAccounts.findUserByUid(s.toUid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.id);
                m.put("username", other == null ? "" : other.getUsername());
                m.put("mobile", other == null || other.getMobile() == null ? "" : other.getMobile());
                m.put("headPic", other == null || other.getHeadPic() == null ? "" : other.getHeadPic());
                m.put("name", s.remarkName == null ? "" : s.remarkName);
                list.add(m);
            }
        }
        return list;
    }

    /** Stops sharing the group with the user of share relation relationId. */
    public static synchronized void removeGroupShareMember(long groupId, long relationId) throws CloudException {
        CloudAccounts.requireUser();
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.id == relationId && s.groupIds.remove(groupId)) {
                if (s.isEmpty()) {
                    it.remove();
                }
                return;
            }
        }
        throw new CloudException(DeviceCloud.ERR_MEMBER_NOT_EXISTS, "The share does not exist");
    }

    /** The signed-in user gives back a group shared with them. */
    public static synchronized void removeReceivedGroup(long groupId) throws CloudException {
        String uid = CloudAccounts.requireUser().getUid();
        boolean removed = false;
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.toUid.equals(uid) && s.groupIds.remove(groupId)) {
                removed = true;
                if (s.isEmpty()) {
                    it.remove();
                }
            }
        }
        if (!removed) {
            throw new CloudException(DeviceCloud.ERR_GROUP_NOT_EXISTS, "The group is not shared with you");
        }
    }

    /** The signed-in user names the sharer of a received share. */
    public static synchronized void renameSharer(long relationId, String name) throws CloudException {
        String uid = CloudAccounts.requireUser().getUid();
        for (Share s : shares) {
            if (s.id == relationId && s.toUid.equals(uid)) {
                s.sharerRemark = name;
                return;
            }
        }
        throw new CloudException(DeviceCloud.ERR_MEMBER_NOT_EXISTS, "The share does not exist");
    }

    // =====================================================================================
    // listeners
    // =====================================================================================

    private static <K, L> List<L> listeners(Map<K, List<L>> map, K key) {
        List<L> list = map.get(key);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    private static <K, L> void add(Map<K, List<L>> map, K key, L listener) {
        List<L> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private static <K, L> void remove(Map<K, List<L>> map, K key, L listener) {
        List<L> list = map.get(key);
        if (list != null) {
            if (listener == null) {
                list.clear();
            } else {
                list.remove(listener);
            }
        }
    }

    public static void addHomeChangeListener(IThingHomeChangeListener l) {
        if (l != null && !homeChangeListeners.contains(l)) {
            homeChangeListeners.add(l);
        }
    }

    public static void removeHomeChangeListener(IThingHomeChangeListener l) {
        homeChangeListeners.remove(l);
    }

    public static synchronized void addHomeStatusListener(long homeId, IThingHomeStatusListener l) {
        add(homeStatusListeners, homeId, l);
    }

    public static synchronized void removeHomeStatusListener(long homeId, IThingHomeStatusListener l) {
        remove(homeStatusListeners, homeId, l);
    }

    public static synchronized void addHomeDeviceListener(long homeId, IThingHomeDeviceStatusListener l) {
        add(homeDeviceListeners, homeId, l);
    }

    public static synchronized void removeHomeDeviceListener(long homeId, IThingHomeDeviceStatusListener l) {
        remove(homeDeviceListeners, homeId, l);
    }

    public static synchronized void addDevListener(String devId, IDevListener l) {
        add(devListeners, devId, l);
    }

    public static synchronized void removeDevListener(String devId, IDevListener l) {
        remove(devListeners, devId, l);
    }

    public static synchronized void addGroupListener(long groupId, IGroupListener l) {
        add(groupListeners, groupId, l);
    }

    public static synchronized void removeGroupListener(long groupId, IGroupListener l) {
        remove(groupListeners, groupId, l);
    }

    public static void addSceneListener(SceneChangeCallback l) {
        if (l != null && !sceneListeners.contains(l)) {
            sceneListeners.add(l);
        }
    }

    public static void removeSceneListener(SceneChangeCallback l) {
        if (l == null) {
            sceneListeners.clear();
        } else {
            sceneListeners.remove(l);
        }
    }

    /** Forgets every listener (the cloud's data stays). */
    public static synchronized void dropAppListeners() {
        sceneListeners.clear();
        homeChangeListeners.clear();
        homeStatusListeners.clear();
        homeDeviceListeners.clear();
        devListeners.clear();
        groupListeners.clear();
    }

    static synchronized void reset() {
        sceneListeners.clear();
        homes.clear();
        devices.clear();
        deviceHome.clear();
        groups.clear();
        groupHome.clear();
        shares.clear();
        avatars.clear();
        homeChangeListeners.clear();
        homeStatusListeners.clear();
        homeDeviceListeners.clear();
        devListeners.clear();
        groupListeners.clear();
    }
}
