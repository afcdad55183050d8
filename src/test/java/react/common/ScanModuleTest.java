package react.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.JavaOnlyArray;
import com.solterel.example.ReactHost;
import com.solterel.example.ScanPayLocationExample;
import com.solterel.stub.ScannerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReactHost.ShadowArguments.class, ScanPayLocationExample.ShadowMediaScanner.class})
public class ScanModuleTest {
    private final ReactHost host = new ReactHost();
    private final ScannerStandIn scanner = new ScannerStandIn();
    private String address;
    private File path;

    @Before
    public void setUp() throws Exception {
        address = scanner.start();
        path = File.createTempFile("scan", ".jpg");
    }

    @After
    public void tearDown() throws Exception {
        scanner.stop();
    }

    private ReactHost.Call scan(ScanModule module) throws Exception {
        int n = host.calls.size();
        module.scan(path.getPath(), 0, address, host.promise());
        return ScanPayLocationExample.next(host, n);
    }

    @Test
    public void scanSavesThePageAndResolvesItsPath() throws Exception {
        ReactHost.Call c = scan(new ScanModule(host.context));
        assertEquals("resolve", c.method);
        assertEquals(path.getPath(), c.args[0]);
        byte[] jpeg = Files.readAllBytes(path.toPath());
        assertTrue(jpeg.length > 100 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
    }

    @Test
    public void feederPagesAreSavedAndResolvedAsAList() throws Exception {
        scanner.feederPages = 2;
        ReactHost.Call c = scan(new ScanModule(host.context));
        JavaOnlyArray paths = (JavaOnlyArray) c.args[0];
        assertEquals(2, paths.size());
        assertEquals(path.getPath(), paths.getString(0));
        assertTrue(new File(paths.getString(1)).length() > 100 && paths.getString(1).endsWith("_2.jpg"));
    }

    @Test
    public void busyScannerRejects() throws Exception {
        scanner.scanMillis = 1500;
        ScanModule first = new ScanModule(host.context);
        first.scan(path.getPath(), 0, address, host.promise());
        Thread.sleep(200);
        ReactHost.Call c = scan(new ScanModule(host.context));
        assertEquals("reject", c.method);
        assertEquals("E_SCANNER_BUSY", c.args[0]);
        first.stop();
    }

    @Test
    public void cancelRejectsAndFreesTheScanner() throws Exception {
        scanner.scanMillis = 1500;
        ScanModule module = new ScanModule(host.context);
        int n = host.calls.size();
        module.scan(path.getPath(), 0, address, host.promise());
        Thread.sleep(200);
        module.cancel();
        ReactHost.Call c = ScanPayLocationExample.next(host, n);
        assertEquals("E_SCAN_CANCELLED", c.args[0]);
        scanner.scanMillis = 0;
        assertEquals("resolve", scan(module).method);
    }
}
