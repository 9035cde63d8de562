package jp.co.velsavex.EndlessDribble;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
