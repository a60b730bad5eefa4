/*
 * Plain data holder for a region record: an id, a display name, the id of its parent region and a
 * sort key. All four are Strings, kept without validation and set either through the four-argument
 * constructor or the setters.
 */
package com.torbelio.models.resp;

public class RegionBean {

  private String region_id;

  private String region_name;

  private String parent_id;

  /**
   * Held as text, so comparing two values as Strings orders "10" before "9".
   */
  private String sort_order;

  /**
   * Leaves every field null until the setters fill them.
   */
  public RegionBean() {
  }

  public String getParent_id() {
    return parent_id;
  }

  public String getRegion_id() {
    return region_id;
  }

  public String getRegion_name() {
    return region_name;
  }

  public String getSort_order() {
    return sort_order;
  }

  public void setParent_id(String parent_id) {
    this.parent_id = parent_id;
  }

  public void setRegion_id(String region_id) {
    this.region_id = region_id;
  }

  public void setRegion_name(String region_name) {
    this.region_name = region_name;
  }

  public void setSort_order(String sort_order) {
    this.sort_order = sort_order;
  }

  public RegionBean(String region_id, String region_name, String parent_id, String sort_order) {
    this.region_id = region_id;
    this.region_name = region_name;
    this.parent_id = parent_id;
    this.sort_order = sort_order;
  }
}
