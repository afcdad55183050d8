/*
 * Tests the map module's location calls against Robolectric's LocationManager shadow. With an
 * enabled provider and a last known fix, getLocation resolves the promise with latitude and
 * longitude and also emits the event named by EVENT_LOCATION. With a provider but no fix, after
 * init() it holds the promise until the first update. With no provider it rejects with E_LOCATION.
 * The last test checks how the map's shadow node measures.
 */
package react.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.facebook.csslayout.CSSMeasureMode;
import com.facebook.csslayout.MeasureOutput;
import com.facebook.react.bridge.JavaOnlyMap;
import com.solterel.example.ReactHost;
import com.solterel.example.ScanPayLocationExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReactHost.ShadowArguments.class)
public class BaiduMapModuleTest {
    private final ReactHost host = new ReactHost();
    private final BaiduMapModule module = new BaiduMapModule(host.context);
    /**
     * This is the same system service the module reaches through host.context, so the shadow
     * settings made here are what the module sees.
     */
    private final LocationManager manager = (LocationManager) host.context.getSystemService(Context.LOCATION_SERVICE);

    private Location fix() {
        // A GPS fix at fixed coordinates, compared later within 1e-9 because they pass through
        // doubles in a map.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        return here;
    }

    @Test
    public void getLocationResolvesTheDeviceLocationAndSendsTheEvent() throws Exception {
        assertEquals("locationChange", module.getConstants().get("EVENT_LOCATION"));
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix());
        module.getLocation(host.promise());
        JavaOnlyMap location = (JavaOnlyMap) ScanPayLocationExample.next(host, 0).args[0];
        assertEquals(31.23, location.getDouble("latitude"), 1e-9);
        assertEquals(121.47, location.getDouble("longitude"), 1e-9);
        // The event is emitted in addition to resolving, under the name given by getConstants.
        assertEquals("locationChange", host.last("emit").args[0]);
    }

    @Test
    public void noLocationYetWaitsForTheFirstFix() throws Exception {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        module.init();
        module.getLocation(host.promise());
        // Idling first runs anything posted to the main looper, so a missing resolve means the
        // module is waiting, not just late.
        ShadowLooper.idleMainLooper();
        assertNull(host.last("resolve"));
        // The simulated update is what completes the pending promise.
        shadowOf(manager).simulateLocation(fix());
        assertEquals("resolve", ScanPayLocationExample.next(host, 0).method);
    }

    @Test
    public void noProviderRejects() throws Exception {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both GPS and network are disabled, leaving no provider.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        module.getLocation(host.promise());
        assertEquals("E_LOCATION", ScanPayLocationExample.next(host, 0).args[0]);
    }

    @Test
    public void shadowNodeTakesTheOfferedSize() {
        MeasureOutput out = new MeasureOutput();
        // Width is EXACTLY, so the offered 300 is taken; height is UNDEFINED with NaN offered and
        // comes out 0.
        new BaiduMapShadowNode().measure(null, 300, CSSMeasureMode.EXACTLY, Float.NaN, CSSMeasureMode.UNDEFINED, out);
        assertEquals(300, out.width, 0);
        assertEquals(0, out.height, 0);
    }
}
