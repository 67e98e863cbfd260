package com.solvivik.smart.home;


import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;


import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;


/**
 * Host part for the home tests: a user signed in on an earlier start whose home (made then, with
 * rooms) holds devices and a group in the device cloud, and the main screen the launcher opens.
 */
final class HomeFixture {

    static final String EMAIL = "home.owner@example.com";
    static final String PASSWORD = "Secret123";

    HomeBean home;
    long livingRoomId;
    long kitchenId;
    DeviceBean lamp;
    DeviceBean kettle;
    GroupBean lights;

    /** Signs in and gives the cloud a home with a lamp in the living room and a kettle in the kitchen. */
    static HomeFixture signedInWithHome() {
        Session.signedIn(EMAIL, PASSWORD);
        HomeFixture f = new HomeFixture();
        f.home = Session.home("Lake House", 13.4, 52.5, "Berlin", "Living room", "Kitchen");
        f.livingRoomId = f.home.getRooms().get(0).getRoomId();
        f.kitchenId = f.home.getRooms().get(1).getRoomId();
        f.lamp = CloudStandIn.addDevice(f.home.getHomeId(), switchable("Desk Lamp", false));
        f.kettle = CloudStandIn.addDevice(f.home.getHomeId(), switchable("Kettle", true));
        moveToRoom(f.livingRoomId, f.lamp.getDevId());
        moveToRoom(f.kitchenId, f.kettle.getDevId());
        return f;
    }

    /** Another home of the user, with one room and no devices. */
    HomeBean addHome(String name) {
        return Session.home(name, 2.3, 48.8, "Paris", "Porch");
    }

    /** A group of the given devices (none: an empty group), in no room. */
    GroupBean addLightsGroup(String name, String... devIds) {
        GroupBean group = new GroupBean();
        group.setName(name);
        group.setDevIds(new ArrayList<>(Arrays.asList(devIds)));
        return CloudStandIn.addGroup(home.getHomeId(), group);
    }

    /** A device with a boolean "switch" data point (id 1). */
    static DeviceBean switchable(String name, boolean on) {
        SchemaBean schema = new SchemaBean();
        schema.setId("1");
        schema.setCode("switch");
        schema.setName("Switch");
        schema.setType("obj");
        schema.setSchemaType("bool");
        Map<String, SchemaBean> byCode = new LinkedHashMap<>();
        byCode.put("switch", schema);
        ProductBean product = new ProductBean();
        product.setId("plug-" + name.hashCode());
        product.setName(name);
        ProductBean.SchemaInfo info = new ProductBean.SchemaInfo();
        info.setDpCodeSchemaMap(byCode);
        info.setSchemaMap(Collections.singletonMap("1", schema));
        product.setSchemaInfo(info);
        DeviceBean device = new DeviceBean();
        device.setName(name);
        device.setProductId(product.getId());
        device.setProductBean(product);
        device.setSwitchDp(1);
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", on);
        device.setDps(dps);
        device.setIsOnline(true);
        return device;
    }

    private static void moveToRoom(long roomId, String devId) {
        DeviceAndGroupInRoomBean entry = new DeviceAndGroupInRoomBean();
        entry.setId(devId);
        entry.setType(1);
        ThingHomeSdk.newRoomInstance(roomId).moveDevGroupListFromRoom(Collections.singletonList(entry), new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new IllegalStateException(code + ": " + error);
            }
        });
        Screen.waitFor(Duration.ofMillis(50));
    }
}
