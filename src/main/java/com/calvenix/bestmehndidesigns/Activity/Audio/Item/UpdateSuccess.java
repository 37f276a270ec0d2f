/*
 * Holds only a status and a message string, each null until assigned from outside the class.
 */
package com.calvenix.bestmehndidesigns.Activity.Audio.Item;

public class UpdateSuccess {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
