/*
 * Supplies the layout engine's measure function for a map node: the node takes whatever size it is
 * offered on each axis, or 0 on an axis whose mode is UNDEFINED.
 */
package react.baidu;

import com.ali.fixHelper;
import com.facebook.csslayout.CSSMeasureMode;
import com.facebook.csslayout.CSSNodeAPI;
import com.facebook.csslayout.MeasureOutput;
import com.facebook.react.uimanager.LayoutShadowNode;

public class BaiduMapShadowNode extends LayoutShadowNode implements CSSNodeAPI.MeasureFunction {

    static {
        fixHelper.fixfunc(new int[]{2938, 2939});
    }

    public BaiduMapShadowNode() {
        
    }

    // 地图没有内容尺寸，占满给出的空间
    @Override
    public void measure(CSSNodeAPI node, float width, CSSMeasureMode widthMode, float height, CSSMeasureMode heightMode, MeasureOutput measureOutput) {
        // For example, width 320 in EXACTLY mode with an UNDEFINED height measures as 320 by 0.
        measureOutput.width = widthMode == CSSMeasureMode.UNDEFINED ? 0 : width;
        measureOutput.height = heightMode == CSSMeasureMode.UNDEFINED ? 0 : height;
    }
}
