/*
 * Service bean for PersonalRalation entities that adds nothing of its own, so every operation
 * comes from BaseServiceImpl and runs in a Spring transaction.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.PersonalRalation;
import com.rentenor.edu.basedata.service.IPersonalRalationService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("personalRalationService")
@Transactional
public class PersonalRalationServiceImpl  extends BaseServiceImpl<PersonalRalation> implements IPersonalRalationService{

}
