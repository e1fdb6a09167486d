/*
 * Service bean for StudentResume entities that adds nothing of its own, so every operation comes
 * from BaseServiceImpl and runs in a Spring transaction.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.StudentResume;
import com.rentenor.edu.basedata.service.IStudentResumeService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("studentResumeService")
@Transactional
public class StudentResumeServiceImpl extends BaseServiceImpl<StudentResume> implements IStudentResumeService {
}
