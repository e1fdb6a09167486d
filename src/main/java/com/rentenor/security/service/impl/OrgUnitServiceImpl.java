package com.rentenor.security.service.impl;

import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.service.IOrgUnitService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能说明：组织单位Service实现
 */
@Service("orgUnitService")
@Transactional
public class OrgUnitServiceImpl extends BaseServiceImpl<OrgUnit> implements IOrgUnitService {

}
