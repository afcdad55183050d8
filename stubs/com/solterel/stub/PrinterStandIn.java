/*
 * Stand-in for a LAN printer, which can't be had here: a raw print server on 127.0.0.1 at the port
 * given (the project prints to PrintUtil.PRINT_PORT, 9100). It reads one job per connection until
 * the sender closes its side, and keeps what arrived: the PJL commands and the PCL XL pages with
 * their images (sizes and raster). A stream it can't read is answered on the back channel with a
 * "PCL XL error" report, as a printer asked for eBackChannel error reports does; then it closes.
 */
package com.solterel.stub;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class PrinterStandIn {

    /** One PCL XL page: its media, the image's source and destination sizes, and the raster. */
    public static class Page {
        public String mediaSize, mediaType;
        public int orientation, copies = 1, colorSpace, sourceWidth, sourceHeight, destWidth, destHeight;
        public byte[] raster;
        int rowBytes, pixelBytes;

        /** The pixel at (x, y) as 0xRRGGBB, or its gray level for a gray image. */
        public int pixel(int x, int y) {
            int i = y * rowBytes + x * pixelBytes;
            return pixelBytes == 1 ? raster[i] & 0xFF
                    : (raster[i] & 0xFF) << 16 | (raster[i + 1] & 0xFF) << 8 | raster[i + 2] & 0xFF;
        }

        @Override
        public String toString() {
            return mediaSize + (orientation == 1 ? " landscape " : " portrait ") + mediaType + ", image "
                    + sourceWidth + "x" + sourceHeight + (colorSpace == 2 ? " RGB" : " gray") + " on " + destWidth
                    + "x" + destHeight + " dots, " + raster.length + " bytes, " + copies + " copy";
        }
    }

    /** One connection: the PJL lines, the pages, and the error reported back if any. */
    public static class Job {
        public final List<String> pjl = new ArrayList<>();
        public final List<Page> pages = new ArrayList<>();
        public String error;
    }

    private static final byte[] UEL = "\u001B%-12345X".getBytes(ISO_8859_1);
    private static final int[] SIZE = {1, 2, 4, 2, 4, 4};
    private final int port;
    private final List<Job> jobs = new ArrayList<>();
    private ServerSocket server;

    public PrinterStandIn(int port) {
        this.port = port;
    }

    public PrinterStandIn start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", port));
        Thread t = new Thread(this::serve, "PrinterStandIn");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() throws IOException {
        server.close();
    }

    public synchronized List<Job> jobs() {
        return new ArrayList<>(jobs);
    }

    /** Waits until n jobs have arrived or ms have passed; returns the jobs so far. */
    public synchronized List<Job> awaitJobs(int n, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (jobs.size() < n && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return jobs();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                Job job = new Job();
                try {
                    // The whole connection is read before any of it is parsed, so a job is
                    // recorded only after the sender closes its side. A printer acts on the data
                    // as it arrives.
                    read(s.getInputStream().readAllBytes(), job);
                } catch (RuntimeException e) {
                    job.error = e.getMessage();
                    // The report gives only the subsystem and error lines. A printer's PCL XL
                    // error report also names the operator and the position where reading failed.
                    s.getOutputStream().write(("PCL XL error\r\n    Subsystem:  KERNEL\r\n    Error:      "
                            + job.error + "\r\n").getBytes(ISO_8859_1));
                }
                synchronized (this) {
                    jobs.add(job);
                    notifyAll();
                }
            } catch (IOException closed) {
                // the server was stopped, or the sender went away
            }
        }
    }

    private static void read(byte[] d, Job job) {
        int p = 0;
        while (p < d.length) {
            if (Arrays.equals(d, p, Math.min(p + UEL.length, d.length), UEL, 0, UEL.length)) {
                p += UEL.length;
                continue;
            }
            int eol = p;
            while (eol < d.length && d[eol] != '\n') {
                eol++;
            }
            String line = new String(d, p, eol - p, UTF_8).trim();
            p = eol + 1;
            if (line.isEmpty()) {
                continue;
            }
            if (!line.startsWith("@PJL")) {
                throw new IllegalStateException("NotPJL " + line);
            }
            job.pjl.add(line);
            // Only a switch to PCL XL is followed. Any other ENTER LANGUAGE is just recorded, and
            // the bytes after it are read as PJL lines, so they fail with NotPJL. A printer would
            // switch to that language instead.
            if (line.replace(" ", "").equalsIgnoreCase("@PJLENTERLANGUAGE=PCLXL")) {
                p = pclxl(d, p, job);
            }
        }
    }

    /** Reads a PCL XL stream (binding '(', high byte first) up to the next UEL; returns where it stopped. */
    private static int pclxl(byte[] d, int p, Job job) {
        int eol = p;
        while (eol < d.length && d[eol] != '\n') {
            eol++;
        }
        if (!new String(d, p, eol - p, ISO_8859_1).startsWith("( HP-PCL XL;")) {
            throw new IllegalStateException("UnsupportedBinding");
        }
        p = eol + 1;
        Map<Integer, Object> attrs = new HashMap<>();
        Object value = null;
        Page page = null;
        int colorSpace = 0;
        boolean session = false;
        while (p < d.length && d[p] != 0x1B) {
            int tag = d[p++] & 0xFF;
            if (tag >= 0xC0 && tag <= 0xC5) {
                value = num(d, p, SIZE[tag - 0xC0]);
                p += SIZE[tag - 0xC0];
            } else if (tag >= 0xC8 && tag <= 0xCD) {
                boolean shortLength = (d[p++] & 0xFF) == 0xC0;
                int n = (int) num(d, p, shortLength ? 1 : 2);
                p += shortLength ? 1 : 2;
                value = Arrays.copyOfRange(d, p, p + n * SIZE[tag - 0xC8]);
                p += n * SIZE[tag - 0xC8];
            } else if (tag >= 0xD0 && tag <= 0xD5) {
                int size = SIZE[tag - 0xD0];
                value = new long[]{num(d, p, size), num(d, p + size, size)};
                p += 2 * size;
            } else if (tag >= 0xE0 && tag <= 0xE5) {
                p += 4 * SIZE[tag - 0xE0];
            } else if (tag == 0xF8) {
                attrs.put(d[p++] & 0xFF, value);
            } else if (tag == 0xF9) {
                attrs.put((int) num(d, p, 2), value);
                p += 2;
            } else if (tag >= 0x41 && tag <= 0xBF) {
                if (tag == 0x41) {
                    require(attrs, 0x86, 0x89);
                    session = true;
                } else if (!session) {
                    throw new IllegalStateException("IllegalOperatorSequence");
                } else if (tag == 0x43) {
                    page = new Page();
                    Object size = attrs.get(0x25), type = attrs.get(0x27);
                    page.mediaSize = size instanceof byte[] ? new String((byte[]) size, ISO_8859_1) : "size " + size;
                    page.mediaType = type == null ? null : new String((byte[]) type, ISO_8859_1);
                    page.orientation = ((Number) attrs.getOrDefault(0x28, 0L)).intValue();
                    job.pages.add(page);
                } else if (tag == 0x6A) {
                    require(attrs, 0x03);
                    colorSpace = ((Number) attrs.get(0x03)).intValue();
                } else if (tag == 0xB0) {
                    require(attrs, 0x62, 0x64, 0x6B, 0x6C);
                    if (page == null) {
                        throw new IllegalStateException("IllegalOperatorSequence");
                    }
                    page.colorSpace = colorSpace;
                    page.sourceWidth = ((Number) attrs.get(0x6C)).intValue();
                    page.sourceHeight = ((Number) attrs.get(0x6B)).intValue();
                    long[] dest = (long[]) attrs.getOrDefault(0x67, new long[]{page.sourceWidth, page.sourceHeight});
                    page.destWidth = (int) dest[0];
                    page.destHeight = (int) dest[1];
                    boolean direct = ((Number) attrs.get(0x64)).intValue() == 0;
                    page.pixelBytes = direct && colorSpace == 2 ? 3 : 1;
                    page.rowBytes = (page.sourceWidth * page.pixelBytes + 3) / 4 * 4;
                    page.raster = new byte[page.rowBytes * page.sourceHeight];
                } else if (tag == 0xB1) {
                    require(attrs, 0x63, 0x65, 0x6D);
                    int start = ((Number) attrs.get(0x6D)).intValue(), rows = ((Number) attrs.get(0x63)).intValue();
                    boolean longLength = (d[p++] & 0xFF) == 0xFA;
                    int n = (int) num(d, p, longLength ? 4 : 1);
                    p += longLength ? 4 : 1;
                    if (page == null || page.raster == null || n != rows * page.rowBytes
                            || (start + rows) * page.rowBytes > page.raster.length) {
                        throw new IllegalStateException("IllegalDataLength");
                    }
                    // The image rows are copied byte for byte, whatever compression the stream's
                    // attributes ask for. A printer decompresses ReadImage data before placing it.
                    System.arraycopy(d, p, page.raster, start * page.rowBytes, n);
                    p += n;
                } else if (tag == 0x44) {
                    if (page == null) {
                        throw new IllegalStateException("IllegalOperatorSequence");
                    }
                    page.copies = ((Number) attrs.getOrDefault(0x31, 1L)).intValue();
                    page = null;
                } else if (tag == 0x42) {
                    session = false;
                }
                // Any operator not tested above is accepted with no effect beyond clearing the
                // attributes. Nothing is drawn, whereas a printer renders paths, text and other
                // graphics operators.
                attrs.clear();
            } else if (tag != 0x00 && tag != 0x09 && tag != 0x0A && tag != 0x0D && tag != 0x20) {
                throw new IllegalStateException("IllegalTag 0x" + Integer.toHexString(tag));
            }
        }
        if (session) {
            throw new IllegalStateException("MissingEndSession");
        }
        return p;
    }

    private static void require(Map<Integer, Object> attrs, int... ids) {
        for (int id : ids) {
            if (attrs.get(id) == null) {
                throw new IllegalStateException("MissingAttribute 0x" + Integer.toHexString(id));
            }
        }
    }

    private static long num(byte[] d, int p, int size) {
        if (p + size > d.length) {
            throw new IllegalStateException("UnexpectedEndOfStream");
        }
        long v = 0;
        for (int i = 0; i < size; i++) {
            v = v << 8 | (d[p + i] & 0xFF);
        }
        return v;
    }
}
