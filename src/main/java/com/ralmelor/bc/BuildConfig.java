package com.ralmelor.bc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralmelor.dc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dc";
  public static final int VERSION_CODE = 510;
  public static final String VERSION_NAME = "9.25";
  public static final boolean CACHE_ACTIVE = true;
}
