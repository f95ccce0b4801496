/*
 * Carries one file's scan result as plain fields with accessors: the stored file name and path,
 * the size, a display name and the scan status.
 */
package com.dorsadex.exchange.module.bean;

/**
 * Scan result of one uploaded file (status "clean" when it passed).
 */
public class Files {
    private String file_name;
    private String file_path;
    /**
     * A primitive long, so it reads 0 when never set; the unit is not fixed by this class.
     */
    private long file_size;
    private String name;
    /**
     * Holds "clean" for a file that passed the scan, per the class comment.
     */
    private String status;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
