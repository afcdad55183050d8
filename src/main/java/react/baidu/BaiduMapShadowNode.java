package react.baidu;

import com.ali.fixHelper;
import com.facebook.csslayout.CSSMeasureMode;
import com.facebook.csslayout.CSSNodeAPI;
import com.facebook.csslayout.MeasureOutput;
import com.facebook.react.uimanager.LayoutShadowNode;

/**
 * Implementing MeasureFunction lets the layout engine ask this node for its own size. measure
 * writes the result into measureOutput.
 */
public class BaiduMapShadowNode extends LayoutShadowNode implements CSSNodeAPI.MeasureFunction {

    static {
        fixHelper.fixfunc(new int[]{2938, 2939});
    }

    public BaiduMapShadowNode() {
        
    }

    @Override
    public native void measure(CSSNodeAPI node, float width, CSSMeasureMode widthMode, float height, CSSMeasureMode heightMode, MeasureOutput measureOutput);
}
