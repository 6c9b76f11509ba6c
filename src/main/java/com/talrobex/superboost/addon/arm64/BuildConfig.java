package com.talrobex.superboost.addon.arm64;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrobex.superboost.addon.arm64";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.3";
  public static final String CHANNEL = "superboost_64bit_plugin";
  public static final String PACKAGE_NAME_32BIT = "com.talrobex.superboost";
}
