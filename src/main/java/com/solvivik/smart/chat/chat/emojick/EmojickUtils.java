package com.solvivik.smart.chat.chat.emojick;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel of the support chat: each emoji is its Unicode code point.
 */
public class EmojickUtils {

    /** Face emojis U+1F600 to U+1F64F, in code point order. */
    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;

    public static List<Integer> getEmojiList() {
        List<Integer> list = new ArrayList<>();
        for (int codePoint = FIRST; codePoint <= LAST; codePoint++) {
            list.add(codePoint);
        }
        return list;
    }

    public static String getEmojiString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
