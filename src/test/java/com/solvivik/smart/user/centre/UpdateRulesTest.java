/*
 * Checks CheckUpdateUtil's two static rules with offers built from JSON, against an installed
 * version of 1.0.0.
 */
package com.solvivik.smart.user.centre;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solvivik.smart.updapte.CheckUpdateUtil;
import com.solvivik.smart.updapte.UpdateBean;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When a version counts as newer and when the update is offered (the app is 1.0.0). */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {

    /**
     * Builds an UpdateBean through Gson from a JSON literal, so only appVersion and updateType are
     * set, and a null type is written as JSON null.
     */
    private static UpdateBean offer(String version, Integer type) {
        return new Gson().fromJson("{\"appVersion\":\"" + version + "\",\"updateType\":" + type + "}", UpdateBean.class);
    }

    @Test
    public void versionsCompareByNumberNotByText() {
        assertTrue(CheckUpdateUtil.isNewerVersion(offer("1.0.10", 1)));
        // 1.1 counts as newer even though it has fewer parts than 1.0.0.
        assertTrue(CheckUpdateUtil.isNewerVersion(offer("1.1", 1)));
        assertFalse(CheckUpdateUtil.isNewerVersion(offer("1.0.0", 1)));
        // 0.10.0 is not newer: its second part 10 exceeds 0, but its first part 0 is lower than 1.
        assertFalse(CheckUpdateUtil.isNewerVersion(offer("0.10.0", 1)));
    }

    @Test
    public void updateTypeAndIgnoredVersionDecideTheOffer() {
        // Type 0 is not offered even for 2.0.0, while type 3 is offered even for the older 0.9.0,
        // so the type can override the version check.
        assertFalse(CheckUpdateUtil.shouldShowUpdate(offer("2.0.0", 0)));
        assertTrue(CheckUpdateUtil.shouldShowUpdate(offer("0.9.0", 3)));
        assertTrue(CheckUpdateUtil.shouldShowUpdate(offer("1.0.10", 1)));

        // Storing 1.0.10 under "ignore_update" suppresses that version with type 1, but a later
        // version and the same version with type 2 are still offered.
        SharedPreferenceUtil.getInstance().put("ignore_update", "1.0.10");
        assertFalse(CheckUpdateUtil.shouldShowUpdate(offer("1.0.10", 1)));
        assertTrue(CheckUpdateUtil.shouldShowUpdate(offer("1.0.11", 1)));
        assertTrue(CheckUpdateUtil.shouldShowUpdate(offer("1.0.10", 2)));
    }
}
