/*
 * Uses Robolectric to check that the start screen's title is the app name and that each of the
 * seven buttons starts its own past-results activity. The two arrays are paired by index, so their
 * orders must match. Robolectric records the started intents instead of launching the activities,
 * so all the clicks can run on one MainActivity instance.
 */
package com.welveza.galotteryresults;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.welveza.galotteryresults.Historical.All_or_nothing_dayHistoriqueActivity;
import com.welveza.galotteryresults.Historical.All_or_nothing_eveningHistoriqueActivity;
import com.welveza.galotteryresults.Historical.All_or_nothing_morningHistoriqueActivity;
import com.welveza.galotteryresults.Historical.All_or_nothing_nightHistoriqueActivity;
import com.welveza.galotteryresults.Historical.Cash_4_lifeHitoriqueActivity;
import com.welveza.galotteryresults.Historical.Fantasy5HitoriqueActivity;
import com.welveza.galotteryresults.Historical.Five_eveningHitoriqueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btn_all_or_nothing_day, R.id.btn_all_or_nothing_evening, R.id.btn_all_or_nothing_morning,
                R.id.btn_all_or_nothing_night, R.id.btn_cash_4_life, R.id.btn_fantasy_5, R.id.btn_five_evening};
        Class<?>[] screens = {All_or_nothing_dayHistoriqueActivity.class, All_or_nothing_eveningHistoriqueActivity.class,
                All_or_nothing_morningHistoriqueActivity.class, All_or_nothing_nightHistoriqueActivity.class,
                Cash_4_lifeHitoriqueActivity.class, Fantasy5HitoriqueActivity.class, Five_eveningHitoriqueActivity.class};

        assertEquals(start.getString(R.string.app_name), start.getTitle().toString());
        for (int i = 0; i < buttons.length; i++) {
            // performClick runs the button's listener at once, so the intent is recorded before
            // the next line reads it.
            start.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // from this click and not an earlier one.
            assertEquals(screens[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
