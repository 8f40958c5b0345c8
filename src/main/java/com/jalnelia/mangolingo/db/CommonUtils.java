/*
 * Two small helpers: one chains five strings into a new StringBuilder, where a null argument
 * appears as "null", and the other boxes an int and appends it to a list.
 */
package com.jalnelia.mangolingo.db;

import java.util.ArrayList;

public final class CommonUtils {
    public static StringBuilder concat(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str1).append(str2).append(str3).append(str4).append(str5);
    }

    public static void addInteger(int value, ArrayList<Integer> list) {
        list.add(new Integer(value));
    }
}
