/*
 * Empty JFrame subclass; it adds nothing to what JFrame provides.
 */
package com.hp.ov.lic.client.screen;

import javax.swing.JFrame;

public class OvLicJFrame extends JFrame{

}
