package com.jalnevo.Sechs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.hrbdqpnzfk.lvyxszwq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ali";
  public static final int VERSION_CODE = 769;
  public static final String VERSION_NAME = "7.6.8";
}
