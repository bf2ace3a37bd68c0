/*
 * Holds the custom push permission name as a string constant.
 */
package com.lk.qiyou.wlmq;

public final class Manifest {
  public static final class permission {
    public static final String push="cn.bmob.permission.push";
  }
}
