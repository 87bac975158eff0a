/*
 * Returns the comma-separated property list kept under an entity name in the entities resource
 * bundle.
 */
package kd.imc.bdm.common.util;

import java.util.ResourceBundle;

public class PropertieUtil {

    public static String getAllPropertiesSplitByComma(String entityName) {
        return ResourceBundle.getBundle("entities").getString(entityName);
    }
}
