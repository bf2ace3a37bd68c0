/*
 * Stand-in for Bmob's hosted database (no registry serves its SDK): a small working replacement
 * that keeps saved objects in memory, one table per class, and answers on the main thread as
 * the hosted service does.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.listener.SaveListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BmobObject {

    private static final Map<Class<?>, List<BmobObject>> TABLES = new HashMap<>();

    private String objectId;
    private String createdAt;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /** Stores this object in its class's table with a new objectId and createdAt. */
    public void save(Context context, final SaveListener listener) {
        // This stub always ends in onSuccess and never calls onFailure, and it ignores the
        // context, unlike Bmob, which reports a failed save through onFailure.
        synchronized (TABLES) {
            objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            TABLES.computeIfAbsent(getClass(), type -> new ArrayList<>()).add(this);
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    static void onMain(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A copy of the table that holds the objects of the given class. */
    static List<BmobObject> table(Class<?> type) {
        synchronized (TABLES) {
            List<BmobObject> table = TABLES.get(type);
            return table == null ? new ArrayList<BmobObject>() : new ArrayList<>(table);
        }
    }
}
