package com.rentenor.platform.system.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.platform.system.model.Attachs;

import java.util.List;

/**
 * <code>AttachsService</code>. 附件接口
 */
public interface IAttachsService extends IBaseService<Attachs> {
		

	/**
	 * 描述:根据表单id更新相关附件
	 * @param oldAtts 原有的附件
	 * @param formId 原有的表单id
	 * @param formType 原有的表单类型
	 * @param newFormId 新的表单id
	 * @param newFormType 新的表单类型
	 * @return
	 *
	 */
	long updateAttachByFormId(String[] oldAtts, String formId, String formType, String newFormId, String newFormType) throws ServiceException;
	
	/**
	 * 描述:根据表单ID获得附件
	 * @param formId
	 * @return
	 *
	 */
	List<Attachs> findAttachsByFormId(String formId) throws ServiceException;
	
	/**
	 * 描述: 根据属性和formId查找附件
	 * @param attrName
	 * @param formId
	 * @param attrNames
	 * @return
	 * @throws ServiceException
	 */
	Attachs getByConditions(String attrName,String formId, String attrNames) throws ServiceException;
	
	/**
	 * 描述:用于获取附件的后缀名称<br/>
	 * eg: xx.jpg --> .jpg
	 * @param filePath
	 * @return
	 * 
	 */
	String getPostfixAttr(String[] filePath) ;
}
