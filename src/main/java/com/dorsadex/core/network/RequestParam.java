/*
 * Holds one named request parameter as either a text value or a file, together with whether it
 * enters the signature.
 */
package com.dorsadex.core.network;

import java.io.File;

/**
 * One request parameter. Text values take part in the signature; a file (a multipart part) does
 * not.
 */
public class RequestParam {
    private final String name;
    private final String value;
    private final File file;
    private final boolean signed;

    public RequestParam(String name, String value) {
        this.name = name;
        this.value = value;
        this.file = null;
        this.signed = true;
    }

    /**
     * Numbers are sent as decimal text, e.g. 42L becomes "42", and are signed like any other text.
     */
    public RequestParam(String name, long value) {
        this(name, String.valueOf(value));
    }

    /**
     * Only this package creates file params; value stays null, and that null is what keeps a file
     * out of queries, form bodies and the signature.
     */
    RequestParam(String name, File file) {
        this.name = name;
        this.value = null;
        this.file = file;
        this.signed = false;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    File getFile() {
        return file;
    }

    public boolean isSigned() {
        return signed;
    }
}
