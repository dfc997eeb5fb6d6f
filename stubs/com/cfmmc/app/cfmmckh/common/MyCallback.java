// Stand-in for the CFMMC account-opening SDK, which no registry serves: the type of the
// "cfmmcCallback" extra that its screens take.
package com.cfmmc.app.cfmmckh.common;

import java.io.Serializable;

public interface MyCallback extends Serializable {
}
