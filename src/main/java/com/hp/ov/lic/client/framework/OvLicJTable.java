package com.hp.ov.lic.client.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * 	@Purpose - 	This class represents the base class for all the tables
 * 			used throughout the application.
 */
public class OvLicJTable extends JTable{
	/**
	 * Default no arg Constructor. 
	 */
	public OvLicJTable (){
	} // end constructor
	
	/**
	 * Overloaded constructor which takes the tableModel as the argument.
 	 */ 
	public OvLicJTable (TableModel tableModel){
		super(tableModel);
		// The header exists right after super, since JTable creates a default one. Fixed column
		// order keeps view and model column indexes equal.
		getTableHeader().setReorderingAllowed(false);
		setRowHeight (16);
		setRowSelectionAllowed (true);
		setEnabled (true);
		setFont(new Font("SansSerif", 0, 12));
		setAutoscrolls (true);
		setBorder (BorderFactory.createEtchedBorder());
		setDoubleBuffered (true);
		setRequestFocusEnabled (true);
		setVerifyInputWhenFocusTarget (true);
		setAutoCreateColumnsFromModel (true);
		// With row selection also allowed, this gives single-cell selection.
		setColumnSelectionAllowed (true);
		setGridColor (Color.gray);
		setIntercellSpacing (new Dimension (1, 2));
		// Columns keep their preferred widths, such as those Confirmation sets, and the table
		// scrolls horizontally instead of shrinking.
		setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
		setBackground (Color.white);
		setForeground (Color.black);
		setSelectionForeground (Color.white);
		setSelectionBackground (Color.blue);
	} // end constructor 
	
	/**
	 * Overloaded constructor which takes the array of objects of data and 
	 * columnNames as the arguments.
 	 */ 
	public OvLicJTable (Object[][]rowData, Object[] columnNames){
		// None of the styling above is applied by this constructor.
		super (rowData, columnNames);
	} // end constructor 

} // end class OvLicJTable
