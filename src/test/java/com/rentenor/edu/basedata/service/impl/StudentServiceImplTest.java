/*
 * Tests the student service with students saved through it. The tests check lookups by certificate
 * number and that resume and relation records saved through their own services can be reached from
 * the student. The student is reloaded and both collections are read inside one
 * TransactionTemplate callback.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.*;

import com.rentenor.AbstractContextTest;
import com.rentenor.edu.basedata.model.PersonalRalation;
import com.rentenor.edu.basedata.model.StudentBaseInfo;
import com.rentenor.edu.basedata.model.StudentResume;
import com.rentenor.edu.basedata.service.IPersonalRalationService;
import com.rentenor.edu.basedata.service.IStudentResumeService;
import com.rentenor.edu.basedata.service.IStudentService;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 学生Service：证件号是否存在；为学生保存的履历与家庭关系经学生取回
 */
public class StudentServiceImplTest extends AbstractContextTest {

	@Autowired
	private IStudentService studentService;

	@Autowired
	private IStudentResumeService studentResumeService;

	@Autowired
	private IPersonalRalationService personalRalationService;

	@Autowired
	private PlatformTransactionManager transactionManager;

	/**
	 * Fills name, gender, certificate type and number, mobile, birth date and politics, then
	 * returns the saved entity so callers get its resourceid.
	 */
	private StudentBaseInfo save(String certNum) {
		StudentBaseInfo s = new StudentBaseInfo();
		s.setName("学生");
		s.setGender("M");
		s.setCertType("1");
		s.setCertNum(certNum);
		s.setMobile("13800000000");
		s.setBornDay(new Date());
		s.setPolitics("13");
		return studentService.save(s);
	}

	@Test
	public void checkExistsByIdCardNum() {
		String id = save("ID-11").getResourceid();
		assertTrue(studentService.checkExistsByIdCardNum("ID-11"));
		assertFalse(studentService.checkExistsByIdCardNum("ID-12"));
		studentService.delete(id);
		// After the delete the same number is no longer reported as existing.
		assertFalse(studentService.checkExistsByIdCardNum("ID-11"));
	}

	@Test
	public void resumeAndRalationComeBackThroughStudent() {
		StudentBaseInfo student = save("ID-21");
		StudentResume resume = new StudentResume();
		// The child links to the student only through its own setter. The student is not saved
		// again, so the collection is expected to fill from the child rows on reload.
		resume.setStudent(student);
		resume.setCompany("某公司");
		studentResumeService.save(resume);
		PersonalRalation ralation = new PersonalRalation();
		ralation.setStudentBaseInfo(student);
		ralation.setRalationType("父亲");
		personalRalationService.save(ralation);
		// The callback's return value becomes the result of execute. iterator().next() takes the
		// single element and throws NoSuchElementException if a collection comes back empty.
		assertEquals("某公司/父亲", new TransactionTemplate(transactionManager).execute(status -> {
			StudentBaseInfo s = studentService.get(student.getResourceid());
			return s.getStudentResume().iterator().next().getCompany() + "/" + s.getStudentRalation().iterator().next().getRalationType();
		}));
	}
}
