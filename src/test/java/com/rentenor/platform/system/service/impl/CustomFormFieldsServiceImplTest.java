/*
 * Saves an empty form-field entity and reloads it by its generated id, expecting the same id and
 * isDeleted defaulting to 0.
 */
package com.rentenor.platform.system.service.impl;

import static org.junit.Assert.assertEquals;

import com.rentenor.AbstractContextTest;
import com.rentenor.platform.system.model.CustomFormFields;
import com.rentenor.platform.system.service.ICustomFormFieldsService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 自定义表单字段Service：保存后按主键取回
 */
public class CustomFormFieldsServiceImplTest extends AbstractContextTest {

	@Autowired
	private ICustomFormFieldsService customFormFieldsService;

	@Test
	public void saveThenGet() {
		// save returns the entity with its generated resource id filled in.
		String id = customFormFieldsService.save(new CustomFormFields()).getResourceid();
		assertEquals(id, customFormFieldsService.get(id).getResourceid());
		assertEquals(Integer.valueOf(0), customFormFieldsService.get(id).getIsDeleted());
	}
}
