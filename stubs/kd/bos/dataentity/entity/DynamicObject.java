// Stand-in for the platform: a record of a named entity.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class DynamicObject extends LinkedHashMap<String, Object> {

    private final String entityName;

    public void set(String name, Object value) {
        put(name, value);
    }

    public String getString(String name) {
        return get(name) == null ? null : get(name).toString();
    }
}
