package com.lk.qiyou.wlmq;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
