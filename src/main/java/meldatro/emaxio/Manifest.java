/*
 * Holds one constant naming an app-specific permission string for reuse.
 */
package meldatro.emaxio;

public final class Manifest {
    public static final class permission {
        public static final String	C2D_MESSAGE	= "com.meldatro.emaxio.foaid.permission.C2D_MESSAGE"   ;
    }
}
