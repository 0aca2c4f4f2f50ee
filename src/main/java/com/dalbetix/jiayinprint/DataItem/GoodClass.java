/*
 * Holds one goods record as plain mutable fields, each with its own getter and setter and no
 * checks, so the code that fills a row and the code that reads it share one object. Price,
 * standard and the other values stay strings exactly as set, and a setter given null replaces the
 * empty-string default with null, so a reader that calls string methods on a field relies on the
 * source never passing null.
 */
package com.dalbetix.jiayinprint.DataItem;

/**
 * One goods row of GoodDataHandle (table goodsinfo / goodsinfoprinter). The brand column is written
 * through setbrandSpell and read through getgoodbrand: both name the one brand value.
 */
public class GoodClass {
    private String goodCode;
    private String price;
    private String goodName;
    private String brand;
    private String supplier;
    private String goodstandard;
    private String packages;
    private String goodaddress;
    /**
     * The only numeric row value; setgoodprinterTotal stores it with no range check, so a zero or
     * negative count is kept as given.
     */
    private int goodprinterTotal;
    private String fenlei;
    /**
     * Stored as text rather than a boolean; "0" is the default, and any other string passed to
     * setCollect is kept unchanged.
     */
    private String collect;

    /**
     * Read and written through getCheck and setCheck, not through a bean-style isCheck accessor.
     */
    private boolean isCheck;

    /**
     * As in SmokeClass: every string starts as "", collect starts as "0" (not collected), the
     * check flag false and the print total 0.
     */
    public GoodClass() {
        this.goodCode = "";
        this.price = "";
        this.goodName = "";
        this.brand = "";
        this.supplier = "";
        this.goodstandard = "";
        this.packages = "";
        this.goodaddress = "";
        this.goodprinterTotal = 0;
        this.fenlei = "";
        this.collect = "0";
        this.isCheck = false;
    }

    public String getgoodCode() {
        return goodCode;
    }

    public void setgoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getgoodName() {
        return goodName;
    }

    public void setgoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getgoodbrand() {
        return brand;
    }

    public void setbrandSpell(String brand) {
        this.brand = brand;
    }

    public String getsupplier() {
        return supplier;
    }

    public void setsupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getgoodstandard() {
        return goodstandard;
    }

    public void setgoodstandard(String goodstandard) {
        this.goodstandard = goodstandard;
    }

    public String getpackages() {
        return packages;
    }

    public void setpackages(String packages) {
        this.packages = packages;
    }

    public String getgoodaddress() {
        return goodaddress;
    }

    public void setgoodaddress(String goodaddress) {
        this.goodaddress = goodaddress;
    }

    public int getgoodprinterTotal() {
        return goodprinterTotal;
    }

    public void setgoodprinterTotal(int goodprinterTotal) {
        this.goodprinterTotal = goodprinterTotal;
    }

    /**
     * Kept exactly as given, with no lookup or validation of the category text.
     */
    public String getfenlei() {
        return fenlei;
    }

    public void setfenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    public boolean getCheck() {
        return this.isCheck;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getCollect() {
        return this.collect;
    }
}
