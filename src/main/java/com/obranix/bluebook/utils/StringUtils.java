package com.obranix.bluebook.utils;

public class StringUtils {
    /**
     * True for a character allowed in a review: anything but an emoji (surrogate halves and the symbol planes
     * emoji live in).
     */
    public static boolean isEmojiCharacter(char c) {
        return c == 0x0 || c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD);
    }
}
