/*
 * Builds real rows from ListsAdapter for a message that is saved and then queried back through
 * Bmob, and checks the texts, the avatar, the image grid's cells and toast, and row recycling. A
 * second test checks NetWorkImage.refreshAvatar. Image loads are asynchronous, so both tests poll
 * the main looper until a placeholder is replaced.
 */
package com.lk.qiyou.wlmq.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.lk.qiyou.wlmq.R;
import com.lk.qiyou.wlmq.bean.RidingMessage;
import com.lk.qiyou.wlmq.menu.RidingActivityTest;
import com.lk.qiyou.wlmq.util.NetWorkImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The message list with its image grid, and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    /** A picture served from this machine. */
    static final String PICTURE = "file://"
            + new File("src/main/res/drawable/bikelogo.png").getAbsolutePath();

    private final Application app = RuntimeEnvironment.getApplication();

    static int shownResource(ImageView view) {
        // Gives the resource id the drawable was created from; a picture decoded from a file must
        // differ from the placeholder.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Runs the main looper until the view no longer shows the given resource. */
    static void awaitPicture(ImageView view, int placeholder) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper so
        // the loader's posted result can be shown.
        for (int i = 0; i < 500 && shownResource(view) == placeholder; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(placeholder, shownResource(view));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messageRowShowsItsTextAndOneCellPerImage() throws Exception {
        RidingMessage message = new RidingMessage();
        message.setUserName("骑友甲");
        message.setDescribe("今天骑了五十公里");
        // Two keys, the second one empty, give one visible cell and one hidden cell.
        message.setImageUrl("{\"fileUrl0\":\"" + PICTURE + "\",\"fileUrl1\":\"\"}");
        // Saved with the shared listener, which ignores the outcome.
        message.save(app, RidingActivityTest.SAVED);
        final List<RidingMessage> messages = new ArrayList<>();
        new BmobQuery<RidingMessage>().findObjects(app, new FindListener<RidingMessage>() {
            @Override
            public void onSuccess(List<RidingMessage> object) {
                messages.addAll(object);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // The query answers on the main looper, so idling fills messages before the adapter reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        // A null convertView forces a fresh row to be inflated.
        View row = new ListsAdapter(app, messages).getView(0, null, new ListView(app));
        assertEquals("骑友甲", text(row, R.id.userName));
        assertEquals(message.getCreatedAt(), text(row, R.id.showfabuTime));
        assertEquals("今天骑了五十公里", text(row, R.id.showfabuContent));
        assertEquals(R.drawable.bikelogo, shownResource((ImageView) row.findViewById(R.id.userAvatar)));

        GridView grid = row.findViewById(R.id.fabuimage);
        // One cell per key, the empty one included.
        assertEquals(2, grid.getAdapter().getCount());
        ImageView picture = (ImageView) grid.getAdapter().getView(0, null, grid);
        ImageView empty = (ImageView) grid.getAdapter().getView(1, null, grid);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The picture cell starts on ic_launcher, the grid's placeholder, until the file loads.
        awaitPicture(picture, R.drawable.ic_launcher);

        picture.performClick();
        // The toast numbers cells from 1, so cell 0 reports 1.
        assertEquals("第1个", ShadowToast.getTextOfLatestToast());

        // the row recycled for a message without images keeps none of the first one's
        messages.add(new RidingMessage());
        // Passing the first row back as convertView checks that a message without images clears
        // the old grid adapter.
        View recycled = new ListsAdapter(app, messages).getView(1, row, new ListView(app));
        assertNull(((GridView) recycled.findViewById(R.id.fabuimage)).getAdapter());
    }

    @Test
    public void avatarLoadsItsUrlOrShowsTheDefaultHead() throws Exception {
        ImageView avatar = new ImageView(app);
        NetWorkImage.refreshAvatar(PICTURE, avatar);
        // The file loads and replaces the default head shown in the meantime.
        awaitPicture(avatar, R.drawable.default_head);

        NetWorkImage.refreshAvatar(null, avatar);
        // Without a URL the default head is set at once, so no polling is needed.
        assertEquals(R.drawable.default_head, shownResource(avatar));
        ImageView other = new ImageView(app);
        NetWorkImage.refreshAvatar("", other);
        assertEquals(R.drawable.default_head, shownResource(other));
    }
}
