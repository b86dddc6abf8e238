/*
 * Extends PageResult with two byte-array fields that start null; toString labels title as ID,
 * description as head and phone as drawable.
 */
package com.lansavik.volunteersystem.model;

import java.io.Serializable;

public final class PersonDetail extends PageResult implements Serializable {
    private byte[] drawableBytes = null;
    private byte[] headBytes = null;

    @Override
    public final String toString() {
        return "ID: " + this.getTitle() + " name : " + this.getName() + " head : " + this.getDescription() +
                " drawable : " + this.getPhone();
    }
}
