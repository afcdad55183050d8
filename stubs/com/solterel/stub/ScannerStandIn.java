/*
 * Stand-in for the network scanner that ScanCommand drives (a device, not had here). It listens on
 * 127.0.0.1 and speaks ScanCommand's protocol: "POST /scan" with PaperSize, FileName, OpenID (the
 * port to send to), Host and Contrast answers 200 and starts a scan, or 503 "busy" while a scan
 * runs; "POST /cancel" with the same OpenID stops that scan. A scan takes scanMillis, then sends
 * each page (a JPEG that it draws) on its own connection to the requester's address at OpenID,
 * then an empty connection: no more paper. feederPages > 0 scans that many pages from the feeder
 * (ADF), else one page from the glass.
 */
package com.solterel.stub;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ScannerStandIn {
    public volatile int scanMillis = 300;
    public volatile int feederPages;
    private ServerSocket server;
    private volatile String jobPort; // OpenID of the running scan, null when idle

    /** Starts listening; returns the address to give ScanModule.scan ("127.0.0.1:port"). */
    public String start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    new Thread(() -> serve(s)).start();
                }
            } catch (IOException closed) {
            }
        });
        t.setDaemon(true);
        t.start();
        return "127.0.0.1:" + server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String request = in.readLine();
            int length = 0;
            for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
            }
            char[] body = new char[length];
            for (int n = 0; n < length; ) n += in.read(body, n, length - n);
            Map<String, String> form = new HashMap<>();
            for (String kv : new String(body).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) form.put(kv.substring(0, eq), kv.substring(eq + 1));
            }
            String status = "404 Not Found";
            if (request != null && request.startsWith("POST /scan ")) {
                synchronized (this) {
                    if (jobPort != null) {
                        status = "503 Service Unavailable";
                    } else {
                        status = "200 OK";
                        jobPort = form.get("OpenID");
                        String port = jobPort;
                        InetAddress to = s.getInetAddress();
                        new Thread(() -> scan(to, port)).start();
                    }
                }
            } else if (request != null && request.startsWith("POST /cancel ")) {
                synchronized (this) {
                    if (form.get("OpenID") != null && form.get("OpenID").equals(jobPort)) {
                        jobPort = null;
                        status = "200 OK";
                    } else {
                        status = "409 Conflict";
                    }
                }
            }
            String text = status.startsWith("503") ? "busy" : status.substring(4);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + text.length() + "\r\nConnection: close\r\n\r\n" + text).getBytes("UTF-8"));
            out.flush();
            s.close();
        } catch (IOException e) {
        }
    }

    private void scan(InetAddress to, String port) {
        try {
            Thread.sleep(scanMillis);
            int pages = feederPages > 0 ? feederPages : 1;
            for (int i = 1; i <= pages && port.equals(jobPort); i++) {
                try (Socket data = new Socket(to, Integer.parseInt(port))) {
                    data.getOutputStream().write(page(i));
                }
            }
            if (port.equals(jobPort)) {
                new Socket(to, Integer.parseInt(port)).close();
            }
        } catch (Exception e) {
        } finally {
            synchronized (this) {
                if (port.equals(jobPort)) jobPort = null;
            }
        }
    }

    // A small white page (A4 at 30 dpi) with a frame and one dark bar per page number.
    private static byte[] page(int number) throws IOException {
        BufferedImage img = new BufferedImage(248, 351, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 351; y++) {
            for (int x = 0; x < 248; x++) {
                boolean frame = x < 10 || y < 10 || x >= 238 || y >= 341;
                boolean bar = y >= 30 && y < 40 && x >= 20 && x < 20 + 20 * number;
                img.setRGB(x, y, frame || bar ? 0x202020 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
