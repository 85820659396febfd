/*
 * Tests whether strings, collections, arrays, int ids and plain objects hold a value, and checks
 * text against an email pattern; which isNotEmpty runs is chosen by the argument's declared type.
 */
package com.elrivel.sportstalent.app.utils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * 判空与格式校验
 */
public class StringUtils {

    /**
     * A local part of word characters, dots, plus or minus, then @ and a domain with at least one
     * dot: "a.b+c@x-y.com" matches, "a@localhost" does not.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Non-null and at least one character; blanks count as content.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static boolean isNotEmpty(Collection<?> value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isNotEmpty(Object[] value) {
        return value != null && value.length > 0;
    }

    /**
     * A resource id or count: 0 means none.
     */
    public static boolean isNotEmpty(int value) {
        return value != 0;
    }

    /**
     * A String whose declared type is Object resolves here, so an empty string still counts as
     * present.
     */
    public static boolean isNotEmpty(Object value) {
        return value != null;
    }

    public static boolean isEmail(String value) {
        return value != null && EMAIL.matcher(value.trim()).matches();
    }
}
