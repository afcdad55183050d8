package react.common;

import com.ali.fixHelper;

import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

// 扫描指令
public class ScanCommand
{
    /**
     * Result interface for a scan job, implemented by ScanModule$1. cclist carries the received
     * bytes.
     */
    public interface callback
    {
        void onCallback(ArrayList<Byte> cclist);

        void onAdfCallback(ArrayList<Byte> cclist, int carderr,
                           boolean mult);

        void onBusyback();

        void onCancellback();
    }

    /**
     * Public and null until something assigns it.
     */
    public callback imgCallback;

    Socket mSocket;
    int portNum;
    String _contrast;

    DataOutputStream outStr;
    String ipAddress;
    String myAddress;
    PortSrearchThread portSearch;
    ServerThread serverThread;
    ServerSocket sSocket;
    /**
     * scanCancelFlag and scanCancelEnable are not set in the constructor, so they start false.
     */
    boolean receiveEnable;
    ArrayList<Byte> receiveData;
    boolean scanCancelFlag;
    boolean scanCancelEnable;
    int _scansourcetype;

    String TAG = "ScanCommand";

    static
    {
        fixHelper.fixfunc(new int[]{2044, 2045, 2046, 2047, 2048, 2049, 2050, 2051, 2052, 2053, 2054});
    }

    // 供内部线程调用端口搜索
    static int access$000(ScanCommand command, int startPort)
    {
        return command.searchPort(startPort);
    }

    /**
     * receiveData starts empty, portNum starts at 0 and receiveEnable starts true. stopScanTcp
     * runs last, so every new command begins in a stopped state.
     */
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

        stopScanTcp();
    }

    public native void sendScanCancel();

    public native void startScanTCP();

    /**
     * These threads are inner classes rather than static ones. Each one therefore holds its
     * ScanCommand and can use its sockets and flags.
     */
    class SendScanStartThread extends Thread
    {
        static
        {
            fixHelper.fixfunc(new int[]{2981, 2982});
        }

        public native void run();
    }

    class SendScanCancelThread extends Thread
    {
        static
        {
            fixHelper.fixfunc(new int[]{1097, 1098});
        }

        public native void run();
    }

    public native String createBodyData(int paperSize, String fileName,
                                        int openID, String scanParam);

    private native int searchPort(int startPort);

    class PortSrearchThread extends Thread
    {
        /**
         * The range bounds are never set in the constructor, so both start at 0.
         */
        int scanPortSta;
        int scanPortEnd;

        static
        {
            fixHelper.fixfunc(new int[]{1715, 1716});
        }

        PortSrearchThread()
        {
        }

        public native void run();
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

        public native void run();
    }

    private native void createTcpSocket();

    public native String createCancelBodyData(int errorType, String strreceive);

    public native void stopScanTcp();

    public native boolean sendHttpPost();

    public native boolean sendHttpCancel();

    public native void setCallback(callback mycallback);
}
