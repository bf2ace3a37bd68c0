/*
 * Stand-in for Bmob's query callback (no registry serves its SDK).
 */
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {

    public abstract void onSuccess(List<T> object);

    public abstract void onError(int code, String msg);
}
