/*
 * Colors each row's cell text by a status code: the renderer holds an array of codes indexed by
 * row, and after the default renderer builds the cell it sets red, black or green text from that
 * row's code.
 */
package com.hp.ov.lic.client.screen;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CustomTableCellRenderer extends DefaultTableCellRenderer
{
  /**
   * Needs an entry for every row the table shows, or indexing throws
   * ArrayIndexOutOfBoundsException.
   */
  int[] arrColor;
  public static int EXPIRED_PWDS = 111;
  public static int NON_EXPIRED_PWDS = 112;
  public static int SEL_INSTALLED_PWDS = 113;
  public static int SEL_NON_INSTALLED_PWDS = 114;
  public static int NON_SELECTED_PWDS = 115;

  public CustomTableCellRenderer(int[] arrColor)
  {
    this.arrColor = arrColor;
  }

  public Component getTableCellRendererComponent(JTable table,Object value, boolean isSelected,boolean hasFocus, int row, int column) {

    // Super sets the normal or selection foreground; a code matching none of the constants below
    // keeps that color.
    Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // expired or selected but not installed
    if ((this.arrColor[row] == EXPIRED_PWDS) || (this.arrColor[row] == SEL_NON_INSTALLED_PWDS)) {
      cell.setForeground(Color.red);
    }
    // not expired or not selected
    if ((this.arrColor[row] == NON_EXPIRED_PWDS) || (this.arrColor[row] == NON_SELECTED_PWDS)) {
      cell.setForeground(Color.black);
    }
    // selected and installed
    if (this.arrColor[row] == SEL_INSTALLED_PWDS) {
      // Green (0,255,0) stays (0,255,0) through brighter() because it is capped at 255, then
      // darker() scales it by 0.7 to (0,178,0).
      cell.setForeground(Color.green.brighter().darker());
    }

    return cell;
  }
}
