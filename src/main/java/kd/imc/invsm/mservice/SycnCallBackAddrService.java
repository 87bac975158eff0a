package kd.imc.invsm.mservice;

// 同步回调地址服务，由 ServiceFactory 注册
public class SycnCallBackAddrService {
}
