package com.hp.ov.lic.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Test helper: finds windows and components, and presses buttons as a user would.
 */
public class Gui {

    public static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    public static <T> T find(Container root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Waits up to 10 s for a component of the type inside the window, or returns null. */
    public static <T> T await(Container root, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200 && find(root, type) == null; i++) {
            Thread.sleep(50);
        }
        return find(root, type);
    }

    /** Waits up to 10 s for a showing window of the type, or returns null. */
    public static <T extends Window> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Presses the button or menu item with the given text, and returns once its action has run
     * or has opened a modal dialog.
     */
    public static void press(Container root, String text) throws Exception {
        for (AbstractButton b : all(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                SwingUtilities.invokeLater(() -> b.doClick());
                SwingUtilities.invokeAndWait(() -> { });
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Presses the menu item with the given text in the window's menu bar. */
    public static void menu(javax.swing.JFrame frame, String text) throws Exception {
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            for (Component c : frame.getJMenuBar().getMenu(i).getMenuComponents()) {
                if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                    press(frame.getJMenuBar().getMenu(i).getPopupMenu(), text);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** The texts of the items in each menu of the bar, one list a menu. */
    public static List<List<String>> menus(javax.swing.JFrame frame) {
        List<List<String>> menus = new ArrayList<List<String>>();
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            List<String> items = new ArrayList<String>();
            items.add(frame.getJMenuBar().getMenu(i).getText());
            for (Component c : frame.getJMenuBar().getMenu(i).getMenuComponents()) {
                if (c instanceof AbstractButton) {
                    items.add(((AbstractButton) c).getText());
                }
            }
            menus.add(items);
        }
        return menus;
    }

    /**
     * From a thread of its own, presses the button with the text in the next dialog that shows
     * it. The future gives that dialog's message.
     */
    public static CompletableFuture<String> answer(String text) {
        CompletableFuture<String> message = new CompletableFuture<String>();
        new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof Dialog && w.isShowing()) {
                        for (AbstractButton b : all(w, AbstractButton.class)) {
                            if (text.equals(b.getText())) {
                                JOptionPane pane = find(w, JOptionPane.class);
                                SwingUtilities.invokeLater(() -> b.doClick());
                                // Done once the dialog has gone, so the next answer finds the next one.
                                for (int j = 0; j < 200 && w.isShowing(); j++) {
                                    pause();
                                }
                                message.complete(pane == null ? "" : String.valueOf(pane.getMessage()));
                                return;
                            }
                        }
                    }
                }
                pause();
            }
            message.complete(null);
        }).start();
        return message;
    }

    private static void pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The labels of the tree's rows. */
    public static List<String> rows(JTree tree) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < tree.getRowCount(); i++) {
            rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
        }
        return rows;
    }

    /** Chooses the row with the label, as a click would. */
    public static void choose(JTree tree, String label) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < tree.getRowCount(); i++) {
                TreePath p = tree.getPathForRow(i);
                if (p.getLastPathComponent().toString().equals(label)) {
                    tree.setSelectionPath(p);
                    return;
                }
            }
            throw new AssertionError("no row " + label);
        });
    }
}
