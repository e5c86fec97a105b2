/*
 * Builds a labelled combo box whose selection events dispatch to a parallel array of callbacks.
 */
package uibk.mtk.swing.appletbase;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import uibk.mtk.swing.base.TitledPanel;

/**
 * A titled drop-down of examples; choosing entry i runs actions[i] with its name.
 */
@SuppressWarnings("serial")
public class PanelLoadExample extends TitledPanel {

    public interface LoadAction {
        void execute(String item);
    }

    public PanelLoadExample(String title, String label, final String[] names, final LoadAction[] actions) {
        super(title);
        final JComboBox<String> box = new JComboBox<String>(names);
        add(new JLabel(label));
        add(box);
        box.addActionListener(e -> {
            int i = box.getSelectedIndex();
            // getSelectedIndex is -1 when nothing is chosen; names and actions are read at the
            // same index, so both arrays need the same length.
            if (i >= 0) actions[i].execute(names[i]);
        });
    }
}
