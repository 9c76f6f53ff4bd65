package com.hp.ov.lic.client.framework;

import javax.swing.table.AbstractTableModel;

import com.hp.ov.lic.client.screen.CustomTableCellRenderer;
import com.hp.ov.lic.client.screen.ScreenFactory;

/**
 *
 * The OvLicJTableModel class represents the tablemodel for the OvLicJPanel.
 *
 * @see AbstractTableModel
 */
 
public class OvLicJTableModel extends AbstractTableModel {
	/**
	 * The arrays are held by reference, not copied. resetData swaps data and notifies listeners.
	 */
	private Object[][] data;
	private String[] columnNames;
	/**
	 * Has 10 entries by default. Screen 3 indexes it by row, so that screen needs the constructor
	 * taking arrColor once there are more than 10 rows.
	 */
	private int[] arrColor=new int[10];
	int screenID;
        boolean[] bisFixed;
  
	public OvLicJTableModel(Object[][] data,String[] columnNames, int screenID) {
	    this.data = data;
	    this.columnNames = columnNames;
	    this.screenID=screenID;
	}
	public OvLicJTableModel(Object[][] data,String[] columnNames,int[] arrColor, int screenID) {
	    this.data = data;
	    this.columnNames = columnNames;
	    this.arrColor=arrColor;
	    this.screenID=screenID;
	}
	public OvLicJTableModel(Object[][] data,String[] columnNames, int screenID,boolean[] bisFixed) {
            this.bisFixed =bisFixed;
            this.data =data;
            this.columnNames = columnNames;
            this.screenID=screenID;
        }

	boolean DEBUG = true;

	/* Reset the data */
	public void resetData(Object[][] data)
	{
		this.data = data;
		fireTableDataChanged();
	}
	
	/**
	 * Overriden method in AbstractTableModel to get no of columns.
	 */
	public int getColumnCount() { return columnNames.length; }
	
	/**
	 * Overriden method in AbstractTableModel to get no of Rows.
	 */
	public int getRowCount() {return data.length;}
	
	/**
	 * Overriden method in AbstractTableModel to get the name of the 
	 * specified column.
	 */
	public String getColumnName(int col) {
	    return columnNames[col];
	}
	
	/**
	 * Overriden method in AbstractTableModel to get the value of the 
	 * specified row nd Column in the table.
	 */
	public Object getValueAt(int row, int col) 
	{
		// On screen 21, a null in column 1 makes a read store Integer 0 in column 1 and fire an
		// update, so reading can change data.
		if(data[row][1] == null && screenID == ScreenFactory.RET_PRODUCT_PROFILE_SCR)
		{
			setValueAt(new Integer(0), row, 1);
		}
	    return data[row][col];
	}
	
	/**
	 * Overriden method in AbstractTableModel to get the class of the
	 * column specified.
	 */
	public Class getColumnClass(int c) {
	    // Reads row 0, so with no rows this throws, and a null in row 0 throws
	    // NullPointerException.
	    return getValueAt(0, c).getClass();
	}
	
	/**
	 * Overriden method in AbstractTableModel - To check if the cell is editable or not.
	 */
	public boolean isCellEditable(int row, int col) {
    		//Note that the data/cell address is constant,
    		//no matter where the cell appears onscreen.
		if(screenID == ScreenFactory.RET_PRODUCT_PROFILE_SCR)
		{
	    	       // Screen 21: column 0 is always editable, and column 1 depends on bisFixed.
	    	       // Other columns fall through to the final false.
	    	       if (col==0) 
			{
	    	    	    return true;
	    	    }
			else if (col==1)
			{
			    // bisFixed is set only by the constructor taking it; the other constructors leave
			    // it null.
			    if (bisFixed[row])
				return false;
			    else
				return true;
			}
		}
		if(screenID == ScreenFactory.RET_REQUEST_EMAIL){
			return true;
			}
		
		else if(screenID == ScreenFactory.RET_LICENSE_FROM_FILE ){
			if(col== 0){
				// On screen 3, only column 0 can be edited, and not in rows whose arrColor entry
				// is 113.
				if(arrColor[row]==CustomTableCellRenderer.SEL_INSTALLED_PWDS)
					return false;
				else
					return true;
			}
			
		}
		else if(screenID == ScreenFactory.RET_REMOVE_LIC ){
			if(col== 0){
				return true;
			}
		}
		else if(screenID == ScreenFactory.RET_RECOVER_LIC ){
			if(col== 0){
				return true;
			}
		}
		
		// Every other screen ID, including 26 used by Confirmation, is read-only.
		return false;
	}
	
	/**
	 * Overriden method in AbstractTableModel - if a cell value is changed
	 * set the value of the changed cell in the cells data array.
	 */
	public void setValueAt(Object value, int row, int col)
	{
	    data[row][col] = value;
	    fireTableCellUpdated(row, col);
	}
	
	/**
	 * Walks over the cell contents row by row.
	 */
	private void printDebugData() {
	    int numRows = getRowCount();
	    int numCols = getColumnCount();
    
	    for (int i=0; i < numRows; i++) {

			for (int j=0; j < numCols; j++) {
			}
	    }
	}
}
