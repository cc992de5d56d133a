package com.dortanor.zdnews;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dortanor.zdnews";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.0.41";
  public static final int VERSION_CODE = 41;
}
