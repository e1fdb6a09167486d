/*
 * Tests the exam room service against a new org unit created for each test. The unit holds 考场A (30
 * seats, computer room "Y") and 考场B (60 seats, flag null). find() always filters by the name
 * fragment and the unit, sorts by name ascending and adds one extra condition entry. It compares
 * the result list's toString with the expected text, which assumes an Examroom renders as its
 * name.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.assertEquals;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.edu.basedata.model.Examroom;
import com.rentenor.edu.basedata.service.IExamroomService;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.service.IOrgUnitService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 考场Service：按名称、教学点、规模、是否机房查询，批量删除，按教学点及ID串取考场
 */
public class ExamroomServiceImplTest extends AbstractContextTest {

	@Autowired
	private IExamroomService examroomService;

	@Autowired
	private IOrgUnitService orgUnitService;

	private OrgUnit unit;

	private String a, b;

	private String save(String name, long size, String computerRoom) {
		Examroom e = new Examroom();
		e.setExamroomName(name);
		e.setExamroomSize(size);
		e.setBranchSchool(unit);
		e.setIsComputerRoom(computerRoom);
		return examroomService.save(e).getResourceid();
	}

	@Before
	public void rooms() {
		unit = orgUnitService.save(new OrgUnit());
		a = save("考场A", 30, "Y");
		b = save("考场B", 60, null);
	}

	private String find(String key, Object value) {
		Page page = new Page();
		page.setOrderBy("examroomName");
		page.setOrder("asc");
		Map<String, Object> condition = new HashMap<>();
		condition.put("examroomName", "考场");
		condition.put("schoolId", unit.getResourceid());
		// find("", null) adds an empty key with a null value, which the service is expected to
		// ignore, so that call checks the unfiltered result.
		condition.put(key, value);
		return examroomService.findExamRoomByCondition(condition, page).getResult().toString();
	}

	@Test
	public void findExamRoomByCondition() {
		assertEquals("[考场A, 考场B]", find("", null));
		// With size 40 only B (60 seats) is expected, so the size acts as a lower bound.
		assertEquals("[考场B]", find("examroomSize", 40));
		assertEquals("[考场A]", find("isComputerRoom", "Y"));
		// "N" is expected to match B, whose flag was left null.
		assertEquals("[考场B]", find("isComputerRoom", "N"));
	}

	@Test
	public void batchCascadeDelete() {
		examroomService.batchCascadeDelete(new String[] { a });
		assertEquals(Integer.valueOf(1), examroomService.get(a).getIsDeleted());
		assertEquals("[考场B]", find("", null));
	}

	@Test
	public void findExamRoomByBranchSchool() {
		// Both rooms of the unit are expected.
		assertEquals(2, examroomService.findExamRoomByBranchSchool(unit.getResourceid()).size());
	}

	@Test
	public void findExamRoomListByIds() {
		save("考场C", 90, "Y");
		// C is in the same unit, but only the IDs of A and B are passed, so 2 are expected.
		assertEquals(2, examroomService.findExamRoomListByIds(a + "," + b).size());
	}
}
