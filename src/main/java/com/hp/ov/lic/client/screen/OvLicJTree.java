package com.hp.ov.lic.client.screen;

import com.hp.ov.lic.client.UIManager;
import com.hp.ov.lic.data.Response;
import com.hp.ov.lic.sm.OvLicException;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The task tree on the left of the License Management window. Choosing a node paints its screen
 * on the right.
 */
public class OvLicJTree extends JTree {

    /**
     * A node's label and screen; screen 0 marks a node that only groups others.
     */
    static class Task {
        final String strLabel;
        final int intScreenID;
        final String strResponseKey;

        Task(String label, int screenID, String responseKey) {
            strLabel = label;
            intScreenID = screenID;
            strResponseKey = responseKey;
        }

        public String toString() {
            return strLabel;
        }
    }

    /** With nodes disabled, the one screen that may be chosen; 0 lets every node be chosen. */
    private int intOnlyScreenID;

    private OvLicJTree(DefaultMutableTreeNode root, int onlyScreenID) {
        super(root);
        intOnlyScreenID = onlyScreenID;
        setRootVisible(false);
        setShowsRootHandles(true);

        DefaultTreeSelectionModel model = new DefaultTreeSelectionModel() {
            public void setSelectionPaths(TreePath[] paths) {
                // A node that cannot be chosen keeps the current selection.
                if (paths == null || paths.length == 0 || canChoose(paths[0])) {
                    super.setSelectionPaths(paths);
                }
            }
        };
        model.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setSelectionModel(model);

        setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                    boolean expanded, boolean leaf, int row, boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                setEnabled(canChoose(new TreePath(((DefaultMutableTreeNode) value).getPath())));
                return this;
            }
        });

        addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                if (e.getNewLeadSelectionPath() != null) {
                    showScreen(e.getNewLeadSelectionPath());
                }
            }
        });

        for (int i = 0; i < getRowCount(); i++) {
            expandRow(i);
        }
    }

    /**
     * Builds the tree for a menu. Menu 101 (OEM) has no Internet and no e-mail nodes. With
     * disableNodes, only the node of the menu's own screen can be chosen.
     */
    public static OvLicJTree createTree(int menuID, boolean disableNodes) {
        boolean oem = (menuID == ScreenFactory.RET_OEM_FLAG);

        DefaultMutableTreeNode root = new DefaultMutableTreeNode(MsgHandler.getString(226, "AutoPass: License Management"));
        DefaultMutableTreeNode install = new DefaultMutableTreeNode(new Task("Install License Key", 0, null));
        root.add(install);
        if (!oem) {
            install.add(new DefaultMutableTreeNode(new Task(MsgHandler.getString(10, "Retrieve/Install License Key"),
                    ScreenFactory.RET_INET_ORD_VAL_SCR, null)));
        }
        install.add(new DefaultMutableTreeNode(new Task(MsgHandler.getString(11, "Install/Restore License Key from file"),
                ScreenFactory.RET_LICENSE_FROM_FILE, null)));
        if (!oem) {
            install.add(new DefaultMutableTreeNode(new Task(MsgHandler.getString(12, "Request License Key through Email/Fax"),
                    ScreenFactory.RET_REQUEST_EMAIL, "NO_INTERNET_CONNECTION")));
        }
        root.add(new DefaultMutableTreeNode(new Task(MsgHandler.getString(13, "Report License Key"),
                ScreenFactory.RET_REPORT_LIC, "PAINT_DIRECT")));
        root.add(new DefaultMutableTreeNode(new Task(MsgHandler.getString(14, "Backup License File"),
                ScreenFactory.RET_LICENSE_BACKUP, null)));
        root.add(new DefaultMutableTreeNode(new Task(MsgHandler.getString(15, "Remove License Key"),
                ScreenFactory.RET_REMOVE_LIC, "PAINT_DIRECT")));
        root.add(new DefaultMutableTreeNode(new Task(MsgHandler.getString(16, "Recover License Key"),
                ScreenFactory.RET_RECOVER_LIC, "PAINT_DIRECT")));

        // Menu 101 opens on the file screen; every other menu opens on the screen of its own ID.
        int onlyScreenID = !disableNodes ? 0 : (oem ? ScreenFactory.RET_LICENSE_FROM_FILE : menuID);
        return new OvLicJTree(root, onlyScreenID);
    }

    /**
     * True for a node with a screen that this tree lets the user choose.
     */
    boolean canChoose(TreePath path) {
        Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        if (!(o instanceof Task) || ((Task) o).intScreenID == 0) {
            return false;
        }
        return intOnlyScreenID == 0 || ((Task) o).intScreenID == intOnlyScreenID;
    }

    private void showScreen(TreePath path) {
        Task task = (Task) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        Response response = new Response();
        if (task.strResponseKey != null) {
            response.put(task.strResponseKey, "true");
        }
        try {
            UIManager.getDisplayFrame().paintScreen(task.intScreenID, response);
        } catch (OvLicException ex) {
            JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(ex.getCode()), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
