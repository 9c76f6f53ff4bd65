/*
 * Builds a fixed-layout wizard panel that shows the local system's identity and an editable
 * product table, then checks the user's choices and sends them on as a request. Construction runs
 * jbInit, which copies system fields from the response, builds the table from the response's
 * product list and picks either device-ID rows or IP and host rows for the information box. The
 * Next button runs validateScr, storeRequestInfo, storeResponsInfo and processRequest in that
 * order, stopping at the first false. The Back button routes to the install screen. Offline mode
 * is keyed on NO_INTERNET_CONNECTION in requestObj, which holds it only after the response has
 * been copied in.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJButton;
import com.hp.ov.lic.client.framework.OvLicJLabel;
import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.client.framework.OvLicJTable;
import com.hp.ov.lic.client.framework.OvLicJTableModel;
import com.hp.ov.lic.client.framework.OvLicJTextArea;
import com.hp.ov.lic.client.framework.OvLicJTextField;
import com.hp.ov.lic.data.Customer;
import com.hp.ov.lic.data.Machine;
import com.hp.ov.lic.data.PDFile;
import com.hp.ov.lic.data.Product;
import com.hp.ov.lic.data.Request;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.server.debug.DebugManager;
import com.hp.ov.lic.sm.OvLicException;
import com.hp.ov.lic.sm.OvLicLock;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Screen 21 of the wizard: every store and back path stamps 21 as the current screen ID before
 * routing.
 */
public class ProductProfile extends OvLicJPanel {
	private Request requestObj;
	private Machine mach;
	/**
	 * The column order fixes the cell indices used below: 0 is the Boolean selection, 1 the
	 * Integer LTU, 2 the product number and 3 the description.
	 */
	private String columnNames[] = { MsgHandler.getString(38, "Select"),
			MsgHandler.getString(39, "LTU"),
			MsgHandler.getString(40, "Product"),
			MsgHandler.getString(41, "Description") };

	/**
	 * Row data handed to the table model; it stays null until populateProductTable assigns it, and
	 * validateScr and storeRequestInfo read cells from it directly.
	 */
	private Object data[][];

	private int intRowSize = 4;
	/**
	 * Width of every row in data, matching the four column names.
	 */
	private int intColSize = 4;

	OvLicJLabel jLabel1;
	OvLicJLabel jLabel2;
	JPanel jPanel1;
	GridLayout gridLayout1;
	OvLicJLabel jLabel3;
	OvLicJTextField jTextField1;
	OvLicJTextField jTextField2;
	OvLicJLabel jLabel4;
	OvLicJLabel jLabel5;
	OvLicJTextField jTextField3;
	Border border1;
	TitledBorder titledBorder1;
	OvLicJLabel jLabel6;
	OvLicJTextField jTextField4;
	OvLicJLabel jLabel7;
	OvLicJTextArea jTextArea1;
	OvLicJTableModel jTableModel;
	/**
	 * Static so setfocusElem can reach it without an instance; each call to populateProductTable
	 * replaces it, so the most recently built screen owns it.
	 */
	public static OvLicJTable jTable1;
	JPanel jPanel3;
	OvLicJButton jButton4;
	OvLicJButton jButton5;
	JScrollPane jScrollPane1;

	/**
	 * Needs a screen to have been constructed first, since jTable1 is only assigned while a table
	 * is being built.
	 */
	public static void setfocusElem() {

		DebugManager.debug(3, "ProductProfile :: setfocusElem :: Entered");
		jTable1.requestFocus();
		DebugManager.debug(3, "ProductProfile :: setfocusElem :: Exit");
	}

	public ProductProfile(Response response) {
		super(response);
		// Starts empty and fills only when populateSystemInfo copies the response in, so mode
		// checks before that point see online mode.
		requestObj = new Request();
		jLabel1 = new OvLicJLabel();
		jLabel2 = new OvLicJLabel();
		jPanel1 = new JPanel();
		gridLayout1 = new GridLayout(3, 2);
		jLabel3 = new OvLicJLabel();
		jTextField1 = new OvLicJTextField();
		jTextField2 = new OvLicJTextField();
		jLabel4 = new OvLicJLabel();
		jLabel5 = new OvLicJLabel();
		jTextField3 = new OvLicJTextField();
		jLabel6 = new OvLicJLabel();
		jTextField4 = new OvLicJTextField();
		jLabel7 = new OvLicJLabel();
		jTextArea1 = new OvLicJTextArea();
		jPanel3 = new JPanel();
		jButton4 = new OvLicJButton();
		jButton5 = new OvLicJButton();
		jScrollPane1 = new JScrollPane();
		// Created here with the other components because jbInit configures all of them and expects
		// none to be null.
		jLabelDeviceID = new OvLicJLabel();
		jTextFieldDeviceID = new OvLicJTextField();

		try {
			jbInit();
			// Checked after jbInit, because only populateSystemInfo inside it can add
			// NO_INTERNET_CONNECTION to requestObj.
			if (requestObj.containsKey("NO_INTERNET_CONNECTION"))
				CSH.setHelpIDString(jTable1, "Table_no_internet");
			else
				CSH.setHelpIDString(jTable1, "Table_product_profile");
		} catch (Exception e) {
		}
	}

	private void populateSystemInfo() {
		Response response = getResponse();
		// Both keys are required; if either is missing the fields keep their initial text and
		// requestObj stays empty, so the later steps treat the screen as online.
		if (response.containsKey("LIC_SYSTEM")
				&& response.containsKey("ORDER_NUMBER")) {
			mach = (Machine) (response.get("LIC_SYSTEM"));
			jTextField1.setText(mach.getPrimaryIPAddress());
			jTextField2.setText(mach.getHostName().toUpperCase());
			jTextField3.setText(mach.getOSName().toUpperCase());
			jTextField4.setText(((String) response.get("ORDER_NUMBER")).toUpperCase());
			// Only the first device ID in the list is shown.
			if (mach.getDeviceIDList().size() > 0) {
				jTextFieldDeviceID.setText((String) mach.getDeviceIDList().get(0));
			}
			// Copies every response entry, including NO_INTERNET_CONNECTION and ORDER_NUMBER, into
			// the request that later steps send.
			requestObj.putAll(response);
		}
	}

	/**
	 * Builds data and a new jTable1 from ARL_PRODUCTS, with offline and online variants that
	 * differ in the model ID and in LTU editability.
	 */
	private void populateProductTable() {

		Integer LTU = null;

		if (requestObj.containsKey("NO_INTERNET_CONNECTION")) {
			try {
				Response response = getResponse();
				int size = ((ArrayList) (response.get("ARL_PRODUCTS"))).size();
				// Preferred width of the description column, at least 300 and raised to the
				// longest description length; a 420-character description gives a width of 420.
				int dataLength = 300;

				if (size == 0) {
					// no products known: offer empty rows to be filled in by hand
					data = new Object[10][intColSize];
					for (int i = 0; i < 10; i++) {
						// The Boolean string constructor yields true only for "true" ignoring
						// case, so these blank rows start unselected with an LTU of 0.
						data[i][0] = new Boolean("");
						data[i][1] = new Integer("0");
						data[i][2] = new String(
								"Enter product number from Entitlement certificate");
						data[i][3] = new String(
								"Enter product details from Entitlement certificate");
					}

				} else {
					if (response.containsKey("ARL_PRODUCTS")) {
						data = new Object[size][intColSize];
						for (int i = 0; i < size; i++) {

							Product product = (Product) ((ArrayList) (response
									.get("ARL_PRODUCTS")))
									.get(i);
							data[i][0] = new Boolean(product.getSelected());

							// Any exception while building the LTU value leaves 0 in the cell,
							// which validateScr later rejects for a selected row.
							try {
								LTU = new Integer(product.getLTU());
								data[i][1] = LTU;
							} catch (Exception ex) {
								LTU = new Integer(0);
								data[i][1] = LTU;
							}

						
							data[i][2] = product.getProductNumber();

							data[i][3] = product.getProductDescription();
							int descLength = product.getProductDescription() == null ? 0
									: product.getProductDescription().length();
							if (descLength > dataLength)
								dataLength = descLength;

						}
					}
				}
				// The offline model gets RET_REQUEST_EMAIL and no per-row read-only flags.
				jTableModel = new OvLicJTableModel(data, columnNames, ScreenFactory.RET_REQUEST_EMAIL);
				jTable1 = new OvLicJTable(jTableModel);

				jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
				jTable1.getColumnModel().getColumn(1).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(2).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(3)
						.setPreferredWidth(dataLength);
			} catch (ArrayIndexOutOfBoundsException e1) {
			} catch (Exception ex) {
			}
		} else {
			try {
				Response response = getResponse();
				int size = ((ArrayList) (response.get("ARL_PRODUCTS"))).size();
				int dataLength = 300;

				// Holds one flag per product row and is passed to the online table model.
				boolean bLTUReadOnly[] = new boolean[size];
				if (response.containsKey("ARL_PRODUCTS")) {
					data = new Object[size][intColSize];
					for (int i = 0; i < size; i++) {

						Product product = (Product) ((ArrayList) (response
								.get("ARL_PRODUCTS")))
								.get(i);
						data[i][0] = new Boolean(product.getSelected());

						// When getFixedLTU is false the row is flagged read-only and shows 1; when
						// it is true the product's own LTU is shown, falling back to 0 on failure.
						if ((product.getFixedLTU())!=true) {

							bLTUReadOnly[i] = true;
							data[i][1] = new Integer("1");
						} else {
							bLTUReadOnly[i] = false;
							try {
								LTU = new Integer(product.getLTU());
								data[i][1] = LTU;
							} catch (Exception ex) {
								LTU = new Integer(0);
								data[i][1] = LTU;
							}
						}
						data[i][2] = product.getProductNumber();
						data[i][3] = product.getProductDescription();
						int descLength = product.getProductDescription() == null ? 0
								: product.getProductDescription().length();
						if (descLength > dataLength)
							dataLength = descLength;

					}
				}
				
				// The online model gets RET_PRODUCT_PROFILE_SCR and the read-only flags built
				// above.
				jTableModel = new OvLicJTableModel(data,columnNames,ScreenFactory.RET_PRODUCT_PROFILE_SCR,bLTUReadOnly);
				jTable1 = new OvLicJTable(jTableModel);
				jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
				jTable1.getColumnModel().getColumn(1).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(2).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(3).setPreferredWidth(dataLength);
			} catch (ArrayIndexOutOfBoundsException e1) {
			} catch (Exception ex) {
			}
		}
	}

	OvLicJLabel jLabelDeviceID;
	OvLicJTextField jTextFieldDeviceID;

	/**
	 * Lays out every component by absolute bounds and fills the fields and the table from the
	 * response. The two populate calls must run before jTable1 is placed in the scroll pane,
	 * because that is where the table is created.
	 */
	void jbInit() throws Exception {
		border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148,
				145, 140));
		TitledBorder tb = new TitledBorder(border1, MsgHandler.getString(42, "System Information"),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("SansSerif",
						Font.PLAIN, 12));

		jLabel1.setFont(new java.awt.Font("SansSerif", 1, 12));
		jLabel1.setAlignmentX((float) 0.0);
		jLabel1.setText(MsgHandler.getString(43, "System identification and product profile"));
		jLabel1.setBounds(new Rectangle(30, 10, 288, 25));
		this.setBackground(Color.white);
		this.setEnabled(true);
		this.setAlignmentX((float) 0.5);
		this.setBorder(null);
		this.setDebugGraphicsOptions(0);
		this.setDoubleBuffered(true);
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setOpaque(true);
		this.setPreferredSize(new Dimension(416, 480));
		this.setRequestFocusEnabled(true);
		this.setToolTipText("");
		// A null layout means each component added directly to this panel appears only where its
		// own setBounds puts it.
		this.setLayout(null);
		jLabel2.setText(MsgHandler.getString(44, "The system information is given below:"));
		jLabel2.setBounds(new Rectangle(30, 34, 235, 25));
		jPanel1.setLayout(gridLayout1);
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(tb);
		jPanel1.setBounds(new Rectangle(27, 67, 360, 88));
		jTextField1.setEnabled(false);
		jTextField1.setEditable(false);
		jTextField1.setText("115.102");
		jTextField2.setEnabled(false);
		jTextField2.setEditable(false);
		jTextField2.setText("workstation.example");
		jTextField3.setEnabled(false);
		jTextField3.setEditable(false);
		jTextField3.setText("Windows 2000");

		jTextFieldDeviceID.setEnabled(false);
		jTextFieldDeviceID.setEditable(false);
		jTextFieldDeviceID.setText("");

		jLabelDeviceID.setText(MsgHandler.getString(196, "Device ID"));

		jLabel3.setRequestFocusEnabled(true);
		jLabel3.setText(MsgHandler.getString(45, "IP Address"));
		jLabel4.setText(MsgHandler.getString(46, "Host Name"));
		jLabel5.setText(MsgHandler.getString(47, "Platform"));
		jLabel6.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLabel6.setRequestFocusEnabled(true);
		jLabel6.setText(MsgHandler.getString(30, "HP Order Number"));
		jLabel6.setBounds(new Rectangle(31, 157, 120, 22));
		jTextField4.setEnabled(false);
		jTextField4.setEditable(false);
		jTextField4.setText("TESTPPVP");
		jTextField4.setBounds(new Rectangle(206, 157, 178, 20));
		jLabel7.setFont(new Font("SansSerif", Font.BOLD, 12));
		jLabel7.setText(MsgHandler.getString(49, "Product profile  "));
		jLabel7.setBounds(new Rectangle(31, 181, 106, 25));
		jTextArea1.setPreferredSize(new Dimension(300, 17));
		jTextArea1.setText(MsgHandler.getString(50, "Select the product and enter the number of 'Licenses to Use' (LTU), you wish to request for each product"));
		jTextArea1.setEditable(false);
		jTextArea1.setBounds(new Rectangle(31, 209, 358, 40));
		jTextArea1.setEnabled(false);
		// Both device ID widgets start hidden and are shown only in the device ID case below.
		jTextFieldDeviceID.setVisible(false);
		jLabelDeviceID.setVisible(false);
		// System info must come first: it copies the response into requestObj, and
		// populateProductTable branches on the offline key found there.
		populateSystemInfo();
		populateProductTable();
		PDFile pdFile = getClientStub().getPDFile();
		// node type 4 with a known device ID shows the device ID instead of IP address and host name
		if (pdFile.getNodeType() == OvLicLock.DEVICE_ID) {
			if (Machine.getLocalMachine().getDeviceIDList().size() > 0) {
				jLabel3.setVisible(false);
				jLabel4.setVisible(false);
				jTextField1.setVisible(false);
				jTextField2.setVisible(false);
				jTextFieldDeviceID.setVisible(true);
				jLabelDeviceID.setVisible(true);
			}
		}

		// Each button gets its listener through the helper methods at the end of the class.
		jButton4.setText(MsgHandler.getString(33, "<Back"));
		BackButtonActionListener(jButton4);
		jButton5.setText(MsgHandler.getString(34, "Next>"));
		ButtonActionListener(jButton5);
		// jPanel3 keeps JPanel's default FlowLayout, so the two buttons sit side by side in the
		// order they are added.
		jPanel3.setBackground(Color.white);
		jPanel3.setMaximumSize(new Dimension(410, 30));
		jPanel3.setMinimumSize(new Dimension(410, 30));
		jPanel3.setPreferredSize(new Dimension(410, 30));
		jPanel3.setToolTipText("");
		jPanel3.setBounds(new Rectangle(1, 418, 413, 38));
		jScrollPane1.setBounds(new Rectangle(31, 252, 358, 134));
		jScrollPane1.getViewport().setBackground(Color.white);
		jScrollPane1.setAlignmentX((float) 0.0);
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());

		// jTable1 was created by populateProductTable above; the scroll pane shows whichever table
		// it holds at this point.
		jScrollPane1.setViewportView(jTable1);
		jPanel3.add(jButton4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		jPanel3.add(jButton5, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		add(jLabel1, null);
		add(jLabel2, null);
		add(jLabel6, null);
		add(jTextField4, null);
		add(jLabel7, null);
		add(jTextArea1, null);
		add(jScrollPane1, null);

		// The three-by-two grid fills row by row as label and field pairs: the device case gives
		// device ID and platform rows, and the other cases give IP address, host name and platform
		// rows.
		if (pdFile.getNodeType() == OvLicLock.DEVICE_ID) {
			if (Machine.getLocalMachine().getDeviceIDList().size() > 0) {
				jLabelDeviceID.setBounds(new Rectangle(35, 97, 20, 20));
				jPanel1.add(jLabelDeviceID, null);
				jPanel1.add(jTextFieldDeviceID, null);
				jLabel5.setBounds(new Rectangle(35, 135, 20, 20));
				jPanel1.add(jLabel5, null);
				jPanel1.add(jTextField3, null);
			} else {
				jPanel1.add(jLabel3, null);
				jPanel1.add(jTextField1, null);
				jPanel1.add(jLabel4, null);
				jPanel1.add(jTextField2, null);
				jPanel1.add(jLabel5, null);
				jPanel1.add(jTextField3, null);
			}
		} else {
			jPanel1.add(jLabel3, null);
			jPanel1.add(jTextField1, null);
			jPanel1.add(jLabel4, null);
			jPanel1.add(jTextField2, null);
			jPanel1.add(jLabel5, null);
			jPanel1.add(jTextField3, null);
		}
		add(jPanel1, null);

		add(jPanel3, null);
		// Starts with the table focused, as setfocusElem also does.
		jTable1.requestFocus();
	}

	/**
	 * Scans every row in order; for a selected row, LTU must be above 0 and the product number and
	 * description must not be blank. The first failure shows a dialog, opens the editor on the bad
	 * cell and returns false. For example, if row 2 is selected with LTU 0, message 51 is shown,
	 * cell (2,1) is edited and the method returns false.
	 */
	public boolean validateScr() {
		int rowCount;
		boolean isChecked, atLeastOneSelected;
		Integer LTU = null;

		int i, j;
		rowCount = jTable1.getRowCount();
		isChecked = false;
		atLeastOneSelected = false;
		if (rowCount > 0) {
			for (i = 0; i < rowCount; i++) {
				// Selection is read from data[i][0] rather than from the table value.
				jTable1.editCellAt(i, 0);
				isChecked = ((Boolean) data[i][0]).booleanValue();
				if (isChecked == true) {
					atLeastOneSelected = true;
				}
				try {
					// A null LTU, or a value that is not an Integer, counts as 0, so a selected
					// row with that value fails the check below.
					if (jTable1.getValueAt(i, 1) == null) {
						LTU = new Integer(0);
					} else {
						LTU = (Integer) jTable1.getValueAt(i, 1);
					}
				} catch (Exception e) {
					LTU = new Integer(0);
				}

				String prodName = "";
				String prodDesc = "";

				try {
					prodName = (String) jTable1.getValueAt(i, 2);
				} catch (Exception e) {
				}
				try {
					prodDesc = (String) jTable1.getValueAt(i, 3);
				} catch (Exception e) {
				}

				if (isChecked) {
					try {
						if (LTU.longValue() <= 0) {
							JOptionPane.showMessageDialog(this, MsgHandler.getString(
									51, "Please enter a valid quantity in the LTU field for the selected product."),
									 MsgHandler.getString(
											36, "Error"), JOptionPane.ERROR_MESSAGE);
							jTable1.clearSelection();
							j = 1;
							jTable1.editCellAt(i, j);
							Component comp = jTable1.getEditorComponent();
							comp.requestFocus();
							return false;
						}
					} catch (Exception e) {
						LTU = new Integer(0);
						JOptionPane
								.showMessageDialog(this,
										MsgHandler
												.getString(51, "Please enter a valid quantity in the LTU field for the selected product."),
										MsgHandler.getString(
												36, "Error"),
										JOptionPane.ERROR_MESSAGE);
						jTable1.clearSelection();
						j = 1;
						jTable1.editCellAt(i, j);
						Component comp = jTable1.getEditorComponent();
						comp.requestFocus();
						return false;

					}

					if (prodName.trim().length() == 0) {
						JOptionPane.showMessageDialog(this,
								MsgHandler.getString(
										52, "Please enter a valid Product Number for a selected product."),
								MsgHandler.getString(
										36, "Error"), JOptionPane.ERROR_MESSAGE);
						jTable1.clearSelection();
						j = 2;
						jTable1.editCellAt(i, j);
						Component comp = jTable1.getEditorComponent();
						comp.requestFocus();
						return false;
					}

					if (prodDesc.trim().length() == 0) {
						JOptionPane.showMessageDialog(this,
								MsgHandler.getString(
										53, "Please enter a valid Product Description for a selected product."),
								MsgHandler.getString(
										36, "Error"), JOptionPane.ERROR_MESSAGE);
						jTable1.clearSelection();
						j = 3;
						jTable1.editCellAt(i, j);
						Component comp = jTable1.getEditorComponent();
						comp.requestFocus();
						return false;
					}
					atLeastOneSelected = true;
				}

			}
			// With rows present but none selected, the editor opens on row 0's checkbox.
			if (atLeastOneSelected == false) {
				JOptionPane.showMessageDialog(this,
						MsgHandler.getString(
								54, "Please select at least one product. "),
						MsgHandler.getString(
								36, "Error"), JOptionPane.ERROR_MESSAGE);
				  
				 jTable1.clearSelection();
			      j = 0;
			      jTable1.editCellAt(0,j);
			      Component comp = jTable1.getEditorComponent();
			      comp.requestFocus();
			      return false;
				  
			}
		}
		// Reached with false only when the table has no rows, so an empty table is also rejected.
		if (atLeastOneSelected == false) {
			JOptionPane.showMessageDialog(this,
					MsgHandler.getString(
							54, "Please select at least one product. "), MsgHandler.getString(
							36, "Error"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	public void storeResponsInfo() {
	}

	/**
	 * Builds one Product per table row. With a non-empty response list, it updates that list's
	 * Product objects in place by row index, which assumes there are no more rows than products;
	 * otherwise it creates new Products for the hand-filled rows.
	 */
	public void storeRequestInfo() {
		ArrayList prodList = new ArrayList();
		int i = 0;
		Response response = getResponse();
		int size;
		try {
			// A missing or unreadable product list counts as size 0, which selects the new-Product
			// branch.
			size = ((ArrayList) (response.get("ARL_PRODUCTS"))).size();
		} catch (Exception ex) {
			size = 0;
		}
		int count = jTable1.getRowCount();
		if (size != 0) {

			for (i = 0; i < count; i++) {
				Product product = (Product) ((ArrayList) (response
						.get("ARL_PRODUCTS"))).get(i);
				// Selection comes from the table, while the LTU, number and description come from
				// data.
				if ((jTable1.getValueAt(i, 0)).equals(new Boolean(true))) {
					product.setSelected(new Boolean(true));
				} else {
					product.setSelected(new Boolean(false));
				}
				Integer LTUi = new Integer(0);
				try {
					// A cell that is not an Integer makes the cast throw, and the product then
					// gets an LTU of 0.
					LTUi = (Integer) data[i][1];
					product.setLTU(LTUi);
				} catch (Exception e) {
					LTUi = new Integer(0);
					product.setLTU(LTUi.intValue());
				}
				product.setProductNumber((String) data[i][2]);
				product.setProductDescription((String) data[i][3]);
				prodList.add(product);
			}
		} else {
			for (i = 0; i < count; i++) {
				Product product = new Product();
				if ((jTable1.getValueAt(i, 0)).equals(new Boolean(true))) {
					product.setSelected(new Boolean(true));
				} else {
					product.setSelected(new Boolean(false));
				}
				Integer LTUi = new Integer(0);
				try {
					LTUi = (Integer) data[i][1];
					product.setLTU(LTUi);
				} catch (Exception e) {
					LTUi = new Integer(0);
					product.setLTU(LTUi.intValue());
				}
				product.setProductNumber((String) data[i][2]);
				product.setProductDescription((String) data[i][3]);
				prodList.add(product);
			}

		}

		// Offline, the next screen is requester info, and an empty Customer is stored under
		// USER_INFO if none exists yet. Online, the next screen is member login and the request ID
		// is set to validate the LTU values.
		if (requestObj.containsKey("NO_INTERNET_CONNECTION")) {
			requestObj
					.setCurrentScrID(21);

			requestObj.setNextScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);
			requestObj.put("ARL_PRODUCTS", prodList);
			requestObj.put("ORDER_NUMBER",
					response.get("ORDER_NUMBER"));
			if (!requestObj.containsKey("USER_INFO")) {
				Customer customer = new Customer();
				requestObj.put("USER_INFO", customer);
			}
		} else {
			
		requestObj
				.setCurrentScrID(21);//PRODUCT PROFILE SCREEN
		requestObj.setNextScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
		requestObj.setRequestID(Request.REQ_VALIDATE_LTU);
		requestObj.put("ARL_PRODUCTS", prodList);
		requestObj.put("ORDER_NUMBER", response.get("ORDER_NUMBER"));
		}
	}

	/**
	 * Offline requests are handled at the client, and online ones go through processRequest. Code
	 * 5989 shows message 120, any other OvLicException shows its own message, and both keep the
	 * screen and return false.
	 */
	public boolean processRequest() { 


			try {

				if (requestObj.containsKey("NO_INTERNET_CONNECTION")) {
					getClientStub().processRequestAtClient(requestObj);
				} else {
					getClientStub().processRequest(requestObj);

				}
			} catch (OvLicException e) {
				// This error gets the fixed message 120; all other codes are looked up from the
				// exception's own code.
				if (e.getCode() == OvLicException.ERR_XML_RESPONSE) {
					JOptionPane.showMessageDialog(this, OvLicErrorMsg
							.getMessage(120),
							"Error", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(e.getCode()),
						"Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
		return true;
	}

	/**
	 * Each step runs only if the one before it succeeded, so a failed validation sends and stores
	 * nothing.
	 */
	public void ButtonActionListener(OvLicJButton jButton) {
		jButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				if (!validateScr())
					return;
				storeRequestInfo();
				storeResponsInfo();
				if (!processRequest())
					return;
			}
		});
	}

	/**
	 * Routes back to screen 1 at the client. A failure shows its error and returns false.
	 */
	public boolean processRequestBack() {

		// The screen IDs are set first, because processRequestAtClient routes using them.
		requestObj
				.setCurrentScrID(21);
		requestObj.setNextScrID(ScreenFactory.RET_INSTALL_LICENSE_KEY);

		try {
			getClientStub().processRequestAtClient(requestObj);
		} catch (OvLicException e) {
			JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(e.getCode()),
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Back skips validation and storing, so any edits in the table are not copied into the
	 * request.
	 */
	public void BackButtonActionListener(OvLicJButton jButton) {
		jButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				if (!processRequestBack())
					return;
			}
		});
	}
}
