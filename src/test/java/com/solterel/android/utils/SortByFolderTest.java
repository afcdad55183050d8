/*
 * Checks three file comparators, which order a folder and three files by name, size or modified
 * time. Each comparator takes two boolean flags. Files are made in a temporary folder with chosen
 * sizes and times, so each key gives a different order of the three files.
 */
package com.solterel.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SortByFolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes size zero bytes and sets the modified time in epoch milliseconds, so size and time
     * are chosen independently of the name.
     */
    File file(String name, int size, long time) throws Exception {
        File f = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        f.setLastModified(time);
        return f;
    }

    List<String> sorted(Comparator<File> c, File... files) {
        // Sorting a copy leaves the passed array in its given order.
        File[] all = files.clone();
        Arrays.sort(all, c);
        List<String> names = new ArrayList<String>();
        for (File f : all) {
            names.add(f.getName());
        }
        return names;
    }

    @Test
    public void foldersThenFilesInEachOrder() throws Exception {
        File dir = tmp.newFolder("Zdir");
        // Sizes are 10, 20 and 30 bytes and times 3, 2 and 1 ×10^12 ms for A, c and b. Ordering by
        // name gives A, b, c; by ascending size A, c, b; by time b, c, A or its reverse.
        File b = file("b.pdf", 30, 1000000000000L), a = file("A.txt", 10, 3000000000000L), c = file("c.png", 20, 2000000000000L);
        assertEquals(Arrays.asList("Zdir", "A.txt", "b.pdf", "c.png"), sorted(new SortByFolderAndName(true, false), a, b, c, dir));
        // With flags (false, true) the whole name order is reversed, folder included, so Zdir
        // comes last.
        assertEquals(Arrays.asList("c.png", "b.pdf", "A.txt", "Zdir"), sorted(new SortByFolderAndName(false, true), a, b, c, dir));
        assertEquals(Arrays.asList("Zdir", "A.txt", "c.png", "b.pdf"), sorted(new SortByFolderAndSize(true, false), b, c, dir, a));
        // With flags (true, true), files go from newest to oldest: A.txt at 3, c.png at 2, then
        // b.pdf at 1, with the folder still leading.
        assertEquals(Arrays.asList("Zdir", "A.txt", "c.png", "b.pdf"), sorted(new SortByFolderAndTime(true, true), b, c, dir, a));
    }
}
