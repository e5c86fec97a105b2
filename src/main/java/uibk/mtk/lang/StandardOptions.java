package uibk.mtk.lang;

import java.awt.Color;

/**
 * Shared settings of the toolkit's components.
 */
public class StandardOptions {
    /** Background colour of the toolkit's dialogs. */
    public static final Color COMPONENTSCOLOR = new Color(238, 238, 238);

    private StandardOptions() {
    }
}
