/*
 * Groups a named set of uploads with the per-file scan results held in Files. Both fields stay
 * null until set.
 */
package com.dorsadex.exchange.module.bean;

/**
 * Scan results of uploaded files.
 */
public class FileInfo {
    private String name;
    private java.util.List<Files> files;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.List<Files> getFiles() {
        return files;
    }

    public void setFiles(java.util.List<Files> files) {
        this.files = files;
    }
}
