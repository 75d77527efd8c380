// Stand-in for a Firebase snapshot: a value, and the children of a map value.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String key) {
        // A key holding slashes is looked up as one map key; Firebase walks down each path
        // segment.
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(key) : null);
    }
}
