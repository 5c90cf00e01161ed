/*
 * Robolectric tests that click each navigation button of Main and CalenderMenu and read the intent
 * the click started, checking its target class and, for the menu, that the menu finishes.
 */
package calender.panchang.marathicalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each button of Main and CalenderMenu starts its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * getNextStartedActivity takes the oldest started intent off the shadow's queue, so calling
     * this twice on one activity yields each click's intent in turn.
     */
    static String clickAndGetStarted(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeOpensMenuAndPrivacy() {
        Main main = Robolectric.setupActivity(Main.class);
        assertEquals(CalenderMenu.class.getName(), clickAndGetStarted(main, R.id.btn_calender_menu));
        assertEquals(Privacy.class.getName(), clickAndGetStarted(main, R.id.btn_privacy));
    }

    @Test
    public void menuOpensEachScreenAndFinishes() {
        int[] buttons = {R.id.btn_calender, R.id.btn_festival, R.id.btn_choghadiya};
        Class<?>[] screens = {Calender.class, Festival.class, Choghadiya.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh menu each round, since the previous one finished on its click.
            CalenderMenu menu = Robolectric.setupActivity(CalenderMenu.class);
            assertEquals(screens[i].getName(), clickAndGetStarted(menu, buttons[i]));
            assertTrue(menu.isFinishing());
        }
    }
}
