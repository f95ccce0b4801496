/*
 * Three vertical choices, TOP, BOTTOM and AUTO; ChartStyle's verticalAlign field starts at BOTTOM.
 */
package com.dorsadex.chart.align;

public enum  VerticalAlign {
  TOP,
  BOTTOM,
  AUTO,
}
