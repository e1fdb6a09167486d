package com.rentenor.edu.basedata.service;

import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.PersonalRalation;

/**
 * 个人关系Service层接口
 * 
 *
 */
public interface IPersonalRalationService extends IBaseService<PersonalRalation> {

}
