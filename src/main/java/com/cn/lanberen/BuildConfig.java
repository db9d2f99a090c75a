package com.cn.lanberen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.cn.lanberen";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 113;
  public static final String VERSION_NAME = "1.1.3";
}
