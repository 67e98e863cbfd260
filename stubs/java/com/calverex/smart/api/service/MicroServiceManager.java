/*
 * Stand-in for the device-cloud SDK: finds a service by the name of its class. Services the app
 * registered (ThingWrapper.registerService) come first; otherwise the SDK's own implementation is
 * made (the class named "<service class>Impl"... see defaults below); a service nobody provides is
 * reported to the service listener of ThingWrapper.init and null is returned.
 */
package com.calverex.smart.api.service;

import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.panelcaller.api.PanelCallerService;
import com.calverex.smart.scene.business.api.IThingSceneBusinessService;
import com.calverex.smart.scene.business.api.SceneBusinessService;
import com.calverex.smart.wrapper.api.RouterRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class MicroServiceManager {
    private static final MicroServiceManager instance = new MicroServiceManager();
    private final Map<String, Object> services = new LinkedHashMap<>();

    public static MicroServiceManager getInstance() {
        return instance;
    }

    public synchronized void registerService(String name, Object service) {
        services.put(name, service);
        if (service instanceof MicroService) {
            ((MicroService) service).onCreate();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String name) {
        Object service;
        synchronized (this) {
            service = services.get(name);
            if (service == null) {
                service = ownService(name);
                if (service != null) {
                    services.put(name, service);
                }
            }
        }
        if (service == null) {
            RouterRegistry.serviceMissing(name);
        }
        return (T) service;
    }

    /**
     * Services the SDK's modules implement, by the interface's name: the implementing class is
     * made when the service is first asked for (as the modules' generated service tables do).
     */
    private static final Map<String, String> moduleServices = new LinkedHashMap<>();

    static {
        moduleServices.put("com.calverex.smart.thingsmart_device_detail.api.IDeviceInfoService",
                "com.calverex.smart.thingsmart_device_detail.api.DeviceInfoService");
    }

    /** The SDK's own implementation of a service, or null. */
    private static Object ownService(String name) {
        String implementation = moduleServices.get(name);
        if (implementation != null) {
            try {
                return Class.forName(implementation).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        if (AbsPanelCallerService.class.getName().equals(name)) {
            return new PanelCallerService();
        }
        if (AbsBizBundleFamilyService.class.getName().equals(name)) {
            return new AbsBizBundleFamilyService() {
            };
        }
        if (com.calverex.smart.commonbiz.relation.api.AbsRelationService.class.getName().equals(name)) {
            // the current home is the one the family service holds
            return new com.calverex.smart.commonbiz.relation.api.AbsRelationService() {
                @Override
                public long getCurrentGid() {
                    AbsBizBundleFamilyService family = MicroServiceManager.getInstance()
                            .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                    return family == null ? 0L : family.getCurrentHomeId();
                }
            };
        }
        if (IThingSceneBusinessService.class.getName().equals(name)) {
            return new SceneBusinessService();
        }
        return null;
    }

    /** Drops what the services held for the user who signed out. */
    public synchronized void onLogout() {
        Object family = services.get(AbsBizBundleFamilyService.class.getName());
        if (family instanceof AbsBizBundleFamilyService) {
            ((AbsBizBundleFamilyService) family).clearCurrentFamily();
        }
    }
}
