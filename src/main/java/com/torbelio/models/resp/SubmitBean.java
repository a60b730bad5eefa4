/*
 * Mutable data holder for a submission record: a numeric id plus nine String fields describing an
 * uploaded file, the app build and package, and the device's name, firmware, model, system and
 * system version. Nothing is validated or derived; values go in and out unchanged through paired
 * getters and setters. toString renders all ten fields as one line of text.
 */
package com.torbelio.models.resp;

public class SubmitBean {

  /**
   * A primitive int, so an instance that was never given an id reports 0 rather than null.
   */
  private int id;
  private String fbid;
  private String file;
  private String app_version;
  private String pack_name;
  private String device_name;
  private String firmware_version;
  private String model;
  private String system;
  private String system_version;

  public String getApp_version() {
    return app_version;
  }

  public String getDevice_name() {
    return device_name;
  }

  public String getFbid() {
    return fbid;
  }

  public String getFile() {
    return file;
  }

  public String getFirmware_version() {
    return firmware_version;
  }

  public int getId() {
    return id;
  }

  public String getModel() {
    return model;
  }

  public String getPack_name() {
    return pack_name;
  }

  public String getSystem() {
    return system;
  }

  public String getSystem_version() {
    return system_version;
  }

  public void setApp_version(String app_version) {
    this.app_version = app_version;
  }

  public void setDevice_name(String device_name) {
    this.device_name = device_name;
  }

  public void setFbid(String fbid) {
    this.fbid = fbid;
  }

  public void setFile(String file) {
    this.file = file;
  }

  public void setFirmware_version(String firmware_version) {
    this.firmware_version = firmware_version;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setPack_name(String pack_name) {
    this.pack_name = pack_name;
  }

  public void setSystem(String system) {
    this.system = system;
  }

  public void setSystem_version(String system_version) {
    this.system_version = system_version;
  }

  @Override
  public String toString() {
    // Each String field is wrapped in single quotes and a null value prints as text, so a fresh
    // instance yields id=0, fbid='null', file='null', and so on through system_version='null'.
    return "SubmitBean{" +
        "id=" + id +
        ", fbid='" + fbid + '\'' +
        ", file='" + file + '\'' +
        ", app_version='" + app_version + '\'' +
        ", pack_name='" + pack_name + '\'' +
        ", device_name='" + device_name + '\'' +
        ", firmware_version='" + firmware_version + '\'' +
        ", model='" + model + '\'' +
        ", system='" + system + '\'' +
        ", system_version='" + system_version + '\'' +
        '}';
  }
}
