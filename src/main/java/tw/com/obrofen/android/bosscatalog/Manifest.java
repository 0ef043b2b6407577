/*
 * Holds a custom permission name as a string constant for code to reference.
 */
package tw.com.obrofen.android.bosscatalog;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="tw.com.obrofen.android.demodirectory.permission.C2D_MESSAGE";
    }
}
