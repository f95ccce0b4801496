/*
 * Three horizontal choices, START, END and AUTO; ChartStyle's horizontalAlign field starts at
 * START.
 */
package com.dorsadex.chart.align;

public enum  HorizontalAlign {
  START,
  END,
  AUTO,
}
