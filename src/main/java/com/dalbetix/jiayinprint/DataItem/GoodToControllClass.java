/*
 * Carries the strings that one goods record supplies to a label, each in its own field with a
 * plain getter and setter and no conversion or checks. Every field is a String, so the whole
 * object can be written through Java serialization. A caller reading any field must handle null,
 * since nothing here supplies a default.
 */
package com.dalbetix.jiayinprint.DataItem;

import java.io.Serializable;

/**
 * The values a label's controls are filled with, keyed by content type in GoodInfoToControlHandle.
 * Fields start as null; a field the source never sets stays null.
 */
public class GoodToControllClass implements Serializable {
    private String address;
    private String biaojiaqian;
    private String code;
    private String jiaoyou;
    private String name;
    private String price;
    private String shengchanshang;
    private String specification;
    private String tiaoprice;
    private String type;
    private String unit;
    private String payCode;
    private String qita;

    public String getAddress() {
        return address;
    }

    /**
     * Like every setter here, this stores its argument unchanged: nothing is trimmed, and null is
     * accepted and clears the value.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getBiaojiaqian() {
        return biaojiaqian;
    }

    public void setBiaojiaqian(String biaojiaqian) {
        this.biaojiaqian = biaojiaqian;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The accessors for this field and for tiaoprice are spelled in lowercase after get and set,
     * unlike the rest, so callers must use these exact names.
     */
    public String getjiaoyou() {
        return jiaoyou;
    }

    public void setjiaoyou(String jiaoyou) {
        this.jiaoyou = jiaoyou;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Price text as given; nothing here parses it as a number, so any formatting or arithmetic is
     * left to the caller.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShengchanshang() {
        return shengchanshang;
    }

    public void setShengchanshang(String shengchanshang) {
        this.shengchanshang = shengchanshang;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String gettiaoprice() {
        return tiaoprice;
    }

    public void settiaoprice(String tiaoprice) {
        this.tiaoprice = tiaoprice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getQita() {
        return qita;
    }

    public void setQita(String qita) {
        this.qita = qita;
    }
}
