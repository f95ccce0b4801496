package com.dorsadex.exchange.module.bean;

/**
 * One login of the member: where from and when (epoch milliseconds).
 */
public class LoginMsg {
    private String city;
    private long updated_at;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }
}
