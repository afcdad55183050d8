package com.solterel.example;

import android.os.SystemClock;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.soloader.SoLoader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The React Native host's part of the bridge, for examples and tests under Robolectric. API:
 *   @Config(shadows = ReactHost.ShadowArguments.class): Arguments.createMap()/createArray() give JavaOnlyMap/JavaOnlyArray
 *   new ReactHost(): host.context is a ReactApplicationContext on the application, initialized with a proxy
 *     CatalystInstance whose queues run each Runnable at once (SoLoader in test mode: no JNI libraries)
 *   host.calls: each JS module call and promise outcome in order, Call(module, method, args), e.g.
 *     RCTDeviceEventEmitter.emit[name, data], RCTEventEmitter.receiveEvent[viewId, name, data],
 *     Promise.resolve[value], Promise.reject[code, message] (arguments as the module passed them)
 *   host.promise(): a Promise recording its outcome in host.calls
 *   host.last(method): the last call of that method ("emit", "resolve", "reject", ...) or null
 *   host.await(method, ms): idles the main looper until such a call arrives or ms pass; returns last(method)
 */
public class ReactHost {
    public static final class Call {
        public final String module, method;
        public final Object[] args;

        Call(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }

        public String toString() {
            return module + "." + method + Arrays.deepToString(args);
        }
    }

    @Implements(Arguments.class)
    public static class ShadowArguments {
        @Implementation
        public static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        @Implementation
        public static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }

    public final List<Call> calls = new CopyOnWriteArrayList<>();
    public final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    public ReactHost() {
        SoLoader.setInTestMode(); // RN's classes load their JNI libraries through SoLoader: none here
        context.initializeWithInstance(proxy(CatalystInstance.class, "CatalystInstance"));
    }

    public Promise promise() {
        return proxy(Promise.class, "Promise");
    }

    public Call last(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).method.equals(method)) return calls.get(i);
        }
        return null;
    }

    public Call await(String method, long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        Call c;
        while ((c = last(method)) == null && SystemClock.uptimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        return c;
    }

    // one handler serves the instance, its queues, JS modules and promises
    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, String name) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            String n = m.getName();
            if (m.getDeclaringClass() == Object.class) {
                return n.equals("equals") ? p == a[0] : n.equals("hashCode") ? System.identityHashCode(p) : name;
            }
            Class<?> r = m.getReturnType();
            if (n.equals("getJSModule")) return proxy((Class<?>) a[a.length - 1], ((Class<?>) a[a.length - 1]).getSimpleName());
            if (n.equals("getReactQueueConfiguration") || n.endsWith("QueueThread")) return proxy(r, n);
            if (n.equals("runOnQueue")) { ((Runnable) a[0]).run(); return null; }
            if (n.equals("callOnQueue")) return java.util.concurrent.CompletableFuture.completedFuture(((java.util.concurrent.Callable<?>) a[0]).call());
            if (r == boolean.class) return n.equals("isOnThread");
            if (r.isPrimitive() && r != void.class) return 0;
            if (type != CatalystInstance.class) calls.add(new Call(name, n, a));
            return null;
        });
    }
}
