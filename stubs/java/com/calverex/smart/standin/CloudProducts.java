/*
 * Stand-in for the device-cloud SDK: the products' pairing guides the in-memory cloud knows (given
 * by the host or a test through CloudStandIn.addPairingGuide). A product's share code ("...?p=<productId>&...")
 * is parsed into its link modes, each with its title and its steps (text and picture).
 */
package com.calverex.smart.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CloudProducts {
    private static final Map<String, List<Map<String, Object>>> guides = new LinkedHashMap<>();

    private CloudProducts() {
    }

    /** steps: {text, picture url} each. */
    static synchronized void addGuide(String productId, int linkMode, String title, List<String[]> steps) {
        List<Map<String, Object>> leadList = new ArrayList<>();
        for (String[] step : steps) {
            Map<String, Object> lead = new LinkedHashMap<>();
            lead.put("title", step[0]);
            lead.put("iconUrl", step.length > 1 ? step[1] : null);
            leadList.add(lead);
        }
        Map<String, Object> mode = new LinkedHashMap<>();
        mode.put("title", title);
        mode.put("linkMode", linkMode);
        mode.put("leadList", leadList);
        guides.computeIfAbsent(productId, k -> new ArrayList<>()).add(mode);
    }

    /** The product a share code names, with its link modes; a code of no known product is refused. */
    static synchronized Map<String, Object> parseCode(String code) throws CloudException {
        String productId = null;
        int query = code == null ? -1 : code.indexOf('?');
        if (query >= 0) {
            for (String pair : code.substring(query + 1).split("&")) {
                if (pair.startsWith("p=")) {
                    productId = pair.substring(2);
                }
            }
        }
        List<Map<String, Object>> modes = productId == null ? null : guides.get(productId);
        if (modes == null) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The code names no known product");
        }
        Map<String, Object> scheme = new LinkedHashMap<>();
        scheme.put("productId", productId);
        scheme.put("linkModes", modes);
        Map<String, Object> actionData = new LinkedHashMap<>();
        actionData.put("productSchemeData", scheme);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("actionData", actionData);
        return result;
    }

    static synchronized void reset() {
        guides.clear();
    }
}
