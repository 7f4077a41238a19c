/*
 * Classifies the device's default locale for region-based choices. Each check lowercases the
 * country or language code and tests whether it begins with a listed prefix (indexOf(...) == 0).
 * An empty code never matches, so every check returns false for it.
 */
package com.core.flashlight.morse;

import java.util.Locale;

public class LocaleRegion {

    /**
     * Prefixes scanned in order by isListedCountry. An entry that appears more than once only
     * repeats an earlier check and does not change the result.
     */
    private static final String[] countryCodes = {
            "az", // Azerbaijan
            "bd", // Bangladesh
            "nt",
            "kh", // Cambodia
            "ir", // Iran
            "lk", // Sri Lanka
            "ge", // Georgia
            "kg", // Kyrgyzstan
            "dz", // Algeria
            "mk", // Macedonia
            "yv",
            "bz", // Belize
            "sr", // Suriname
            "mn", // Mongolia
            "lf",
            "rw", // Rwanda
            "tg", // Togo
            "la", // Laos
            "ni", // Nicaragua
            "bt", // Bhutan
            "me", // Montenegro
            "rb",
            "rl",
            "md", // Moldova
            "rh",
            "hn", // Honduras
            "al", // Albania
            "ye", // Yemen
            "jo", // Jordan
            "sd", // Sudan
            "sv", // El Salvador
            "lk", // Sri Lanka
            "am", // Armenia
            "uz", // Uzbekistan
            "mz", // Mozambique
            "tz", // Tanzania
            "sl", // Sierra Leone
            "bn", // Brunei
            "sy", // Syria
            "np", // Nepal
            "py", // Paraguay
            "bo", // Bolivia
            "np", // Nepal
            "hn", // Honduras
            "py", // Paraguay
            "ba", // Bosnia
            "ge", // Georgia
            "af", // Afghanistan
            "tn", // Tunisia
    };

    public static boolean isUsCnRegion() {
        // Uses the default-locale lowercase conversion, unlike the other checks, which pass
        // Locale.ENGLISH.
        String country = Locale.getDefault().getCountry().toLowerCase();
        return country.indexOf("cn") == 0 || country.indexOf("us") == 0;
    }

    public static boolean isRuHiPtLanguage() {
        String language = Locale.getDefault().getLanguage().toLowerCase();
        // Also returns true when isLatamCountry does, so a matching country alone is enough. For
        // example, an English-language locale with country BR passes.
        return language.indexOf("ru") == 0 || language.indexOf("hi") == 0 || language.toLowerCase()
                .indexOf("pt") == 0 || isLatamCountry();
    }

    /**
     * Matches the country prefixes br, in, mx, ar, ru, id, cl and co, whatever their region.
     */
    public static boolean isLatamCountry() {
        String country = Locale.getDefault().getCountry().toLowerCase(Locale.ENGLISH);
        boolean isBr = country.indexOf("br") == 0; // Brazil
        boolean isIn = country.indexOf("in") == 0; // India
        boolean isLatamMx = country.indexOf("mx") == 0; // Mexico
        boolean isLatamAr = country.indexOf("ar") == 0; // Argentina
        boolean isRu = country.indexOf("ru") == 0; // Russia
        boolean isId = country.indexOf("id") == 0; // Indonesia
        boolean isLatamCl = country.indexOf("cl") == 0; // Chile
        boolean isLatamCo = country.indexOf("co") == 0; // Colombia

        return isBr || isIn || isLatamMx || isLatamAr || isRu || isId || isLatamCl || isLatamCo;
    }

    public static boolean isListedCountry() {
        String country = Locale.getDefault().getCountry().toLowerCase(Locale.ENGLISH);
        // Linear scan that stops at the first prefix match; an unlisted country costs one indexOf
        // per entry.
        for (int i = 0; i < countryCodes.length; i++) {
            if (country.indexOf(countryCodes[i]) == 0) {
                return true;
            }
        }
        return false;
    }
}
