/*
 * Tests the classroom service against a fresh fixture built for each test. rooms() creates one org
 * unit with two buildings, b1 and b2, and three classrooms: R1 and R2 in b1, R3 in b2. The tests
 * query through condition maps and Pages and compare the returned rooms by their joined names, so
 * the result order is checked as well as the membership. The condition map is an instance field,
 * and JUnit creates a new instance for each test, so entries never carry over between tests.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.assertEquals;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.edu.basedata.model.Building;
import com.rentenor.edu.basedata.model.Classroom;
import com.rentenor.edu.basedata.service.IBuildingService;
import com.rentenor.edu.basedata.service.IClassroomService;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.service.IOrgUnitService;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 教室Service：条件及hql查询、批量删除、排序号、下拉选项、排除ID取可排课教室名称
 */
public class ClassroomServiceImplTest extends AbstractContextTest {

	@Autowired
	private IClassroomService classroomService;

	@Autowired
	private IBuildingService buildingService;

	@Autowired
	private IOrgUnitService orgUnitService;

	private String unit, b1, b2;

	private Classroom r1, r2, r3;

	private Map<String, Object> condition = new HashMap<>();

	/**
	 * Creates a building in the test unit and returns its ID. Each call gives a distinct building
	 * with no classrooms.
	 */
	private String building() {
		Building b = new Building();
		b.setBranchSchool(orgUnitService.get(unit));
		return buildingService.save(b).getResourceid();
	}

	/**
	 * The layer is stored as both layer number and show order. The highest show order is therefore
	 * 2 in b1 (R1 2, R2 1) and 3 in b2 (R3).
	 */
	private Classroom room(String name, String building, String type, String useCourse, long layer, long seats) {
		Classroom c = new Classroom();
		c.setClassroomName(name);
		c.setBuilding(buildingService.get(building));
		c.setClassroomType(type);
		c.setIsUseCourse(useCourse);
		c.setLayerNo(layer);
		c.setShowOrder(layer);
		c.setSeatNum(seats);
		return classroomService.save(c);
	}

	/**
	 * Appends each name followed by ";", so "R2;R1;" means exactly those two rooms in that order.
	 * It casts every element to Classroom.
	 */
	private static String names(List<?> rooms) {
		String s = "";
		for (Object r : rooms) {
			s += ((Classroom) r).getClassroomName() + ";";
		}
		return s;
	}

	@Before
	public void rooms() {
		unit = orgUnitService.save(new OrgUnit()).getResourceid();
		b1 = building();
		b2 = building();
		r1 = room("R1", b1, "多媒体", "Y", 2, 50);
		r2 = room("R2", b1, "普通", "N", 1, 30);
		r3 = room("R3", b2, "多媒体", "Y", 3, 80);
	}

	@Test
	public void findClassroomByCondition() {
		Page page = new Page();
		page.setOrderBy("classroomName");
		page.setOrder("desc");
		condition.put("buildingId", b1);
		// Within b1, descending by name gives R2 then R1. Adding the type 多媒体 leaves only R1.
		assertEquals("R2;R1;", names(classroomService.findClassroomByCondition(condition, page).getResult()));
		condition.put("classroomType", "多媒体");
		assertEquals("R1;", names(classroomService.findClassroomByCondition(condition, page).getResult()));
		condition.clear();
		condition.put("branchSchool", unit);
		// Without a Page the unit's rooms are expected in the order R2, R1, R3, which matches
		// their show orders 1, 2, 3.
		assertEquals("R2;R1;R3;", names(classroomService.findClassroomByCondition(condition)));
		condition.put("isUseCourse", "Y");
		// isUseCourse "Y" drops R2, the only room marked "N".
		assertEquals("R1;R3;", names(classroomService.findClassroomByCondition(condition)));
	}

	@Test
	public void findClassroomByHql() {
		Page page = new Page();
		// Page size 1, descending by seat count. The total counts both 多媒体 rooms, R1 with 50 seats
		// and R3 with 80, while the single result is R3.
		page.setPageSize(1);
		page.setOrderBy("seatNum");
		page.setOrder("desc");
		condition.put("brSchoolid", unit);
		condition.put("classroomType", "多媒体");
		// The return value is ignored because the Page passed in is expected to receive the count
		// and the result.
		classroomService.findClassroomByHql(condition, page);
		assertEquals(2, page.getTotalCount());
		assertEquals("R3;", names(page.getResult()));
	}

	@Test
	public void batchCascadeDelete() {
		classroomService.batchCascadeDelete(new String[] { r2.getResourceid() });
		assertEquals(Integer.valueOf(1), classroomService.get(r2.getResourceid()).getIsDeleted());
		condition.put("buildingId", b1);
		// After its soft delete, R2 no longer appears in the b1 query.
		assertEquals("R1;", names(classroomService.findClassroomByCondition(condition)));
	}

	@Test
	public void getNextShowOrder() {
		// Expected value is one past the building's highest show order: b1 2 gives 3, b2 3 gives
		// 4, and a new empty building gives 1.
		assertEquals(Long.valueOf(3), classroomService.getNextShowOrder(b1));
		assertEquals(Long.valueOf(4), classroomService.getNextShowOrder(b2));
		assertEquals(Long.valueOf(1), classroomService.getNextShowOrder(building()));
	}

	@Test
	public void constructOptions() {
		condition.put("buildingId", b1);
		// Expected output is an empty first option, then b1's rooms R2 and R1, each labelled as
		// name + "/" + seat count + "位". The room whose ID is passed carries selected='selected'.
		assertEquals("<option value=''></option><option value='" + r2.getResourceid() + "'>R2/30位</option><option selected='selected' value='"
				+ r1.getResourceid() + "'>R1/50位</option>", classroomService.constructOptions(condition, r1.getResourceid()));
	}

	@Test
	public void findNamesByOutResourceids() {
		// R4 and R5 are added with isUseCourse "Y". Excluding R1 and R3 leaves R2, R4 and R5, and
		// only R4 and R5 are expected, so R2, marked "N", is left out.
		room("R4", b2, "普通", "Y", 4, 20);
		room("R5", b1, "普通", "Y", 5, 20);
		String names = classroomService.findNamesByOutResourceids(r1.getResourceid() + "," + r3.getResourceid(), unit);
		// The two sides are compared as sorted sets because the order of the comma-joined names is
		// not part of the expectation.
		assertEquals(new TreeSet<>(Arrays.asList("R4", "R5")), new TreeSet<>(Arrays.asList(names.split(","))));
	}
}
