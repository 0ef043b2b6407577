package tw.com.obrofen.android.bosscatalog;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
