/*
 * Wraps one int working-mode value in a mutable public field.
 */
package com.torbelio.common.device2;

public class ModeBean {

    public int mode;//工作模式

    public ModeBean(int mode) {
        this.mode = mode;
    }
}
