/*
 * Builds a fixed-size white Swing panel with a bold heading, wrapped instruction text, an
 * order-number label and field inside a titled frame, and Back and Next buttons along the bottom.
 * The constructor hands the response to the superclass and then calls jbInit, which creates the
 * borders, sets every widget's text and bounds, and adds the widgets to the panel.
 */
package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.framework.OvLicJPanel;
import com.hp.ov.lic.data.Response;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class RequestByEmail extends OvLicJPanel 
{
    JLabel jLabel1 = new JLabel();
    JTextArea jTextArea1 = new JTextArea();
    JPanel jPanel1 = new JPanel();
    JButton jButton4 = new JButton();
    JButton jButton5 = new JButton();
    JPanel jPanel3 = new JPanel();
    GridLayout gridLayout1 = new GridLayout(1, 2);
    JLabel jLabel2 = new JLabel();
    JTextField jTextField1 = new JTextField();
    Border border1;
    TitledBorder titledBorder1;
    Border border2;
    TitledBorder titledBorder2;

    public RequestByEmail( Response response )
    {
		super( response );
        try 
        {
            // A failure here is printed and swallowed, so the panel is still returned, holding
            // only the components added before the failure.
            jbInit();
        }
        catch(Exception e) 
        {
			e.printStackTrace();
        }
    }

    void jbInit() throws Exception 
    {
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178));
        titledBorder1 = new TitledBorder(border1,"Sales Order Number ");
        border2 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        titledBorder2 = new TitledBorder(border2,"Sales Order Number ");
      	jLabel1.setFont(new Font("SansSerif", Font.BOLD, 13));
        jLabel1.setText("Request a password by Email/Fax");
      	jLabel1.setBounds(new Rectangle(22, 17, 227, 22));
        this.setBackground(Color.white);
        // Max, min and preferred sizes are all 416x480, so any parent layout that respects them
        // keeps this panel at exactly that size.
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setPreferredSize(new Dimension(416, 480));
        // With a null layout, each child shows only at its own setBounds rectangle; a child added
        // without bounds keeps zero size.
        this.setLayout(null);
        jTextArea1.setDoubleBuffered(true);
        jTextArea1.setRequestFocusEnabled(true);
        jTextArea1.setText("This process will guide you in collecting the details for requesting password when there is no internet connection.  Enter the Order number as shown on your Software Entitlement Certificate ");
        jTextArea1.setColumns(5);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(6);
        jTextArea1.setBounds(new Rectangle(21, 50, 333, 93));
        jButton4.setText("<Back");
        jButton5.setText("Next>");
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(410, 30));
        jPanel3.setMinimumSize(new Dimension(410, 30));
        jPanel3.setPreferredSize(new Dimension(410, 30));
        jPanel3.setToolTipText("");
        // The bottom strip runs from y 418 to 456, which stays inside the 480-pixel panel height.
        jPanel3.setBounds(new Rectangle(2, 418, 413, 38));
        // A 1x2 grid splits the frame into two equal cells, filled in add order: the label first,
        // then the text field.
        jPanel1.setLayout(gridLayout1);
        jLabel2.setText("HP Order number");
        jTextField1.setBorder(BorderFactory.createEtchedBorder());
        jTextField1.setText("");
        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(titledBorder2);
        jPanel1.setBounds(new Rectangle(20, 144, 333, 50));
        this.add(jPanel3,  null);
        // jPanel3 keeps JPanel's default FlowLayout, so the buttons line up in add order and these
        // constraint objects do not change placement.
        jPanel3.add(jButton4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jButton5, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(jLabel2, null);
        jPanel1.add(jTextField1, null);
        this.add(jLabel1, null);
        this.add(jTextArea1, null);
        this.add(jPanel1, null);
    }
}
