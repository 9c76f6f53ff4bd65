/*
 * Mutable single-int holder that starts at -1 unless given a value; a callee can set it for the
 * caller to read.
 */
package com.hp.ov.lic.sm;

/**
 * A wrapper class for an int.
 */
public class IntValue {
    private int intVal = -1;

    public IntValue() {
    }


    public IntValue(int intV) {
        intVal = intV;
    }

    public int getIntValue() {
        return ( intVal );
    }

    public void setIntValue(int intV) {
        intVal = intV;
    }

    public String toString() {
        String str = String.valueOf(intVal);

        return ( str );
    }
}
