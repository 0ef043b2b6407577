/*
 * Keeps a context and path per instance beside one static ORMLite ConnectionSource that all
 * instances share.
 */
package tw.com.obrofen.android.demodirectory.util;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;

public class ConnectionFactory {
    private Context c;
    private String path;

    private static ConnectionSource connectionSource;

    public ConnectionFactory(Context context, String activityPath) {
        this.c = context;
        this.path = activityPath;
    }

    /**
     * Returns the shared connection source.
     * @return connectionSource
     */
    public ConnectionSource getConnectionSource() {
        // This returns the class-wide static, the same whichever context or path the instance was
        // built with.
        return connectionSource;
    }
}
