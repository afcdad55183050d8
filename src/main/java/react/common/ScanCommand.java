/*
 * Drives one network scan job over plain sockets and collects the scanned pages. startScanTCP
 * starts PortSrearchThread, which binds a local listener into sSocket. That thread then starts
 * ServerThread to receive pages and SendScanStartThread to POST /scan, telling the scanner this
 * host and the listener port. ServerThread takes each accepted connection as one page until an
 * empty one arrives, then reports through imgCallback. sendScanCancel and stopScanTcp share flags
 * and sockets with these threads, and closing sSocket is what ends a blocked ServerThread.
 */
package react.common;

import com.ali.fixHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

// 扫描指令
public class ScanCommand
{
    /**
     * Result interface for a scan job, implemented by ScanModuleCallback. page carries the received
     * bytes.
     */
    public interface callback
    {
        void onCallback(ArrayList<Byte> page);

        /**
         * ServerThread passes errorCode 0 for each page and 1 for the closing empty call, with
         * first true only on the first call of a run.
         */
        void onAdfCallback(ArrayList<Byte> page, int errorCode,
                           boolean first);

        void onBusyback();

        void onCancellback();
    }

    public callback imgCallback;

    Socket mSocket;
    /**
     * Local listener port; it is also sent as OpenID and inside FileName, so the cancel request
     * can name the same job.
     */
    int portNum;
    String _contrast;

    DataOutputStream outStr;
    String ipAddress;
    String myAddress;
    PortSrearchThread portSearch;
    ServerThread serverThread;
    ServerSocket sSocket;
    boolean receiveEnable;
    ArrayList<Byte> receiveData;
    /**
     * Set by sendScanCancel so the start and server threads stay silent instead of reporting busy
     * or results.
     */
    boolean scanCancelFlag;
    /**
     * True only after the scanner answered the scan request with 200; a cancel is sent to the
     * scanner only then.
     */
    boolean scanCancelEnable;
    int _scansourcetype;

    String TAG = "ScanCommand";

    static
    {
        fixHelper.fixfunc(new int[]{2044, 2045, 2046, 2047, 2048, 2049, 2050, 2051, 2052, 2053, 2054});
    }

    // 供内部线程调用端口搜索
    static int searchPort(ScanCommand command, int startPort)
    {
        return command.searchPort(startPort);
    }

    public ScanCommand(String ip, String myIp, int scantype,
                       String mycontrast)
    {
        this.receiveData = new ArrayList();
        this.portNum = 0;
        this.receiveEnable = true;
        this.ipAddress = ip;
        this.myAddress = myIp;
        this._contrast = mycontrast;
        this._scansourcetype = scantype;

        // Leaves the new command idle: receiveEnable, just set true, is cleared again until
        // startScanTCP sets it.
        stopScanTcp();
    }

    public void sendScanCancel()
    {
        // Raised before the thread starts, so a POST failing or a page run ending at the same time
        // is not reported.
        scanCancelFlag = true;
        new SendScanCancelThread().start();
    }

    public void startScanTCP()
    {
        receiveEnable = true;
        scanCancelFlag = false;
        receiveData.clear();
        portSearch = new PortSrearchThread();
        portSearch.start();
    }

    class SendScanStartThread extends Thread
    {
        static
        {
            fixHelper.fixfunc(new int[]{2981, 2982});
        }

        public void run()
        {
            if (!sendHttpPost() && !scanCancelFlag)
            {
                stopScanTcp();
                imgCallback.onBusyback();
            }
        }
    }

    class SendScanCancelThread extends Thread
    {
        static
        {
            fixHelper.fixfunc(new int[]{1097, 1098});
        }

        public void run()
        {
            // No cancel request goes out when the scanner never accepted the job; the local side
            // is stopped and onCancellback fires either way.
            if (scanCancelEnable)
            {
                sendHttpCancel();
            }
            stopScanTcp();
            imgCallback.onCancellback();
        }
    }

    public String createBodyData(int paperSize, String fileName,
                                        int openID, String scanParam)
    {
        return "PaperSize=" + paperSize + "&FileName=" + fileName + "&OpenID=" + openID
                + "&Host=" + myAddress + "&" + scanParam;
    }

    // 从startPort起找一个可监听的本地端口（0由系统分配）
    private int searchPort(int startPort)
    {
        for (int port = startPort; port < 65536; port++)
        {
            try
            {
                sSocket = new ServerSocket(port);
                // Returns the port actually bound, which differs from port when port is 0; the
                // bound socket stays open in sSocket for ServerThread.
                return sSocket.getLocalPort();
            } catch (IOException e)
            {
            }
        }
        return 0;
    }

    class PortSrearchThread extends Thread
    {
        int scanPortSta;
        int scanPortEnd;

        static
        {
            fixHelper.fixfunc(new int[]{1715, 1716});
        }

        PortSrearchThread()
        {
        }

        public void run()
        {
            // scanPortSta is never assigned, so it is 0 and the system picks a free port.
            portNum = searchPort(ScanCommand.this, scanPortSta);
            // Both threads start only after the listener is bound, so the scanner can connect back
            // as soon as it accepts the job.
            serverThread = new ServerThread();
            serverThread.start();
            new SendScanStartThread().start();
        }
    }

    class ServerThread extends Thread
    {
        static
        {
            fixHelper.fixfunc(new int[]{1634, 1635});
        }

        ServerThread()
        {
        }

        // 扫描仪每页连一次，发完即断开；空连接表示没有更多纸张，任务结束
        public void run()
        {
            // Kept in a local because stopScanTcp nulls sSocket; closing that socket makes accept
            // throw, which ends this thread through the catch.
            ServerSocket server = sSocket;
            ArrayList<ArrayList<Byte>> pages = new ArrayList<ArrayList<Byte>>();
            try
            {
                while (receiveEnable)
                {
                    Socket socket = server.accept();
                    InputStream in = socket.getInputStream();
                    byte[] buf = new byte[8192];
                    int len;
                    // A page is everything read until the scanner closes its side; bytes are boxed
                    // one by one into receiveData.
                    while ((len = in.read(buf)) != -1)
                    {
                        for (int i = 0; i < len; i++)
                        {
                            receiveData.add(buf[i]);
                        }
                    }
                    socket.close();
                    if (receiveData.isEmpty())
                    {
                        break;
                    }
                    pages.add(new ArrayList<Byte>(receiveData));
                    receiveData.clear();
                }
            } catch (IOException e)
            {
                // Any I/O failure, including the close done by stopScanTcp or a cancel, ends the
                // run with no callback.
                return;
            }
            if (scanCancelFlag)
            {
                return;
            }
            stopScanTcp();
            // Exactly one page goes to onCallback; zero or several go the ADF way. Three pages
            // give (p0,0,true), (p1,0,false), (p2,0,false), then (empty,1,false); zero pages give
            // only (empty,1,true).
            if (pages.size() == 1)
            {
                imgCallback.onCallback(pages.get(0));
                return;
            }
            for (int i = 0; i < pages.size(); i++)
            {
                imgCallback.onAdfCallback(pages.get(i), 0, i == 0);
            }
            imgCallback.onAdfCallback(new ArrayList<Byte>(), 1, pages.isEmpty());
        }
    }

    // ipAddress可带端口（ip:port），默认80
    private void createTcpSocket()
    {
        int colon = ipAddress.lastIndexOf(':');
        try
        {
            mSocket = colon < 0 ? new Socket(ipAddress, 80)
                    : new Socket(ipAddress.substring(0, colon), Integer.parseInt(ipAddress.substring(colon + 1)));
            outStr = new DataOutputStream(mSocket.getOutputStream());
        } catch (IOException e)
        {
            // Nulls signal failure; both senders check outStr and return false.
            mSocket = null;
            outStr = null;
        }
    }

    public String createCancelBodyData(int errorType, String strreceive)
    {
        return "ErrorType=" + errorType + "&OpenID=" + strreceive + "&Host=" + myAddress;
    }

    public void stopScanTcp()
    {
        receiveEnable = false;
        scanCancelEnable = false;
        try
        {
            if (sSocket != null)
            {
                sSocket.close();
            }
            if (mSocket != null)
            {
                mSocket.close();
            }
        } catch (IOException e)
        {
        }
        sSocket = null;
        mSocket = null;
        outStr = null;
        portSearch = null;
        serverThread = null;
    }

    // 请求扫描仪扫描，扫描仪空闲时回答200，忙时503
    public boolean sendHttpPost()
    {
        String body = createBodyData(_scansourcetype, "scan" + portNum + ".jpg", portNum, "Contrast=" + _contrast);
        createTcpSocket();
        if (outStr == null)
        {
            return false;
        }
        try
        {
            // Content-Length counts characters, which matches the bytes sent because writeBytes
            // writes one low byte per character. The Host header carries ipAddress as given, port
            // included.
            outStr.writeBytes("POST /scan HTTP/1.1\r\nHost: " + ipAddress
                    + "\r\nContent-Type: application/x-www-form-urlencoded\r\nContent-Length: " + body.length()
                    + "\r\nConnection: close\r\n\r\n" + body);
            outStr.flush();
            // Only the status line is read, for example HTTP/1.1 200 OK, and the socket is closed
            // right after.
            String status = new BufferedReader(new InputStreamReader(mSocket.getInputStream())).readLine();
            mSocket.close();
            // Success requires " 200" in the status line; a 503 or no line gives false, which
            // SendScanStartThread reports as busy.
            scanCancelEnable = status != null && status.contains(" 200");
            return scanCancelEnable;
        } catch (IOException e)
        {
            return false;
        }
    }

    public boolean sendHttpCancel()
    {
        // OpenID is portNum as text, matching the OpenID of the scan request; ErrorType is 0.
        String body = createCancelBodyData(0, String.valueOf(portNum));
        createTcpSocket();
        if (outStr == null)
        {
            return false;
        }
        try
        {
            outStr.writeBytes("POST /cancel HTTP/1.1\r\nHost: " + ipAddress
                    + "\r\nContent-Type: application/x-www-form-urlencoded\r\nContent-Length: " + body.length()
                    + "\r\nConnection: close\r\n\r\n" + body);
            outStr.flush();
            String status = new BufferedReader(new InputStreamReader(mSocket.getInputStream())).readLine();
            mSocket.close();
            return status != null && status.contains(" 200");
        } catch (IOException e)
        {
            return false;
        }
    }

    public void setCallback(callback mycallback)
    {
        imgCallback = mycallback;
    }
}
