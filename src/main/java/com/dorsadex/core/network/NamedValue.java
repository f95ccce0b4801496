/*
 * Immutable pairing of a name with an untyped value; neither is checked for null.
 */
package com.dorsadex.core.network;

class NamedValue {
    private String name;
    private Object value;

    NamedValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
