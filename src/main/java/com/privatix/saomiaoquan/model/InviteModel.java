/*
 * Fixes PublicData's type argument to a list of InviteData entries.
 */
package com.privatix.saomiaoquan.model;

import com.calbevik.common.model.PublicData;

import java.util.List;

public class InviteModel extends PublicData<List<InviteData>> {
}
