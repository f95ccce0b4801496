/*
 * Two horizontal sides, START and END; ChartStyle's labelSide field starts at START and can be
 * changed.
 */
package com.dorsadex.chart.align;

public enum  HorizontalSide {
  START,
  END,
}
