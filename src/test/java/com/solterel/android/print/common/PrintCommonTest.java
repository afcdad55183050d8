/*
 * Tests three pieces of the print-common layer under Robolectric with native graphics, so real
 * bitmaps are decoded and measured. ImageDivide cuts an image into page-high slices, PaperTable
 * answers paper, quality and type lists per printer-model flag, and SettingData keeps settings in
 * shared preferences. SettingData is a singleton, so tests that read it call SettingData.clear()
 * first to keep values written by another test from leaking in.
 */
package com.solterel.android.print.common;

import static com.solterel.android.sdk.service.ImagePrintServiceTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintCommonTest {

    /**
     * The Robolectric application context, used for every ImageDivide and SettingData built here.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void imageDivideSplitsATallImageIntoPageHighParts() throws Exception {
        SettingData.clear();
        // paperSize is static and shared by every ImageDivide, so it is set before constructing
        // one rather than left as an earlier test set it.
        ImageDivide.paperSize = 0;
        ImageDivide divide = new ImageDivide(app);
        // A4 less 3 mm margins is 204 x 291 mm: 142 rows of a 100 pixel wide image fill a page
        assertEquals(4, divide.divideJpeg(Uri.fromFile(new File(image("divide.png", 100, 500, Color.RED, Color.BLUE)))));
        // The slices add back up to the source height: 142 + 142 + 142 + 74 = 500 rows, the last
        // page holding only the remainder.
        assertEquals(Arrays.asList(142, 142, 142, 74), Arrays.asList(divide.getFileHeight(0), divide.getFileHeight(1),
                divide.getFileHeight(2), divide.getFileHeight(3)));
        assertEquals(100, divide.getFileWidth());
        assertTrue(divide.getFileSize(3) > 0);
        // BASEFILE indexes the undivided source, so it reports the full 500 rows rather than a
        // slice.
        assertEquals(500, divide.getFileHeight(ImageDivide.BASEFILE));
        // a wide image goes on a landscape page, whole
        assertEquals(1, divide.divideJpeg(Uri.fromFile(new File(image("wide.png", 300, 100, Color.RED, Color.RED)))));
        // A path that does not exist yields 0 parts, not an exception.
        assertEquals(0, new ImageDivide(app).divideJpeg(Uri.fromFile(new File("/no/such.png"))));
    }

    @Test
    public void paperTableAnswersPerModelFlag() {
        PaperTable table = PaperTable.getInstance();
        List<String> inkjet = Arrays.asList("A4", "A5", "B5", "Letter", "Postcard");
        assertEquals(inkjet, table.getPaperNameList(PaperTable.PAPERMODEL_LEO));
        assertEquals(inkjet, table.getPaperNameList(PaperTable.PAPERMODEL_IJP));
        assertEquals(Arrays.asList("A4", "A5", "B5", "Letter"), table.getPaperNameList(PaperTable.PAPERMODEL_LBP));
        // get(4) is the fifth command in the list for that model.
        assertEquals("LEGAL", table.getPaperCommandList(PaperTable.PAPERMODEL_FUNAI_LEO).get(4));
        // A delta of 0 makes this an exact float comparison.
        assertEquals(4.2f, table.getPaperOffsetList(PaperTable.PAPERMODEL_MARS).get(0).width, 0);
        assertEquals(Arrays.asList("600", "300", "1200"), table.getQualityCommandList(PaperTable.PAPERMODEL_LEO_P));
        assertEquals("[Plain, Glossy]", table.getTypeNameList(PaperTable.PAPERMODEL_LEO_P).toString());
        // A model with no paper gives an empty list, not null.
        assertEquals(0, table.getPaperList(PaperTable.PAPERMODEL_NONE).size());
    }

    @Test
    public void settingDataHasDefaultsAndKeepsWrites() {
        SettingData.clear();
        SettingData setting = SettingData.getInstance(app);
        // getInstance() without a context returns the instance made by getInstance(app), so after
        // clear() the context form has to be called first.
        assertEquals(setting, SettingData.getInstance());
        assertEquals(PaperTable.PAPERMODEL_LEO, setting.getSettingInt(SettingData.KEY_PRINTER_MODEL));
        assertEquals(30, setting.getSettingInt(SettingData.KEY_TIMEOUT_TIME));
        assertTrue(setting.getSettingBoolean(SettingData.KEY_SCAN_BGREMOVAL_AUTO));
        setting.setSettingInt(SettingData.KEY_PAPERSIZE, 2);
        setting.setSettingString(SettingData.KEY_PRINTER_IP, "127.0.0.1");
        setting.setSettingBoolean(SettingData.KEY_SCAN_ADF, true);
        // clear() drops only the in-memory instance; building it again from the context shows that
        // the three writes reached storage.
        SettingData.clear();
        setting = SettingData.getInstance(app);
        assertEquals(2, setting.getSettingInt(SettingData.KEY_PAPERSIZE));
        // Reads the preferences file "SettingData" directly, which confirms where the IP is stored
        // and under which key.
        assertEquals("127.0.0.1", app.getSharedPreferences("SettingData", Context.MODE_PRIVATE).getString("PrinterIp", null));
        assertTrue(setting.getSettingBoolean(SettingData.KEY_SCAN_ADF));
        // setDefaultSetting overwrites the stored values, so the paper size written as 2 reads
        // back as 0.
        setting.setDefaultSetting();
        assertEquals(0, setting.getSettingInt(SettingData.KEY_PAPERSIZE));
        assertEquals("", setting.getSettingString(SettingData.KEY_PRINTER_IP));
    }
}
