package react.common;

import com.ali.fixHelper;

import java.util.ArrayList;

/**
 * Callback bound to one ScanModule, kept in this$0. It reaches the module's promise, paths and
 * context through the module's access$ methods.
 */
class ScanModule$1 implements ScanCommand.callback {
    ScanModule this$0;

    static {
        fixHelper.fixfunc(new int[]{1949, 1950, 1951, 1952, 1953});
    }

    ScanModule$1(ScanModule module) {
        this.this$0 = module;
    }

    public native void onCallback(ArrayList<Byte> normalList);

    public native void onAdfCallback(ArrayList<Byte> adfList, int errorCode, boolean first);

    public native void onBusyback();

    public native void onCancellback();
}
