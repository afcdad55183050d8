/*
 * Maps keys to values by reference identity, using a fixed array of singly linked chains. A key's
 * bucket is System.identityHashCode ANDed with indexMask, and put pushes new entries onto the head
 * of that chain. The table never grows and the class has no removal, so chains only lengthen as
 * distinct keys are added.
 */
package com.solterel.plug.fastjson.util;

import com.ali.fixHelper;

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
        
        // tableSize must be a power of two so that tableSize - 1 is an all-ones mask. For example,
        // 1024 gives 1023, which keeps every bucket index within 0..1023.
        this.indexMask = tableSize - 1;
        this.buckets = new Entry[tableSize];
    }
    
    /**
     * Keys are compared by identity. Returns true when the key was already there and its value was replaced.
     */
    public boolean put(K key, V value) {
        final int hash = System.identityHashCode(key);
        final int bucket = hash & indexMask;
        for (Entry<K, V> entry = buckets[bucket]; entry != null; entry = entry.next) {
            if (key == entry.key) {
                entry.value = value;
                return true;
            }
        }
        // A key not found in the chain becomes the new head, and put returns false to signal an
        // insert.
        buckets[bucket] = new Entry<K, V>(key, value, hash, buckets[bucket]);
        return false;
    }
    
    public final V get(K key) {
        // get returns null both for a missing key and for a key stored with a null value.
        final int bucket = System.identityHashCode(key) & indexMask;
        for (Entry<K, V> entry = buckets[bucket]; entry != null; entry = entry.next) {
            if (key == entry.key) {
                return entry.value;
            }
        }
        return null;
    }
    
    /**
     * size walks every bucket and chain on each call, so its cost grows with the table length plus
     * the entry count.
     */
    public int size() {
        int size = 0;
        for (Entry<K, V> entry : buckets) {
            for (; entry != null; entry = entry.next) {
                size++;
            }
        }
        return size;
    }
    
    public final static int DEFAULT_TABLE_SIZE = 1024;

    private Entry<K, V>[]    buckets;
    private int              indexMask;
    
    protected final static class Entry<K, V>{

        static
        {
            fixHelper.fixfunc(new int[]{2185, 1});
        }
        public K key;
        public V value;

        public Entry<K, V> next;
        /**
         * Holds the identity hash that put computed for the key.
         */
        public int hashCode;

        public Entry(K key, V value, int hashCode, Entry<K, V> next){
            this.key = key;
            this.value = value;
            this.hashCode = hashCode;
            this.next = next;
        }
    }

}
