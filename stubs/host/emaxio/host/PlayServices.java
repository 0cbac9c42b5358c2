// Stand-in of Google Play services on the phone (a Robolectric shadow, not the maker's code): the services app is
// installed and up to date, so GoogleApiAvailability answers SUCCESS; the GCM, Instance ID and notification hub
// stand-ins of stubs/sdk serve what the app asks of it.
package emaxio.host;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class PlayServices {
    @Implementation
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
