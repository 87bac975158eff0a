/*
 * Loads the single invsm_app_access_config record whose code matches, selecting every property
 * listed for that entity in the entities resource bundle.
 */
package kd.imc.bdm.common.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class CallbackHelperUtil {

    public static DynamicObject getBusinessSystemByCode(String code) {
        return BusinessDataServiceHelper.loadSingle("invsm_app_access_config", PropertieUtil.getAllPropertiesSplitByComma("invsm_app_access_config"), new QFilter("code", "=", code).toArray());
    }
}
