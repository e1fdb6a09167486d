/*
 * Spring bean customFormFieldsService that gives CustomFormFields the generic base service
 * methods, each public one transactional, and adds nothing of its own.
 */
package com.rentenor.platform.system.service.impl;

import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.platform.system.model.CustomFormFields;
import com.rentenor.platform.system.service.ICustomFormFieldsService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("customFormFieldsService")
@Transactional
public class CustomFormFieldsServiceImpl extends BaseServiceImpl<CustomFormFields>implements ICustomFormFieldsService {

}
