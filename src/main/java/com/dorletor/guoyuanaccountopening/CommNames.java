/*
 * Shared broker and branch numbers, plus one process-wide UserInfoBase that MyApplication fills at
 * startup and that any caller can replace through the setter.
 */
package com.dorletor.guoyuanaccountopening;

import com.dorletor.guoyuanaccountopening.bean.UserInfoBase;

/**
 * 类说明：公共常量与应用持有的用户信息
 */
public class CommNames {

    /** 期货公司编号 */
    public static final String QBBH = "0000";

    /** 营业部编号 */
    public static final String YYBBH = "0001";

    private static UserInfoBase userInfoBase;

    public static UserInfoBase getUserInfoBase() {
        return userInfoBase;
    }

    public static void setUserInfoBase(UserInfoBase userInfoBase) {
        CommNames.userInfoBase = userInfoBase;
    }
}
