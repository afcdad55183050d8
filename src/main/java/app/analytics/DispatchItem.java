package app.analytics;

/**
 * 分发给ai处理的数据项（标记接口），aw.i实现它。
 */
public interface DispatchItem {
}
