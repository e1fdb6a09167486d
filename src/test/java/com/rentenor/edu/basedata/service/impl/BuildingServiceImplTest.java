/*
 * Integration tests of the building service against the shared database. They cover name and
 * school filtered paging, cascade logical deletion of classrooms, the next sort number, and HTML
 * option building with escaping. Only getNextShowOrder runs in a rolled-back test transaction. The
 * other tests commit their rows and tell them apart by name prefix.
 */
package com.rentenor.edu.basedata.service.impl;

import static org.junit.Assert.*;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.edu.basedata.model.Building;
import com.rentenor.edu.basedata.model.Classroom;
import com.rentenor.edu.basedata.service.IBuildingService;
import com.rentenor.edu.basedata.service.IClassroomService;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.service.IOrgUnitService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 教学楼Service：条件查询、级联删除教室、下一个排序号、下拉选项
 */
public class BuildingServiceImplTest extends AbstractContextTest {

	@Autowired
	private IBuildingService buildingService;

	@Autowired
	private IClassroomService classroomService;

	@Autowired
	private IOrgUnitService orgUnitService;

	@Autowired
	private IBaseSupportJdbcDao baseSupportJdbcDao;

	/**
	 * JUnit 4 makes a new test instance for each method, so every test starts with an empty
	 * condition map.
	 */
	private Map<String, Object> condition = new HashMap<>();

	/**
	 * Saves a building with the given name, unit and sort number, and returns its generated id.
	 */
	private String save(String name, OrgUnit unit, long showOrder) {
		Building b = new Building();
		b.setBuildingName(name);
		b.setBranchSchool(unit);
		b.setShowOrder(showOrder);
		return buildingService.save(b).getResourceid();
	}

	@Test
	public void findBuildingByCondition() {
		OrgUnit unit = orgUnitService.save(new OrgUnit());
		// The show orders 3, 1 and 2 differ from the name order, so an ascending showOrder sort is
		// visible in the result.
		save("楼查-A", unit, 3);
		save("楼查-B", unit, 1);
		save("楼查-C", null, 2);
		Page page = new Page();
		page.setOrderBy("showOrder");
		page.setOrder("asc");
		condition.put("buildingName", "楼查-");
		// The name filter alone matches all three, including the building with no school.
		assertEquals(3, buildingService.findBuildingByCondition(condition, page).getTotalCount());
		condition.put("branchSchoolId", unit.getResourceid());
		// The same Page is reused. This call overwrites its total and result: only the unit's two
		// buildings are left, sorted B (order 1) then A (order 3).
		buildingService.findBuildingByCondition(condition, page);
		assertEquals(2, page.getTotalCount());
		assertEquals("楼查-B", ((Building) page.getResult().get(0)).getBuildingName());
		assertEquals("楼查-A", ((Building) page.getResult().get(1)).getBuildingName());
	}

	@Test
	public void batchCascadeDeleteAlsoDeletesClassrooms() {
		String id = save("楼删", null, 1);
		Classroom room = new Classroom();
		room.setBuilding(buildingService.get(id));
		classroomService.save(room);
		// Deleting the building also sets isDeleted to 1 on its classroom. Both rows can still be
		// read by id.
		buildingService.batchCascadeDelete(new String[] { id });
		assertEquals(Integer.valueOf(1), buildingService.get(id).getIsDeleted());
		assertEquals(Integer.valueOf(1), classroomService.get(room.getResourceid()).getIsDeleted());
	}

	@Test
	@Transactional
	public void getNextShowOrder() {
		// 在回滚的测试事务中将已有教学楼标记删除，使表为空
		baseSupportJdbcDao.getBaseJdbcTemplate().getJdbcTemplate().update("update EDU_BASE_BUILDING set ISDELETED=1");
		// With every building marked deleted, the next order starts at 1.
		assertEquals(Long.valueOf(1), buildingService.getNextShowOrder());
		save("楼序-A", null, 7);
		save("楼序-B", null, 4);
		// The next order is the highest stored order plus one. The highest of 7 and 4 is 7, which
		// gives 8, regardless of insert order.
		assertEquals(Long.valueOf(8), buildingService.getNextShowOrder());
	}

	@Test
	public void constructOptions() {
		OrgUnit unit = orgUnitService.save(new OrgUnit());
		// The names hold &, < and > so that the escaping in the generated options can be checked.
		String a = save("楼选-A&B", unit, 1), b = save("楼选-B<C>", unit, 2);
		condition.put("brSchoolid", unit.getResourceid());
		String options = buildingService.constructOptions(condition, b).toString();
		// Option text is HTML-escaped, and only the option whose id was passed carries
		// selected='selected'.
		assertTrue(options.contains("<option value='" + a + "'>楼选-A&amp;B</option>"));
		assertTrue(options.contains("<option selected='selected' value='" + b + "'>楼选-B&lt;C&gt;</option>"));
	}
}
