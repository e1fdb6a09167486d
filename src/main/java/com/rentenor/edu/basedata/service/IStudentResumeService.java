package com.rentenor.edu.basedata.service;

import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.StudentResume;

/**
 * 功能说明：学生个人简历 SERVER层接口
 *
 */
public interface IStudentResumeService extends IBaseService<StudentResume> {

}
