// Stand-in for the platform: records live in memory, by id.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * Keeps records in memory; loadSingle copies the first match, keeping only id and the selected
 * properties, else null.
 */
public class BusinessDataServiceHelper {

    public static final Map<Object, DynamicObject> STORE = new LinkedHashMap<>();

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(entityName);
    }

    public static DynamicObject loadSingle(String entityName, String selectProperties, QFilter[] filters) {
        for (DynamicObject stored : STORE.values()) {
            if (stored.getEntityName().equals(entityName) && Stream.of(filters).allMatch(filter -> filter.matches(stored))) {
                DynamicObject loaded = (DynamicObject) stored.clone();
                loaded.keySet().retainAll(Arrays.asList(("id," + selectProperties).split(",")));
                return loaded;
            }
        }
        return null;
    }
}
