package com.calvenix.bestmehndidesigns.util;

// One entry of the login screen's country list: name, dialling code and ISO code.
public class countrycode {
    /**
     * Every field is null until its setter runs; nothing here checks the format.
     */
    private String country;
    private String code;
    private String iso;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }
}
