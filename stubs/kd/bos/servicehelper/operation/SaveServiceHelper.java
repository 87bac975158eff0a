// Stand-in for the platform: saves records in memory; a new one gets an id.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {

    public static void save(DynamicObject[] dataEntities) {
        for (DynamicObject dataEntity : dataEntities) {
            update(dataEntity);
        }
    }

    public static void update(DynamicObject dataEntity) {
        dataEntity.putIfAbsent("id", BusinessDataServiceHelper.STORE.size() + 1L);
        BusinessDataServiceHelper.STORE.put(dataEntity.get("id"), (DynamicObject) dataEntity.clone());
    }
}
