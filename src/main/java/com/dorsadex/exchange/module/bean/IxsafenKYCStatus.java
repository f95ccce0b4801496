/*
 * Gathers a KYC result: a list of IxsafenDetails entries, an IxsafenNamesType holding name
 * variants, a nationality and a status string; the class only stores and returns these.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class IxsafenKYCStatus {
    private List<IxsafenDetails> details;
    private IxsafenNamesType names;
    private String nationality;
    /**
     * Free text; no set of allowed status values is checked here.
     */
    private String status;

    public List<IxsafenDetails> getDetails() {
        return details;
    }

    public IxsafenNamesType getNames() {
        return names;
    }

    public String getNationality() {
        return nationality;
    }

    public String getStatus() {
        return status;
    }

    public void setDetails(List<IxsafenDetails> details) {
        this.details = details;
    }

    public void setNames(IxsafenNamesType names) {
        this.names = names;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
