/*
 * Holds the parameters for initialising callback settings of one business system; Lombok generates
 * a getter and setter for every field.
 */
package kd.imc.bdm.common.constant;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EasCallBackConfigVo {

    private String businessSystemCode;

    private String url;

    private String loginUrl;

    private String businessUrl;

    private String user;

    private String tenantId;

    // 0 时不覆盖已有配置
    private int cover;

    private long creator;
}
