/*
 * Tests the callback-config init service against the in-memory store: saving both config records,
 * refusing or overwriting by the cover flag, rejecting bad parameters in a fixed order, making a
 * stored access record valid, and resolving services by name. Each test starts with an empty store
 * and user 7, so new records get ids 1 and 2 in save order.
 */
package kd.imc.invsm.mservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.constant.EasCallBackConfigVo;
import kd.imc.invsm.servicehelper.ServiceFactory;

public class EasCallBackConfigInitServiceTest {

    /**
     * One instance serves all tests; the assertSame checks below expect the factory to hand back
     * this same object.
     */
    private final EasCallBackConfigInitService service = ServiceFactory.getService(EasCallBackConfigInitService.class);

    @Before
    public void setUp() {
        // Clearing the static store keeps ids predictable, because a new record is numbered by
        // store size plus one.
        BusinessDataServiceHelper.STORE.clear();
        // The service stamps this user on records; tests switch to 8 to see whether a later call
        // changes them.
        RequestContext.get().setCurrUserId(7L);
    }

    /**
     * Builds a config that passes every check for code A01, so each test alters only the field it
     * is about.
     */
    private static EasCallBackConfigVo config(int cover) {
        EasCallBackConfigVo config = new EasCallBackConfigVo();
        config.setBusinessSystemCode("A01");
        config.setUrl("u");
        config.setLoginUrl("l");
        config.setBusinessUrl("b");
        config.setUser("admin");
        config.setTenantId("t");
        config.setCover(cover);
        return config;
    }

    /**
     * Runs initConfig expecting a business error and returns its message for exact comparison.
     */
    private String refusal(EasCallBackConfigVo config) {
        return assertThrows(KDBizException.class, () -> service.initConfig(config)).getMessage();
    }

    /**
     * Keeps only id and the named properties of the A01 record; id prints last because it is added
     * after the other fields on first save.
     */
    private static String stored(String entityName, String codeProperty, String selectProperties) {
        return BusinessDataServiceHelper.loadSingle(entityName, selectProperties, new QFilter(codeProperty, "=", "A01").toArray()).toString();
    }

    @Test
    public void initConfigSavesCallBackAndAccessConfig() {
        service.initConfig(config(0));
        assertEquals("{login_url=l, creator=7, id=1}", stored("invsm_callback_config", "business_system_code", "login_url,creator"));
        // Id 2 shows the access record is saved after the callback record.
        assertEquals("{encryption_type=1, is_valid=1, creater=7, remark=通过接口初始化, id=2}", stored("invsm_app_access_config", "code", "encryption_type,is_valid,creater,remark"));
    }

    @Test
    public void coverZeroIsRefusedAndCoverOneOverwrites() {
        service.initConfig(config(0));
        // A second call with cover 0 for the same code is refused rather than overwriting.
        assertEquals("已存在业务编码[A01]对应的初始化参数，未强制覆盖", refusal(config(0)));
        RequestContext.get().setCurrUserId(8L);
        service.initConfig(config(1));
        // With cover 1 the existing record keeps id 1 but its creator becomes the new user 8.
        assertEquals("{creator=8, id=1}", stored("invsm_callback_config", "business_system_code", "creator"));
    }

    @Test
    public void invalidParametersAreRefused() {
        assertEquals("传入回调鉴权初始化参数不合法", refusal(null));
        EasCallBackConfigVo config = config(0);
        // A string of spaces counts as missing, not only null.
        config.setTenantId(" ");
        assertEquals("租户ID未传值", refusal(config));
        // Each step breaks one more field while the later ones stay broken, so the expected
        // messages show the checks run code, url, login url, business url, user, then tenant id.
        config.setUser(null);
        assertEquals("用户名未传值", refusal(config));
        config.setBusinessUrl(null);
        assertEquals("业务接口路径未传值", refusal(config));
        config.setLoginUrl(null);
        assertEquals("登录接口路径未传值", refusal(config));
        config.setUrl(null);
        assertEquals("接口前缀未传值", refusal(config));
        // Padding A to width 51 gives a 51-character code, which is refused as too long.
        config.setBusinessSystemCode(String.format("%51s", "A"));
        assertEquals("业务系统编码不合法", refusal(config));
        config.setBusinessSystemCode(null);
        assertEquals("业务系统编码不合法", refusal(config));
    }

    @Test
    public void invalidAccessConfigIsMadeValidAndValidOneLeftAsItWas() {
        // A bare access record holding only code A01 is saved first and takes id 1.
        DynamicObject access = BusinessDataServiceHelper.newDynamicObject("invsm_app_access_config");
        access.set("code", "A01");
        SaveServiceHelper.save(new DynamicObject[]{access});
        service.initConfig(config(0));
        RequestContext.get().setCurrUserId(8L);
        service.initConfig(config(1));
        // The pre-existing record was made valid by user 7 on the first call; the cover 1 call by
        // user 8 left it unchanged.
        assertEquals("{id=1, is_valid=1, modifier=7, remark=通过接口初始化}", stored("invsm_app_access_config", "code", "is_valid,modifier,remark"));
    }

    @Test
    public void serviceFactoryResolvesRegisteredNamesOnly() {
        assertSame(service, ServiceFactory.getService("EasCallBackConfigInitService"));
        assertSame(ServiceFactory.getService(SycnCallBackAddrService.class), ServiceFactory.getService("SycnCallBackAddrService"));
        // An unregistered name fails with a message built from that name.
        assertEquals("X对应的服务实现未找到", assertThrows(RuntimeException.class, () -> ServiceFactory.getService("X")).getMessage());
    }
}
