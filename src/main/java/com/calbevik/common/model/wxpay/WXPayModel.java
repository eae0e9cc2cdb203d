/*
 * Server answer whose data field Gson parses as WXPayData.
 */
package com.calbevik.common.model.wxpay;

import com.calbevik.common.model.PublicData;

public class WXPayModel extends PublicData<WXPayData> {
}
