/*
 * Holds one product record: code, price, name, spell and pinyin fields, origin, specification,
 * unit, type and jiaoyou fields, a print count, plus tiao code, price and unit values, a collect
 * marker and a checked flag. The constructor gives every String field an empty value rather than
 * null, collect the value "0", printerTotal zero and isCheck false. A new record can therefore be
 * read before any setter runs. All other members are plain accessors without checks.
 */
package com.dalbetix.jiayinprint.DataItem;

import java.io.Serializable;

/**
 * Serializable lets the record travel through Java serialization; every field is a String, int or
 * boolean, so all of them are written with it.
 */
public class SmokeClass implements Serializable {
    private String index;
    private String code;
    private String price;
    private String name;
    private String spell;
    private String pinyin;
    private String madeaddress;
    private String specification;
    private String unit;
    private String type;
    private String jiaoyou;
    /**
     * printerTotal is the only numeric field; prices stay Strings, so any arithmetic on them needs
     * parsing by the caller.
     */
    private int printerTotal;
    private String tiaoprice;
    private String tiaocode;
    private String tiaounit;

    /**
     * collect is a String marker that defaults to "0"; setCollect accepts any string without
     * checking.
     */
    private String collect;

    private boolean isCheck;
    /**
     * Defaults avoid nulls: for example getName() on a fresh record returns "", and a null only
     * appears if a setter stores one.
     */
    public SmokeClass() {
        this.index = "";
        this.code = "";
        this.price = "";
        this.name = "";
        this.spell = "";
        this.pinyin = "";
        this.madeaddress = "";
        this.specification = "";
        this.unit = "";
        this.type = "";
        this.jiaoyou = "";
        this.printerTotal = 0;
        this.tiaoprice = "";
        this.tiaocode = "";
        this.tiaounit = "";
        this.isCheck = false;
        this.collect = "0";
    }

    public String getIndex() {
        return index;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getMadeaddress() {
        return madeaddress;
    }

    public void setMadeaddress(String madeaddress) {
        this.madeaddress = madeaddress;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getPrinterTotal() {
        return printerTotal;
    }

    public void setPrinterTotal(int printerTotal) {
        this.printerTotal = printerTotal;
    }

    public String gettype(){
        return type;
    }
    public void settype(String type){
        this.type = type;
    }

    public String getjiaoyou(){
        return jiaoyou;
    }
    public void setjiaoyou(String jiaoyou){
        this.jiaoyou = jiaoyou;
    }

    public String gettiaocode(){
        return this.tiaocode;
    }

    public void settiaocode(String str){
        this.tiaocode = str;
    }

    public String gettiaoprice(){
        return this.tiaoprice;
    }

    public void settiaoprice(String str){
        this.tiaoprice = str;
    }

    public String gettiaounit(){
        return this.tiaounit;
    }

    public void settiaounit(String str){
        this.tiaounit = str;
    }

    public void setCheck(boolean check){
        this.isCheck =check;
    }

    public boolean getCheck(){
        return this.isCheck;
    }

    public void setCollect(String collect){
        this.collect = collect;
    }
    public String getCollect(){
        return this.collect;
    }
}
