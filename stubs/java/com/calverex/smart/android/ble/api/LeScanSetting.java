/*
 * Stand-in for the device-cloud SDK: how long a Bluetooth scan runs (ms) and what it looks for.
 */
package com.calverex.smart.android.ble.api;

import java.util.ArrayList;
import java.util.List;

public class LeScanSetting {
    private long timeout = 40000;
    private final List<ScanType> scanTypes = new ArrayList<>();

    public long getTimeout() {
        return timeout;
    }

    public List<ScanType> getScanTypes() {
        return scanTypes;
    }

    public static class Builder {
        private final LeScanSetting setting = new LeScanSetting();

        public Builder setTimeout(long timeout) {
            setting.timeout = timeout;
            return this;
        }

        public Builder addScanType(ScanType type) {
            if (type != null && !setting.scanTypes.contains(type)) {
                setting.scanTypes.add(type);
            }
            return this;
        }

        public LeScanSetting build() {
            return setting;
        }
    }
}
