package uibk.mtk.lang;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the resource bundles.
 */
public class Messages {
    private Messages() {
    }

    /**
     * A missing bundle or key gives "!key!".
     */
    public static String getString(String bundleName, String key) {
        try {
            return ResourceBundle.getBundle(bundleName).getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
