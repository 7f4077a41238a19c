/*
 * Tabulates when the two rate prompts built by RateFactory are eligible, by country, launch count,
 * local hour and minutes since first launch. Each row rewrites the default locale, the default
 * time zone and the key_filtre_rt counters. It then asserts both prompts against the row's
 * expected flags.
 */
package com.brarofen.led.flash.light.rate;

import static org.junit.Assert.*;

import com.android.common.rate.RatePrompt;
import com.brarofen.led.flash.light.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RateEligibilityTest {
    /** Country, launch count, local hour, minutes since the first launch: ad-block and default prompt. */
    private static final String[] TABLE = {
            "US 4 12 5 false true", "US 6 2 90 false true", "US 5 12 5 false false",
            "RU 4 12 5 true false", "RU 8 12 5 false false", "IN 10 12 5 true false",
            "AZ 2 12 5 false true", "AZ 8 12 5 true false", "AZ 4 12 5 true false",
            "DE 4 12 45 false true", "DE 4 12 90 true false",
            "DE 6 2 20 false true", "DE 6 2 45 true false", "DE 5 2 45 false false",
    };

    @Test
    public void launchRegionHourAndFirstLaunchPickThePrompt() {
        RatePrompt adBlock = RateFactory.createStrategy(AppHost.app());
        RatePrompt rate = RateFactory.createDefaultStrings(AppHost.app());
        for (String row : TABLE) {
            String[] f = row.split(" ");
            long now = System.currentTimeMillis();
            Locale.setDefault(new Locale("en", f[0]));
            // The zone offset is the row's hour in ms minus the part of the current UTC day
            // already gone, so local time lands on that hour. Example: hour 12 at 09:30 UTC gives
            // 43200000 - 34200000 = 9000000, two and a half hours ahead.
            TimeZone.setDefault(new SimpleTimeZone(
                    (int) (Integer.parseInt(f[2]) * 3600000L - now % 86400000L), "T"));
            // launchcnt is the stored launch count; firstin is set the row's minutes before now.
            AppHost.app().getSharedPreferences("key_filtre_rt", 0).edit()
                    .putInt("launchcnt", Integer.parseInt(f[1]))
                    .putLong("firstin", now - Integer.parseInt(f[3]) * 60000L).commit();
            // The row text is the failure message, so a failing assertion names its row.
            assertEquals(row, Boolean.parseBoolean(f[4]), adBlock.isEligible());
            assertEquals(row, Boolean.parseBoolean(f[5]), rate.isEligible());
        }
    }
}
