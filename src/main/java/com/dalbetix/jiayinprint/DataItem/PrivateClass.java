/*
 * Holds the five text values of one private information row in mutable fields, each with a getter
 * and setter that store and return the value unchanged.
 */
package com.dalbetix.jiayinprint.DataItem;

/**
 * One row of the private information list. Fields start as null until their setters run.
 */
public class PrivateClass {
    private String info;
    private String purpose;
    /**
     * Named case_ with a trailing underscore because case is a Java keyword; its accessors carry
     * the same underscore.
     */
    private String case_;
    private String status;
    private String content;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getCase_() {
        return case_;
    }

    public void setCase_(String case_) {
        this.case_ = case_;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
