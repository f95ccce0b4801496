/*
 * Plain mutable holder for a text label and an integer count. The label starts null and the count
 * starts at zero.
 */
package com.dorsadex.exchange.module.voucher.event;

public class Badge {
  private String label;

  private int count;

  public void setCount(int count) {
    this.count = count;
  }

  public int getCount() {
    return this.count;
  }

  public String getLabel() {
    return this.label;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
