package com.rentenor.edu.basedata.service;

import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.StudentBaseInfo;

/**
 * 功能说明：学生基本信息Service层接口
 *
 */
public interface IStudentService extends IBaseService<StudentBaseInfo>{
	/**
	 * 检查已有的数据有没有存在身份证号
	 * @param idCardNum
	 * @return
	 */
	public boolean checkExistsByIdCardNum(String idCardNum);
}
