/*
 * Copies a bean's fields into a dynamic object by reflection, naming each property after its
 * field; @SneakyThrows rethrows reflection errors unchecked.
 */
package kd.imc.bdm.common.util;

import java.lang.reflect.Field;

import kd.bos.dataentity.entity.DynamicObject;
import lombok.SneakyThrows;

public class DynamicObjectUtil {

    // businessSystemCode -> business_system_code
    @SneakyThrows
    public static void bean2DynamicObject(Object bean, DynamicObject dynamicObject) {
        // Only fields declared on the bean's own class are read; inherited fields are not copied.
        for (Field field : bean.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            // An underscore goes before each upper-case letter, then all is lowered, so tenantId
            // becomes tenant_id and url stays url.
            dynamicObject.set(field.getName().replaceAll("([A-Z])", "_$1").toLowerCase(), field.get(bean));
        }
    }
}
