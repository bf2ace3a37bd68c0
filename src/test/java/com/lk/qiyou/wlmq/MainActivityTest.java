/*
 * Clicks each menu item of a fully started launcher and checks that the started intent names the
 * matching screen.
 */
package com.lk.qiyou.wlmq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lk.qiyou.wlmq.menu.MapSettingsActivity;
import com.lk.qiyou.wlmq.menu.RidingActivity;
import com.lk.qiyou.wlmq.menu.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher shows the menu and opens the three screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuOpensEachScreen() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        int[] items = {R.id.textShop, R.id.textRiding, R.id.textSettings};
        // Kept in the same order as items: entry i is the screen that item i must open.
        Class<?>[] screens = {ShopActivity.class, RidingActivity.class, MapSettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            menu.findViewById(items[i]).performClick();
            // Each call removes the intent it returns, so every loop pass sees only the intent
            // from its own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
