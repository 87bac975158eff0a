/*
 * Checks an incoming callback configuration, then creates or overwrites the invsm_callback_config
 * record keyed by business system code. It also makes sure an invsm_app_access_config record with
 * the same code exists with is_valid "1". initConfig runs its checks in a fixed order and throws
 * KDBizException at the first failing field. An existing configuration is overwritten only when
 * getCover() is nonzero. The callback configuration is saved before addBusinessSystemConfig runs.
 */
package kd.imc.invsm.mservice;

import java.util.Date;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.constant.EasCallBackConfigVo;
import kd.imc.bdm.common.util.CallbackHelperUtil;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.PropertieUtil;

/**
 * 初始化
 */
public class EasCallBackConfigInitService {

    //初始化接口回调鉴权校验配置
    
    public void initConfig(EasCallBackConfigVo config){
        if (null == config) {
            throw new KDBizException(ResManager.loadKDString("传入回调鉴权初始化参数不合法", "EasCallBackConfigInitService_0", "imc-invsm-mservice"));
        }
        // The code must be non-blank and at most 50 characters, so a 51-character code is
        // rejected. It is also the lookup key for both records.
        if (StringUtils.isBlank(config.getBusinessSystemCode()) || config.getBusinessSystemCode().length() > 50) {
            throw new KDBizException(ResManager.loadKDString("业务系统编码不合法", "EasCallBackConfigInitService_1", "imc-invsm-mservice"));
        }
        if (StringUtils.isBlank(config.getUrl())) {
            throw new KDBizException(ResManager.loadKDString("接口前缀未传值", "EasCallBackConfigInitService_2", "imc-invsm-mservice"));
        }
        if (StringUtils.isBlank(config.getLoginUrl())) {
            throw new KDBizException(ResManager.loadKDString("登录接口路径未传值", "EasCallBackConfigInitService_3", "imc-invsm-mservice"));
        }
        if (StringUtils.isBlank(config.getBusinessUrl())) {
            throw new KDBizException(ResManager.loadKDString("业务接口路径未传值", "EasCallBackConfigInitService_4", "imc-invsm-mservice"));
        }
        if (StringUtils.isBlank(config.getUser())) {
            throw new KDBizException(ResManager.loadKDString("用户名未传值", "EasCallBackConfigInitService_5", "imc-invsm-mservice"));
        }
        if (StringUtils.isBlank(config.getTenantId())) {
            throw new KDBizException(ResManager.loadKDString("租户ID未传值", "EasCallBackConfigInitService_6", "imc-invsm-mservice"));
        }

        //判断是否存在
        QFilter systemSourceFilter = new QFilter("business_system_code", "=", config.getBusinessSystemCode());
        // Loads every property listed for the entity, filtered on the business system code; the
        // result is null when no record has that code.
        DynamicObject callBackConfig = BusinessDataServiceHelper.loadSingle("invsm_callback_config", PropertieUtil.getAllPropertiesSplitByComma("invsm_callback_config"), systemSourceFilter.toArray());
        // A cover value of 0 rejects an existing record. Any other value, for example 1, lets the
        // loaded record be overwritten in place.
        if(null != callBackConfig && 0 == config.getCover()){
            throw new KDBizException(String.format(ResManager.loadKDString("已存在业务编码[%s]对应的初始化参数，未强制覆盖","EasCallBackConfigInitService_7", "imc-invsm-mservice"),config.getBusinessSystemCode()));
        }
        if(null == callBackConfig){
            // A new record is created whenever none exists, whatever the cover flag is.
            callBackConfig = BusinessDataServiceHelper.newDynamicObject("invsm_callback_config");
        }
        // Creator is set to the current user on the value object before the copy step, even when
        // an existing record is being overwritten.
        config.setCreator(RequestContext.get().getCurrUserId());
        DynamicObjectUtil.bean2DynamicObject(config,callBackConfig);
        //保存
        SaveServiceHelper.save(new DynamicObject[]{callBackConfig});
        //维护基础资料
        this.addBusinessSystemConfig(config);
    }

    /**
     * 新增业务系统配置，已存在但无效时重新启用
     */
    private void addBusinessSystemConfig(EasCallBackConfigVo config){
        //新增业务系统配置子基础
        DynamicObject businessSystemByCode = CallbackHelperUtil.getBusinessSystemByCode(config.getBusinessSystemCode());
        // On first use, a new access record is built with the business system code used as both
        // its code and its name.
        if (null == businessSystemByCode) {
            businessSystemByCode = BusinessDataServiceHelper.newDynamicObject("invsm_app_access_config");
            businessSystemByCode.set("code", config.getBusinessSystemCode());
            businessSystemByCode.set("name", config.getBusinessSystemCode());
            //加密类型
            businessSystemByCode.set("encryption_type", "1");
            //是否有效
            businessSystemByCode.set("is_valid", "1");
            businessSystemByCode.set("creater", RequestContext.get().getCurrUserId());
            businessSystemByCode.set("create_time", new Date());

            businessSystemByCode.set("remark",ResManager.loadKDString("通过接口初始化", "EasCallBackConfigInitService_8", "imc-invsm-mservice"));
            SaveServiceHelper.save(new DynamicObject[]{businessSystemByCode});
        } else {
            // An existing record whose is_valid is anything other than "1", null included, is
            // re-enabled. A record already at "1" is left unchanged and nothing is saved.
            String isValid = businessSystemByCode.getString("is_valid");
            if (!"1".equals(isValid)) {
                businessSystemByCode.set("is_valid", "1");
                businessSystemByCode.set("modifier", RequestContext.get().getCurrUserId());
                businessSystemByCode.set("modify_time", new Date());
                businessSystemByCode.set("remark",ResManager.loadKDString("通过接口初始化", "EasCallBackConfigInitService_8", "imc-invsm-mservice"));
                // The loaded record is written back with update, while the new-record branch uses
                // save.
                SaveServiceHelper.update(businessSystemByCode);
            }
        }
    }

}
