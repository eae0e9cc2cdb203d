/*
 * Server answer whose data field Gson parses as UserVipData.
 */
package com.calbevik.common.model.vip;

import com.calbevik.common.model.PublicData;

public class UserVipModel extends PublicData<UserVipData> {
}
