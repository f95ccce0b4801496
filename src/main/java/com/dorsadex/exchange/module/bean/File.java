package com.dorsadex.exchange.module.bean;

/**
 * An uploaded file as the server stored it; file_path is the key later requests refer to.
 */
public class File {
    private String file_path;
    private String name;
    private String status;

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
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
