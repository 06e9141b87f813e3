package com.app.config;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "com.monsterrise.mergeup";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 2;
  public static final String versionName = "1.0.2";
}
