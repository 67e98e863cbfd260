/*
 * Stand-in for the device-cloud SDK: the service that knows the current home ("gid") of the
 * signed-in user.
 */
package com.calverex.smart.commonbiz.relation.api;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsRelationService extends MicroService {

    public abstract long getCurrentGid();
}
