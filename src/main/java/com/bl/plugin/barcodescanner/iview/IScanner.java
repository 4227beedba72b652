/*
 * Callback through which the scanner presenter hands back the queried cert code.
 */
package com.bl.plugin.barcodescanner.iview;

public interface IScanner {

    /**
     *  查询用户是否设置支付密码成功
     * @param certCode
     */
    void queryIsSetPayPwdSuccess(String certCode);
}
