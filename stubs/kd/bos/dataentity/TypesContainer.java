// Stand-in for the platform: one instance per class name.
package kd.bos.dataentity;

import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Builds each named class once, through its no-argument constructor, then reuses it.
 */
public class TypesContainer {

    private static final Map<String, Object> INSTANCES = new HashMap<>();

    @SneakyThrows
    public static synchronized Object getOrRegisterSingletonInstance(String className) {
        if (!INSTANCES.containsKey(className)) {
            INSTANCES.put(className, Class.forName(className).getDeclaredConstructor().newInstance());
        }
        return INSTANCES.get(className);
    }
}
