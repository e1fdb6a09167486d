/*
 * Student base records are handled here through the inherited base service, with one extra check
 * for whether a live record already uses a given certificate number.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.StudentBaseInfo;
import com.rentenor.edu.basedata.service.IStudentService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能说明：学生基础信息service实现
 */
@Service("studentService")
@Transactional
public class StudentServiceImpl extends BaseServiceImpl<StudentBaseInfo> implements IStudentService {
	/**
	 * 检查证件号是否重复
	 * @param idCard
	 * @return
	 */
	@Override
	public boolean checkExistsByIdCardNum(String idCard){
		// Matches certNum exactly among rows not deleted, returning true when at least one
		// matches; any query failure is rethrown wrapped in ServiceException.
		Map<String,Object> values = new HashMap<String, Object>();
		values.put("idCard", idCard);
		String hql = "from StudentBaseInfo stu where  stu.certNum=:idCard and stu.isDeleted=0";
		try {
			List list=exGeneralHibernateDao.findByHql(hql, values);
			if(null==list||list.isEmpty()) return false;
			else return true;
		}catch (Exception e) {
			throw new ServiceException(e);
		}
	}
}
