/*
 * Service contract for custom form fields that adds nothing to the generic base service.
 */
package com.rentenor.platform.system.service;

import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.platform.system.model.CustomFormFields;

public interface ICustomFormFieldsService extends IBaseService<CustomFormFields> {
}
