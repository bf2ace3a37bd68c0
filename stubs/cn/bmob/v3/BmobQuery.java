/*
 * Stand-in for Bmob's query (no registry serves its SDK): reads the in-memory tables of
 * BmobObject, sorted by order and cut at the limit, and answers on the main thread.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BmobQuery<T> {

    private int limit = Integer.MAX_VALUE;
    private String order;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** "field" sorts ascending, "-field" descending. */
    public void order(String order) {
        this.order = order;
    }

    /** Answers the stored objects of the listener's type argument. */
    @SuppressWarnings("unchecked")
    public void findObjects(Context context, final FindListener<T> listener) {
        Class<?> type = (Class<?>) ((ParameterizedType) listener.getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
        List<BmobObject> rows = BmobObject.table(type);
        if (order != null) {
            // ascending by the field, ties in saving order; "-field" is its exact reverse
            final String name = order.startsWith("-") ? order.substring(1) : order;
            Collections.sort(rows, new Comparator<BmobObject>() {
                @Override
                public int compare(BmobObject a, BmobObject b) {
                    return ((Comparable<Object>) value(a, name)).compareTo(value(b, name));
                }
            });
            if (order.startsWith("-")) {
                Collections.reverse(rows);
            }
        }
        final List<T> answer = new ArrayList<>();
        for (int i = 0; i < rows.size() && i < limit; i++) {
            answer.add((T) rows.get(i));
        }
        // This stub always answers onSuccess, even for an empty table, and never calls onError,
        // whereas Bmob calls onError when a query fails.
        BmobObject.onMain(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(answer);
            }
        });
    }

    private static Object value(Object row, String name) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name);
    }
}
