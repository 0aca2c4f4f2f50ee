package com.clj.fastble.exception;

import java.io.Serializable;

/**
 * Stands in for FastBle's com.clj.fastble.exception.BleException (library not served by any
 * registry): an abstract failure carrying a code and the failure text. Callers make one with
 * {@code new BleException(code, text){}}.
 */
public abstract class BleException implements Serializable {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
