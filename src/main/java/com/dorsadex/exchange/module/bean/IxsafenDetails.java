/*
 * Pairs a document identifier with its verification status, both plain strings with accessors.
 * Nothing here checks or normalises the values.
 */
package com.dorsadex.exchange.module.bean;

/**
 * Verification state of one identity document.
 */
public class IxsafenDetails {
    private String document;
    private String status;

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
