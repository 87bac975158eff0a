// Example host: signs in a user and calls the module through ServiceFactory.
import kd.bos.context.RequestContext;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.constant.EasCallBackConfigVo;
import kd.imc.invsm.mservice.EasCallBackConfigInitService;
import kd.imc.invsm.servicehelper.ServiceFactory;

/**
 * Sets the user from args[0], initialises one callback config per further comma-separated
 * argument, prints business errors, then dumps the store.
 */
public class MServiceHost {

    public static void main(String[] args) {
        RequestContext.get().setCurrUserId(Long.parseLong(args[0]));
        EasCallBackConfigInitService service = ServiceFactory.getService(EasCallBackConfigInitService.class);
        for (int i = 1; i < args.length; i++) {
            String[] parts = args[i].split(",");
            EasCallBackConfigVo config = new EasCallBackConfigVo();
            config.setBusinessSystemCode(parts[0]);
            config.setUrl(parts[1]);
            config.setLoginUrl(parts[2]);
            config.setBusinessUrl(parts[3]);
            config.setUser(parts[4]);
            config.setTenantId(parts[5]);
            config.setCover(Integer.parseInt(parts[6]));
            try {
                service.initConfig(config);
            } catch (KDBizException e) {
                System.out.println(e.getMessage());
            }
        }
        BusinessDataServiceHelper.STORE.values().forEach(record -> System.out.println(record.getEntityName() + record));
    }
}
