/*
 * Exercises RidingActivity and RidingShow against Bmob records saved in the same test:
 * newest-first order, a 100-row cap, opening and closing a record, and inti's sample save. Saves
 * and queries answer on the main looper, so the helpers idle it and poll. Each test starts by
 * clearing BmobObject's static TABLES map so that earlier saves do not leak in.
 */
package com.lk.qiyou.wlmq.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.lk.qiyou.wlmq.R;
import com.lk.qiyou.wlmq.bean.Riding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The riding records and one record. */
@RunWith(RobolectricTestRunner.class)
public class RidingActivityTest {

    /** Saves need no answer in these tests. */
    public static final SaveListener SAVED = new SaveListener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    @Before
    public void clearBmob() {
        // Clearing the map before each test keeps row counts to that test's own saves.
        ReflectionHelpers.<Map<?, ?>>getStaticField(BmobObject.class, "TABLES").clear();
    }

    static void save(String title) {
        Riding riding = new Riding();
        riding.setTitleName(title);
        // Every record gets the same time text, so the newest-first order tested below cannot come
        // from this field.
        riding.setDataTime("2026-12-16 08:00:00");
        // The description is the title plus a fixed suffix, which RidingShow is checked against.
        riding.setDescribe(title + "的描述");
        riding.save(RuntimeEnvironment.getApplication(), SAVED);
    }

    /** Runs the main looper until the list holds the given number of rows. */
    static void awaitRows(ListView list, int rows) throws InterruptedException {
        // Up to 500 polls of 10 ms, about five seconds, idling the main looper so the query's
        // answer reaches the adapter.
        for (int i = 0; i < 500 && list.getAdapter().getCount() < rows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getAdapter().getCount());
    }

    @Test
    public void recordsListNewestFirstAndATapOpensTheRecord() throws Exception {
        save("旧记录");
        save("新记录");
        RidingActivity activity = Robolectric.setupActivity(RidingActivity.class);
        ListView list = activity.findViewById(R.id.riding_list);
        awaitRows(list, 2);
        // The later save comes first.
        assertEquals("新记录", ((Riding) list.getAdapter().getItem(0)).getTitleName());
        assertEquals("旧记录", ((Riding) list.getAdapter().getItem(1)).getTitleName());

        // Builds the child views so that getChildAt has a row to read.
        shadowOf(list).populateItems();
        TextView title = list.getChildAt(0).findViewById(R.id.title_name);
        assertEquals("新记录", title.getText().toString());
        // Row 1 is the older record, which the opened RidingShow must display.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RidingShow.class.getName(), opened.getComponent().getClassName());

        // the record screen shows title, indented description and time
        RidingShow show = Robolectric.buildActivity(RidingShow.class, opened).setup().get();
        // Built from the captured intent, so the screen shows the record the list sent.
        assertEquals("旧记录", ((TextView) show.findViewById(R.id.textViewtitle)).getText().toString());
        // Three leading spaces indent the description.
        assertEquals("   旧记录的描述",
                ((TextView) show.findViewById(R.id.textViewdescribe)).getText().toString());
        assertEquals("2026-12-16 08:00:00",
                ((TextView) show.findViewById(R.id.textViewtime)).getText().toString());
        show.findViewById(R.id.ridingClose).performClick();
        assertTrue(show.isFinishing());

        activity.findViewById(R.id.riding_Close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void atMostOneHundredRecordsAreListed() throws Exception {
        // 101 saves, one more than the cap.
        for (int i = 0; i < 101; i++) {
            save("记录" + i);
        }
        RidingActivity activity = Robolectric.setupActivity(RidingActivity.class);
        ListView list = activity.findViewById(R.id.riding_list);
        awaitRows(list, 100);
        // Waits again after 100 rows arrive, so a late 101st row would be caught.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, list.getAdapter().getCount());
        // 记录100, the last save, is row 0, so the cap does not cut the newest record.
        assertEquals("记录100", ((Riding) list.getAdapter().getItem(0)).getTitleName());
    }

    @Test
    public void intiSavesASampleRecordStampedWithTheCurrentTime() {
        // get without setup skips onCreate, so only inti's save lands in the table.
        RidingActivity activity = Robolectric.buildActivity(RidingActivity.class).get();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Stamps taken before and after the call bound the saved time.
        String before = format.format(new Date());
        activity.inti();
        String after = format.format(new Date());
        final List<Riding> found = new ArrayList<>();
        new BmobQuery<Riding>().findObjects(activity, new FindListener<Riding>() {
            @Override
            public void onSuccess(List<Riding> object) {
                found.addAll(object);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
        assertEquals("测试标题2", found.get(0).getTitleName());
        String stamp = found.get(0).getDataTime();
        // Fixed-width, zero-padded fields make string order match time order; for example,
        // 09:59:59 sorts before 10:00:00.
        assertTrue(stamp, stamp.compareTo(before) >= 0 && stamp.compareTo(after) <= 0);
    }
}
