package com.torbelio.models.resp;

/**
 * Instruction manual of a device type.
 */
public class ManualBean {
}
