package text;

import java.util.Locale;

public final class CharUtils {

    /**
     * Upper-cases the char with the rules of locale. The result is a String because some chars
     * become more than one, e.g. 'ß' gives "SS".
     */
    public static final String uppercase(char c, Locale locale) {
        return String.valueOf(c).toUpperCase(locale);
    }
}
