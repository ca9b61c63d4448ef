/*
 * Connects MapCollections' abstract col* hooks to one ArrayMap, so collection views built by
 * MapCollections read and change that map. Entry reads index the map's mArray directly, while
 * lookups, puts, removals and clears call the map's own methods.
 */
package unnamed;

import java.util.Map;

class MapCollectionsAdapter extends MapCollections<Object, Object> {
    final ArrayMap map;
    
    MapCollectionsAdapter(final ArrayMap map) {
        super();
        this.map = map;
    }
    
    @Override
    protected Object colGetEntry(final int index, final int offset) {
        // keys and values are interleaved in the backing array
        return this.map.mArray[(index << 1) + offset];
    }
    
    @Override
    protected int colIndexOfKey(final Object key) {
        return this.map.indexOfKey(key);
    }
    
    @Override
    protected int colGetSize() {
        // mSize counts key-value pairs, not array slots, so it is half the number of filled mArray
        // entries.
        return this.map.mSize;
    }
    
    @Override
    protected int colIndexOfValue(final Object value) {
        return this.map.indexOfValue(value);
    }
    
    @Override
    protected Map colGetMap() {
        return this.map;
    }
    
    @Override
    protected void colPut(final Object key, final Object value) {
        this.map.put(key, value);
    }
    
    @Override
    protected Object colSetValue(final int index, final Object value) {
        return this.map.setValueAt(index, value);
    }
    
    @Override
    protected void colRemoveAt(final int index) {
        this.map.removeAt(index);
    }
    
    @Override
    protected void colClear() {
        this.map.clear();
    }
}
