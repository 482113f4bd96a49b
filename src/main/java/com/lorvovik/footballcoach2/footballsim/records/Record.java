/*
 * Immutable value holding one record entry: its category name, the number reached, who holds it,
 * and a free-text context string; once created it only exposes getters, so a new record replaces
 * the whole object.
 */
package com.lorvovik.footballcoach2.footballsim.records;

import java.io.Serializable;

public class Record implements Serializable {

    private static final long serialVersionUID = 1L;
    private String recordName;
    private int number;
    private String holder;
    private String context;

    public Record(final String RECORD_NAME, final int NUMBER, final String HOLDER, final String CONTEXT) {
        this.recordName = RECORD_NAME;
        this.number = NUMBER;
        this.holder = HOLDER;
        this.context = CONTEXT;
    }

    public String getRecordName() {
        return this.recordName;
    }

    public int getNumber() {
        return this.number;
    }

    public String getHolder() {
        return this.holder;
    }

    public String getContext() {
        return this.context;
    }
}
