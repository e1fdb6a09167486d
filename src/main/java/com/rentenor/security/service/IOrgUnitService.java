package com.rentenor.security.service;

import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.security.model.OrgUnit;

/**
 * 功能说明：组织单位Service接口
 */
public interface IOrgUnitService extends IBaseService<OrgUnit> {

}
