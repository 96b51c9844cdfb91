package com.weldavia.i.caller.scree.free;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
