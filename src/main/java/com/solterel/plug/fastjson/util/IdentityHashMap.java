package com.solterel.plug.fastjson.util;

import com.ali.fixHelper;

/**
 * Buckets are chained through Entry.next. indexMask is the table size minus 1, so a hash ANDed
 * with it selects a bucket.
 */
public class IdentityHashMap<K, V>
{

    static
    {
        fixHelper.fixfunc(new int[]{2157, 2158, 2159, 2160, 2161});
    }

    @SuppressWarnings("unchecked")
    public IdentityHashMap() {
        
        this.indexMask = DEFAULT_TABLE_SIZE - 1;
        this.buckets = new Entry[DEFAULT_TABLE_SIZE];
    }

    @SuppressWarnings("unchecked")
    public IdentityHashMap(int tableSize){
        
    }
    
    public native boolean put(K key, V value);
    
    public final native V get(K key);
    
    public native int size();
    
    /**
     * Must stay a power of two, so that masking with 1023 acts as a modulo.
     */
    public final static int DEFAULT_TABLE_SIZE = 1024;

    private Entry<K, V>[]    buckets;
    private int              indexMask;
    
    /**
     * Caches the key's hash code alongside the link to the next entry in the same bucket.
     */
    protected final static class Entry<K, V>{

        static
        {
            fixHelper.fixfunc(new int[]{2185, 1});
        }
        public K key;
        public V value;

        public Entry<K, V> next;
        public int hashCode;

        public Entry(K key, V value, int hashCode, Entry<K, V> next){
            this.key = key;
            this.value = value;
            this.hashCode = hashCode;
            this.next = next;
        }
    }

}
