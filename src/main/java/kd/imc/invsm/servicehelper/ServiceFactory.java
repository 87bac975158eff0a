/*
 * Maps simple service names to fully qualified class names and returns a singleton instance
 * registered through TypesContainer.
 */
package kd.imc.invsm.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.TypesContainer;
import kd.bos.dataentity.resource.ResManager;

public class ServiceFactory {

    private static Map<String, String> serviceMap = new HashMap<String, String>();
    
    static {

        serviceMap.put("SycnCallBackAddrService", "kd.imc.invsm.mservice.SycnCallBackAddrService");
        serviceMap.put("EasCallBackConfigInitService", "kd.imc.invsm.mservice.EasCallBackConfigInitService");
    }

    public static <T> T getService(Class<T> clazz) {
        // Looks up by clazz.getSimpleName(), so only classes whose simple name is a key in
        // serviceMap resolve; the cast is unchecked.
        return (T) getService(clazz.getSimpleName());
    }

    public static Object getService(String serviceName) {
        String className = serviceMap.get(serviceName);

        // An unregistered name throws a RuntimeException that includes the name.
        if (className == null) {
            throw new RuntimeException(String.format(ResManager.loadKDString("%s对应的服务实现未找到", "ServiceFactory_1", "imc-invsm-mservice"), serviceName));
        }

        return TypesContainer.getOrRegisterSingletonInstance(className);
    }
}
