// Stand-in for the cmonbaby utils library: map helpers.
package com.cmonbaby.utils.others;

import java.util.Map;

public class MapUtils {
    private MapUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
