/*
 * Stand-in for Bmob's save callback (no registry serves its SDK).
 */
package cn.bmob.v3.listener;

public abstract class SaveListener {

    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
