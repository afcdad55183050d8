/*
 * Stand-in for Baidu's location SDK, which is not served here: the listener that LocationClient calls.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
