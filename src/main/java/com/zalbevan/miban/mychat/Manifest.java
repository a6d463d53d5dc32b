/*
 * Holds the custom permission name strings for this application package as constants, grouped in a
 * nested permission class so other code can refer to them by field; the names cover push receipt,
 * push messages and push provider access.
 */
package com.zalbevan.miban.mychat;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.zalbevan.miban.mychat.permission.MIPUSH_RECEIVE";

    public static final String MESSAGE = "com.zalbevan.miban.mychat.push.permission.MESSAGE";

    public static final String C2D_MESSAGE = "com.zalbevan.miban.mychat.permission.C2D_MESSAGE";

    public static final String PROCESS_PUSH_MSG = "com.zalbevan.miban.mychat.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_WRITE_PROVIDER = "com.zalbevan.miban.mychat.permission.PUSH_WRITE_PROVIDER";

    public static final String PUSH_PROVIDER = "com.zalbevan.miban.mychat.permission.PUSH_PROVIDER";
  }
}
