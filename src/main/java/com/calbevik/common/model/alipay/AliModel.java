/*
 * Server answer whose data field Gson parses as AliData.
 */
package com.calbevik.common.model.alipay;

import com.calbevik.common.model.PublicData;

public class AliModel extends PublicData<AliData> {
}
