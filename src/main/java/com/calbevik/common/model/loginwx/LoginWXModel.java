/*
 * Server answer whose data field Gson parses as LoginWXData.
 */
package com.calbevik.common.model.loginwx;

import com.calbevik.common.model.PublicData;

public class LoginWXModel extends PublicData<LoginWXData> {
}
