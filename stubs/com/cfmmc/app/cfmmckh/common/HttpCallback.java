// Stand-in for the CFMMC account-opening SDK, which no registry serves: the callback of ManagerUtil.
package com.cfmmc.app.cfmmckh.common;

import java.util.Map;

public interface HttpCallback {

    void fail(String code);

    void success(Map<String, Object> info);
}
